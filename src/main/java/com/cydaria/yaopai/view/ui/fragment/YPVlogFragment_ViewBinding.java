/*
 * Binds the vlog fragment's views from its inflated layout. The constructor looks up each required
 * view by id and assigns it to the fragment's field. It wires the publish, close and add-vlog
 * views to the fragment's single onViewClicked handler through debouncing listeners. Those three
 * clickable views are also kept in this object so unbind can detach their listeners later. A first
 * call to unbind nulls the fragment's view fields and the listeners; a second call throws.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YPVlogFragment_ViewBinding implements Unbinder {
  private YPVlogFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the other two view fields below
   * serve the same purpose.
   */
  private View view2131363138;

  private View view2131362152;

  private View view2131362126;

  @UiThread
  public YPVlogFragment_ViewBinding(final YPVlogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    view2131363138 = view;
    // Debouncing drops rapid repeat clicks, and all three views call the same handler, which has
    // to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131362152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_vlog, "field 'iv_add_vlog' and method 'onViewClicked'");
    target.iv_add_vlog = Utils.castView(view, R.id.iv_add_vlog, "field 'iv_add_vlog'", ImageView.class);
    view2131362126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get no listener, so they are assigned straight to the fragment and not
    // kept here.
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SmartRefreshLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPVlogFragment target = this.target;
    // The target field doubles as the bound flag: nulling it on the first call makes any second
    // call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPublish = null;
    target.ivClose = null;
    target.iv_add_vlog = null;
    target.srlView = null;
    target.llTop = null;
    target.rvView = null;

    // The anonymous listeners capture the fragment, so removing them stops these views from
    // holding a reference to it.
    view2131363138.setOnClickListener(null);
    view2131363138 = null;
    view2131362152.setOnClickListener(null);
    view2131362152 = null;
    view2131362126.setOnClickListener(null);
    view2131362126 = null;
  }
}
