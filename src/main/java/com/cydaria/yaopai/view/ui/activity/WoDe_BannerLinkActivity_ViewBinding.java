/*
 * Fills the activity's annotated view fields by looking each id up under a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root.
 * Every lookup is required, so a layout missing any of the four ids fails at construction.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.CustomToolBar;

public class WoDe_BannerLinkActivity_ViewBinding implements Unbinder {
  private WoDe_BannerLinkActivity target;

  @UiThread
  public WoDe_BannerLinkActivity_ViewBinding(WoDe_BannerLinkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDe_BannerLinkActivity_ViewBinding(WoDe_BannerLinkActivity target, View source) {
    this.target = target;

    target.yaopaiWebView = Utils.findRequiredViewAsType(source, R.id.yaopaiWebView, "field 'yaopaiWebView'", WebView.class);
    target.rl_jump = Utils.findRequiredViewAsType(source, R.id.rl_jump, "field 'rl_jump'", RelativeLayout.class);
    target.tv_jump = Utils.findRequiredViewAsType(source, R.id.tv_jump, "field 'tv_jump'", TextView.class);
    target.ctbBar = Utils.findRequiredViewAsType(source, R.id.ctb_bar, "field 'ctbBar'", CustomToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoDe_BannerLinkActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yaopaiWebView = null;
    target.rl_jump = null;
    target.tv_jump = null;
    target.ctbBar = null;
  }
}
