/*
 * Hosts a rich-text editor that gets HTML and a position from the launching Intent and returns
 * both through setResult when the toolbar's right-hand text is tapped. Toolbar taps route through
 * onViewClicked: undo and redo go straight to the editor, while style, size and align first
 * highlight their bottom icon via switchBottomViewState and then open a three-icon popup built by
 * showPopupWindow. Taps inside that popup pass through changeState to changeImg, which applies the
 * style to the editor, swaps icons and records the choice in isbold, isitalic, isunderline or the
 * size and align indices, so the next popup opens showing it. The soft keyboard mode is set to
 * visible in initView and to hidden in onDestroy.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.PopBean;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.base.BaseActivity;

import java.util.ArrayList;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 长文字编辑页面
 * @deprecated
 */
@Deprecated
public class Article_TextEdit_Activity extends BaseActivity {
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_backward)
    ImageView ivBackward;
    @BindView(R.id.iv_forward)
    ImageView ivForward;
    @BindView(R.id.iv_bold)
    ImageView ivBold;
    @BindView(R.id.iv_fontSize)
    ImageView ivFontSize;
    @BindView(R.id.iv_align)
    ImageView ivAlign;
    @BindView(R.id.iv_color)
    ImageView ivColor;
    @BindView(R.id.et_text)
    RichEditor etText;

    /**
     * 字体颜色图片
     */
    Integer[] mfontcolor_selected = {
            R.mipmap.color1_seceted,
            R.mipmap.color2_seceted,
            R.mipmap.color3_seceted,
            R.mipmap.color4_seceted,
            R.mipmap.color5_seceted,
            R.mipmap.color6_seceted,
            R.mipmap.color7_seceted
    };

    Integer[] mfontcolor = {
            R.mipmap.color1_seceted,
            R.mipmap.color2_seceted,
            R.mipmap.color3_seceted,
            R.mipmap.color4_seceted,
            R.mipmap.color5_seceted,
            R.mipmap.color6_seceted,
            R.mipmap.color7_seceted
    };

    /**
     * 字体大小
     */
    Integer[] mfontsize = {
            R.mipmap.size_little,
            R.mipmap.size_normal,
            R.mipmap.size_large
    };
    /**
     * 字体对齐方式
     */
    Integer[] mfontalign = {
            R.mipmap.align_left,
            R.mipmap.align_center,
            R.mipmap.align_right
    };
    /**
     * 字体类型
     */
    Integer[] mfonttype = {
            R.mipmap.font_block,
            R.mipmap.font_italic,
            R.mipmap.font_underline
    };

    /**
     * Replaced on every showPopupWindow or showColorPopupWindow call, so it only ever refers to
     * the most recently created popup.
     */
    private PopupWindow mPopWindow;
    /**
     * Assigned in showColorPopupWindow before fillScrollViewData runs, which adds its row of
     * thumbnails to this view; that call order is required.
     */
    private HorizontalScrollView mHsview;
    private ArrayList<PopBean> mData;
    /**
     * Index 0..2 into mfontsize and into the popup's three icons; it starts at 1 so the first size
     * popup marks the middle icon, and changeImg sets it to 0, 1 or 2.
     */
    private int chlick_fontsize_index = 1;
    /**
     * Alignment index 0..2, starting at 0 (left), set by changeImg and read when the align popup
     * opens.
     */
    private int chlick_fontalign_index;
    /**
     * Rebound to the three icons of whichever popup was inflated last; for size and align popups
     * they hold the small/normal/large or left/center/right icons despite their names.
     */
    private ImageView fontbold, fontitalic, fontunderline;
    /**
     * Sent back unchanged in the result Intent next to the edited HTML; it is 0 when the launching
     * Intent has no "position" extra.
     */
    private int content_position;


    @Override
    public int getLayoutId() {
        return R.layout.activity_article_textedit;
    }

    @Override
    public void initView() {
        // getStringExtra yields null when the launching Intent carries no "content" extra.
        String content = getIntent().getStringExtra("content");
        content_position = getIntent().getIntExtra("position",0);
        etText.setHtml(content);
        //初始化toobar
        setToolbarNoEN(R.id.toolbar, "编辑");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("完成");
        // Focus comes before the soft-input mode is set, so the editor is the view that receives
        // keyboard input once the window shows it.
        etText.focusEditor();
        showSoftInputFromWindow(this);
        etText.setPlaceholder("不超过5000字");

    }

    @Override
    public void initData() {
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.tv_right, R.id.iv_backward, R.id.iv_forward, R.id.iv_bold, R.id.iv_fontSize, R.id.iv_align, R.id.iv_color})
    public void onViewClicked(View view) {
        // Seven toolbar views are bound to this method; the view id picks the action.
        switch (view.getId()) {
            case R.id.tv_right:
                //完成编辑
                String html = etText.getHtml();
                Intent intent = new Intent();
                intent.putExtra("content",html);
                intent.putExtra("position",content_position);
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.iv_backward:
                //回溯撤销
                etText.undo();
                break;
            case R.id.iv_forward:
                //再现撤销
                etText.redo();
                break;
            case R.id.iv_bold:
                //粗体
                switchBottomViewState("type");
                // The float is the popup's horizontal offset in dp from the editor's left edge,
                // converted to pixels inside showPopupWindow.
                showPopupWindow(R.layout.fonttype_pop, 105f, "type");
                break;
            case R.id.iv_fontSize:
                //字体大小
                switchBottomViewState("size");
                showPopupWindow(R.layout.fontsize_pop, 148f, "size");
                break;
            case R.id.iv_align:
                //字体对齐方式
                if (TextUtils.isEmpty(etText.getHtml())) {
                    MyToast.show("请先输入内容");
                    return;
                }
                switchBottomViewState("align");
                showPopupWindow(R.layout.fontalign_pop, 185f, "align");
                break;
            case R.id.iv_color:
                //字体颜色
                etText.setEditorFontColor(Color.RED);
                break;
        }
    }

    /**
     * Created anew on every showPopupWindow call, and each instance captures that call's type, so
     * clicks are routed to changeState for the kind of popup now open.
     */
    private View.OnClickListener btnClickTypeListener;

    /**
     * 创建字体类型窗口菜单
     * param  1 窗口布局
     */
    private void showPopupWindow(int i, float move, String type) {
        // Layout i must contain iv_pop_one, iv_pop_two and iv_pop_three; otherwise findViewById
        // returns null and the setOnClickListener calls below throw NullPointerException.
        View view = LayoutInflater.from(this).inflate(i, null);
        //根据布局生成PopuWindow对象，并设置宽高属性
        mPopWindow = new PopupWindow(view);
        mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //实现子控件的点击事件
        fontbold = (ImageView) view.findViewById(R.id.iv_pop_one);
        fontitalic = (ImageView) view.findViewById(R.id.iv_pop_two);
        fontunderline = (ImageView) view.findViewById(R.id.iv_pop_three);
        // List order maps indices 0, 1, 2 to the first, second and third icon, the same order used
        // by mfonttype, mfontsize and mfontalign.
        ArrayList<ImageView> images = new ArrayList<>();
        images.add(fontbold);
        images.add(fontitalic);
        images.add(fontunderline);
        //判断字体类型显示图片
        switch (type) {
            case "type":
                // Only icons whose flag is true get their active image; the rest keep the images
                // from the inflated layout.
                isfontType = new Boolean[]{isbold, isitalic, isunderline};
                for (int i1 = 0; i1 < images.size(); i1++) {
                    // isfontType is refilled from isbold, isitalic and isunderline each time the
                    // popup opens, so it follows the latest toggles of those booleans.
                    if (isfontType[i1]) {
                        images.get(i1).setImageResource(mfonttype[i1]);
                    }
                }
                break;
            case "size":
                // Only the stored index gets its selected image, e.g. with chlick_fontsize_index 1
                // the second icon shows size_normal.
                images.get(chlick_fontsize_index).setImageResource(mfontsize[chlick_fontsize_index]);//初始化选中state1
                break;
            case "align":
                images.get(chlick_fontalign_index).setImageResource(mfontalign[chlick_fontalign_index]);//初始化选中state1
                break;
        }
        btnClickTypeListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.iv_pop_one:
                        changeState(fontbold, type);
                        break;
                    case R.id.iv_pop_two:
                        changeState(fontitalic, type);
                        break;
                    case R.id.iv_pop_three:
                        changeState(fontunderline, type);
                        break;
                }
            }
        };
        fontbold.setOnClickListener(btnClickTypeListener);
        fontitalic.setOnClickListener(btnClickTypeListener);
        fontunderline.setOnClickListener(btnClickTypeListener);
        //设置PopuWindow属性
        mPopWindow.setOutsideTouchable(true);
        // A non-null background together with setOutsideTouchable lets a touch outside the popup
        // dismiss it.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // Anchored below etText and shifted right, e.g. 148f dp for the size popup, converted to
        // pixels by dip2px.
        mPopWindow.showAsDropDown(etText, UiUtils.dip2px(this, move), 0);
    }

    /**
     * 创建字体颜色窗口菜单
     * param  1 窗口布局
     */
    private void showColorPopupWindow(int i,float move,String type) {
        // Uses the same popup setup as showPopupWindow, but layout i must contain hs_view so that
        // fillScrollViewData has a parent to add to.
        View view = LayoutInflater.from(this).inflate(i, null);
        //根据布局生成PopuWindow对象，并设置宽高属性
        mPopWindow = new PopupWindow(view);
        mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //实现子控件的点击事件
        mHsview = (HorizontalScrollView) view.findViewById(R.id.hs_view);
        fillScrollViewData(mfontcolor_selected);
        //设置PopuWindow属性
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.showAsDropDown(etText, UiUtils.dip2px(this, move), 0);
    }

    /**
     * 显示键盘
     * @param activity
     */
    public static void showSoftInputFromWindow(Activity activity) {

        // Changes only the window's soft-input mode; the keyboard follows that mode once the
        // window has focus.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    /**
     * 隐藏键盘
     * @param activity
     */
    public static void hideSoftInputFromWindow(Activity activity) {

        // Called from onDestroy to undo the always-visible mode set in initView.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    }

    /**
     * 向水平的viewgroup中填充数据
     */
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    private void fillScrollViewData(Integer[] images) {
        // Builds one LinearLayout holding an inflated layout_article_pop item for each image id,
        // and adds it to mHsview only if at least one item was made, so an empty array adds
        // nothing.
        LinearLayout ll = new LinearLayout(UiUtils.getContext());
        for (int x = 0; x < images.length; x++) {
            View view = View.inflate(UiUtils.getContext(), R.layout.layout_article_pop, null);
            ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
            // Tapping a thumbnail only resets the bottom-bar icons; it applies no color to the
            // editor.
            iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomDefault();

                }
            });
            // Loads the image resource id into the thumbnail through PicassoUtils.
            PicassoUtils.loadresView(this, images[x], iv_image);
            ll.addView(view);
        }
        //将填充了子控件的viewgroup添加
        int childCount = ll.getChildCount();
        if (childCount != 0) {
            mHsview.addView(ll);
        }
    }

    private boolean isbold;
    private boolean isitalic;
    private boolean isunderline;

    /**
     * Filled from the three flags while they are still false; showPopupWindow rebuilds it from the
     * current flags before reading it.
     */
    Boolean[] isfontType = {isbold,isitalic,isunderline};
    int[] fontTypes = {1,2,3};
    /**
     * 设置字体类型
     * @param i 1 粗体，2 斜体，其他 下划线
     */
    public void setFontType(int i) {
        // Any value other than 1 or 2, 3 included, applies underline.
        if (i==1) {
            etText.setBold();
        } else if (i == 2) {
            etText.setItalic();
        } else {
            etText.setUnderline();
        }
    }

    /**
     * 选择弹窗菜单触发事件
     * @param i s
     * @param type type
     */
    private void changeState(ImageView i,String type) {
        // Turns the tapped icon's id into "1", "2" or "3" so changeImg can switch on the icon's
        // position, whatever kind of popup is open.
        switch (i.getId()) {
            case R.id.iv_pop_one:
                changeImg(i, type, "1");
                break;
            case R.id.iv_pop_two:
                changeImg(i, type, "2");
                break;
            case R.id.iv_pop_three:
                changeImg(i, type, "3");
                break;
        }
    }

    /**
     * 改图片
     * @param i s
     * @param type type
     */
    private void changeImg(ImageView i, String type, String which) {
        // bottomDefault runs first, so only the bottom icon set later in this call stays
        // highlighted.
        bottomDefault();
        switch (type) {
            case "type":
                switch (which) {
                    case "1":
                        // The flag and the popup icon toggle, but setBold is called on both
                        // branches; the flag only decides which popup image shows and what the
                        // next type popup marks.
                        if (!isbold) {
                            isbold = true;
                            i.setImageResource(R.mipmap.font_block);
                        } else {
                            isbold = false;
                            i.setImageResource(R.mipmap.font_un_block);
                        }
                        etText.setBold();
                        ivBold.setImageResource(R.mipmap.font_b);
                        break;
                    case "2":
                        if (!isitalic) {
                            isitalic = true;
                            i.setImageResource(R.mipmap.font_italic);
                        } else {
                            isitalic = false;
                            i.setImageResource(R.mipmap.font_un_italic);
                        }
                        etText.setItalic();
                        ivBold.setImageResource(R.mipmap.font_i);
                        break;
                    case "3":
                        if (!isunderline) {
                            isunderline = true;
                            i.setImageResource(R.mipmap.font_underline);
                        } else {
                            isunderline = false;
                            i.setImageResource(R.mipmap.font_un_underline);
                        }
                        etText.setUnderline();
                        ivBold.setImageResource(R.mipmap.font_u);
                        break;
                }
                break;
            case "size":
                switch (which) {
                    case "1":
                        // Sizes 2, 3 and 5 pair with indices 0, 1 and 2, and the index is stored
                        // so the next size popup marks this icon.
                        etText.setFontSize(2);
                        chlick_fontsize_index = 0;
                        ivFontSize.setImageResource(R.mipmap.fontsize_small);
                        i.setImageResource(R.mipmap.size_little);
                        break;
                    case "2":
                        etText.setFontSize(3);
                        chlick_fontsize_index = 1;
                        ivFontSize.setImageResource(R.mipmap.fontsize_normal);
                        i.setImageResource(R.mipmap.size_normal);

                        break;
                    case "3":
                        etText.setFontSize(5);
                        chlick_fontsize_index = 2;
                        ivFontSize.setImageResource(R.mipmap.fontsize_large);
                        i.setImageResource(R.mipmap.size_large);
                        break;
                }
                break;
            case "align":
                switch (which) {
                    case "1":
                        // The index is recorded so that reopening the align popup marks this icon
                        // as selected.
                        chlick_fontalign_index = 0;
                        etText.setAlignLeft();
                        ivAlign.setImageResource(R.mipmap.align_selected_left);
                        i.setImageResource(R.mipmap.align_left);
                        break;
                    case "2":
                        chlick_fontalign_index = 1;
                        etText.setAlignCenter();
                        ivAlign.setImageResource(R.mipmap.align_selected_center);
                        i.setImageResource(R.mipmap.align_center);
                        break;
                    case "3":
                        chlick_fontalign_index = 2;
                        etText.setAlignRight();
                        ivAlign.setImageResource(R.mipmap.align_selected_right);
                        i.setImageResource(R.mipmap.align_right);
                        break;
                }
                break;
        }
    }

    /**
     * 悬浮弹窗右上角图标状态更换
     */
    private void typeDefault(String type) {
        // Sets all three popup icons to the unselected images for the given kind; an unknown type
        // leaves them as they are.
        switch (type) {
            case "type":
                fontbold.setImageResource(R.mipmap.font_un_block);
                fontitalic.setImageResource(R.mipmap.font_un_italic);
                fontunderline.setImageResource(R.mipmap.font_un_underline);
                break;
            case "size":
                fontbold.setImageResource(R.mipmap.size_un_little);
                fontitalic.setImageResource(R.mipmap.size_un_normal);
                fontunderline.setImageResource(R.mipmap.size_un_large);
                break;
            case "align":
                fontbold.setImageResource(R.mipmap.align_un_left);
                fontitalic.setImageResource(R.mipmap.align_un_center);
                fontunderline.setImageResource(R.mipmap.align_un_right);
                break;
        }
    }

    /**
     * 加载默认图标
     */
    private void bottomDefault() {
        // Restores the plain images of the bold, size and align buttons; ivColor is left as it is.
        ivBold.setImageResource(R.mipmap.fontbold);
        ivFontSize.setImageResource(R.mipmap.fontsize);
        ivAlign.setImageResource(R.mipmap.align);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and switches the window's keyboard mode to hidden.
        hideSoftInputFromWindow(this);
    }

    /**
     * 底部图标状态更换
     *
     * @param type
     */
    private void switchBottomViewState(String type) {
        // After the reset, size and align always show their normal and left selected icons here,
        // whatever index is stored, until changeImg sets the icon for the chosen option.
        bottomDefault();
        switch (type) {
            case "type":
                ivBold.setImageResource(R.mipmap.font_b);
                break;
            case "size":
                ivFontSize.setImageResource(R.mipmap.fontsize_normal);//初始化选中state1
                break;
            case "align":
                ivAlign.setImageResource(R.mipmap.align_selected_left);//初始化选中state1
                break;
        }
    }
}
