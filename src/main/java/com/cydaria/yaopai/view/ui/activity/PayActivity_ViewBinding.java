/*
 * Binds the payment screen. Images and price texts such as tvPrice, tvOrPrice, tv_actual,
 * tv_isused and assetNum are only stored. Six RelativeLayouts (rlApay, rlWpay, rlPay, rlEnter,
 * rlCourse and rlAsset) get listeners that forward the clicked view to the target's single
 * onViewClicked. Every lookup is required, so the layout must hold every id with the stated type,
 * or the constructor throws.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binds the views and click handlers of PayActivity and clears them again in unbind.
 */
public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; unbind uses null here to detect that it already ran.
   */
  private PayActivity target;

  /**
   * Saved copies of the six clickable rows, each matching one listener set in the constructor.
   * unbind uses them to remove the listeners without going through target.
   */
  private View viewRlPay;

  private View viewRlWpay;

  private View viewRlApay;

  private View viewRlCourse;

  private View viewRlEnter;

  private View viewRlAsset;

  /**
   * Activity form: uses the decor view as the search root, so the content view must already be
   * set.
   */
  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable view: it is looked up, cast into the target field,
    // saved for unbind, then given its listener.
    View view;
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOrPrice = Utils.findRequiredViewAsType(source, R.id.tv_or_price, "field 'tvOrPrice'", TextView.class);
    target.ivAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'ivAli'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_apay, "field 'rlApay' and method 'onViewClicked'");
    target.rlApay = Utils.castView(view, R.id.rl_apay, "field 'rlApay'", RelativeLayout.class);
    viewRlApay = view;
    // All six listeners pass p0, the clicked view, so onViewClicked learns which row was tapped.
    // The debouncing listener drops fast repeat taps before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_wpay, "field 'rlWpay' and method 'onViewClicked'");
    target.rlWpay = Utils.castView(view, R.id.rl_wpay, "field 'rlWpay'", RelativeLayout.class);
    viewRlWpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay, "field 'rlPay' and method 'onViewClicked'");
    target.rlPay = Utils.castView(view, R.id.rl_pay, "field 'rlPay'", RelativeLayout.class);
    viewRlPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_viablenum = Utils.findRequiredViewAsType(source, R.id.tv_viablenum, "field 'tv_viablenum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_enter, "field 'rlEnter' and method 'onViewClicked'");
    target.rlEnter = Utils.castView(view, R.id.rl_enter, "field 'rlEnter'", RelativeLayout.class);
    viewRlEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_course, "field 'rlCourse' and method 'onViewClicked'");
    target.rlCourse = Utils.castView(view, R.id.rl_course, "field 'rlCourse'", RelativeLayout.class);
    viewRlCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_actual = Utils.findRequiredViewAsType(source, R.id.tv_actual, "field 'tv_actual'", TextView.class);
    target.tv_isused = Utils.findRequiredViewAsType(source, R.id.tv_isused, "field 'tv_isused'", TextView.class);
    target.assetNum = Utils.findRequiredViewAsType(source, R.id.asset_num, "field 'assetNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_asset, "field 'rlAsset' and method 'onViewClicked'");
    target.rlAsset = Utils.castView(view, R.id.rl_asset, "field 'rlAsset'", RelativeLayout.class);
    viewRlAsset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAsset = Utils.findRequiredViewAsType(source, R.id.iv_asset, "field 'ivAsset'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // Fails fast on a repeated call: target is copied, checked and cleared before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is nulled, including the clickable rows, so the activity
    // no longer refers to these views.
    target.ivCover = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvOrPrice = null;
    target.ivAli = null;
    target.rlApay = null;
    target.ivWechat = null;
    target.rlWpay = null;
    target.rlPay = null;
    target.tv_viablenum = null;
    target.rlEnter = null;
    target.ll_container = null;
    target.rlCourse = null;
    target.tv_actual = null;
    target.tv_isused = null;
    target.assetNum = null;
    target.rlAsset = null;
    target.ivAsset = null;

    // The listeners sit on the views themselves, so they are removed through the saved copies;
    // each removal is independent of the others.
    viewRlPay.setOnClickListener(null);
    viewRlPay = null;
    viewRlWpay.setOnClickListener(null);
    viewRlWpay = null;
    viewRlApay.setOnClickListener(null);
    viewRlApay = null;
    viewRlCourse.setOnClickListener(null);
    viewRlCourse = null;
    viewRlEnter.setOnClickListener(null);
    viewRlEnter = null;
    viewRlAsset.setOnClickListener(null);
    viewRlAsset = null;
  }
}
