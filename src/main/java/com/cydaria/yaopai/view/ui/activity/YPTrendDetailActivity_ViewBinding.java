/*
 * Finds the trend detail screen's views under a root view, casts them and assigns them to the
 * activity's fields, including a comment input and two pagers. Nine views also get a debounced
 * listener that forwards clicks to the activity's onViewClicked, and those nine are kept here as
 * well. unbind nulls all 27 fields, then detaches the listeners through the kept views, and a
 * second call throws.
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
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cydaria.yaopai.view.myview.DynamicHeightViewPager.Mu5ViewPager;
import com.cydaria.yaopai.view.myview.ForbidEmojiEditText;

/**
 * Binds the views and click handlers of YPTrendDetailActivity and clears them again in unbind.
 */
public class YPTrendDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; the unbind check relies on that.
   */
  private YPTrendDetailActivity target;

  /**
   * Kept because unbind clears the activity's fields before it removes listeners, and it still
   * needs these views.
   */
  private View viewIvBack;

  private View viewIvAvatar;

  private View viewTvGo;

  private View viewIvFollow;

  private View viewIvMore;

  private View viewBtnSend;

  private View viewTvCollect;

  private View viewTvLike;

  private View viewTvMoreComment;

  @UiThread
  public YPTrendDetailActivity_ViewBinding(YPTrendDetailActivity target) {
    // Passes the decor view as the search root, which needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPTrendDetailActivity_ViewBinding(final YPTrendDetailActivity target, View source) {
    this.target = target;

    // Each lookup below throws IllegalStateException with the quoted field text if the id is
    // missing under source or the view has an unexpected class.
    View view;
    // vpView through tvPrice, rlSeries included, get no listener; tvGo is the first click source.
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", Mu5ViewPager.class);
    target.tvPhotos = Utils.findRequiredViewAsType(source, R.id.tv_photos, "field 'tvPhotos'", TextView.class);
    target.rlSeries = Utils.findRequiredViewAsType(source, R.id.rl_series, "field 'rlSeries'", RelativeLayout.class);
    target.ivSeries = Utils.findRequiredViewAsType(source, R.id.iv_series, "field 'ivSeries'", ImageView.class);
    target.tvSeriesName = Utils.findRequiredViewAsType(source, R.id.tv_series_name, "field 'tvSeriesName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Clickable views follow a fixed order: find the raw view, cast it into the field, keep the
    // raw view, attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onViewClicked'");
    target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
    viewTvGo = view;
    // The debouncing listener drops further clicks until a reset posted to the main thread runs,
    // and the flag is shared by all of them, so a fast double tap on send or like yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners pass the clicked view to one method, which must tell them apart by
        // that view.
        target.onViewClicked(p0);
      }
    });
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_comment, "field 'tvMoreComment' and method 'onViewClicked'");
    target.tvMoreComment = Utils.castView(view, R.id.tv_more_comment, "field 'tvMoreComment'", TextView.class);
    viewTvMoreComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    viewTvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onViewClicked'");
    target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", TextView.class);
    viewTvLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvBarName through tvDesc are display-only fields.
    target.tvBarName = Utils.findRequiredViewAsType(source, R.id.tv_bar_name, "field 'tvBarName'", TextView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    viewIvAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_follow, "field 'ivFollow' and method 'onViewClicked'");
    target.ivFollow = Utils.castView(view, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    viewIvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalComment = Utils.findRequiredViewAsType(source, R.id.tv_total_comment, "field 'tvTotalComment'", TextView.class);
    // The comment pager is cast to ViewPager, while vpView above must be a Mu5ViewPager.
    target.vpViewComment = Utils.findRequiredViewAsType(source, R.id.vp_view_comment, "field 'vpViewComment'", ViewPager.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    // The input field gets no listener; of this group, only btnSend reports clicks.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ForbidEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    viewBtnSend = view;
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
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlNameBar = Utils.findRequiredViewAsType(source, R.id.rl_name_bar, "field 'rlNameBar'", RelativeLayout.class);
    // ivBack is bound last, but unbind detaches its listener first; each lookup and each clear
    // stands on its own, so their order does not matter.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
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
    // Taking the target into a local and nulling the field first turns a repeated unbind into an
    // IllegalStateException.
    YPTrendDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block all of the activity's view fields are null, so activity code that runs
    // after unbind must not use them.
    target.vpView = null;
    target.tvPhotos = null;
    target.rlSeries = null;
    target.ivSeries = null;
    target.tvSeriesName = null;
    target.tvPrice = null;
    target.tvGo = null;
    target.tvRole = null;
    target.tvMoreComment = null;
    target.tvCollect = null;
    target.tvLike = null;
    target.tvBarName = null;
    target.appBar = null;
    target.rvTag = null;
    target.tvDesc = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.ivFollow = null;
    target.tvTotalComment = null;
    target.vpViewComment = null;
    target.llOther = null;
    target.etContent = null;
    target.btnSend = null;
    target.ivMore = null;
    target.llBottom = null;
    target.rlNameBar = null;
    target.ivBack = null;

    // Removing each listener through the kept view drops the listener's hold on the activity
    // before the view references themselves are cleared.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewTvGo.setOnClickListener(null);
    viewTvGo = null;
    viewIvFollow.setOnClickListener(null);
    viewIvFollow = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
    viewTvCollect.setOnClickListener(null);
    viewTvCollect = null;
    viewTvLike.setOnClickListener(null);
    viewTvLike = null;
    viewTvMoreComment.setOnClickListener(null);
    viewTvMoreComment = null;
  }
}
