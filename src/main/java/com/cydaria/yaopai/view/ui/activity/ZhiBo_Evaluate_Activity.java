/*
 * Evaluation screen: initView sets the toolbar title "评价" and shows the share icon, and
 * onViewClicked receives taps on the back and share icons.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.base.BaseActivity;

public class ZhiBo_Evaluate_Activity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv_share)
    ImageView ivShare;


    @Override
    protected void initListener() {

    }

    @Override
    public void initView() {
        // The toolbar id comes from the picture-selector library's resource class, so the layout
        // must contain a view with that id.
        setToolbarNoEN(com.luck.picture.lib.R.id.toolbar, "评价");
        ivShare.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhibo_evaluate;
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:

                break;
            case R.id.iv_share:
                break;
        }
    }
}
