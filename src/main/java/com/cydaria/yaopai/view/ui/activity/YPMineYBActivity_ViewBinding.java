/*
 * Fills the five view fields of a YPMineYBActivity from its layout and routes clicks on the spend
 * view to onViewClicked; unbind clears the fields and removes that listener.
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

public class YPMineYBActivity_ViewBinding implements Unbinder {
  private YPMineYBActivity target;

  /**
   * Keeps the tv_spend view so unbind can remove its click listener after the fields are nulled.
   */
  private View view2131363184;

  @UiThread
  public YPMineYBActivity_ViewBinding(YPMineYBActivity target) {
    // With no root given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPMineYBActivity_ViewBinding(final YPMineYBActivity target, View source) {
    this.target = target;

    View view;
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // The spend view is found once and reused for both the tvSpend field and the listener; the
    // cast fails if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_spend, "field 'tvSpend' and method 'onViewClicked'");
    target.tvSpend = Utils.castView(view, R.id.tv_spend, "field 'tvSpend'", TextView.class);
    view2131363184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'mRecycleView'", RecyclerView.class);
    target.mTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'mTask'", RecyclerView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'mToolBar'", CustomToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPMineYBActivity target = this.target;
    // Throws if unbind is called again on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvSpend = null;
    target.mRecycleView = null;
    target.mTask = null;
    target.mToolBar = null;

    view2131363184.setOnClickListener(null);
    view2131363184 = null;
  }
}
