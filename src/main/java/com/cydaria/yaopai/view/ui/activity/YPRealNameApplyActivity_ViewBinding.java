/*
 * Assigns the wait and state text views of the real-name application screen from a root view and
 * nulls them in unbind. No listeners are attached, so there are no view fields to release beyond
 * the target.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.widget.TextView;

/**
 * Binds the views and click handlers of YPRealNameApplyActivity and clears them again in unbind.
 */
public class YPRealNameApplyActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; null means the bindings are cleared.
   */
  private YPRealNameApplyActivity target;

  @UiThread
  public YPRealNameApplyActivity_ViewBinding(YPRealNameApplyActivity target) {
    // The decor view is the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPRealNameApplyActivity_ViewBinding(final YPRealNameApplyActivity target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view is not a TextView.
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tvWait'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPRealNameApplyActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWait = null;
    target.tvState = null;
  }
}
