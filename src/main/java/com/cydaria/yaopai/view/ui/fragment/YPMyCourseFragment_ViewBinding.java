/*
 * Binds the rv_view RecyclerView and the srl_view SmartRefreshLayout into a YPMyCourseFragment.
 * unbind sets both fields and the target back to null. No listeners are attached, so only the
 * target reference is kept.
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

public class YPMyCourseFragment_ViewBinding implements Unbinder {
  /**
   * The target is null after unbind, and unbind checks this to reject a repeated call.
   */
  private YPMyCourseFragment target;

  @UiThread
  public YPMyCourseFragment_ViewBinding(YPMyCourseFragment target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPMyCourseFragment target = this.target;
    // Calling unbind a second time throws here and leaves the fragment's fields unchanged.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rvView = null;
    target.srlView = null;
  }
}
