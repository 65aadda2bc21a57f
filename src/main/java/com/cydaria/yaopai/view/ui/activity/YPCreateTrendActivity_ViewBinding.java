/*
 * Binds YPCreateTrendActivity's create button into its field and routes clicks on it to
 * onViewClicked. unbind clears the field and the listener.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class YPCreateTrendActivity_ViewBinding implements Unbinder {
  private YPCreateTrendActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity field is nulled.
   */
  private View btnCreateView;

  @UiThread
  public YPCreateTrendActivity_ViewBinding(YPCreateTrendActivity target) {
    // Looks up views from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPCreateTrendActivity_ViewBinding(final YPCreateTrendActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onViewClicked'");
    target.btnCreate = Utils.castView(view, R.id.btn_create, "field 'btnCreate'", Button.class);
    btnCreateView = view;
    // Filters clicks that arrive in quick succession, so a double tap does not launch the editor
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YPCreateTrendActivity target = this.target;
    // Throws if the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCreate = null;

    btnCreateView.setOnClickListener(null);
    btnCreateView = null;
  }
}
