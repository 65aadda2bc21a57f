/*
 * ButterKnife binding for the redeem-code activity: the one-argument constructor searches the
 * window's decor view, the two-argument one binds tv_right from the given root, and unbind clears
 * the field.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class WoDe_RedeemCode_Activity_ViewBinding implements Unbinder {
  private WoDe_RedeemCode_Activity target;

  @UiThread
  public WoDe_RedeemCode_Activity_ViewBinding(WoDe_RedeemCode_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDe_RedeemCode_Activity_ViewBinding(WoDe_RedeemCode_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no R.id.tv_right or it is not a TextView.
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoDe_RedeemCode_Activity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right = null;
  }
}
