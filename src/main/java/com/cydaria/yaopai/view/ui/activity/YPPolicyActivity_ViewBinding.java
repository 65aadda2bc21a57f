/*
 * Looks up the title bar, web view and empty-state text of the agreement screen under a root view
 * and assigns them to the activity. There are no click handlers, so unbind only nulls the three
 * fields.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.CustomToolBar;

/**
 * Binds the title bar, web view and empty text of the policy screen.
 */
public class YPPolicyActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; null afterwards means a further unbind throws.
   */
  private YPPolicyActivity target;

  @UiThread
  public YPPolicyActivity_ViewBinding(YPPolicyActivity target) {
    // Binds against the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPPolicyActivity_ViewBinding(YPPolicyActivity target, View source) {
    this.target = target;

    target.ctbBar = Utils.findRequiredViewAsType(source, R.id.ctb_bar, "field 'ctbBar'", CustomToolBar.class);
    // The lookup throws if wv_policy is missing or is not a WebView, so both the empty and the
    // loaded state need it in the layout.
    target.wvPolicy = Utils.findRequiredViewAsType(source, R.id.wv_policy, "field 'wvPolicy'", WebView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPPolicyActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctbBar = null;
    target.wvPolicy = null;
    target.tvEmpty = null;
  }
}
