/*
 * Fills the five view fields of a YPCollectTrendFragment from its inflated root and clears them
 * again on unbind; no listeners are attached. Each lookup is required and typed, so a missing id
 * or a view of another class fails in the constructor rather than leaving a null field for the
 * fragment to hit later. The null check on target makes a second unbind call throw
 * IllegalStateException.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YPCollectTrendFragment_ViewBinding implements Unbinder {
    private YPCollectTrendFragment target;

    @UiThread
    public YPCollectTrendFragment_ViewBinding(YPCollectTrendFragment target, View source) {
        this.target = target;

        target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", ImageView.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
        target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
        target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
        target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YPCollectTrendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the old view hierarchy be released while the fragment object
        // lives on.
        target.nodata = null;
        target.tvNodata = null;
        target.rlNodata = null;
        target.rvView = null;
        target.srlView = null;
    }
}
