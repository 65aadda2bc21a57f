/*
 * Binds Article_Sort_Activity's views to its fields. The constructor looks up tv_right, mGridView
 * and rl_nodata in the source view (the window's decor view by default) and routes taps on
 * tv_right to onViewClicked through a debouncing listener. unbind reverses this by clearing the
 * fields and the listener, and it may run only once.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.DragGridView;

public class Article_Sort_Activity_ViewBinding implements Unbinder {
  private Article_Sort_Activity target;

  private View tvRightView;

  @UiThread
  public Article_Sort_Activity_ViewBinding(Article_Sort_Activity target) {
    // With no source given, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Article_Sort_Activity_ViewBinding(final Article_Sort_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout lacks tv_right; the description string
    // names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", DragGridView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Article_Sort_Activity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.mGridView = null;
    target.rl_nodata = null;

    // The listener is detached through the kept view reference, because the target's field was
    // cleared just above.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
