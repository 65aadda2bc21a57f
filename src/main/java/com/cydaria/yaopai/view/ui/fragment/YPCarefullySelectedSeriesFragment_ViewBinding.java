/*
 * Binds YPCarefullySelectedSeriesFragment's tab layout, pager, no-data containers and root
 * container to views found by id, and nulls them in unbind.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.EnhanceTabLayout;

public class YPCarefullySelectedSeriesFragment_ViewBinding implements Unbinder {
  private YPCarefullySelectedSeriesFragment target;

  @UiThread
  public YPCarefullySelectedSeriesFragment_ViewBinding(YPCarefullySelectedSeriesFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so the
    // layout must define all five ids.
    target.etlLayout = Utils.findRequiredViewAsType(source, R.id.etl_layout, "field 'etlLayout'", EnhanceTabLayout.class);
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", ViewPager.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPCarefullySelectedSeriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a second unbind throws instead of clearing the fields
    // again.
    this.target = null;

    target.etlLayout = null;
    target.vpView = null;
    target.rlNodata = null;
    target.llNodata = null;
    // After unbind the fragment must not touch these fields, because each one is now null.
    target.llRoot = null;
  }
}
