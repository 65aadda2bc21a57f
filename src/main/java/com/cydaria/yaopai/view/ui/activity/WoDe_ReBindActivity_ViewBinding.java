/*
 * Binds a WoDe_ReBindActivity to its layout. Two edit texts and a tips text view are plain fields.
 * tvNum, tv_next and tv_countryCode are text views that also get debounced listeners forwarding to
 * target.onViewClicked(View). The clickable views are kept in private fields so that unbind, after
 * nulling the six activity fields, can remove their listeners. unbind may run once per binding.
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

/**
 * Binds the views and click handlers of WoDe_ReBindActivity and clears them again in unbind.
 */
public class WoDe_ReBindActivity_ViewBinding implements Unbinder {
  private WoDe_ReBindActivity target;

  /**
   * Only unbind reads these. Each listener captures target, so each must be detached from its view
   * to release the activity.
   */
  private View viewTvNum;

  private View viewTvNext;

  private View viewTvCountrycode;

  @UiThread
  public WoDe_ReBindActivity_ViewBinding(WoDe_ReBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDe_ReBindActivity_ViewBinding(final WoDe_ReBindActivity target, View source) {
    this.target = target;

    View view;
    // etNum is bound from the id et_pwd, so the edit text the layout declares as et_pwd is the one
    // the activity reads through etNum.
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etNum'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // findRequiredView throws IllegalStateException if tv_num is missing. castView then requires a
    // TextView before the field is set.
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onViewClicked'");
    target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", TextView.class);
    viewTvNum = view;
    // Clicks are debounced, so a rapid second tap on tv_num is dropped until the main thread
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_countryCode is the third view sharing onViewClicked, so that handler must branch on the
    // view it is given.
    view = Utils.findRequiredView(source, R.id.tv_countryCode, "field 'tv_countryCode' and method 'onViewClicked'");
    target.tv_countryCode = Utils.castView(view, R.id.tv_countryCode, "field 'tv_countryCode'", TextView.class);
    viewTvCountrycode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_changepwd_tips = Utils.findRequiredViewAsType(source, R.id.tv_changepwd_tips, "field 'tv_changepwd_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoDe_ReBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws at the null check.
    this.target = null;

    target.etNum = null;
    target.etPhone = null;
    target.tvNum = null;
    target.tv_next = null;
    target.tv_countryCode = null;
    target.tv_changepwd_tips = null;

    // Removing each listener drops the reference to the old activity that the listener captured.
    viewTvNum.setOnClickListener(null);
    viewTvNum = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvCountrycode.setOnClickListener(null);
    viewTvCountrycode = null;
  }
}
