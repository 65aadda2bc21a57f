/*
 * Binds the evaluate screen's back and share images into the activity and sends taps on both to
 * onViewClicked(View), debounced. Each view is found once and used both as a field and as a
 * listener source. unbind clears both fields, then both listeners, and throws if called a second
 * time.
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

/**
 * Binds the views and click handlers of ZhiBo_Evaluate_Activity and clears them again in unbind.
 */
public class ZhiBo_Evaluate_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null only between the constructor and the first unbind.
   */
  private ZhiBo_Evaluate_Activity target;

  private View viewBack;

  private View viewIvShare;

  @UiThread
  public ZhiBo_Evaluate_Activity_ViewBinding(ZhiBo_Evaluate_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhiBo_Evaluate_Activity_ViewBinding(final ZhiBo_Evaluate_Activity target, View source) {
    this.target = target;

    View view;
    // A layout without R.id.back throws here, before the share button is bound or any listener is
    // set.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // Both listeners pass the tapped view, so onViewClicked tells back from share by its id.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiBo_Evaluate_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw instead of failing on the nulled view
    // fields.
    this.target = null;

    target.back = null;
    target.ivShare = null;

    // viewBack and viewIvShare hold their own references, so the listeners can be detached after
    // the activity's fields are already null.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
  }
}
