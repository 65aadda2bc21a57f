/*
 * Finds the welcome screen's splash image view in a root view, assigns it to the activity's
 * iv_splash field, and clears that field in unbind.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.widget.ImageView;

/**
 * Binds the views and click handlers of Welcome_Activity and clears them again in unbind.
 */
public class Welcome_Activity_ViewBinding implements Unbinder {
  private Welcome_Activity target;

  @UiThread
  public Welcome_Activity_ViewBinding(Welcome_Activity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's layout
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Welcome_Activity_ViewBinding(final Welcome_Activity target, View source) {
    this.target = target;

    target.iv_splash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'iv_splash'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Welcome_Activity target = this.target;
    // Only the first unbind succeeds; target is nulled right after this check, so a repeat call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_splash = null;
  }
}
