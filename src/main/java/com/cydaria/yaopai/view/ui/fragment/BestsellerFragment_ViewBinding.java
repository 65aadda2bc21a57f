/*
 * Connects BestsellerFragment's lvView and refresh fields to views in the inflated layout, then
 * releases them in unbind; the binding keeps its own target reference only until unbind.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.widget.ListView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binds the views and click handlers of BestsellerFragment and clears them again in unbind.
 */
public class BestsellerFragment_ViewBinding implements Unbinder {
  private BestsellerFragment target;

  @UiThread
  public BestsellerFragment_ViewBinding(final BestsellerFragment target, View source) {
    this.target = target;

    // Lookups run in field order; the first missing or mistyped id throws IllegalStateException
    // and leaves the later fields unset.
    target.lvView = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'lvView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BestsellerFragment target = this.target;
    // Unbinding works once: a repeated call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvView = null;
    target.refresh = null;
  }
}
