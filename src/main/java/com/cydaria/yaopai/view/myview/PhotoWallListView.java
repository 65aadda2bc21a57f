/*
 * Lays out a list of image beans as a vertical wall of two-image rows. Each pair is scaled to one
 * shared height so that together they fill the view's width with a lineH gap between them. When
 * the list has an odd length, its last item sits alone at full width. initBitmap stores the list
 * and requests layout; onLayout then adds ImageViews as needed, writes the matched sizes back into
 * the beans, places the children, starts image loading through GlideUtils and wires clicks to the
 * OnItemclickListener. posTop carries the content height from onLayout to the next onMeasure, and
 * vertical drags scroll the content, with a Scroller snapping it on release.
 */
package com.cydaria.yaopai.view.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Scroller;

import com.cydaria.yaopai.api.Logutils;
import com.cydaria.yaopai.model.bean.ReleaseResultBean;
import com.cydaria.yaopai.model.utils.GlideUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PhotoWallListView extends ViewGroup {
    private int canvasLoca = 0;
    private List<Bitmap> mBitmaps = new ArrayList<>();
    private List<Bitmap> newBitmaps = new ArrayList<>();
    /**
     * Child count times the screen height, set in onMeasure; onTouchEvent logs it.
     */
    private int totalHeight;
    private Context mContext;
    /**
     * Current width in pixels from onSizeChanged; every row is scaled to fill it, so while it is
     * still 0 each scale factor and row height is 0.
     */
    private int pW;
    private int pH;
    /**
     * Gap in pixels between the two images of a row and between consecutive rows.
     */
    private int lineH = 10;
    private List<ReleaseResultBean> mReleaseResultBeans = new ArrayList<>();
    private OnItemclickListener mOnItemclickListener;
    /**
     * When true and the list holds more than four items, onLayout places only the first four.
     */
    private boolean tag;
    /**
     * Running height of the placed rows plus their gaps, rebuilt from 0 on each layout pass and
     * read by the following onMeasure.
     */
    private int posTop = 0;
    /**
     * Display height in pixels, used as the page size for snapping and for the lower scroll bound.
     */
    private int mScreenHeight;
    private Scroller mScroller;
    /**
     * scrollY at the start of the gesture, compared with mScrollEnd on release to size the snap.
     */
    private float mScrollStart;
    private float mScrollEnd;
    /**
     * Finger Y of the previous event, so each MOVE scrolls only by the distance since the last
     * one.
     */
    private float lastDownY;


    public PhotoWallListView(Context context) {
        super(context);
        this.mContext = context;
        init(mContext);
    }

    public PhotoWallListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(mContext);
    }

    public PhotoWallListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(mContext);
    }


    private void init(Context context) {
        mScroller = new Scroller(context);
        // The screen height is read once here, at construction.
        mScreenHeight = getScreenSize(mContext).heightPixels;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // pW and pH hold the latest size; layout scales rows from pW.
        pW = w;
        pH = h;
    }

    /**
     * Stores the list, resets posTop and asks for a layout pass, which places the new list. The
     * beans are reused rather than copied, and layout rewrites their Img_W and Img_H.
     */
    public void initBitmap(List<ReleaseResultBean> mReleaseResultBeans, boolean tag) {
        this.mReleaseResultBeans = mReleaseResultBeans;
        this.tag = tag;
        posTop = 0;
        requestLayout();
    }

    /**
     * Runs the same pairing and scaling as onLayout without placing any child, adding each
     * finished row's height (and the gap) to posTop and setting the measured height to posTop -
     * lineH after each row.
     */
    private void initHeight() {
        posTop = 0;
        int count = getChildCount();
        int h = 0;
        int w = 0;
        float newscale = (float) 0;
        for (int i = 0; i < mReleaseResultBeans.size(); i++) {
            ReleaseResultBean releaseResultBean = mReleaseResultBeans.get(i);

            ImageView child = (ImageView) getChildAt(i);
            if (mReleaseResultBeans.size() % 2 == 0) {
                if (i + 1 == mReleaseResultBeans.size()) {
                    newscale = (float) pW / ((float) mReleaseResultBeans.get(i - 1).getImg_W() + releaseResultBean.getImg_W());
                    h = (int) (newscale * releaseResultBean.getImg_H());
                    w = releaseResultBean.getImg_W();
                } else {
                    if (i % 2 == 1) {
                        // A right image was matched with its left partner already.
                    } else if (releaseResultBean.getImg_H() > mReleaseResultBeans.get(i + 1).getImg_H()) {
                        newscale = (float) mReleaseResultBeans.get(i + 1).getImg_H() / (float) releaseResultBean.getImg_H();

                        releaseResultBean.setImg_H((int) (releaseResultBean.getImg_H() * newscale));
                        releaseResultBean.setImg_W((int) (releaseResultBean.getImg_W() * newscale));
                    } else {
                        newscale = (float) releaseResultBean.getImg_H() / (float) mReleaseResultBeans.get(i + 1).getImg_H();

                        mReleaseResultBeans.get(i + 1).setImg_H((int) (mReleaseResultBeans.get(i + 1).getImg_H() * newscale));
                        mReleaseResultBeans.get(i + 1).setImg_W((int) (mReleaseResultBeans.get(i + 1).getImg_W() * newscale));
                    }
                    if (i % 2 == 0) {
                        newscale = (float) pW / ((float) mReleaseResultBeans.get(i + 1).getImg_W() + releaseResultBean.getImg_W());
                        h = (int) (newscale * releaseResultBean.getImg_H());
                        w = releaseResultBean.getImg_W();
                    } else {
                        newscale = (float) pW / ((float) mReleaseResultBeans.get(i - 1).getImg_W() + releaseResultBean.getImg_W());
                        h = (int) (newscale * releaseResultBean.getImg_H());
                        w = releaseResultBean.getImg_W();
                    }
                }


            } else {
                if (i + 1 == mReleaseResultBeans.size()) {
                    newscale = (float) pW / releaseResultBean.getImg_W();
                    h = (int) (newscale * releaseResultBean.getImg_H());
                    w = releaseResultBean.getImg_W();
                } else {
                    if (i % 2 == 1) {
                        // A right image was matched with its left partner already.
                    } else if (releaseResultBean.getImg_H() > mReleaseResultBeans.get(i + 1).getImg_H()) {
                        newscale = (float) mReleaseResultBeans.get(i + 1).getImg_H() / (float) releaseResultBean.getImg_H();

                        releaseResultBean.setImg_H((int) (releaseResultBean.getImg_H() * newscale));
                        releaseResultBean.setImg_W((int) (releaseResultBean.getImg_W() * newscale));
                    } else {
                        newscale = (float) releaseResultBean.getImg_H() / (float) mReleaseResultBeans.get(i + 1).getImg_H();

                        mReleaseResultBeans.get(i + 1).setImg_H((int) (mReleaseResultBeans.get(i + 1).getImg_H() * newscale));
                        mReleaseResultBeans.get(i + 1).setImg_W((int) (mReleaseResultBeans.get(i + 1).getImg_W() * newscale));
                    }
                    if (i % 2 == 0) {
                        newscale = (float) pW / ((float) mReleaseResultBeans.get(i + 1).getImg_W() + releaseResultBean.getImg_W());
                        h = (int) (newscale * releaseResultBean.getImg_H());
                        w = releaseResultBean.getImg_W();
                    } else {
                        newscale = (float) pW / ((float) mReleaseResultBeans.get(i - 1).getImg_W() + releaseResultBean.getImg_W());
                        h = (int) (newscale * releaseResultBean.getImg_H());
                        w = releaseResultBean.getImg_W();
                    }
                }
            }

            if (i % 2 == 0) {
                if (i == mReleaseResultBeans.size() - 1) {
                    posTop += h;
                    setMeasuredDimension(pW, posTop - lineH);
                }
            } else {
                posTop = posTop + h + lineH;
                setMeasuredDimension(pW, posTop - lineH);
            }
        }

    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While a snap is running, each draw moves to the Scroller's current Y and posts another
        // invalidate, so the animation advances one frame at a time until computeScrollOffset
        // returns false.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidate();
        }

    }

    /**
     * Takes the spec size for EXACTLY and UNSPECIFIED; for AT_MOST it takes the larger of 200 and
     * the spec size, so a 150 limit yields 200.
     */
    public int measureRealWidth(int widthMeasureSpec) {
        int realWidth = 200;
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        switch (specModeWidth) {
            case MeasureSpec.UNSPECIFIED:
                Log.d("wch", "UNSPECIFIED result " + specSizeWidth);
                realWidth = specSizeWidth;
                break;
            case MeasureSpec.AT_MOST:
                realWidth = Math.max(realWidth, specSizeWidth);
                Log.d("wch", "AT_MOST result " + realWidth);
                break;
            case MeasureSpec.EXACTLY:
                Log.d("wch", "EXACTLY result " + specSizeWidth);
                realWidth = specSizeWidth;
                break;
        }
        return realWidth;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //对于自定义View 对于触发ONMEASURE方法传入的 widthMeasureSpec 和heightMeasureSpec 都需要根据情况测量
        //如果我们想要了解更加具体的父容器测量模式是什么，可以使用下面方法获取：
        Log.d("wck", "widthMeasureSpec " + widthMeasureSpec);
        Log.d("wck", "heightMeasureSpec " + heightMeasureSpec);

        int widthMeasure = measureRealWidth(widthMeasureSpec);
        int heightMeasure = MeasureSpec.getSize(heightMeasureSpec);

        Log.d("wck", "widthMeasure " + widthMeasure);
        Log.d("wck", "widthMode " + MeasureSpec.getMode(widthMeasureSpec));

        Log.d("wck", "heightMeasure " + heightMeasure);
        Log.d("wck", "heightMode " + MeasureSpec.getMode(heightMeasureSpec));

        // Children are measured with this view's own specs, but onLayout sets their frames
        // directly from the bean sizes.
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }


        totalHeight = count * getScreenSize(mContext).heightPixels;
        // The height comes from posTop as the last layout pass left it; right after initBitmap
        // posTop is 0.
        setMeasuredDimension(widthMeasure, posTop - lineH);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // posTop restarts at zero because onLayout can run many times for the same list.
        posTop = 0;


        int count = getChildCount();
        setMeasuredDimension(pW, 0);
        Logutils.I("view" + count);

        // With tag set and more than four items only the first four are placed; otherwise every
        // item is.
        if (tag && mReleaseResultBeans.size() > 4) {
            count = 4;
        } else {
            count = mReleaseResultBeans.size();
        }

        // running top of the current row
        int top = 0;
        int h = 0;
        int w = 0;
        int width = 0;
        float newscale = (float) 0;
        for (int i = 0; i < count; i++) {
            // Formats factors to two decimals with US symbols, so the text always uses '.' and
            // Float.parseFloat can read it back; in the even-length branch every factor is rounded
            // this way.
            DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
            // An ImageView is appended only for an item that has none yet, so later layout passes
            // reuse the child at index i.
            if (i >= getChildCount()) {
                // A new ImageView is added only when there is no child at index i yet.
                addView(new ImageView(mContext));
            }
            ReleaseResultBean releaseResultBean = mReleaseResultBeans.get(i);

            final ImageView child = (ImageView) getChildAt(i);
            // The parity of the whole list decides whether its last item closes a pair or stands
            // alone.
            if (mReleaseResultBeans.size() % 2 == 0) {
                // The last item of an even-length list is at an odd index, so its row factor uses
                // the left partner at i - 1, already height-matched.
                if (i + 1 == mReleaseResultBeans.size()) {
                    newscale = (float) Float.parseFloat(df.format((float) pW / ((float) mReleaseResultBeans.get(i - 1).getImg_W() + releaseResultBean.getImg_W())));
                    h = (int) (newscale * releaseResultBean.getImg_H());
                    w = releaseResultBean.getImg_W();
                } else {
                    if (i % 2 == 1) {
                        // A right image was matched with its left partner already.
                    } else if (releaseResultBean.getImg_H() > mReleaseResultBeans.get(i + 1).getImg_H()) {
                        newscale = (float) Float.parseFloat(df.format((float) mReleaseResultBeans.get(i + 1).getImg_H() / (float) releaseResultBean.getImg_H()));


                        releaseResultBean.setImg_H((int) (releaseResultBean.getImg_H() * newscale));
                        releaseResultBean.setImg_W((int) (releaseResultBean.getImg_W() * newscale));
                    } else {
                        newscale = (float) Float.parseFloat(df.format((float) releaseResultBean.getImg_H() / (float) mReleaseResultBeans.get(i + 1).getImg_H()));

                        mReleaseResultBeans.get(i + 1).setImg_H((int) (mReleaseResultBeans.get(i + 1).getImg_H() * newscale));
                        mReleaseResultBeans.get(i + 1).setImg_W((int) (mReleaseResultBeans.get(i + 1).getImg_W() * newscale));
                    }
                    if (i % 2 == 0) {
                        // The row factor spreads the pair's summed width over pW: 1080 / (400 +
                        // 300) = 1.542..., kept as 1.54, so the row is (int)(1.54 * 300) = 462
                        // pixels high.
                        newscale = (float) Float.parseFloat(df.format((float) pW / ((float) mReleaseResultBeans.get(i + 1).getImg_W() + releaseResultBean.getImg_W())));
                        h = (int) (newscale * releaseResultBean.getImg_H());
                        w = releaseResultBean.getImg_W();
                    } else {
                        newscale = (float) Float.parseFloat(df.format((float) pW / ((float) mReleaseResultBeans.get(i - 1).getImg_W() + releaseResultBean.getImg_W())));
                        h = (int) (newscale * releaseResultBean.getImg_H());
                        w = releaseResultBean.getImg_W();
                    }
                }


            } else {
                // A lone last item of an odd-length list is scaled by pW over its own width: a
                // 500x400 image at pW 1080 gets 2.16 and a height of 864.
                if (i + 1 == mReleaseResultBeans.size()) {
                    newscale = (float) pW / releaseResultBean.getImg_W();
                    h = (int) (newscale * releaseResultBean.getImg_H());
                    w = releaseResultBean.getImg_W();
                } else {
                    // This odd-length branch repeats the pairing above but keeps the factors
                    // unrounded.
                    if (i % 2 == 1) {
                        // A right image was matched with its left partner already.
                    } else if (releaseResultBean.getImg_H() > mReleaseResultBeans.get(i + 1).getImg_H()) {
                        newscale = (float) mReleaseResultBeans.get(i + 1).getImg_H() / (float) releaseResultBean.getImg_H();

                        releaseResultBean.setImg_H((int) (releaseResultBean.getImg_H() * newscale));
                        releaseResultBean.setImg_W((int) (releaseResultBean.getImg_W() * newscale));
                    } else {
                        newscale = (float) releaseResultBean.getImg_H() / (float) mReleaseResultBeans.get(i + 1).getImg_H();

                        mReleaseResultBeans.get(i + 1).setImg_H((int) (mReleaseResultBeans.get(i + 1).getImg_H() * newscale));
                        mReleaseResultBeans.get(i + 1).setImg_W((int) (mReleaseResultBeans.get(i + 1).getImg_W() * newscale));
                    }
                    if (i % 2 == 0) {
                        newscale = (float) pW / ((float) mReleaseResultBeans.get(i + 1).getImg_W() + releaseResultBean.getImg_W());
                        h = (int) (newscale * releaseResultBean.getImg_H());
                        w = releaseResultBean.getImg_W();
                    } else {
                        newscale = (float) pW / ((float) mReleaseResultBeans.get(i - 1).getImg_W() + releaseResultBean.getImg_W());
                        h = (int) (newscale * releaseResultBean.getImg_H());
                        w = releaseResultBean.getImg_W();
                    }
                }
            }


            // Scaled width of this image; only the left image of a row and a lone item use it for
            // their frame.
            width = (int) (w * newscale);
            final int finalI = i;
            // Each layout pass installs a fresh listener; finalI is the item's index in the bean
            // list, passed to the listener with the clicked view.
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemclickListener != null) {
                        mOnItemclickListener.itemClickListener(child, finalI);
                    }

                }
            });
            final ImageView finalChild = child;
            GlideUtils.show(mContext,finalChild, releaseResultBean.getURL()+"?imageView2/1/w/300/h/200");


            if (i % 2 == 0) {
                // The left image spans from x 0 to its scaled width, 616 in the example; top stays
                // put so the right image shares the row.
                child.layout(0, top, width, top + h);

                setMeasuredDimension(pW, top + h);
                // Only a lone last item adds its height here, because a pair adds its row when its
                // right image is placed.
                if (i == mReleaseResultBeans.size() - 1) {
                    posTop += h;
                }
            } else {
                // The right image starts after the left image's scaled width plus lineH, (int)(400
                // * 1.54 + 10) = 626, and ends at pW; top and posTop then move down by 462 + 10 =
                // 472.
                child.layout((int) (mReleaseResultBeans.get(i - 1).getImg_W() * newscale + lineH), top, pW, top + h);
                top = top + h + lineH;
                posTop = posTop + h + lineH;

                setMeasuredDimension(pW, top - lineH);
            }
            // CENTER_CROP fills each frame, cropping the loaded image where its ratio differs from
            // the frame's.
            child.setScaleType(ImageView.ScaleType.CENTER_CROP);

            GlideUtils.show(mContext,finalChild, releaseResultBean.getURL()+"?imageView2/1/w/300/h/200");


        }


    }


    /**
     * A drag that starts on an image is taken from the clickable image once it moves past the
     * touch slop, so the content scrolls over the images too; a tap still reaches the image.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN is never intercepted, so the image still gets it; the start Y and scroll
                // are recorded here because onTouchEvent does not see a DOWN that a child has
                // taken.
                lastDownY = event.getY();
                mScrollStart = getScrollY();
                break;
            case MotionEvent.ACTION_MOVE:
                return Math.abs(event.getY() - lastDownY) > ViewConfiguration.get(mContext).getScaledTouchSlop();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastDownY = event.getY();
                mScrollStart = getScrollY();
                Log.d("wch", "totalHeight = " + totalHeight);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mScroller.isFinished()) {
                    // A new drag stops any snap still running, so the finger and the animation do
                    // not both move the content.
                    mScroller.abortAnimation();
                }
                float downY = event.getY();
                // dy is positive when the finger moves up, and scrollBy then moves the content up
                // by the same amount.
                float dy = lastDownY - downY;
                Log.d("test", "dy = " + dy);
                Log.d("test", "getScrollY() = " + getScrollY());
                Log.d("test", "getHeight()  = " + getHeight());
                Log.d("test", "mScreenHeight()  = " + mScreenHeight);
                Log.d("test", "getHeight() - mScreenHeight = " + (getHeight() - mScreenHeight));


                // Once scrollY is below 0 or past the height minus one screen, every later move in
                // the gesture is ignored; a single move can still carry it past either bound.
                dy = getScrollY() < 0
                        || getScrollY() > getHeight() - mScreenHeight ? 0 : dy;
                scrollBy(0, (int) dy);
                // The next move is measured from this position, not from the DOWN point.
                lastDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                mScrollEnd = getScrollY();
                //计算得到的dScrollY 正值表示向下滑动，负值表示向上滑动
                int dScrollY = (int) (mScrollEnd - mScrollStart);
                // A snap ends no further than the content goes: 0 at the top, and the content
                // height less one screen at the bottom.
                int maxScrollY = Math.max(0, getHeight() - mScreenHeight);
                Log.d("test", "dScrollY = " + dScrollY);
                if (dScrollY > 0) {
                    // With a 1800-pixel screen, a drag under 600 scrolls back to the start. A 700
                    // drag adds 1100 and ends one screen below the start, or at the content's end.
                    if (dScrollY < mScreenHeight / 3) {
                        //回弹到 ScrollStart
                        mScroller.startScroll(0, getScrollY(), 0, -dScrollY);
                    } else {
                        mScroller.startScroll(0, getScrollY(), 0, Math.min(mScreenHeight - dScrollY, maxScrollY - getScrollY()));
                    }
                } else {
                    // Also covers dScrollY == 0, where the snap distance is 0.
                    if (-dScrollY < mScreenHeight / 3) {
                        //回弹到 ScrollStart
                        mScroller.startScroll(0, getScrollY(), 0, -dScrollY);
                    } else {
                        // Mirror of the downward case: the scroll ends one screen above the
                        // start, or at the top.
                        mScroller.startScroll(0, getScrollY(), 0, Math.max(-mScreenHeight - dScrollY, -getScrollY()));
                    }
                }
                break;
        }
        //告诉系统进行重绘，系统会调用 View 的 draw() 方法 => computeScroll() 方法
        postInvalidate();
        return true;
    }

    /**
     * Fills a new DisplayMetrics from the window service's default display on every call; init and
     * each onMeasure call it.
     */
    public static DisplayMetrics getScreenSize(Context mContext) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }

    /**
     * Receives the clicked ImageView and its index in the list given to initBitmap.
     */
    public interface OnItemclickListener {
        void itemClickListener(View view, int position);
    }

    /**
     * The listener may be set before or after layout, since each click reads this field when it
     * happens.
     */
    public void setOnItemclickListener(OnItemclickListener onItemclickListener) {
        this.mOnItemclickListener = onItemclickListener;
    }
}
