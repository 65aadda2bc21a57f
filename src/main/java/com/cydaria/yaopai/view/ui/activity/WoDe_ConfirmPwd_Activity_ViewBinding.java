/*
 * Binds the confirm-password screen's toolbar, country-code and number labels, phone and password
 * inputs, and a next button whose taps go to the activity's onViewClicked. The constructor
 * performs each lookup in turn and throws on the first missing or mistyped view. unbind clears the
 * six fields, detaches the listener, and works only once.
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
 * Binds the views and click handlers of WoDe_ConfirmPwd_Activity and clears them again in unbind.
 */
public class WoDe_ConfirmPwd_Activity_ViewBinding implements Unbinder {
  private WoDe_ConfirmPwd_Activity target;

  /**
   * The only click target here; kept as a plain View so unbind can remove its listener.
   */
  private View viewTvNext;

  @UiThread
  public WoDe_ConfirmPwd_Activity_ViewBinding(WoDe_ConfirmPwd_Activity target) {
    // Needs the content view already set, because the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDe_ConfirmPwd_Activity_ViewBinding(final WoDe_ConfirmPwd_Activity target, View source) {
    this.target = target;

    View view;
    target.custoolbar = Utils.findRequiredViewAsType(source, R.id.custoolbar, "field 'custoolbar'", CustomToolBar.class);
    target.tv_countryCode = Utils.findRequiredViewAsType(source, R.id.tv_countryCode, "field 'tv_countryCode'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    // The debounced listener ignores taps that come before it re-enables itself on the main
    // thread, and it holds the activity through target until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WoDe_ConfirmPwd_Activity target = this.target;
    // Throws on a repeat call, since target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.custoolbar = null;
    target.tv_countryCode = null;
    target.etPhone = null;
    target.tv_num = null;
    target.etPwd = null;
    target.tvNext = null;

    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
