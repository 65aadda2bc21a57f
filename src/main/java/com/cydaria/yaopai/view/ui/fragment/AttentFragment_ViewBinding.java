/*
 * Binds an AttentFragment's views from its root view and wires two click handlers, then undoes
 * both in unbind. The constructor writes the found views straight into the fragment's fields. It
 * keeps the two clickable views here so unbind can later detach their listeners. Each binding can
 * be unbound only once.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttentFragment_ViewBinding implements Unbinder {
  private AttentFragment target;

  /**
   * These are held only so unbind can clear their listeners; the more button has no field on the
   * fragment at all.
   */
  private View ivCloseView;
  private View tvMoreView;

  @UiThread
  public AttentFragment_ViewBinding(final AttentFragment target, View source) {
    this.target = target;

    View view;
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.mLlAttentnodata = Utils.findRequiredViewAsType(source, R.id.ll_attentnodata, "field 'mLlAttentnodata'", LinearLayout.class);
    // The description strings are only used to build the error message thrown when a required view
    // is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    // Both clickable views are routed to the same onViewClicked, so the fragment must tell them
    // apart by the view it receives; the debouncing listener ignores rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvListAttent = Utils.findRequiredViewAsType(source, R.id.rv_list_attent, "field 'mRvListAttent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentFragment target = this.target;
    // A second unbind fails here instead of working on fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mRefreshlayout = null;
    target.mLlAttentnodata = null;
    target.iv_close = null;
    target.mRvListAttent = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
