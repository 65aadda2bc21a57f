/*
 * Finds the vlog detail screen's views under a root view, stores them in the activity's fields,
 * and sends clicks on twelve of them to the activity's single onViewClicked handler. The
 * one-argument constructor uses the window's decor view as the root, and the two-argument one does
 * the work. Each clickable view is also kept in a field of this class, because unbind nulls the
 * activity's fields first and still has to detach those listeners. After unbind the binding is
 * spent, and a second call throws.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cydaria.yaopai.view.myview.ForbidEmojiEditText;
import com.cydaria.yaopai.view.myview.StandardGSYVideoPlayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views and click handlers of YPVlogDetailActivity and clears them again in unbind.
 */
public class YPVlogDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set in the constructor and nulled in unbind, and null is the sign
   * that unbind already ran.
   */
  private YPVlogDetailActivity target;

  /**
   * The views below are kept only so that unbind can remove their click listeners. The activity's
   * fields for the same views are already null by then.
   */
  private View viewIvClose;

  private View viewIvShare;

  private View viewTvComment;

  private View viewTvAllComment;

  private View viewTvCollect;

  private View viewTvLike;

  private View viewIvSend;

  private View viewIvCommentClose;

  private View viewRlLocation;

  private View viewRlTag;

  private View viewIvAvatar;

  private View viewRlSeries;

  @UiThread
  public YPVlogDetailActivity_ViewBinding(YPVlogDetailActivity target) {
    // With the decor view as root, every id must be somewhere in the activity's inflated window,
    // or binding throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPVlogDetailActivity_ViewBinding(final YPVlogDetailActivity target, View source) {
    this.target = target;

    // This variable is reused for each clickable lookup. The view is found as a plain View and
    // then cast, so the same reference can be stored and given a listener.
    View view;
    // The description string only labels the field and method in the exception that ButterKnife
    // throws when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // Every listener calls the same onViewClicked, so the activity has to tell the views apart by
    // the id of p0. The debouncing base class suppresses rapid repeat clicks.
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
    // Views with no click handler are found and cast in one step and get no field here, because
    // there is nothing to detach later.
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SmartRefreshLayout.class);
    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.player, "field 'mPlayer'", StandardGSYVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    viewIvAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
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
    target.tvTotalComment = Utils.findRequiredViewAsType(source, R.id.tv_total_comment, "field 'tvTotalComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_comment, "field 'tvAllComment' and method 'onViewClicked'");
    target.tvAllComment = Utils.castView(view, R.id.tv_all_comment, "field 'tvAllComment'", TextView.class);
    viewTvAllComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvTagName = Utils.findRequiredViewAsType(source, R.id.tv_tag_name, "field 'tvTagName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tag, "field 'rlTag' and method 'onViewClicked'");
    target.rlTag = Utils.castView(view, R.id.rl_tag, "field 'rlTag'", RelativeLayout.class);
    viewRlTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field really is named location; it is an ImageView next to tvLocationName.
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", ImageView.class);
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tv_location_name, "field 'tvLocationName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_location, "field 'rlLocation' and method 'onViewClicked'");
    target.rlLocation = Utils.castView(view, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    viewRlLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", ForbidEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onViewClicked'");
    target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
    viewIvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment_close, "field 'ivCommentClose' and method 'onViewClicked'");
    target.ivCommentClose = Utils.castView(view, R.id.iv_comment_close, "field 'ivCommentClose'", ImageView.class);
    viewIvCommentClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSeries = Utils.findRequiredViewAsType(source, R.id.iv_series, "field 'ivSeries'", ImageView.class);
    target.tvSeriesName = Utils.findRequiredViewAsType(source, R.id.tv_series_name, "field 'tvSeriesName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_series, "field 'rlSeries' and method 'onViewClicked'");
    target.rlSeries = Utils.castView(view, R.id.rl_series, "field 'rlSeries'", RelativeLayout.class);
    viewRlSeries = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups run in order. If one id is missing, the exception leaves this and any later fields
    // unassigned.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor. It must run at most once, and after it the activity's view fields
   * are all null.
   */
  @Override
  @CallSuper
  public void unbind() {
    YPVlogDetailActivity target = this.target;
    // The guard makes a second unbind fail loudly instead of hitting the already-nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so the guard already trips even for a call made
    // partway through.
    this.target = null;

    // Only the references are dropped; the views themselves and their state are left alone.
    target.ivClose = null;
    target.ivShare = null;
    target.srlView = null;
    target.mPlayer = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvDescription = null;
    target.tvCollect = null;
    target.tvLike = null;
    target.tvTotalComment = null;
    target.tvAllComment = null;
    target.rvView = null;
    target.rlComment = null;
    target.ivTag = null;
    target.tvTagName = null;
    target.rlTag = null;
    target.location = null;
    target.tvLocationName = null;
    target.rlLocation = null;
    target.etComment = null;
    target.ivSend = null;
    target.ivCommentClose = null;
    target.ivSeries = null;
    target.tvSeriesName = null;
    target.rlSeries = null;
    target.tvComment = null;

    // Each anonymous listener captured target. Clearing the listeners keeps the views from holding
    // the activity reachable after unbind.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewTvAllComment.setOnClickListener(null);
    viewTvAllComment = null;
    viewTvCollect.setOnClickListener(null);
    viewTvCollect = null;
    viewTvLike.setOnClickListener(null);
    viewTvLike = null;
    viewIvSend.setOnClickListener(null);
    viewIvSend = null;
    viewIvCommentClose.setOnClickListener(null);
    viewIvCommentClose = null;
    viewRlLocation.setOnClickListener(null);
    viewRlLocation = null;
    viewRlTag.setOnClickListener(null);
    viewRlTag = null;
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewRlSeries.setOnClickListener(null);
    viewRlSeries = null;
  }
}
