/*
 * Wires YPHomeRecommendFragment's views to its fields by id and routes clicks on the edit and
 * delete icons to its onViewClicked; unbind reverses this. Each lookup is required, so a layout
 * missing any of these ids fails at binding time. The two clicked views are kept here only so
 * their listeners can be cleared later.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YPHomeRecommendFragment_ViewBinding implements Unbinder {
  private YPHomeRecommendFragment target;

  private View ivEditView;
  private View ivDeleteView;

  /**
   * Looks up each view in source and stores it on the target; the edit and delete views are
   * fetched once, cast to ImageView for their fields and given a click listener.
   */
  @UiThread
  public YPHomeRecommendFragment_ViewBinding(final YPHomeRecommendFragment target,
      View source) {
    this.target = target;

    View view;
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SmartRefreshLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    ivEditView = view;
    // The debouncing listener passes the click on to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.tvNewData = Utils.findRequiredViewAsType(source, R.id.tv_new_data, "field 'tvNewData'", TextView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPHomeRecommendFragment target = this.target;
    // A second call throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment no longer holds views from the old layout.
    target.rvView = null;
    target.srlView = null;
    target.ivPic = null;
    target.ivEdit = null;
    target.ivDelete = null;
    target.llEdit = null;
    target.tvNodata = null;
    target.tvNewData = null;
    target.rlNodata = null;
    target.nodata = null;

    // Detaching the click listeners removes the views' references back to the fragment.
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
