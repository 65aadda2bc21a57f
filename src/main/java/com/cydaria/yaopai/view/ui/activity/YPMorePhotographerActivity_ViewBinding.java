/*
 * Binds the auth text, the list and the refresh layout of YPMorePhotographerActivity for
 * ButterKnife and clears them in unbind.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YPMorePhotographerActivity_ViewBinding implements Unbinder {
  private YPMorePhotographerActivity target;

  @UiThread
  public YPMorePhotographerActivity_ViewBinding(YPMorePhotographerActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPMorePhotographerActivity_ViewBinding(YPMorePhotographerActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field when the layout lacks that id or the view
    // has the wrong type.
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPMorePhotographerActivity target = this.target;
    // Bindings can be cleared once only; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuth = null;
    target.rvView = null;
    target.srlView = null;
  }
}
