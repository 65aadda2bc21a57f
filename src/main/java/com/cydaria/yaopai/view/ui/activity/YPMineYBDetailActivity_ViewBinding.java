/*
 * Binds YPMineYBDetailActivity's RecyclerView for ButterKnife and clears it again in unbind.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class YPMineYBDetailActivity_ViewBinding implements Unbinder {
  private YPMineYBDetailActivity target;

  @UiThread
  public YPMineYBDetailActivity_ViewBinding(YPMineYBDetailActivity target) {
    // Looks the view up under the window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPMineYBDetailActivity_ViewBinding(YPMineYBDetailActivity target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPMineYBDetailActivity target = this.target;
    // A second unbind has no target left, so it fails instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
  }
}
