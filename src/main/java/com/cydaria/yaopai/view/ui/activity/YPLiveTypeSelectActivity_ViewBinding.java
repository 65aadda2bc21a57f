/*
 * Binds the activity's annotated view fields and click handler to views found in a layout tree.
 * The one-argument constructor uses the window's decor view as that tree. The two-argument one
 * looks up each required view by id, assigns it to the target's field, and wires the submit view
 * to onViewClicked through a debouncing listener. unbind reverses all of this.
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

public class YPLiveTypeSelectActivity_ViewBinding implements Unbinder {
  private YPLiveTypeSelectActivity target;

  private View tvSubmitView;

  @UiThread
  public YPLiveTypeSelectActivity_ViewBinding(YPLiveTypeSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPLiveTypeSelectActivity_ViewBinding(final YPLiveTypeSelectActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.ctbBar = Utils.findRequiredViewAsType(source, R.id.ctb_bar, "field 'ctbBar'", CustomToolBar.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // The submit view is kept here so unbind can still remove its listener after the target's
    // field is cleared.
    tvSubmitView = view;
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
    YPLiveTypeSelectActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvType = null;
    target.ctbBar = null;
    target.tvSubmit = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
