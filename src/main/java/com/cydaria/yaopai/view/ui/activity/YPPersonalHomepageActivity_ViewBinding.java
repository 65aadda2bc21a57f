/*
 * Wires YPPersonalHomepageActivity's view fields and its one onViewClicked handler to the views of
 * a layout, and undoes that wiring in unbind. The constructor finds each view by id in a source
 * view, casts it and stores it in the activity. The eight clickable views are also kept in this
 * class's own fields, so unbind can detach their listeners after the activity's fields are
 * cleared. Every click goes through a debouncing listener to target.onViewClicked, which switches
 * on the view id.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.cydaria.yaopai.view.myview.EnhanceTabLayout;

public class YPPersonalHomepageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the bindings as already
   * released.
   */
  private YPPersonalHomepageActivity target;

  /**
   * Kept here because unbind nulls the activity's fields before removing listeners, so these are
   * its only remaining path to the clickable views.
   */
  private View rlFollowView;
  private View rlFansView;
  private View ivAttentionView;
  private View ivBarAttentionView;
  private View rlYbView;
  private View ivMoreView;
  private View ivBarBackView;
  private View ivBarShareView;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set
   * when this runs.
   */
  @UiThread
  public YPPersonalHomepageActivity_ViewBinding(YPPersonalHomepageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPPersonalHomepageActivity_ViewBinding(final YPPersonalHomepageActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException, and the quoted field
    // description goes into its message.
    target.ctbBar = Utils.findRequiredViewAsType(source, R.id.ctb_bar, "field 'ctbBar'", CustomToolBar.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    // The view is fetched and cast in two steps because the same uncast view is also stored for
    // listener removal and given a click listener.
    view = Utils.findRequiredView(source, R.id.rl_follow, "field 'rlFollow' and method 'onViewClicked'");
    target.rlFollow = Utils.castView(view, R.id.rl_follow, "field 'rlFollow'", RelativeLayout.class);
    rlFollowView = view;
    // Butter Knife's DebouncingOnClickListener drops further clicks on any debounced view until a
    // posted reset runs on the main thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fans, "field 'rlFans' and method 'onViewClicked'");
    target.rlFans = Utils.castView(view, R.id.rl_fans, "field 'rlFans'", RelativeLayout.class);
    rlFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYb = Utils.findRequiredViewAsType(source, R.id.tv_yb, "field 'tvYb'", TextView.class);
    target.tvMedal = Utils.findRequiredViewAsType(source, R.id.tv_medal, "field 'tvMedal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_attention, "field 'ivAttention' and method 'onViewClicked'");
    target.ivAttention = Utils.castView(view, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
    ivAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The points row gets a listener even when initData hides it, because visibility is decided
    // later.
    view = Utils.findRequiredView(source, R.id.rl_yb, "field 'rlYb' and method 'onViewClicked'");
    target.rlYb = Utils.castView(view, R.id.rl_yb, "field 'rlYb'", RelativeLayout.class);
    rlYbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etlLayout = Utils.findRequiredViewAsType(source, R.id.etl_layout, "field 'etlLayout'", EnhanceTabLayout.class);
    target.tvDescMore = Utils.findRequiredViewAsType(source, R.id.tv_desc_more, "field 'tvDescMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_bar_back, "field 'ivBarBack' and method 'onViewClicked'");
    target.ivBarBack = Utils.castView(view, R.id.iv_bar_back, "field 'ivBarBack'", ImageView.class);
    ivBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBarName = Utils.findRequiredViewAsType(source, R.id.tv_bar_name, "field 'tvBarName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bar_share, "field 'ivBarShare' and method 'onViewClicked'");
    target.ivBarShare = Utils.castView(view, R.id.iv_bar_share, "field 'ivBarShare'", ImageView.class);
    ivBarShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bar_attention, "field 'ivBarAttention' and method 'onViewClicked'");
    target.ivBarAttention = Utils.castView(view, R.id.iv_bar_attention, "field 'ivBarAttention'", ImageView.class);
    ivBarAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The name bar is only looked up and stored; it has no click handler.
    target.rlNameBar = Utils.findRequiredViewAsType(source, R.id.rl_name_bar, "field 'rlNameBar'", RelativeLayout.class);
    // The toolbar and app bar are what the activity's offset listener uses to show or hide the
    // collapsed bar.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPPersonalHomepageActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view tree be released while the activity object is
    // still reachable.
    target.ctbBar = null;
    target.tvAuthor = null;
    target.tvDesc = null;
    target.ivAvatar = null;
    target.tvFollow = null;
    target.rlFollow = null;
    target.tvFans = null;
    target.rlFans = null;
    target.tvYb = null;
    target.tvMedal = null;
    target.ivAttention = null;
    target.rlYb = null;
    target.etlLayout = null;
    target.tvDescMore = null;
    target.ivMore = null;
    target.vpView = null;
    target.ivBarBack = null;
    target.tvBarName = null;
    target.ivBarShare = null;
    target.ivBarAttention = null;
    target.rlNameBar = null;
    target.mToolBar = null;
    target.appBar = null;

    // Listeners are removed through the fields saved in the constructor, since the activity's
    // matching fields were nulled above.
    rlFollowView.setOnClickListener(null);
    rlFollowView = null;
    rlFansView.setOnClickListener(null);
    rlFansView = null;
    ivAttentionView.setOnClickListener(null);
    ivAttentionView = null;
    rlYbView.setOnClickListener(null);
    rlYbView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivBarBackView.setOnClickListener(null);
    ivBarBackView = null;
    ivBarShareView.setOnClickListener(null);
    ivBarShareView = null;
    ivBarAttentionView.setOnClickListener(null);
    ivBarAttentionView = null;
  }
}
