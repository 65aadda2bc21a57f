/*
 * Binds a phone-binding screen's text views, login and sign-up inputs, image buttons and container
 * layouts into the activity's fields. Five views (tvRegistered, tvUnregister, iv_login_bind, tvNum
 * and iv_bind_register) forward taps to the activity's single onViewClicked. The constructor fills
 * every field or throws at the first missing or mistyped view. unbind nulls the fourteen fields,
 * removes all five listeners, and then refuses any later call.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binds the views and click handlers of WoDe_BindPhone_Activity and clears them again in unbind.
 */
public class WoDe_BindPhone_Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind, which is how a repeat unbind is
   * detected.
   */
  private WoDe_BindPhone_Activity target;

  /**
   * Each of these five fields keeps a click target as a plain View so unbind can remove its
   * listener after the activity's typed fields are gone.
   */
  private View viewTvUnregister;

  private View viewTvRegistered;

  private View viewIvBindRegister;

  private View viewIvLoginBind;

  private View viewTvNum;

  @UiThread
  public WoDe_BindPhone_Activity_ViewBinding(WoDe_BindPhone_Activity target) {
    // The decor view is the search root, so the layout must be inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDe_BindPhone_Activity_ViewBinding(final WoDe_BindPhone_Activity target, View source) {
    this.target = target;

    View view;
    // Looked up and cast in two steps because the same view receives a listener; a missing id
    // throws with "field 'tvRegistered' and method 'onViewClicked'" in the message.
    view = Utils.findRequiredView(source, R.id.tv_registered, "field 'tvRegistered' and method 'onViewClicked'");
    target.tvRegistered = Utils.castView(view, R.id.tv_registered, "field 'tvRegistered'", TextView.class);
    viewTvRegistered = view;
    // Debounced: taps that arrive before the listener re-enables itself on the main thread are
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five targets share this method and it receives the tapped view, so any new click
        // target must also be handled there.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unregister, "field 'tvUnregister' and method 'onViewClicked'");
    target.tvUnregister = Utils.castView(view, R.id.tv_unregister, "field 'tvUnregister'", TextView.class);
    viewTvUnregister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUnbind = Utils.findRequiredViewAsType(source, R.id.ll_unbind, "field 'llUnbind'", LinearLayout.class);
    target.et_login_username = Utils.findRequiredViewAsType(source, R.id.et_login_username, "field 'et_login_username'", EditText.class);
    target.et_login_password = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'et_login_password'", EditText.class);
    // iv_login_bind is bound after the views above it; if this lookup fails, tvRegistered and
    // tvUnregister already have live listeners.
    view = Utils.findRequiredView(source, R.id.iv_login_bind, "field 'iv_login_bind' and method 'onViewClicked'");
    target.iv_login_bind = Utils.castView(view, R.id.iv_login_bind, "field 'iv_login_bind'", ImageView.class);
    viewIvLoginBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onViewClicked'");
    target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", TextView.class);
    viewTvNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_bind_register, "field 'iv_bind_register' and method 'onViewClicked'");
    target.iv_bind_register = Utils.castView(view, R.id.iv_bind_register, "field 'iv_bind_register'", ImageView.class);
    viewIvBindRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSignUp = Utils.findRequiredViewAsType(source, R.id.rl_sign_up, "field 'rlSignUp'", RelativeLayout.class);
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    target.ll_pwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'll_pwd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoDe_BindPhone_Activity target = this.target;
    // Example: calling unbind in one place and again in another makes the second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRegistered = null;
    target.tvUnregister = null;
    target.llUnbind = null;
    target.et_login_username = null;
    target.et_login_password = null;
    target.iv_login_bind = null;
    target.etUsername = null;
    target.etNum = null;
    target.tvNum = null;
    target.etPassword = null;
    target.iv_bind_register = null;
    target.rlSignUp = null;
    target.rlLogin = null;
    target.ll_pwd = null;

    // Every listener field is non-null here, because the constructor either assigned all five or
    // threw before returning.
    viewTvUnregister.setOnClickListener(null);
    viewTvUnregister = null;
    viewTvRegistered.setOnClickListener(null);
    viewTvRegistered = null;
    viewIvBindRegister.setOnClickListener(null);
    viewIvBindRegister = null;
    viewIvLoginBind.setOnClickListener(null);
    viewIvLoginBind = null;
    viewTvNum.setOnClickListener(null);
    viewTvNum = null;
  }
}
