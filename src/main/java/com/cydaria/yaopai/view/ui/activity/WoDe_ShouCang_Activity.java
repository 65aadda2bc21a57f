/*
 * Plain screen that sets a titled toolbar and its layout. The list and refresh views are bound,
 * but initData and initListener are empty, so nothing loads.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class WoDe_ShouCang_Activity extends BaseActivity {
    @BindView(R.id.lv_view)
    ListView lvView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;

    @Override
    public void initView() {
        // Only a toolbar title is set here; the bound list stays without an adapter.
        setToolbarNoEN(R.id.toolbar, "收藏");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wode_shoucang;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initListener() {

    }

}
