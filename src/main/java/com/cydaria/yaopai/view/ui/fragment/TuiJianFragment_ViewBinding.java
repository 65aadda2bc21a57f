/*
 * Binds a TuiJianFragment's list view and refresh layout by looking each up by id in the source
 * view, then clears both fields on unbind. The binding keeps its target only until the first
 * unbind call.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class TuiJianFragment_ViewBinding implements Unbinder {
  private TuiJianFragment target;

  @UiThread
  public TuiJianFragment_ViewBinding(TuiJianFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuiJianFragment target = this.target;
    // The target is nulled just below, so a second unbind call fails here instead of silently
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mRefreshLayout = null;
  }
}
