/*
 * Finds the coupon screen's ViewPager and right-hand text view in a root view, assigns them to the
 * activity, and clears both in unbind.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

/**
 * Binds the views and click handlers of WoDe_Coupon_Activity and clears them again in unbind.
 */
public class WoDe_Coupon_Activity_ViewBinding implements Unbinder {
  private WoDe_Coupon_Activity target;

  @UiThread
  public WoDe_Coupon_Activity_ViewBinding(WoDe_Coupon_Activity target) {
    // Relies on the activity's layout already being set, since the search root is the window's
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDe_Coupon_Activity_ViewBinding(final WoDe_Coupon_Activity target, View source) {
    this.target = target;

    // Either lookup throws if its id is missing or the view is not of the named type, leaving
    // later fields unassigned.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoDe_Coupon_Activity target = this.target;
    // A second unbind throws here; the binding cannot be reused after clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tv_right = null;
  }
}
