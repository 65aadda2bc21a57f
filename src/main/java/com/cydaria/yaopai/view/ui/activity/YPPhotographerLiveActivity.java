/*
 * A variant of the strict-selection intro page for live photography. It reuses that page's layout,
 * apply button and launcher, but sets its own title and description and opens the live
 * photographer form instead.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;

/**
 * 云摄影摄影师认证（还没有申请记录时进入）：说明要填写的资料，点“立即申请”进入云摄影摄影师资料表单。
 */
public class YPPhotographerLiveActivity extends YPPhotographerSelectActivity {

    public static void start(Context context) {
        // Passes its own class so the shared launcher starts this page, with the same new-task
        // handling.
        start(context, YPPhotographerLiveActivity.class);
    }

    @Override
    protected void initView() {
        ctbBar.setTitle("云摄影摄影师认证");
        tvDesc.setText("申请云摄影摄影师需要填写可服务城市，选择拍摄类型和拍摄场景。提交后平台会尽快审核。");
    }

    @Override
    protected void openForm() {
        YPLivePhotographerInfoActivity.start(this);
    }
}
