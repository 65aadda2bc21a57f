/*
 * Binds a WoDe_SearchPWD_Activity to its layout. The phone and password edit texts and the custom
 * toolbar are plain fields. tv_countryCode, tvNum and tvNext are text views that also get
 * debounced listeners calling target.onViewClicked(View). Those three views are also kept in
 * private fields, so that unbind can null the six activity fields and then detach each listener.
 * One binding may be unbound only once.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.widget.EditText;
import android.widget.TextView;
import com.cydaria.yaopai.view.myview.CustomToolBar;

/**
 * Binds the views and click handlers of WoDe_SearchPWD_Activity and clears them again in unbind.
 */
public class WoDe_SearchPWD_Activity_ViewBinding implements Unbinder {
  private WoDe_SearchPWD_Activity target;

  /**
   * These references serve only unbind, which must reach each view to remove a listener holding
   * the captured target.
   */
  private View viewTvNum;

  private View viewTvNext;

  private View viewTvCountrycode;

  @UiThread
  public WoDe_SearchPWD_Activity_ViewBinding(WoDe_SearchPWD_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDe_SearchPWD_Activity_ViewBinding(final WoDe_SearchPWD_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if et_phone is absent or is not an
    // EditText.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // The lookup and the cast are separate steps so the same View can be stored for unbind and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_countryCode, "field 'tv_countryCode' and method 'onViewClicked'");
    target.tv_countryCode = Utils.castView(view, R.id.tv_countryCode, "field 'tv_countryCode'", TextView.class);
    viewTvCountrycode = view;
    // Clicks are debounced, so repeated taps are ignored until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onViewClicked'");
    target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", TextView.class);
    viewTvNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvNext is the third view sending clicks to onViewClicked, so that handler has to branch on
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // custoolbar is cast to CustomToolBar. If the view under that id is of any other class,
    // binding throws.
    target.custoolbar = Utils.findRequiredViewAsType(source, R.id.custoolbar, "field 'custoolbar'", CustomToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoDe_SearchPWD_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind throw at the null check.
    this.target = null;

    target.etPhone = null;
    target.etPwd = null;
    target.tv_countryCode = null;
    target.tvNum = null;
    target.tvNext = null;
    target.custoolbar = null;

    // Listeners are removed in a different order than they were set. Each removal is independent,
    // so the order has no effect.
    viewTvNum.setOnClickListener(null);
    viewTvNum = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvCountrycode.setOnClickListener(null);
    viewTvCountrycode = null;
  }
}
