/*
 * Looks up the toolbar, the refresh layout and the list of a TrendTagFragment by id inside its
 * root view and stores them in the fragment's fields. unbind later nulls those fields so the
 * fragment no longer refers to the views.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrendTagFragment_ViewBinding implements Unbinder {
  private TrendTagFragment target;

  @UiThread
  public TrendTagFragment_ViewBinding(TrendTagFragment target, View source) {
    this.target = target;

    target.mCustomToolBar = Utils.findRequiredViewAsType(source, R.id.custom_toolbar, "field 'mCustomToolBar'", CustomToolBar.class);
    target.mSmartlayout = Utils.findRequiredViewAsType(source, R.id.smartlayout, "field 'mSmartlayout'", SmartRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendTagFragment target = this.target;
    // A second unbind throws rather than passing silently, because the first one already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomToolBar = null;
    target.mSmartlayout = null;
    target.mRvList = null;
  }
}
