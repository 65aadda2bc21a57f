/*
 * Connects YPCreateOrderActivity's layout to its fields and click handler. The constructor finds
 * each required view by id and stores it in the activity, then routes clicks on tv_service and
 * tv_confirm to onViewClicked. unbind undoes every one of these steps.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class YPCreateOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private YPCreateOrderActivity target;

  /**
   * The click views are kept here so unbind can still remove their listeners after the activity
   * fields are nulled.
   */
  private View tvServiceView;
  private View tvConfirmView;

  @UiThread
  public YPCreateOrderActivity_ViewBinding(YPCreateOrderActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPCreateOrderActivity_ViewBinding(final YPCreateOrderActivity target, View source) {
    this.target = target;

    View view;
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    tvServiceView = view;
    // A debouncing listener drops a click that comes while an earlier one is still pending, so a
    // fast double tap does not open two order dialogs.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    YPCreateOrderActivity target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.tvService = null;
    target.tvConfirm = null;

    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
