package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class YpReleaseActivity_ViewBinding implements Unbinder {
  private YpReleaseActivity target;

  private View view_tv_photo;

  private View view_tv_video;

  private View view_tv_cancel;

  @UiThread
  public YpReleaseActivity_ViewBinding(YpReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YpReleaseActivity_ViewBinding(final YpReleaseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_photo, "method 'onViewClicked'");
    view_tv_photo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "method 'onViewClicked'");
    view_tv_video = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view_tv_cancel = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view_tv_photo.setOnClickListener(null);
    view_tv_photo = null;
    view_tv_video.setOnClickListener(null);
    view_tv_video = null;
    view_tv_cancel.setOnClickListener(null);
    view_tv_cancel = null;
  }
}
