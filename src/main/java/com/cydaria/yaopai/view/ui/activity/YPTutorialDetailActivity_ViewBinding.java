/*
 * Finds the tutorial detail screen's views under a root view, casts them and stores them in the
 * activity's fields. Six views get a debounced listener that forwards to onViewClicked; iv_share
 * and rl_collect are click sources with no field in the activity. unbind nulls the fifteen fields,
 * then uses the six kept views to remove the listeners, and throws if called again.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cydaria.yaopai.view.myview.EnhanceTabLayout;

/**
 * Binds the views and click handlers of YPTutorialDetailActivity and clears them again in unbind.
 */
public class YPTutorialDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; the null check in unbind depends on it.
   */
  private YPTutorialDetailActivity target;

  /**
   * These six references are the only handle on iv_share and rl_collect, which have no fields in
   * the activity, so unbind needs them to detach those listeners.
   */
  private View viewBack;

  private View viewIvShare;

  private View viewRlCollect;

  private View viewRlCover;

  private View viewRlPay;

  private View viewTvCash;

  @UiThread
  public YPTutorialDetailActivity_ViewBinding(YPTutorialDetailActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPTutorialDetailActivity_ViewBinding(final YPTutorialDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException with the quoted description if the id is missing or
    // the view has the wrong class.
    View view;
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    // ivCollect and tvCollect get no listener; the rl_collect view bound at the end does.
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread has
    // run, with one flag shared by all, so a quick double tap on rl_pay produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener hands the clicked view to the same method, which must tell the six
        // sources apart by it.
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_originalprice, "field 'tvOriginalPrice'", TextView.class);
    target.etlLayout = Utils.findRequiredViewAsType(source, R.id.etl_layout, "field 'etlLayout'", EnhanceTabLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_pay, "field 'rlPay' and method 'onViewClicked'");
    target.rlPay = Utils.castView(view, R.id.rl_pay, "field 'rlPay'", RelativeLayout.class);
    viewRlPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_cover, "field 'rlCover' and method 'onViewClicked'");
    target.rlCover = Utils.castView(view, R.id.rl_cover, "field 'rlCover'", RelativeLayout.class);
    viewRlCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cash, "field 'tvCash' and method 'onViewClicked'");
    target.tvCash = Utils.castView(view, R.id.tv_cash, "field 'tvCash'", TextView.class);
    viewTvCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", ViewPager.class);
    // This view is found only for its click, so the description names just the method and nothing
    // is written to the activity.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collect, "method 'onViewClicked'");
    viewRlCollect = view;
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
    // Nulling target before the clears makes a second unbind throw.
    YPTutorialDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fifteen view fields; activity code must not use them after unbind.
    target.mAppBarLayout = null;
    target.ivCover = null;
    target.ivCollect = null;
    target.tvCollect = null;
    target.back = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.etlLayout = null;
    target.rlPay = null;
    target.videoContainer = null;
    target.rlCover = null;
    target.llBottom = null;
    target.tvTitle = null;
    target.tvCash = null;
    target.vpView = null;

    // Listeners are removed through the kept views, which also frees the activity captured by each
    // anonymous listener.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewRlCollect.setOnClickListener(null);
    viewRlCollect = null;
    viewRlCover.setOnClickListener(null);
    viewRlCover = null;
    viewRlPay.setOnClickListener(null);
    viewRlPay = null;
    viewTvCash.setOnClickListener(null);
    viewTvCash = null;
  }
}
