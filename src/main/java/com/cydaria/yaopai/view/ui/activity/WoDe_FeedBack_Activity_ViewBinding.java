/*
 * Binds the feedback form: a type label, a clickable ll_type layout, feedback and contact inputs,
 * a character-count label and an ok button. ll_type and tv_ok both send taps to the activity's
 * onViewClicked, which receives the tapped view to tell them apart. The constructor assigns
 * everything or throws. unbind clears the six fields, detaches both listeners, and throws if
 * called again.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds the views and click handlers of WoDe_FeedBack_Activity and clears them again in unbind.
 */
public class WoDe_FeedBack_Activity_ViewBinding implements Unbinder {
  private WoDe_FeedBack_Activity target;

  /**
   * Stored as a plain View so the listener can be removed in unbind independently of the
   * activity's field, which is nulled first.
   */
  private View viewLlType;

  private View viewTvOk;

  @UiThread
  public WoDe_FeedBack_Activity_ViewBinding(WoDe_FeedBack_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDe_FeedBack_Activity_ViewBinding(final WoDe_FeedBack_Activity target, View source) {
    this.target = target;

    View view;
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // The click listener sits on the LinearLayout itself rather than on a child text view, and the
    // cast throws if the view under ll_type is of another type.
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    viewLlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etFeed = Utils.findRequiredViewAsType(source, R.id.et_feed, "field 'etFeed'", EditText.class);
    target.tv_fontcount = Utils.findRequiredViewAsType(source, R.id.tv_fontcount, "field 'tv_fontcount'", TextView.class);
    target.etCall = Utils.findRequiredViewAsType(source, R.id.et_call, "field 'etCall'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    viewTvOk = view;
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
    WoDe_FeedBack_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.llType = null;
    target.etFeed = null;
    target.tv_fontcount = null;
    target.etCall = null;
    target.tvOk = null;

    // Detaching drops the activity reference held by each anonymous listener.
    viewLlType.setOnClickListener(null);
    viewLlType = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
