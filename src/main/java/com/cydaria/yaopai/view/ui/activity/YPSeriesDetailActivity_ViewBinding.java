/*
 * Looks up each view of the series detail screen by resource id under a root view, casts it and
 * writes it into the activity's fields, so the activity must declare those fields non-private. Six
 * views also get a debounced click listener that forwards to the activity's single onViewClicked
 * method. The binding keeps the target and those six views so that unbind can later null every
 * field, detach the listeners and refuse a second call.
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
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cydaria.yaopai.view.myview.DynamicHeightViewPager.Mu5ViewPager;
import com.cydaria.yaopai.view.myview.EnhanceTabLayout;

/**
 * Binds the views and click handlers of YPSeriesDetailActivity and clears them again in unbind.
 */
public class YPSeriesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  private YPSeriesDetailActivity target;

  /**
   * Each clickable view is held here as well as in the activity, because unbind nulls the activity
   * fields before it detaches the listeners.
   */
  private View viewRlInfo;

  private View viewIvBack;

  private View viewIvMore;

  private View viewTvCollect;

  private View viewTvSeek;

  private View viewTvShopping;

  /**
   * Searches the whole window from its decor view, so it only succeeds once the activity's content
   * view has been set; before that, every required lookup throws.
   */
  @UiThread
  public YPSeriesDetailActivity_ViewBinding(YPSeriesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPSeriesDetailActivity_ViewBinding(final YPSeriesDetailActivity target, View source) {
    this.target = target;

    // Every lookup below throws IllegalStateException if the id is absent under source or the view
    // is not of the expected class. The quoted field or method text goes into its message, so a
    // layout mismatch surfaces here rather than as a null field later.
    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvBarName = Utils.findRequiredViewAsType(source, R.id.tv_bar_name, "field 'tvBarName'", TextView.class);
    // Clickable views take three steps: find the raw view, cast it into the field, then keep the
    // raw view for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops further clicks until a reset posted to the main thread has
    // run, and that flag is shared by all such listeners, so taps on back and more in the same
    // moment yield only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one handler in the activity serves all six sources and
        // must tell them apart by that view.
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
    // Views from here down to tvDesc are only displayed, so each is found and cast in one call and
    // gets no listener.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.tvPhotos = Utils.findRequiredViewAsType(source, R.id.tv_photos, "field 'tvPhotos'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMedal = Utils.findRequiredViewAsType(source, R.id.tv_medal, "field 'tvMedal'", TextView.class);
    target.tvDepositPrice = Utils.findRequiredViewAsType(source, R.id.tv_deposit_price, "field 'tvDepositPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    viewTvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seek, "field 'tvSeek' and method 'onViewClicked'");
    target.tvSeek = Utils.castView(view, R.id.tv_seek, "field 'tvSeek'", TextView.class);
    viewTvSeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopping, "field 'tvShopping' and method 'onViewClicked'");
    target.tvShopping = Utils.castView(view, R.id.tv_shopping, "field 'tvShopping'", TextView.class);
    viewTvShopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", Mu5ViewPager.class);
    target.etlLayout = Utils.findRequiredViewAsType(source, R.id.etl_layout, "field 'etlLayout'", EnhanceTabLayout.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_info, "field 'rlInfo' and method 'onViewClicked'");
    target.rlInfo = Utils.castView(view, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    viewRlInfo = view;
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
    // Reading the target into a local and nulling the field first means a second unbind hits the
    // check and throws instead of running the clears again.
    YPSeriesDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references into the view tree; any access to them
    // after unbind meets null.
    target.ivAvatar = null;
    target.tvBarName = null;
    target.ivBack = null;
    target.ivMore = null;
    target.appBar = null;
    target.tvPhotos = null;
    target.tvName = null;
    target.tvMedal = null;
    target.tvDepositPrice = null;
    target.tvPrice = null;
    target.tvNickname = null;
    target.tvDesc = null;
    target.tvCollect = null;
    target.tvSeek = null;
    target.tvShopping = null;
    target.vpView = null;
    target.etlLayout = null;
    target.rvPic = null;
    target.rlInfo = null;

    // Listeners are removed through the kept views; each anonymous listener holds the activity, so
    // this also stops the views from pointing back at it.
    viewRlInfo.setOnClickListener(null);
    viewRlInfo = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewTvCollect.setOnClickListener(null);
    viewTvCollect = null;
    viewTvSeek.setOnClickListener(null);
    viewTvSeek = null;
    viewTvShopping.setOnClickListener(null);
    viewTvShopping = null;
  }
}
