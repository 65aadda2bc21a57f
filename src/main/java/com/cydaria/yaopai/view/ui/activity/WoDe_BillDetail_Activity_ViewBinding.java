/*
 * Locates the bill-detail screen's layouts and text views in a root view and writes each into the
 * matching activity field. There are no click listeners, so unbind has only fields to clear. Every
 * lookup is required: if an id is missing from the layout, or the view is not the requested type,
 * the constructor throws and none of the later fields are assigned. unbind nulls all seventeen
 * fields and marks the binding spent, so the activity must not use these fields afterwards.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binds the views and click handlers of WoDe_BillDetail_Activity and clears them again in unbind.
 */
public class WoDe_BillDetail_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null value is how unbind detects a repeat call.
   */
  private WoDe_BillDetail_Activity target;

  @UiThread
  public WoDe_BillDetail_Activity_ViewBinding(WoDe_BillDetail_Activity target) {
    // Delegates with the decor view as the root, which requires the content view to have been set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDe_BillDetail_Activity_ViewBinding(final WoDe_BillDetail_Activity target, View source) {
    this.target = target;

    // Lookups run top to bottom; for example, if rl_state were missing, ll_main and ll_income
    // would already be assigned when the exception is thrown.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.ll_income = Utils.findRequiredViewAsType(source, R.id.ll_income, "field 'll_income'", LinearLayout.class);
    target.rlState = Utils.findRequiredViewAsType(source, R.id.rl_state, "field 'rlState'", RelativeLayout.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    target.rlPayamount = Utils.findRequiredViewAsType(source, R.id.rl_payamount, "field 'rlPayamount'", RelativeLayout.class);
    target.tv_inorout = Utils.findRequiredViewAsType(source, R.id.tv_inorout, "field 'tv_inorout'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tv_way = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tv_way'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_finalpaynum = Utils.findRequiredViewAsType(source, R.id.tv_finalpaynum, "field 'tv_finalpaynum'", TextView.class);
    target.tv_billprice = Utils.findRequiredViewAsType(source, R.id.tv_billprice, "field 'tv_billprice'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoDe_BillDetail_Activity target = this.target;
    // A second call throws IllegalStateException here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field list mirrors the constructor, so adding a bound view means adding a line in both
    // places.
    target.ll_main = null;
    target.ll_income = null;
    target.rlState = null;
    target.rlCoupon = null;
    target.rlPayamount = null;
    target.tv_inorout = null;
    target.tv_name = null;
    target.tv_user = null;
    target.tv_price = null;
    target.tvState = null;
    target.tvType = null;
    target.tv_way = null;
    target.tv_discount = null;
    target.tv_finalpaynum = null;
    target.tv_billprice = null;
    target.tvId = null;
    target.tvTime = null;
  }
}
