/*
 * ButterKnife binding for WoDe_ServiceActivity: the constructors look up the WebView and the
 * custom toolbar by id and assign them to the activity's fields, and unbind sets both fields to
 * null.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.CustomToolBar;

public class WoDe_ServiceActivity_ViewBinding implements Unbinder {
  private WoDe_ServiceActivity target;

  @UiThread
  public WoDe_ServiceActivity_ViewBinding(WoDe_ServiceActivity target) {
    // With no root view given, the lookups search the activity window's decor view, which holds
    // the whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDe_ServiceActivity_ViewBinding(WoDe_ServiceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing from the layout or has another view
    // type.
    target.yaopaiWebView = Utils.findRequiredViewAsType(source, R.id.yaopaiWebView, "field 'yaopaiWebView'", WebView.class);
    target.mCustoolbar = Utils.findRequiredViewAsType(source, R.id.custoolbar, "field 'mCustoolbar'", CustomToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoDe_ServiceActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yaopaiWebView = null;
    target.mCustoolbar = null;
  }
}
