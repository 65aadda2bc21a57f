/*
 * Binds the views of Interest_Lead_Activity for ButterKnife: the constructor looks up the grid,
 * the finish text and the card in the given root view, and routes clicks on the finish text to
 * onViewClicked through a debouncing listener. unbind reverses this by clearing the activity's
 * fields and the click listener.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.MyGridView;

public class Interest_Lead_Activity_ViewBinding implements Unbinder {
  private Interest_Lead_Activity target;

  private View tvFinishView;

  @UiThread
  public Interest_Lead_Activity_ViewBinding(Interest_Lead_Activity target) {
    // Without an explicit root view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Interest_Lead_Activity_ViewBinding(final Interest_Lead_Activity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout, so these fields are not null
    // once binding succeeds.
    target.gvView = Utils.findRequiredViewAsType(source, R.id.gv_view, "field 'gvView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Interest_Lead_Activity target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvView = null;
    target.tvFinish = null;
    target.cardview = null;

    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
