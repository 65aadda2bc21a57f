/*
 * Connects YPLocationDetailActivity to its collapsing-toolbar layout. The constructor fills
 * twenty-five view fields and attaches a debounced listener to nine tappable views, all of which
 * forward to the activity's onViewClicked. Because one method serves every button, the activity
 * must tell them apart by the id of the view it receives. The nine tappable views are also kept in
 * private fields, so unbind can null the activity's fields first and then detach each listener.
 * unbind may be called only once.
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
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cydaria.yaopai.view.myview.EnhanceTabLayout;
import com.hedgehog.ratingbar.RatingBar;

/**
 * Binds the views and click handlers of YPLocationDetailActivity and clears them again in unbind.
 */
public class YPLocationDetailActivity_ViewBinding implements Unbinder {
  /**
   * This is null once unbind has run, so a second unbind throws instead of touching the fields
   * again.
   */
  private YPLocationDetailActivity target;

  /**
   * The top back button has no field on the activity, so this is the only reference unbind can use
   * to remove its listener.
   */
  private View viewIvTopBack;

  /**
   * The other eight view fields mirror activity fields that unbind nulls first, so they are kept
   * here to detach the listeners afterwards.
   */
  private View viewIvAdd;

  private View viewIvAddPhoto;

  private View viewIvAddVideo;

  private View viewIvBack;

  private View viewIvMore;

  private View viewIvShare;

  private View viewRlMap;

  private View viewTvRating;

  @UiThread
  public YPLocationDetailActivity_ViewBinding(YPLocationDetailActivity target) {
    // It binds against the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPLocationDetailActivity_ViewBinding(final YPLocationDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails here if R.id.iv_add is missing, and the description names the field
    // and the click method for the error. castView then checks the type.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    viewIvAdd = view;
    // Debounced: a repeat tap that arrives before the previous one is handled is dropped, so
    // onViewClicked runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The collapsing toolbar parts, the tab layout, the pager and the two lists get fields only,
    // with no listeners.
    target.ctlLayout = Utils.findRequiredViewAsType(source, R.id.ctl_layout, "field 'ctlLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.etlLayout = Utils.findRequiredViewAsType(source, R.id.etl_layout, "field 'etlLayout'", EnhanceTabLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", RecyclerView.class);
    // The map row is both a field and a click target. Unlike the buttons it is cast to
    // RelativeLayout, so the layout must declare it as one or as a subclass.
    view = Utils.findRequiredView(source, R.id.rl_map, "field 'rlMap' and method 'onViewClicked'");
    target.rlMap = Utils.castView(view, R.id.rl_map, "field 'rlMap'", RelativeLayout.class);
    viewRlMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // RatingBar here is the class from com.hedgehog.ratingbar, not android.widget.RatingBar, so
    // the cast fails if the layout uses the platform widget.
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", RatingBar.class);
    // This is the appcompat Toolbar, so the layout must use that class.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    // tvRating is tappable, unlike tvPoint above, which is display-only.
    view = Utils.findRequiredView(source, R.id.tv_rating, "field 'tvRating' and method 'onViewClicked'");
    target.tvRating = Utils.castView(view, R.id.tv_rating, "field 'tvRating'", TextView.class);
    viewTvRating = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvUserNum = Utils.findRequiredViewAsType(source, R.id.tv_user_num, "field 'tvUserNum'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    // The photo and video add buttons follow the same three steps: cast the view, remember it, and
    // attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onViewClicked'");
    target.ivAddPhoto = Utils.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'", ImageView.class);
    viewIvAddPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_video, "field 'ivAddVideo' and method 'onViewClicked'");
    target.ivAddVideo = Utils.castView(view, R.id.iv_add_video, "field 'ivAddVideo'", ImageView.class);
    viewIvAddVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAddtrend = Utils.findRequiredViewAsType(source, R.id.ll_addtrend, "field 'llAddtrend'", LinearLayout.class);
    // This view is bound for its click only; since no cast is made, any View type is accepted for
    // R.id.iv_top_back.
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onViewClicked'");
    viewIvTopBack = view;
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
    YPLocationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared first, so the guard above catches any later call.
    this.target = null;

    // All twenty-five fields are nulled, so the activity must not touch its views after unbind.
    target.ivAdd = null;
    target.ivBack = null;
    target.ivMore = null;
    target.ivShare = null;
    target.ctlLayout = null;
    target.appBar = null;
    target.etlLayout = null;
    target.vpPager = null;
    target.tvName = null;
    target.tvAddress = null;
    target.rvPic = null;
    target.rvUser = null;
    target.rlMap = null;
    target.tvNum = null;
    target.rating = null;
    target.mToolBar = null;
    target.tvPoint = null;
    target.tvRating = null;
    target.tvDistance = null;
    target.tvUserNum = null;
    target.tvDesc = null;
    target.ivCover = null;
    target.ivAddPhoto = null;
    target.ivAddVideo = null;
    target.llAddtrend = null;

    // Each anonymous listener captures the activity. Detaching it and dropping the view reference
    // leaves no link between the two through this binding.
    viewIvTopBack.setOnClickListener(null);
    viewIvTopBack = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewIvAddPhoto.setOnClickListener(null);
    viewIvAddPhoto = null;
    viewIvAddVideo.setOnClickListener(null);
    viewIvAddVideo = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewRlMap.setOnClickListener(null);
    viewRlMap = null;
    viewTvRating.setOnClickListener(null);
    viewTvRating = null;
  }
}
