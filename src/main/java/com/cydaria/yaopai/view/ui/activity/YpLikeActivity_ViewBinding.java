/*
 * Finds the toolbar, list and refresh layout of the user-list screen by id and stores them in the
 * activity's fields; a missing id or a wrong type throws during construction. No listeners are
 * attached, so unbind only nulls the three fields and the target, and a second unbind throws.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YpLikeActivity_ViewBinding implements Unbinder {
  private YpLikeActivity target;

  @UiThread
  public YpLikeActivity_ViewBinding(YpLikeActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YpLikeActivity_ViewBinding(YpLikeActivity target, View source) {
    this.target = target;

    target.mCustomToolBar = Utils.findRequiredViewAsType(source, R.id.mCustomToolBar, "field 'mCustomToolBar'", CustomToolBar.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.mRvList, "field 'mRvList'", RecyclerView.class);
    target.mSmartlayout = Utils.findRequiredViewAsType(source, R.id.mSmartlayout, "field 'mSmartlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YpLikeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomToolBar = null;
    target.mRvList = null;
    target.mSmartlayout = null;
  }
}
