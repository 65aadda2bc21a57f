/*
 * Stores the ZhiMa success screen's two text views in the activity and nulls them in unbind, which
 * throws on a second call.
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
 * Binds the views and click handlers of ZhiMa_Success_Activity and clears them again in unbind.
 */
public class ZhiMa_Success_Activity_ViewBinding implements Unbinder {
  private ZhiMa_Success_Activity target;

  @UiThread
  public ZhiMa_Success_Activity_ViewBinding(ZhiMa_Success_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhiMa_Success_Activity_ViewBinding(final ZhiMa_Success_Activity target, View source) {
    this.target = target;

    // Both views must exist as TextViews in the activity's layout; a missing id or other type
    // throws here.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tvWait'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiMa_Success_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No listeners exist in this binding, so only the two fields need clearing after this.
    this.target = null;

    target.tvState = null;
    target.tvWait = null;
  }
}
