package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class YpMessageActivity_ViewBinding implements Unbinder {
  private YpMessageActivity target;

  private View view_rl_zan;

  private View view_rl_comment;

  private View view_rl_at;

  private View view_rl_notice;

  @UiThread
  public YpMessageActivity_ViewBinding(YpMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YpMessageActivity_ViewBinding(final YpMessageActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    target.mTvAtNum = Utils.findRequiredViewAsType(source, R.id.tv_at_num, "field 'mTvAtNum'", TextView.class);
    target.mTvNoticeNum = Utils.findRequiredViewAsType(source, R.id.tv_notice_num, "field 'mTvNoticeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zan, "method 'onViewClicked'");
    view_rl_zan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onViewClicked'");
    view_rl_comment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_at, "method 'onViewClicked'");
    view_rl_at = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice, "method 'onViewClicked'");
    view_rl_notice = view;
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
    YpMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommentNum = null;
    target.mTvAtNum = null;
    target.mTvNoticeNum = null;

    view_rl_zan.setOnClickListener(null);
    view_rl_zan = null;
    view_rl_comment.setOnClickListener(null);
    view_rl_comment = null;
    view_rl_at.setOnClickListener(null);
    view_rl_at = null;
    view_rl_notice.setOnClickListener(null);
    view_rl_notice = null;
  }
}
