/*
 * Finds the fragment's three bound views in the inflated layout and stores them in its fields,
 * then nulls them again when the binding is released.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YPLocationTrendFragment_ViewBinding implements Unbinder {
    private YPLocationTrendFragment target;

    @UiThread
    public YPLocationTrendFragment_ViewBinding(YPLocationTrendFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view is not of
        // the requested type. Binding fails early rather than leaving a field null.
        target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
        target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SmartRefreshLayout.class);
        target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YPLocationTrendFragment target = this.target;
        // A second unbind call fails here because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvView = null;
        target.srlView = null;
        target.rlNodata = null;

        this.target = null;
    }
}
