/*
 * Binds YPCarefullySelectedWorksFragment's tab layout and pager to views found by id and clears
 * both in unbind.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.EnhanceTabLayout;

public class YPCarefullySelectedWorksFragment_ViewBinding implements Unbinder {
  private YPCarefullySelectedWorksFragment target;

  @UiThread
  public YPCarefullySelectedWorksFragment_ViewBinding(YPCarefullySelectedWorksFragment target,
      View source) {
    this.target = target;

    // Throws if either id is missing from source or is bound to another view type.
    target.etlLayout = Utils.findRequiredViewAsType(source, R.id.etl_layout, "field 'etlLayout'", EnhanceTabLayout.class);
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPCarefullySelectedWorksFragment target = this.target;
    // Guards against a second unbind, which throws here instead of clearing fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etlLayout = null;
    target.vpView = null;
  }
}
