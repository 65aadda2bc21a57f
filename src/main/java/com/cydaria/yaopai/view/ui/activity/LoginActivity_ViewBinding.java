/*
 * Wires the login screen from one source view tree. It binds text fields for two forms
 * (etLoginUsername/etLoginPassword and etUsername/etNum/etPassword), the containers rl_login and
 * rl_sign_up, several images and texts, and seven clickable views. Every clickable view sends its
 * click to the single onViewClicked and passes the clicked view. The clickable views are also held
 * in private fields, so their listeners can be detached even after the target's fields are
 * cleared.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cydaria.yaopai.view.myview.CustomToolBar;

/**
 * Binds the views and click handlers of LoginActivity and clears them again in unbind.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null means the binding was already
   * released.
   */
  private LoginActivity target;

  /**
   * Private copies of the seven clickable views, one per listener attached in the constructor.
   * They are used only to remove those listeners in unbind.
   */
  private View viewGetcode;

  private View viewLogin;

  private View viewTvSearchPwd;

  private View viewRegister;

  private View viewTvRegister;

  private View viewTvRegisterCountrycode;

  private View viewWeichatLogin;

  /**
   * Activity form: searches the window's decor view, so setContentView must already have run.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView fetches it, castView checks its type for
    // the target field, and the same instance is saved for unbind.
    View view;
    // A missing id throws IllegalStateException carrying this description, so a layout without
    // weichat_login fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.weichat_login, "field 'weichatLogin' and method 'onViewClicked'");
    target.weichatLogin = Utils.castView(view, R.id.weichat_login, "field 'weichatLogin'", ImageView.class);
    viewWeichatLogin = view;
    // The debouncing listener drops fast repeat taps; p0 is passed on so onViewClicked can tell
    // the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ctbBar = Utils.findRequiredViewAsType(source, R.id.ctb_bar, "field 'ctbBar'", CustomToolBar.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLoginUsername = Utils.findRequiredViewAsType(source, R.id.et_login_username, "field 'etLoginUsername'", EditText.class);
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_pwd, "field 'tvSearchPwd' and method 'onViewClicked'");
    target.tvSearchPwd = Utils.castView(view, R.id.tv_search_pwd, "field 'tvSearchPwd'", TextView.class);
    viewTvSearchPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The id tv_register is separate from register bound above; both are clickable TextViews
    // sharing one handler.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onViewClicked'");
    target.tv_register = Utils.castView(view, R.id.tv_register, "field 'tv_register'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_login = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rl_login'", RelativeLayout.class);
    target.rl_sign_up = Utils.findRequiredViewAsType(source, R.id.rl_sign_up, "field 'rl_sign_up'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_register_countryCode, "field 'tv_register_countryCode' and method 'onViewClicked'");
    target.tv_register_countryCode = Utils.castView(view, R.id.tv_register_countryCode, "field 'tv_register_countryCode'", TextView.class);
    viewTvRegisterCountrycode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
    // getcode is the last lookup; if an earlier required view is missing, the constructor throws
    // before reaching here and no later view gets a listener.
    view = Utils.findRequiredView(source, R.id.getcode, "field 'getcode' and method 'onViewClicked'");
    target.getcode = Utils.castView(view, R.id.getcode, "field 'getcode'", TextView.class);
    viewGetcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run at most once: target is read into a local, checked and cleared before anything else,
   * so a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weichatLogin = null;
    target.ctbBar = null;
    target.login = null;
    target.etLoginUsername = null;
    target.etLoginPassword = null;
    target.tvSearchPwd = null;
    target.register = null;
    target.etUsername = null;
    target.etNum = null;
    target.etPassword = null;
    target.tv_register = null;
    target.rl_login = null;
    target.rl_sign_up = null;
    target.tv_register_countryCode = null;
    target.ivType = null;
    target.iv_back = null;
    target.tvPolicy = null;
    target.getcode = null;

    // Listeners are detached through the saved views, because the target's fields were just nulled
    // and can no longer reach them.
    viewGetcode.setOnClickListener(null);
    viewGetcode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewTvSearchPwd.setOnClickListener(null);
    viewTvSearchPwd = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvRegisterCountrycode.setOnClickListener(null);
    viewTvRegisterCountrycode = null;
    viewWeichatLogin.setOnClickListener(null);
    viewWeichatLogin = null;
  }
}
