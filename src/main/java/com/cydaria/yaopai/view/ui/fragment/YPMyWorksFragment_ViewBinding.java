/*
 * Connects YPMyWorksFragment's five bound fields to the views of its layout and clears them again.
 * The constructor assigns each view found by id; unbind nulls them and can run only once.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YPMyWorksFragment_ViewBinding implements Unbinder {
  private YPMyWorksFragment target;

  @UiThread
  public YPMyWorksFragment_ViewBinding(YPMyWorksFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not the expected type; the quoted text names the
    // field in that error.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SmartRefreshLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPMyWorksFragment target = this.target;
    // The target is nulled before the fields, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.srlView = null;
    target.tvNodata = null;
    target.rlNodata = null;
    target.nodata = null;
  }
}
