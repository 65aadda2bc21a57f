/*
 * Looks up the recycler and refresh layout of a YPStudyFreeFragment by id into its fields, and
 * unbind nulls them. Unbind may run once, because a second call finds no target and throws.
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

public class YPStudyFreeFragment_ViewBinding implements Unbinder {
  private YPStudyFreeFragment target;

  @UiThread
  public YPStudyFreeFragment_ViewBinding(YPStudyFreeFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup throw, and the message names the field.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    YPStudyFreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.srlView = null;
  }
}
