/*
 * Connects YPMyLikeFragment's five bound fields to the views in its inflated layout, and later
 * clears them. The constructor looks up each view by id and assigns it; unbind hands the target
 * back once and nulls every field.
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

public class YPMyLikeFragment_ViewBinding implements Unbinder {
  private YPMyLikeFragment target;

  @UiThread
  public YPMyLikeFragment_ViewBinding(YPMyLikeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name identifies the field in that error.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.smartlayout = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'smartlayout'", SmartRefreshLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPMyLikeFragment target = this.target;
    // The target is cleared first, so a second unbind call always throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.smartlayout = null;
    target.tvNodata = null;
    target.rlNodata = null;
    target.nodata = null;
  }
}
