/*
 * Finds the RecyclerView of a YPTutorialDetailRelativeFragment by id in the given root view and
 * stores it in rvView; unbind clears that field and may be called only once.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.support.v7.widget.RecyclerView;

/**
 * Binds the views and click handlers of YPTutorialDetailRelativeFragment and clears them again in unbind.
 */
public class YPTutorialDetailRelativeFragment_ViewBinding implements Unbinder {
  private YPTutorialDetailRelativeFragment target;

  @UiThread
  public YPTutorialDetailRelativeFragment_ViewBinding(final YPTutorialDetailRelativeFragment target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPTutorialDetailRelativeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call hits the null check above and
    // throws.
    this.target = null;

    target.rvView = null;
  }
}
