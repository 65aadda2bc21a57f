/*
 * Binds about forty views of the course-details screen, including five rating images, price and
 * pay rows, cover and video containers, an app bar, a tab indicator and a pager, into fields of
 * the activity. It then attaches one debounced listener to each of twelve tappable views, all
 * routed to the activity's onViewClicked(View). The activity must have its layout set before the
 * one-argument constructor runs. unbind clears the fields first and the listeners second, using
 * private copies of the clickable views, and throws if run twice.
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
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the views and click handlers of ZhiBo_CourseDetails_Activity and clears them again in unbind.
 */
public class ZhiBo_CourseDetails_Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; the null check in unbind rests on this field
   * alone.
   */
  private ZhiBo_CourseDetails_Activity target;

  /**
   * Private references to the twelve clickable views, kept apart from the activity's fields so
   * listeners can still be detached after those fields are nulled.
   */
  private View view_ll_paylook;

  private View view_ll_sharelook;

  private View view_ll_sharefreelook;

  private View view_ll_shoucang;

  private View view_back;

  private View view_iv_open;

  private View view_ll_pay;

  private View view_iv_pinglun;

  private View view_rl_pingjia;

  private View view_iv_cover;

  private View view_tv_study;

  private View view_iv_share;

  @UiThread
  public ZhiBo_CourseDetails_Activity_ViewBinding(ZhiBo_CourseDetails_Activity target) {
    // Searches the window's decor view, so all ids below must exist in the layout passed to
    // setContentView before this call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhiBo_CourseDetails_Activity_ViewBinding(final ZhiBo_CourseDetails_Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup both finds and type-checks its view; a missing id or a wrong widget type throws
    // IllegalStateException, and any fields set by earlier lines stay assigned.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBaoming = Utils.findRequiredViewAsType(source, R.id.tv_baoming, "field 'tvBaoming'", TextView.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    // The five rating images are five separate ids, bound in order one to five; a layout with four
    // of them fails at pingfen5.
    target.pingfen1 = Utils.findRequiredViewAsType(source, R.id.pingfen1, "field 'pingfen1'", ImageView.class);
    target.pingfen2 = Utils.findRequiredViewAsType(source, R.id.pingfen2, "field 'pingfen2'", ImageView.class);
    target.pingfen3 = Utils.findRequiredViewAsType(source, R.id.pingfen3, "field 'pingfen3'", ImageView.class);
    target.pingfen4 = Utils.findRequiredViewAsType(source, R.id.pingfen4, "field 'pingfen4'", ImageView.class);
    target.pingfen5 = Utils.findRequiredViewAsType(source, R.id.pingfen5, "field 'pingfen5'", ImageView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.ivShoucang = Utils.findRequiredViewAsType(source, R.id.iv_shoucang, "field 'ivShoucang'", ImageView.class);
    // ll_shoucang is stored here and looked up again below for its click listener; both lookups
    // search the same root for the same id and get the same view.
    target.ll_shoucang = Utils.findRequiredViewAsType(source, R.id.ll_shoucang, "field 'll_shoucang'", LinearLayout.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", RelativeLayout.class);
    target.video_bg = Utils.findRequiredViewAsType(source, R.id.video_bg, "field 'video_bg'", RelativeLayout.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    // The id is back but the field is mBack; unbind nulls mBack, and the listener below is
    // attached through its own lookup of back.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPre = Utils.findRequiredViewAsType(source, R.id.tv_pre, "field 'tvPre'", TextView.class);
    target.rlPoints = Utils.findRequiredViewAsType(source, R.id.rl_points, "field 'rlPoints'", RelativeLayout.class);
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    target.iv_open = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'iv_open'", ImageView.class);
    target.ivPinglun = Utils.findRequiredViewAsType(source, R.id.iv_pinglun, "field 'ivPinglun'", ImageView.class);
    target.ll_fenxiang = Utils.findRequiredViewAsType(source, R.id.ll_fenxiang, "field 'll_fenxiang'", LinearLayout.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_originalprice, "field 'tvOriginalPrice'", TextView.class);
    target.ll_study = Utils.findRequiredViewAsType(source, R.id.ll_study, "field 'll_study'", LinearLayout.class);
    target.tv_study = Utils.findRequiredViewAsType(source, R.id.tv_study, "field 'tv_study'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.ll_expend = Utils.findRequiredViewAsType(source, R.id.ll_expend, "field 'll_expend'", LinearLayout.class);
    target.tv_paylook = Utils.findRequiredViewAsType(source, R.id.tv_paylook, "field 'tv_paylook'", TextView.class);
    target.ll_paylook = Utils.findRequiredViewAsType(source, R.id.ll_paylook, "field 'll_paylook'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.rl_pingjia = Utils.findRequiredViewAsType(source, R.id.rl_pingjia, "field 'rl_pingjia'", RelativeLayout.class);
    // ll_main is checked as a RelativeLayout, so the layout element with this id must be a
    // RelativeLayout or a subclass or this line throws.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", RelativeLayout.class);
    target.rl_cover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rl_cover'", RelativeLayout.class);
    target.ll_sharelook = Utils.findRequiredViewAsType(source, R.id.ll_sharelook, "field 'll_sharelook'", LinearLayout.class);
    target.ll_sharefreelook = Utils.findRequiredViewAsType(source, R.id.ll_sharefreelook, "field 'll_sharefreelook'", LinearLayout.class);
    target.ll_zero_fenxiang = Utils.findRequiredViewAsType(source, R.id.ll_zero_fenxiang, "field 'll_zero_fenxiang'", LinearLayout.class);
    // The app bar, indicator and pager are only stored here; connecting the indicator to the pager
    // is left to the activity.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'mViewPager'", ViewPager.class);
    // The click handlers go on the views the onViewClicked switch names.
    view = Utils.findRequiredView(source, R.id.ll_paylook, "method 'onViewClicked'");
    // Stored before the listener is attached so unbind can always reach every view that got one.
    view_ll_paylook = view;
    // All twelve listeners call the same method with the tapped view, so onViewClicked must switch
    // on the view's id; a new clickable id needs both a listener here and a case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sharelook, "method 'onViewClicked'");
    view_ll_sharelook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sharefreelook, "method 'onViewClicked'");
    view_ll_sharefreelook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoucang, "method 'onViewClicked'");
    view_ll_shoucang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same view as mBack; it gets a second reference here because mBack is nulled before
    // listeners are detached.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_open, like ll_pay, iv_pinglun, rl_pingjia, iv_cover, tv_study and iv_share below, is also
    // stored in an activity field above, yet it is looked up again here for its click.
    view = Utils.findRequiredView(source, R.id.iv_open, "method 'onViewClicked'");
    view_iv_open = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay, "method 'onViewClicked'");
    view_ll_pay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pinglun, "method 'onViewClicked'");
    view_iv_pinglun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pingjia, "method 'onViewClicked'");
    view_rl_pingjia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Tapping the cover image reaches the same handler as the pay and share buttons; the debounce
    // shared by these listeners lets only one of two near-simultaneous taps through.
    view = Utils.findRequiredView(source, R.id.iv_cover, "method 'onViewClicked'");
    view_iv_cover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_study, "method 'onViewClicked'");
    view_tv_study = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last listener attached; if this lookup throws, the eleven listeners before it stay attached
    // and no Unbinder is returned to detach them.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view_iv_share = view;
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
    ZhiBo_CourseDetails_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind throws instead of dereferencing view fields that are
    // already null.
    this.target = null;

    // Only the activity's field references are dropped here; the views remain in the hierarchy,
    // and code reading these fields after unbind gets null.
    target.tvTitle = null;
    target.tvBaoming = null;
    target.tvShoucang = null;
    target.pingfen1 = null;
    target.pingfen2 = null;
    target.pingfen3 = null;
    target.pingfen4 = null;
    target.pingfen5 = null;
    target.tvPoints = null;
    target.ivShoucang = null;
    target.ll_shoucang = null;
    target.videoContainer = null;
    target.video_bg = null;
    target.iv_share = null;
    target.mBack = null;
    target.tvPrice = null;
    target.tvPre = null;
    target.rlPoints = null;
    target.ll_price = null;
    target.iv_open = null;
    target.ivPinglun = null;
    target.ll_fenxiang = null;
    target.tvOriginalPrice = null;
    target.ll_study = null;
    target.tv_study = null;
    target.ivCover = null;
    target.llPay = null;
    target.ll_expend = null;
    target.tv_paylook = null;
    target.ll_paylook = null;
    target.ll_bottom = null;
    target.rl_pingjia = null;
    target.ll_main = null;
    target.rl_cover = null;
    target.ll_sharelook = null;
    target.ll_sharefreelook = null;
    target.ll_zero_fenxiang = null;
    target.mAppBarLayout = null;
    target.magicIndicator = null;
    target.mViewPager = null;

    // Detached in the order the listeners were attached; each anonymous listener holds the
    // activity, so skipping one leaves it reachable from that view.
    view_ll_paylook.setOnClickListener(null);
    view_ll_paylook = null;
    view_ll_sharelook.setOnClickListener(null);
    view_ll_sharelook = null;
    view_ll_sharefreelook.setOnClickListener(null);
    view_ll_sharefreelook = null;
    view_ll_shoucang.setOnClickListener(null);
    view_ll_shoucang = null;
    view_back.setOnClickListener(null);
    view_back = null;
    view_iv_open.setOnClickListener(null);
    view_iv_open = null;
    view_ll_pay.setOnClickListener(null);
    view_ll_pay = null;
    view_iv_pinglun.setOnClickListener(null);
    view_iv_pinglun = null;
    view_rl_pingjia.setOnClickListener(null);
    view_rl_pingjia = null;
    view_iv_cover.setOnClickListener(null);
    view_iv_cover = null;
    view_tv_study.setOnClickListener(null);
    view_tv_study = null;
    view_iv_share.setOnClickListener(null);
    view_iv_share = null;
  }
}
