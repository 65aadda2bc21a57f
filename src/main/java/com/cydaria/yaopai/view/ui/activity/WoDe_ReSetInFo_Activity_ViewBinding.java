/*
 * Binds a WoDe_ReSetInFo_Activity. It stores an edit text, a tips text view and a container
 * layout, plus one clickable text view whose debounced listener calls target.onViewClicked(). The
 * clickable view is kept in a private field so unbind can remove its listener after it nulls the
 * four activity fields. unbind may run only once.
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
 * Binds the views and click handlers of WoDe_ReSetInFo_Activity and clears them again in unbind.
 */
public class WoDe_ReSetInFo_Activity_ViewBinding implements Unbinder {
  private WoDe_ReSetInFo_Activity target;

  /**
   * Held only so unbind can detach the listener, which captures target.
   */
  private View viewTvRight;

  @UiThread
  public WoDe_ReSetInFo_Activity_ViewBinding(WoDe_ReSetInFo_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDe_ReSetInFo_Activity_ViewBinding(final WoDe_ReSetInFo_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if et_reset is missing or is not an
    // EditText.
    target.etReset = Utils.findRequiredViewAsType(source, R.id.et_reset, "field 'etReset'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on. tv_right is the only clickable view here, so this
        // handler takes no arguments.
        target.onViewClicked();
      }
    });
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    // container is cast to LinearLayout here. If the layout uses another class under that id,
    // binding throws.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoDe_ReSetInFo_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing fields makes any second unbind fail at the check above.
    this.target = null;

    target.etReset = null;
    target.tvRight = null;
    target.tv_tips = null;
    target.container = null;

    // Removing the listener releases the view's reference to the old activity.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
