/*
 * Assigns the list and refresh-layout fields of a YPHomeArticleFragment from its inflated root and
 * clears them on unbind. Both lookups are required and typed, so a missing id or wrong class fails
 * at construction. A second unbind call throws IllegalStateException, because target is nulled on
 * the first.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YPHomeArticleFragment_ViewBinding implements Unbinder {
    private YPHomeArticleFragment target;

    @UiThread
    public YPHomeArticleFragment_ViewBinding(YPHomeArticleFragment target, View source) {
        this.target = target;

        target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
        target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YPHomeArticleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvView = null;
        target.srlView = null;
    }
}
