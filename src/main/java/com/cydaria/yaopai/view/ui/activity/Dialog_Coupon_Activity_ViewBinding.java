/*
 * Looks up the one required LinearLayout, ll_container, in the activity's view tree and stores it
 * in the target's llContainer field. No click listener is attached. The binding holds the target
 * until unbind, which is the only step that releases it.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.widget.LinearLayout;

/**
 * Binds the views and click handlers of Dialog_Coupon_Activity and clears them again in unbind.
 */
public class Dialog_Coupon_Activity_ViewBinding implements Unbinder {
  private Dialog_Coupon_Activity target;

  @UiThread
  public Dialog_Coupon_Activity_ViewBinding(Dialog_Coupon_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Dialog_Coupon_Activity_ViewBinding(final Dialog_Coupon_Activity target, View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Dialog_Coupon_Activity target = this.target;
    // Target is read and cleared before anything else, so a second unbind fails fast with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
  }
}
