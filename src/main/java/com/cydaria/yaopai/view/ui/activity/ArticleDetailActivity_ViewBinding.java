/*
 * Wires the article detail screen's views into the activity's fields and routes seven clickable
 * views to the activity's single onViewClicked handler. The constructor looks up each view by id
 * under a root view and casts it to the field's declared type. For each clickable view, it also
 * keeps that view in a private field so unbind can later remove its listener. unbind reverses the
 * work: it nulls every bound field of the activity, then clears each stored listener, and it may
 * run only once per binding.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.AtEditText;
import com.cydaria.yaopai.view.myview.CustomToolBar;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how unbind detects a second call.
   */
  private ArticleDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener; the other private view fields below serve
   * the same purpose for their own ids.
   */
  private View backView;

  private View ivGuanzhuView;

  private View ivMoreView;

  private View llPinglunView;

  private View llLikeView;

  private View llBottomShoucangView;

  private View tvSendView;

  /**
   * Uses the window's decor view as the search root, so every id below must be present somewhere
   * in the activity's content.
   */
  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is of another class, and
    // the quoted description names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.mCustomBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'mCustomBar'", CustomToolBar.class);
    // Clickable views are fetched as a plain View first, so the same object can be cast into the
    // field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops repeat clicks until the main thread has handled the first one,
    // so a fast double tap reaches onViewClicked once. The handler receives the clicked view and
    // must tell the seven ids apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_guanzhu, "field 'ivGuanzhu' and method 'onViewClicked'");
    target.ivGuanzhu = Utils.castView(view, R.id.iv_guanzhu, "field 'ivGuanzhu'", ImageView.class);
    ivGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
    target.articlebar = Utils.findRequiredViewAsType(source, R.id.articlebar, "field 'articlebar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", AtEditText.class);
    target.pl = Utils.findRequiredViewAsType(source, R.id.pl, "field 'pl'", ImageView.class);
    target.tvPinglunnum = Utils.findRequiredViewAsType(source, R.id.tv_pinglunnum, "field 'tvPinglunnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pinglun, "field 'llPinglun' and method 'onViewClicked'");
    target.llPinglun = Utils.castView(view, R.id.ll_pinglun, "field 'llPinglun'", RelativeLayout.class);
    llPinglunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBottomLike = Utils.findRequiredViewAsType(source, R.id.iv_bottom_like, "field 'ivBottomLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onViewClicked'");
    target.llLike = Utils.castView(view, R.id.ll_like, "field 'llLike'", RelativeLayout.class);
    llLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBottomFavorite = Utils.findRequiredViewAsType(source, R.id.iv_bottom_favorite, "field 'ivBottomFavorite'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_bottom_shoucang, "field 'llBottomShoucang' and method 'onViewClicked'");
    target.llBottomShoucang = Utils.castView(view, R.id.ll_bottom_shoucang, "field 'llBottomShoucang'", RelativeLayout.class);
    llBottomShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onViewClicked'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'bottomView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before nulling the field, so the activity's fields can still be
    // cleared after the binding marks itself spent.
    ArticleDetailActivity target = this.target;
    // A second call finds target null and fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivCover = null;
    target.mCustomBar = null;
    target.back = null;
    target.ivAvatar = null;
    target.tvNickname = null;
    target.ivGuanzhu = null;
    target.ivMore = null;
    target.rlBar = null;
    target.articlebar = null;
    target.collapsingToolbar = null;
    target.appBar = null;
    target.etComment = null;
    target.pl = null;
    target.tvPinglunnum = null;
    target.llPinglun = null;
    target.ivBottomLike = null;
    target.tvLike = null;
    target.llLike = null;
    target.ivBottomFavorite = null;
    target.llBottomShoucang = null;
    target.ll_bottom = null;
    target.tv_send = null;
    target.bottomView = null;

    // Each anonymous listener holds the activity, so clearing it drops that reference from the
    // view before the stored view itself is released.
    backView.setOnClickListener(null);
    backView = null;
    ivGuanzhuView.setOnClickListener(null);
    ivGuanzhuView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    llPinglunView.setOnClickListener(null);
    llPinglunView = null;
    llLikeView.setOnClickListener(null);
    llLikeView = null;
    llBottomShoucangView.setOnClickListener(null);
    llBottomShoucangView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
