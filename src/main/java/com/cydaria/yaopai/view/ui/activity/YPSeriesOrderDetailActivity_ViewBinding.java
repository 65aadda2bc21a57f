/*
 * Binds the order detail screen's views onto the activity's fields and routes taps on four text
 * views (service, confirm, cancel, agreement) to the activity's single onViewClicked handler. The
 * constructor looks up each id under the source view, casts it and stores it on the target. For
 * each clickable view it also keeps the View in a private field so that unbind can detach the
 * listener later. unbind must run at most once, after construction, and it nulls both the target's
 * fields and these saved views.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.CustomToolBar;

public class YPSeriesOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind clears it, and a null value marks the bindings as
   * already released.
   */
  private YPSeriesOrderDetailActivity target;

  /**
   * Views kept only so unbind can remove their click listeners after the target's fields have been
   * nulled.
   */
  private View viewTvService;

  private View viewTvConfirm;

  private View viewTvAgreement;

  private View viewTvCancel;

  @UiThread
  public YPSeriesOrderDetailActivity_ViewBinding(YPSeriesOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPSeriesOrderDetailActivity_ViewBinding(final YPSeriesOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // Looked up as a plain View first and then cast, because the same instance is needed both for
    // the typed field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    viewTvService = view;
    // The debouncing listener drops a click that arrives right after another, so quick double taps
    // call onViewClicked once. The clicked view is passed on so the activity can tell the four
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ctbBar = Utils.findRequiredViewAsType(source, R.id.ctb_bar, "field 'ctbBar'", CustomToolBar.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.rlTextState = Utils.findRequiredViewAsType(source, R.id.rl_text_state, "field 'rlTextState'", RelativeLayout.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPSeriesOrderDetailActivity target = this.target;
    // A second call throws instead of doing nothing, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.rlBottom = null;
    target.tvService = null;
    target.tvConfirm = null;
    target.tvCancel = null;
    target.ctbBar = null;
    target.tvTips = null;
    target.tvAgreement = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.rlTextState = null;
    target.ivState = null;

    // Removes the listeners so these views stop holding the anonymous listeners, which refer to
    // the activity.
    viewTvService.setOnClickListener(null);
    viewTvService = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
  }
}
