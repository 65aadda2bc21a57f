/*
 * Connects YPInterestLeadActivity's fields to views found by id. Clicks on the skip and confirm
 * views are routed to the activity's handlers through ButterKnife's debouncing listeners.
 * References to those two views are kept so unbind can detach their listeners and null every bound
 * field, and unbind may run only once.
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
import com.cydaria.yaopai.view.myview.CustomToolBar;

public class YPInterestLeadActivity_ViewBinding implements Unbinder {
  private YPInterestLeadActivity target;

  private View tvSkipView;
  private View tvOkView;

  @UiThread
  public YPInterestLeadActivity_ViewBinding(YPInterestLeadActivity target) {
    // Looks views up under the window's decor view, so the activity's content must already be set
    // when binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPInterestLeadActivity_ViewBinding(final YPInterestLeadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    // Forwards the clicked view so the activity's switch can tell skip from confirm by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk', method 'onViewClicked', and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both handlers run, the empty no-argument one first and then the switch on the clicked
        // view.
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    target.customBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'customBar'", CustomToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPInterestLeadActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of touching already-nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSkip = null;
    target.rvView = null;
    target.tvOk = null;
    target.customBar = null;

    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
