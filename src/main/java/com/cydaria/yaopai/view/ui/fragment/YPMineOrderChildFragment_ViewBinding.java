/*
 * Binds the rv_view RecyclerView and the srl_view SmartRefreshLayout into a
 * YPMineOrderChildFragment. unbind sets both fields and the target back to null. No click
 * listeners are attached, so no View references are stored here.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YPMineOrderChildFragment_ViewBinding implements Unbinder {
  /**
   * The target is null once unbind has run, and unbind uses that to detect a repeated call.
   */
  private YPMineOrderChildFragment target;

  @UiThread
  public YPMineOrderChildFragment_ViewBinding(YPMineOrderChildFragment target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPMineOrderChildFragment target = this.target;
    // Calling unbind twice throws here, before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rvView = null;
    target.srlView = null;
  }
}
