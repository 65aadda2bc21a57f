/*
 * Connects YPGetYBMethodActivity's WebView and CustomToolBar fields to their views by id, and
 * clears them again on unbind. The single-argument constructor searches the activity's window
 * decor view, so the layout must already be set when it runs.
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

public class YPGetYBMethodActivity_ViewBinding implements Unbinder {
  private YPGetYBMethodActivity target;

  @UiThread
  public YPGetYBMethodActivity_ViewBinding(YPGetYBMethodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPGetYBMethodActivity_ViewBinding(YPGetYBMethodActivity target, View source) {
    this.target = target;

    target.yaopaiWebView = Utils.findRequiredViewAsType(source, R.id.yaopaiWebView, "field 'yaopaiWebView'", WebView.class);
    target.mCustoolbar = Utils.findRequiredViewAsType(source, R.id.custoolbar, "field 'mCustoolbar'", CustomToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPGetYBMethodActivity target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yaopaiWebView = null;
    target.mCustoolbar = null;
  }
}
