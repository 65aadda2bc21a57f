/*
 * Binds a ListView and two clickable views: the LinearLayout ll_exit, stored as mExit, and the
 * ImageView iv_push. Both clicks go to one onViewClicked with the clicked view. The two views are
 * also kept in private fields for unbind.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Binds the views and click handlers of SetActivity and clears them again in unbind.
 */
public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  private View viewLlExit;

  private View viewIvPush;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'mListView'", ListView.class);
    // The field name mExit differs from the id ll_exit; the description names the field, so a
    // missing-view error mentions mExit.
    view = Utils.findRequiredView(source, R.id.ll_exit, "field 'mExit' and method 'onViewClicked'");
    target.mExit = Utils.castView(view, R.id.ll_exit, "field 'mExit'", LinearLayout.class);
    viewLlExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_push, "field 'iv_push' and method 'onViewClicked'");
    target.iv_push = Utils.castView(view, R.id.iv_push, "field 'iv_push'", ImageView.class);
    viewIvPush = view;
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
    SetActivity target = this.target;
    // Target is cleared before its fields, so every later call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mExit = null;
    target.iv_push = null;

    // Listeners are removed through the private copies, because the target's own fields are
    // already null here.
    viewLlExit.setOnClickListener(null);
    viewLlExit = null;
    viewIvPush.setOnClickListener(null);
    viewIvPush = null;
  }
}
