/*
 * Lists the place types from a string array resource in a three-column grid, telling the adapter
 * which type is currently chosen.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.view.adapter.YPLocationSelectTypeAdapter;
import com.cydaria.yaopai.view.myview.CustomToolBar;

import java.util.Arrays;
import java.util.List;

/**
 * 选择打卡地的场景类型；当前类型高亮，点选后由 YPLocationSelectTypeAdapter 发出 YPLocationTypeEvent 并关闭本页。
 */
public class YPLocationTypeActivity extends AbstractBaseActivity {

    @BindView(R.id.ctb_bar)
    CustomToolBar ctbBar;
    @BindView(R.id.rv_type)
    RecyclerView rvType;

    /**
     * type 是当前已选的类型，可以为空
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, YPLocationTypeActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_location_type;
    }

    @Override
    protected void initData() {
        // A missing extra yields null, which is passed on to the adapter as the current type.
        String type = getIntent().getStringExtra("type");
        // The choices keep the order declared in the resource and are laid out three per row.
        List<String> types = Arrays.asList(getResources().getStringArray(R.array.yp_location_type));
        rvType.setLayoutManager(new GridLayoutManager(this, 3));
        YPLocationSelectTypeAdapter adapter = new YPLocationSelectTypeAdapter(this, types, R.layout.yp_recycle_item_location_type);
        // Set before the adapter is attached, so the first bind already knows which type to
        // highlight.
        adapter.setType(type);
        rvType.setAdapter(adapter);
    }
}
