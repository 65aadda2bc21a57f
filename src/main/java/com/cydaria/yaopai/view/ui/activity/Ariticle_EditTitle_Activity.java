/*
 * Starts the writing of an article. The user types a title, and the right toolbar button turns it
 * into a one-item EditorBean list of type "Text". That list is passed as "imageList" to
 * Article_edit_Activity, and this screen then closes. A horizontal strip of image tiles sits
 * below; tapping a tile opens ArticleIndicatorActivity with that tile's index. Leaving by back
 * press or by the back icon sends a CHANGE_MAIN_RADIOBUTTON broadcast before finishing.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.BaseContents;
import com.cydaria.yaopai.model.bean.EditorBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.cydaria.yaopai.view.myview.ForbidEmojiEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Ariticle_EditTitle_Activity extends BaseActivity {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_paragraphcontent)
    ForbidEmojiEditText etTitle;
    @BindView(R.id.tv_fontcount)
    TextView tvFontcount;
    @BindView(R.id.hsv_view)
    HorizontalScrollView hsvView;
    @BindView(R.id.back)
    ImageView ivback;

    private LinearLayout rootview;
    /**
     * Drawable ids for the tiles; each tile passes on its position in this array.
     */
    Integer[] imagelist = {R.mipmap.article_edit_img1, R.mipmap.article_edit_img2};


    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        fillScrollViewData();
    }

    @Override
    protected void initListener() {
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: 12 characters shows "可输入28字".
                tvFontcount.setText("可输入" + (40 - s.length()) + "字");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ariticle_edittitle;
    }

    private void fillScrollViewData() {
        //定义个线性布局。将图片根据数据添加到线性布局
        rootview = new LinearLayout(UiUtils.getContext());

        //循环来添加图片到线性布局
        for (int i = 0; i < imagelist.length; i++) {
            View view = View.inflate(UiUtils.getContext(), R.layout.item_article_edit_tilte_layout, null);
            ImageView ivmage = (ImageView) view.findViewById(R.id.iv_image);
            ivmage.setImageResource(imagelist[i]);
            // finalI copies the loop index so the click listener can capture it; tile 0 sends
            // position 0 and tile 1 sends position 1.
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Ariticle_EditTitle_Activity.this, ArticleIndicatorActivity.class);
                    intent.putExtra("position", finalI);
                    startActivity(intent);
                }
            });
            rootview.addView(view);
        }
        // The strip is attached only when at least one tile exists; with the two entries here, it
        // always is.
        if (rootview.getChildCount() != 0) {
            hsvView.addView(rootview);
        }
    }

    /**
     * Overrides the default back action so that the CHANGE_MAIN_RADIOBUTTON broadcast is sent
     * before the activity finishes.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.setAction(Constants.CHANGE_MAIN_RADIOBUTTON);
        this.sendBroadcast(intent);
        finish();
    }

    @OnClick({R.id.tv_right, R.id.back})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // The back icon takes the same broadcast-then-finish path as onBackPressed.
            case R.id.back:
                Intent intent = new Intent();
                intent.setAction(Constants.CHANGE_MAIN_RADIOBUTTON);
                this.sendBroadcast(intent);
                finish();
                break;
            case R.id.tv_right:
                // The emoji check runs first; an empty title then gets its own prompt.
                String title = etTitle.getText().toString().trim();
                Pattern mPattern = Pattern.compile(BaseContents.Emojipatten, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                Matcher mMatcher = mPattern.matcher(title);
                if (mMatcher.find()) {
                    MyToast.show("禁止输入表情等特殊字符");
                    return;
                }
                if (!TextUtils.isEmpty(title)) {
                    List<EditorBean> newList = new ArrayList<EditorBean>();
                    EditorBean editorBean = new EditorBean();
                    editorBean.setType("Text");
                    editorBean.setText(title);
                    newList.add(editorBean);
                    Intent intent1 = new Intent(Ariticle_EditTitle_Activity.this, Article_edit_Activity.class);
                    // Sent as a Serializable extra under the key "imageList", although its single
                    // entry carries the title text.
                    intent1.putExtra("imageList", (Serializable) newList);
                    startActivity(intent1);
                    // finish removes this screen, so going back from the editor does not return
                    // here.
                    finish();
                } else {
                    MyToast.show("请设置文章标题");
                }
                break;
        }
    }

}
