/*
 * Each view is found under a root, cast to its field's type and stored in the activity, and unbind
 * nulls the same four fields. No listeners are attached, so unbind has nothing else to detach.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the toolbar, refresh layout, list and empty view of the series list screen.
 */
public class YPSeriesListActivity_ViewBinding implements Unbinder {
  private YPSeriesListActivity target;

  @UiThread
  public YPSeriesListActivity_ViewBinding(YPSeriesListActivity target) {
    // Uses the window's decor view as root, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPSeriesListActivity_ViewBinding(YPSeriesListActivity target, View source) {
    this.target = target;

    // Each call throws IllegalStateException naming the field if its id is missing or the view has
    // another type.
    target.ctbBar = Utils.findRequiredViewAsType(source, R.id.ctb_bar, "field 'ctbBar'", CustomToolBar.class);
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SmartRefreshLayout.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPSeriesListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctbBar = null;
    target.srlView = null;
    target.rvView = null;
    target.rlNodata = null;
  }
}
