/*
 * Finds the search activity's four views by id in its layout and assigns them to its fields,
 * attaching no click listeners; unbind clears those fields and throws if it is called twice.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YPSeriesSearchActivity_ViewBinding implements Unbinder {
  private YPSeriesSearchActivity target;

  @UiThread
  public YPSeriesSearchActivity_ViewBinding(YPSeriesSearchActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPSeriesSearchActivity_ViewBinding(YPSeriesSearchActivity target, View source) {
    // Each lookup fails if the id is missing or the view has another type.
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SmartRefreshLayout.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPSeriesSearchActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released from this point on.
    this.target = null;

    target.etSearch = null;
    target.rvView = null;
    target.srlView = null;
    target.rlNodata = null;
  }
}
