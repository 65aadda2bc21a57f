/*
 * Assigns the four view fields of a YPCoursePaidListFragment from its inflated root, with no click
 * handling. Lookups are required and typed, so a missing id or a wrong view class fails at
 * construction. unbind clears target first and throws IllegalStateException if called a second
 * time. It then nulls every field so the fragment stops holding the old views.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YPCoursePaidListFragment_ViewBinding implements Unbinder {
    private YPCoursePaidListFragment target;

    @UiThread
    public YPCoursePaidListFragment_ViewBinding(YPCoursePaidListFragment target, View source) {
        this.target = target;

        target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SmartRefreshLayout.class);
        target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
        target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YPCoursePaidListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srlView = null;
        target.rvView = null;
        target.tvNodata = null;
        target.rlNodata = null;
    }
}
