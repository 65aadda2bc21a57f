/*
 * Builds a title bar by inflating a fixed layout into itself, then applying styled XML attributes
 * to the back icon, title, optional left text, right text and icon, title image and divider line.
 * On newer platforms it pushes its root child down by the status bar height. Taps on the back
 * area, right area and left text all go through one onClick switch keyed by view id, which
 * forwards to whichever listener interfaces the host has registered. When no left listener is set,
 * the back area finishes the host activity.
 */
package com.cydaria.yaopai.view.myview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.utils.DensityUtil;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Acts as the click listener for every child it wires up, so adding a clickable child means
 * registering this and adding an id branch in onClick.
 */
public class CustomToolBar extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private ImageView mIvBack;
    private RelativeLayout mRlBack;
    private LinearLayout mRlRight;
    private View mLine;

    private TextView mTvTitle;
    private TextView mTvRight;
    private TextView mTvLefttext;
    private ImageView mIvRight;
    private ImageView iv_titlesrc;
    private OnRightClickListener onRightClickListener;
    private OnRightTvAndIvClickListener mOnRightTvAndIvClickListener;
    private OnLeftClickListener onLeftClickListener;
    private OnLeftTextClickListener mOnLeftTextClickListener;
    private LinearLayout tootbar;


    /**
     * With no attributes, the styled-attribute block in initView is skipped, so the child views
     * keep whatever the inflated layout gives them.
     */
    public CustomToolBar(Context context) {
        super(context);
        mContext = context;
        initView(context, null, 0);
    }

    public CustomToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context, attrs, 0);
    }

    public CustomToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context, attrs, defStyleAttr);
    }


    /**
     * Every lookup below expects the inflated layout to contain that id; the listener calls that
     * follow use these fields directly.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.custom_toolbar, this);
        mIvBack = findViewById(R.id.iv_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvRight = findViewById(R.id.tv_right);
        mIvRight = findViewById(R.id.iv_right);
        mLine = findViewById(R.id.line);
        mRlBack = findViewById(R.id.rl_back);
        mRlRight = findViewById(R.id.rl_right);
        tootbar = findViewById(R.id.root);
        iv_titlesrc = findViewById(R.id.iv_titlesrc);
        mTvLefttext = findViewById(R.id.tv_lefttext);

        // Only these three children get the listener at construction; the right text and right
        // icon are wired later by setOnRightTvAndIvClickListener.
        mRlBack.setOnClickListener(this);
        mRlRight.setOnClickListener(this);
        mTvLefttext.setOnClickListener(this);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomToolBar);

            // Attributes are read by fixed positional index into the styleable array rather than
            // by generated constants, so each index must match the position of the intended
            // attribute.
            int titleColor = typedArray.getColor(15, Color.BLACK);
            String title = typedArray.getString(14);

            String leftText = typedArray.getString(2);
            int leftTextColor = typedArray.getColor(3, Color.BLACK);

            // Dimensions come back in pixels, so the 18sp default is converted to pixels too, and
            // the size is later applied with COMPLEX_UNIT_PX so it is not scaled twice.
            float titleSize = typedArray.getDimension(16,
                    DensityUtil.sp2px(context, 18));

            int backRes = typedArray.getResourceId(0, R.mipmap.icon_return);
            int rightRes = typedArray.getResourceId(6, 0);
            int rightVisible = typedArray.getInteger(11, View.VISIBLE);

            String rightText = typedArray.getString(7);
            int rightTextColor = typedArray.getColor(9, Color.BLACK);
            float rightTextSize = typedArray.getDimension(16,
                    DensityUtil.sp2px(context, 16));
            float lineHigh = typedArray.getDimension(5, 1);
            // The default colour 0 is fully transparent.
            int lineColor = typedArray.getColor(4, 0);
            boolean backClickable = typedArray.getBoolean(1, true);
            int titleSrc = typedArray.getResourceId(12, 0);
            int titlesrcVisible = typedArray.getInteger(13, View.GONE);
            int tvrightRes = typedArray.getResourceId(8, 0);
           // With back clicks disabled, the listener is removed, so taps there neither finish the
           // activity nor reach onLeftClickListener.
           if (!backClickable) {
                mRlBack.setOnClickListener(null);
            }
           // A resource id of 0 hides only the icon; otherwise the whole back container is made
           // visible.
           if (backRes == 0) {
                mIvBack.setVisibility(View.GONE);
            } else {
                mRlBack.setVisibility(View.VISIBLE);
            }
           // The visibility chosen here is overwritten further down by the integer visibility
           // attribute, which defaults to VISIBLE, so that attribute decides the final state.
           if (tvrightRes == 0) {
                mTvRight.setVisibility(View.GONE);
            } else {
                mTvRight.setVisibility(View.VISIBLE);
                mTvRight.setBackgroundResource(tvrightRes);
            }
           // The left text is shown only when the attribute is non-empty.
           if (!TextUtils.isEmpty(leftText)) {
                mTvLefttext.setVisibility(View.VISIBLE);
            }else {
               mTvLefttext.setVisibility(View.GONE);
           }
            mIvBack.setImageResource(backRes);
            mTvTitle.setText(title);
            mTvLefttext.setText(leftText);
            mTvLefttext.setTextColor(leftTextColor);
            mTvTitle.setTextColor(titleColor);
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

            mTvRight.setText(rightText);
            mTvRight.setTextColor(rightTextColor);
            mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
            mIvRight.setImageResource(rightRes);
            mTvRight.setVisibility(rightVisible);
            mLine.setBackgroundColor(lineColor);
            iv_titlesrc.setImageResource(titleSrc);
            iv_titlesrc.setVisibility(titlesrcVisible);
            // Reuses the line's existing layout params and changes only the height; the float is
            // truncated, so a 1.5px value becomes 1px.
            ViewGroup.LayoutParams params = mLine.getLayoutParams();
            params.height = (int) lineHigh;
            mLine.setLayoutParams(params);
            // Recycled only after every value has been read from it.
            typedArray.recycle();
        }

        // Runs only on API levels above M, that is 24 and up. The cast needs the root view's
        // layout params to be LinearLayout params.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
            /*透明状态栏*/

            LinearLayout.LayoutParams params = (LayoutParams) tootbar.getLayoutParams();
            // The margin resolves to the platform status bar height, or to 25dp when that lookup
            // returns 0. A 0 height makes the first test pick 25dp; otherwise the inner test is
            // false and the looked-up height is used, so 63px gives a 63px margin.
            params.topMargin = (getStatusBarHeight() == 0 ? DensityUtil.dp2px(25) : getStatusBarHeight() == 0 ? (
                    ImmersionBar.getStatusBarHeight((Activity) mContext) == 0 ? DensityUtil.dp2px(25) :
                            ImmersionBar.getStatusBarHeight((Activity) mContext)) : getStatusBarHeight());
            tootbar.setLayoutParams(params);



        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Without a left listener, the back area finishes the enclosing activity; a null activity
        // means nothing happens.
        if (id == R.id.rl_back) {
            if (onLeftClickListener == null) {
                Activity activity = getActivityFromView(CustomToolBar.this);
                if (null != activity) {
                    activity.finish();
                }
            } else {
                onLeftClickListener.onTitleLeft();
            }

        } else if (id == R.id.rl_right) {
            if (onRightClickListener != null) {
                onRightClickListener.onRight();
            }
        } else if (id == R.id.iv_right) {
            if (onRightClickListener == null) {
                if (mOnRightTvAndIvClickListener != null) {
                    mOnRightTvAndIvClickListener.onRightIv();
                }
            }
        } else if (id == R.id.tv_right) {
            if (onRightClickListener == null) {
                if (mOnRightTvAndIvClickListener != null) {
                    mOnRightTvAndIvClickListener.onRightTv();
                }
            }
        } else if (id == R.id.tv_lefttext) {
            if (mOnLeftTextClickListener != null){
                mOnLeftTextClickListener.onTitleLeftText();
            }
        }
    }

    /**
     * get view
     */
    public <T extends View> T getView(int resId) {
        // Searches only this toolbar's subtree, so an id outside it gives null; the result is cast
        // unchecked to whatever T the caller expects.
        return findViewById(resId);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTitle(int stringId) {
        mTvTitle.setText(stringId);
    }

    public void setRightText(String title) {
        mTvRight.setText(title);
    }

    public void setBackGone() {
        if (mRlBack != null) {
            mRlBack.setVisibility(GONE);
        }
    }

    /**
     * The text is trimmed, so " Save " comes back as "Save".
     */
    public String getRightText() {
        return mTvRight.getText().toString().trim();
    }

    public void setRightSrc(int resId) {
        mIvRight.setImageResource(resId);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and affects only the right text, not the right icon.
     */
    public void setRightV(int visible) {
        mTvRight.setVisibility(visible);
    }

    /**
     * set right tab onClick listener
     */
    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    /**
     * Besides storing the listener, this makes the right text and icon click targets of onClick.
     */
    public void setOnRightTvAndIvClickListener(OnRightTvAndIvClickListener onRightTvAndIvClickListener) {
        mOnRightTvAndIvClickListener = onRightTvAndIvClickListener;
        mTvRight.setOnClickListener(this::onClick);
        mIvRight.setOnClickListener(this::onClick);
    }

    public View getRightRlView() {
        return mRlRight;
    }

    /**
     * Replaces the default finish-the-activity behaviour of the back area.
     */
    public void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    public void setOnLeftTextClickListener(OnLeftTextClickListener onLeftTextClickListener){
        mOnLeftTextClickListener = onLeftTextClickListener;
    }

    public interface OnRightClickListener {
        void onRight();
    }


    public interface OnRightTvAndIvClickListener {
        void onRightTv();
        void onRightIv();
    }

    public interface OnLeftClickListener {
        void onTitleLeft();
    }

    public interface OnLeftTextClickListener{
        void onTitleLeftText();
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimension by name; when it is not defined the result stays 0,
        // which the top-margin logic turns into the 25dp fallback.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 根据View获取Activity
     */
    public static Activity getActivityFromView(View view) {

        // Walks the chain of ContextWrapper base contexts until it meets an Activity; a chain
        // ending in a context that is neither returns null.
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

}
