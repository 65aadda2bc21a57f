/*
 * Connects YPSeriesChildFragment's three bound fields to the views of its layout and clears them
 * on unbind. Each lookup throws when the id is missing or the view has the wrong type.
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

public class YPSeriesChildFragment_ViewBinding implements Unbinder {
  private YPSeriesChildFragment target;

  @UiThread
  public YPSeriesChildFragment_ViewBinding(YPSeriesChildFragment target, View source) {
    this.target = target;

    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPSeriesChildFragment target = this.target;
    // Since the target is nulled first, a second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNodata = null;
    target.rvView = null;
    target.srlView = null;
  }
}
