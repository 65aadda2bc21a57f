/*
 * Looks up the ListView and TwinklingRefreshLayout of WoDe_ShouCang_Activity and stores them in
 * its fields. unbind nulls them again and throws if it is called twice.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.widget.ListView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binds the views and click handlers of WoDe_ShouCang_Activity and clears them again in unbind.
 */
public class WoDe_ShouCang_Activity_ViewBinding implements Unbinder {
  private WoDe_ShouCang_Activity target;

  @UiThread
  public WoDe_ShouCang_Activity_ViewBinding(WoDe_ShouCang_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDe_ShouCang_Activity_ViewBinding(final WoDe_ShouCang_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.lv_view is missing or is not a ListView, and the
    // quoted field name appears in that message.
    target.lvView = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'lvView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoDe_ShouCang_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.lvView = null;
    target.refresh = null;
  }
}
