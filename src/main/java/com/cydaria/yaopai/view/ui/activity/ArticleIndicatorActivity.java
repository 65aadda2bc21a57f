/*
 * Shows a full-screen guide picture, chosen by the intent's position extra, under a toolbar titled
 * 新手指引.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.view.base.BaseActivity;

/**
 * 新手指引页面
 *
 */

public class ArticleIndicatorActivity extends BaseActivity{
    @BindView(R.id.iv_image)
    ImageView ivImage;
    private int position;

    @Override
    public int getLayoutId() {
        // Above API 19 the status bar is made translucent each time the layout id is requested.
        if (Build.VERSION.SDK_INT > 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_article_indicator;
    }

    @Override
    public void initView() {
        setToolbarNoEN(com.luck.picture.lib.R.id.toolbar,"新手指引");
        // A missing extra defaults to 0, which selects the first picture.
        position=getIntent().getIntExtra("position",0);

    }

    @Override
    public void initData() {
        // Only 0 picks article_img1; any other value, such as 1 or -1, picks article_img2.
        if(position==0) {
            PicassoUtils.loadresView(this, R.drawable.article_img1, ivImage);
        }else{
            PicassoUtils.loadresView(this, R.drawable.article_img2, ivImage);
        }
    }

    @Override
    protected void initListener() {

    }

}
