/*
 * Connects the refund activity's annotated fields to the views in its layout and routes clicks on
 * five of them to onViewClicked. The constructor looks up each view by id in the given root and
 * fails if one is missing or has the wrong type. It keeps the clickable views so that unbind can
 * detach their listeners. unbind then clears the activity's view fields and those listeners, and
 * calling it a second time throws.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.CustomToolBar;

public class YPSeriesOrderRefundActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the binding as cleared.
   */
  private YPSeriesOrderRefundActivity target;

  /**
   * These five views are kept only so unbind can remove their click listeners.
   */
  private View tvNameView;
  private View rlWorkView;
  private View tvReasonView;
  private View tvServiceView;
  private View tvConfirmView;

  @UiThread
  public YPSeriesOrderRefundActivity_ViewBinding(YPSeriesOrderRefundActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPSeriesOrderRefundActivity_ViewBinding(final YPSeriesOrderRefundActivity target,
      View source) {
    // Stored so unbind can reach the activity's fields later.
    this.target = target;

    View view;
    target.ctbBar = Utils.findRequiredViewAsType(source, R.id.ctb_bar, "field 'ctbBar'", CustomToolBar.class);
    // The description string appears in the error raised if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    // DebouncingOnClickListener ignores a tap that follows another too closely, so a rapid second
    // tap does not run onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvSeriesTitle = Utils.findRequiredViewAsType(source, R.id.tv_series_title, "field 'tvSeriesTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_work, "field 'rlWork' and method 'onViewClicked'");
    target.rlWork = Utils.castView(view, R.id.rl_work, "field 'rlWork'", RelativeLayout.class);
    rlWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reason view is clickable as well, which opens the reason dialog even before the detail
    // has loaded.
    view = Utils.findRequiredView(source, R.id.tv_reason, "field 'tvReason' and method 'onViewClicked'");
    target.tvReason = Utils.castView(view, R.id.tv_reason, "field 'tvReason'", TextView.class);
    tvReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRefundPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'tvRefundPrice'", TextView.class);
    target.explain = Utils.findRequiredViewAsType(source, R.id.explain, "field 'explain'", TextView.class);
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_explain, "field 'etExplain'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCancel, tvOne, tvTwo and rlTextState get no listener; the activity only changes their text
    // and visibility.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.rlTextState = Utils.findRequiredViewAsType(source, R.id.rl_text_state, "field 'rlTextState'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPSeriesOrderRefundActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so the binding counts as released from this point on.
    this.target = null;

    target.ctbBar = null;
    target.tvName = null;
    target.ivCover = null;
    target.tvSeriesTitle = null;
    target.tvPrice = null;
    target.rlWork = null;
    target.tvReason = null;
    target.tvRefundPrice = null;
    target.explain = null;
    target.etExplain = null;
    target.tvTips = null;
    target.tvService = null;
    target.tvConfirm = null;
    target.tvCancel = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.rlTextState = null;

    // Removing the listeners drops their reference to the activity, which each anonymous listener
    // captured through target.
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    rlWorkView.setOnClickListener(null);
    rlWorkView = null;
    tvReasonView.setOnClickListener(null);
    tvReasonView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
