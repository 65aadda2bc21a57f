/*
 * Points-detail screen that only sets its layout and a toolbar title, with no data or listeners.
 */
package com.cydaria.yaopai.view.ui.activity;

import com.cydaria.yaopai.view.base.BaseActivity;
import com.luck.picture.lib.R;

public class WoDe_Integraldata_Activity extends BaseActivity {
    @Override
    public int getLayoutId() {
        // The fully qualified app R is needed here because the imported R belongs to the picture
        // library.
        return com.cydaria.yaopai.R.layout.activity_wode_integraldata;
    }

    @Override
    public void initView() {
        //设置toolbar
        setToolbarNoEN(R.id.toolbar, "积分明细");
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initListener() {

    }

}
