/*
 * Binds three views of a YPSeriesFavoriteFragment's layout into its fields and clears them on
 * unbind. The constructor looks up each view by id in the given root and casts it. Unbind nulls
 * the same fields and drops the target, so a second unbind call throws.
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

public class YPSeriesFavoriteFragment_ViewBinding implements Unbinder {
  private YPSeriesFavoriteFragment target;

  @UiThread
  public YPSeriesFavoriteFragment_ViewBinding(YPSeriesFavoriteFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // message names the field.
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    YPSeriesFavoriteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNodata = null;
    target.rvView = null;
    target.srlView = null;
  }
}
