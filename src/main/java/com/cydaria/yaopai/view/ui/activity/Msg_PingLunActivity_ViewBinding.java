/*
 * Binds Msg_PingLunActivity's toolbar, list, refresh layout and no-data view from a source view
 * tree and nulls them in unbind. The one-argument constructor searches the activity window's decor
 * view, so the content view must be set first. Each lookup fails when the id is missing or the
 * view is of another type. No click listeners are attached here, so unbind only clears fields.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Msg_PingLunActivity_ViewBinding implements Unbinder {
  private Msg_PingLunActivity target;

  @UiThread
  public Msg_PingLunActivity_ViewBinding(Msg_PingLunActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Msg_PingLunActivity_ViewBinding(Msg_PingLunActivity target, View source) {
    this.target = target;

    // The toolbar lookup requires a CustomToolBar; a plain view with the same id would fail the
    // type check.
    target.mCustomToolBar = Utils.findRequiredViewAsType(source, R.id.custom_ToolBar, "field 'mCustomToolBar'", CustomToolBar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'mListView'", ListView.class);
    target.smartlayout = Utils.findRequiredViewAsType(source, R.id.smartlayout, "field 'smartlayout'", SmartRefreshLayout.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Msg_PingLunActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomToolBar = null;
    target.mListView = null;
    target.smartlayout = null;
    target.rlNodata = null;
  }
}
