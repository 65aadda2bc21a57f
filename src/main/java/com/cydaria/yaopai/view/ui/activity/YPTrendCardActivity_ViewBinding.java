/*
 * Finds each view of the trend card screen under a root view, casts it and stores it in the
 * activity's fields. Nine of them also get a debounced listener that forwards clicks to the
 * activity's onViewClicked. Those nine views are kept here too, so unbind can null the activity
 * fields, then detach each listener, and reject any later call.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Binds the views and click handlers of YPTrendCardActivity and clears them again in unbind.
 */
public class YPTrendCardActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; a null value means the bindings were already cleared.
   */
  private YPTrendCardActivity target;

  /**
   * Kept separately from the activity fields, because unbind nulls those first and still needs
   * these views to remove their listeners.
   */
  private View viewIvAvatar;

  private View viewIvFollow;

  private View viewIvLike;

  private View viewTvComment;

  private View viewTvCommentFast;

  private View viewTvRating;

  private View viewRlSeries;

  private View viewRlSeriesTwo;

  private View viewRlVideo;

  @UiThread
  public YPTrendCardActivity_ViewBinding(YPTrendCardActivity target) {
    // Looks up views from the window's decor view, so the content view has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPTrendCardActivity_ViewBinding(final YPTrendCardActivity target, View source) {
    this.target = target;

    // Any required view that is missing or of another class makes the lookup throw
    // IllegalStateException carrying the quoted description.
    View view;
    // The avatar is both a field and a click source: it is found raw, cast into the field, kept
    // for unbind, then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    viewIvAvatar = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread has
    // run, and the flag is shared, so quick taps on, say, follow and like give only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view to the same method, so that method has to branch
        // on the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, 2131363009, "field 'tvDesc'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, 2131363097, "field 'tvNickname'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_follow, "field 'ivFollow' and method 'onViewClicked'");
    target.ivFollow = Utils.castView(view, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    viewIvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views from rvTag to tvPeople are display-only and get no listener.
    target.rvTag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rvTag'", RecyclerView.class);
    target.ivSeries = Utils.findRequiredViewAsType(source, R.id.iv_series, "field 'ivSeries'", ImageView.class);
    target.tvSeriesName = Utils.findRequiredViewAsType(source, R.id.tv_series_name, "field 'tvSeriesName'", TextView.class);
    target.tvSeries = Utils.findRequiredViewAsType(source, R.id.tv_series, "field 'tvSeries'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rating, "field 'tvRating' and method 'onViewClicked'");
    target.tvRating = Utils.castView(view, R.id.tv_rating, "field 'tvRating'", TextView.class);
    viewTvRating = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // likeView gets no listener; only ivLike below reports clicks.
    target.likeView = Utils.findRequiredViewAsType(source, R.id.like_view, "field 'likeView'", LottieAnimationView.class);
    target.tvBrowseNum = Utils.findRequiredViewAsType(source, R.id.tv_browse_num, "field 'tvBrowseNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    viewIvLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.rlTag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'rlTag'", RelativeLayout.class);
    // Both series rows, rlSeries and rlSeriesTwo, report clicks through the same handler, which
    // tells which one was tapped from the view passed in.
    view = Utils.findRequiredView(source, R.id.rl_series, "field 'rlSeries' and method 'onViewClicked'");
    target.rlSeries = Utils.castView(view, R.id.rl_series, "field 'rlSeries'", RelativeLayout.class);
    viewRlSeries = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_series_two, "field 'rlSeriesTwo' and method 'onViewClicked'");
    target.rlSeriesTwo = Utils.castView(view, R.id.rl_series_two, "field 'rlSeriesTwo'", RelativeLayout.class);
    viewRlSeriesTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivShare is bound without a listener, unlike the other action icons here.
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_fast, "field 'tvCommentFast' and method 'onViewClicked'");
    target.tvCommentFast = Utils.castView(view, R.id.tv_comment_fast, "field 'tvCommentFast'", TextView.class);
    viewTvCommentFast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The video image and play icon get no listener; only rlVideo below does.
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'onViewClicked'");
    target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    viewRlVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPiclist = Utils.findRequiredViewAsType(source, R.id.ll_piclist, "field 'llPiclist'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a repeated unbind throw rather
    // than clear twice.
    YPTrendCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 26 view fields are nulled, so the activity must not touch them after unbind.
    target.ivAvatar = null;
    target.tvDesc = null;
    target.tvNickname = null;
    target.tvRole = null;
    target.ivFollow = null;
    target.rvTag = null;
    target.ivSeries = null;
    target.tvSeriesName = null;
    target.tvSeries = null;
    target.tvPoints = null;
    target.tvPeople = null;
    target.tvRating = null;
    target.likeView = null;
    target.tvBrowseNum = null;
    target.ivLike = null;
    target.tvLike = null;
    target.rlTag = null;
    target.rlSeries = null;
    target.rlSeriesTwo = null;
    target.ivShare = null;
    target.tvComment = null;
    target.tvCommentFast = null;
    target.ivVideo = null;
    target.ivPlay = null;
    target.rlVideo = null;
    target.llPiclist = null;

    // Each listener captured the activity, so removing it through the kept views stops those views
    // from holding a reference back to it.
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewIvFollow.setOnClickListener(null);
    viewIvFollow = null;
    viewIvLike.setOnClickListener(null);
    viewIvLike = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewTvCommentFast.setOnClickListener(null);
    viewTvCommentFast = null;
    viewTvRating.setOnClickListener(null);
    viewTvRating = null;
    viewRlSeries.setOnClickListener(null);
    viewRlSeries = null;
    viewRlSeriesTwo.setOnClickListener(null);
    viewRlSeriesTwo = null;
    viewRlVideo.setOnClickListener(null);
    viewRlVideo = null;
  }
}
