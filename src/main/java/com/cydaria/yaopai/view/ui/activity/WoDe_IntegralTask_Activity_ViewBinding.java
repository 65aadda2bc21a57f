/*
 * Binds the task activity's single tv_right field by id, from the decor view or a given root, and
 * clears it on unbind. The lookup throws if the view is missing or not a TextView.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class WoDe_IntegralTask_Activity_ViewBinding implements Unbinder {
  private WoDe_IntegralTask_Activity target;

  @UiThread
  public WoDe_IntegralTask_Activity_ViewBinding(WoDe_IntegralTask_Activity target) {
    // The decor view is used as the root, so this needs the activity's content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDe_IntegralTask_Activity_ViewBinding(WoDe_IntegralTask_Activity target, View source) {
    this.target = target;

    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoDe_IntegralTask_Activity target = this.target;
    // A repeated unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_right = null;
  }
}
