/*
 * Looks up the fragment's views in an inflated root and stores them in its fields. Clicks on two
 * of those views go to the fragment's single onViewClicked handler. The constructor does this
 * binding once, on the UI thread. unbind clears the fields and detaches both listeners. Calling
 * unbind a second time throws, because the first call already set target to null.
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

public class YpRecommFragment_ViewBinding implements Unbinder {
  private YpRecommFragment target;

  /**
   * Only the two clickable views are kept here, so that unbind can remove their listeners. The
   * other views are held only in the fragment's fields.
   */
  private View videoTypeView;
  private View ivDeleteView;

  @UiThread
  public YpRecommFragment_ViewBinding(final YpRecommFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // class. The quoted text names the field in that error.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSmartlayout = Utils.findRequiredViewAsType(source, R.id.smartlayout, "field 'mSmartlayout'", SmartRefreshLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.llHeadedit = Utils.findRequiredViewAsType(source, R.id.ll_headedit, "field 'llHeadedit'", LinearLayout.class);
    target.tvHeadhint = Utils.findRequiredViewAsType(source, R.id.tv_headhint, "field 'tvHeadhint'", TextView.class);
    target.tv_notnewdata = Utils.findRequiredViewAsType(source, R.id.tv_notnewdata, "field 'tv_notnewdata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.videoType, "method 'onViewClicked'");
    videoTypeView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap reaches
    // the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both views share this handler, and the clicked view is passed along so the handler can
        // tell them apart.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YpRecommFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mSmartlayout = null;
    target.ivPic = null;
    target.llHeadedit = null;
    target.tvHeadhint = null;
    target.tv_notnewdata = null;

    // Removing the listeners drops the anonymous handlers and their captured target, so the views
    // no longer reach the fragment.
    videoTypeView.setOnClickListener(null);
    videoTypeView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
