package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cydaria.yaopai.view.myview.CircleImageView;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.cydaria.yaopai.view.myview.ForbidEmojiEditText;
import com.cydaria.yaopai.view.myview.PhotoViewPager;
import com.cydaria.yaopai.view.myview.StandardGSYVideoPlayer;

/**
 * Binds the views and click handlers of YpLookLagreActionActivity and clears them again in unbind.
 */
public class YpLookLagreActionActivity_ViewBinding implements Unbinder {
  private YpLookLagreActionActivity target;

  private View viewIvHead;

  private View viewBtnSend;

  private View viewTvMoreComment;

  private View viewTvLike;

  private View viewTvShare;

  private View viewCbAttent;

  @UiThread
  public YpLookLagreActionActivity_ViewBinding(YpLookLagreActionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YpLookLagreActionActivity_ViewBinding(final YpLookLagreActionActivity target, View source) {
    this.target = target;

    View view;
    target.custoolbar = Utils.findRequiredViewAsType(source, R.id.custoolbar, "field 'custoolbar'", CustomToolBar.class);
    target.mllTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mllTop'", LinearLayout.class);
    target.mllBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mllBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_attent, "field 'mCbAttent' and method 'onViewClicked'");
    target.mCbAttent = Utils.castView(view, R.id.cb_attent, "field 'mCbAttent'", ImageView.class);
    viewCbAttent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", ForbidEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
    target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_comment, "field 'mTvMoreComment' and method 'onViewClicked'");
    target.mTvMoreComment = Utils.castView(view, R.id.tv_more_comment, "field 'mTvMoreComment'", TextView.class);
    viewTvMoreComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onViewClicked'");
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'mTvLike' and method 'onViewClicked'");
    target.mTvLike = Utils.castView(view, R.id.tv_like, "field 'mTvLike'", CheckBox.class);
    viewTvLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'mLlOther'", LinearLayout.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", PhotoViewPager.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YpLookLagreActionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.custoolbar = null;
    target.mllTop = null;
    target.mllBottom = null;
    target.mIvHead = null;
    target.mCbAttent = null;
    target.tv_desc = null;
    target.mEtContent = null;
    target.mBtnSend = null;
    target.mTvMoreComment = null;
    target.mTvShare = null;
    target.mTvLike = null;
    target.mLlOther = null;
    target.mTvNickname = null;
    target.mVpPager = null;
    target.videoPlayer = null;

    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
    viewTvMoreComment.setOnClickListener(null);
    viewTvMoreComment = null;
    viewTvLike.setOnClickListener(null);
    viewTvLike = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewCbAttent.setOnClickListener(null);
    viewCbAttent = null;
  }
}
