/*
 * Binds one Button, btn_aff, and routes its clicks to the target's onViewClicked. The clicked view
 * is kept in viewBtnAff, so unbind can still detach the listener after the target's field is
 * nulled.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.widget.Button;

/**
 * Binds the views and click handlers of Photographer_RenZheng_Activity and clears them again in unbind.
 */
public class Photographer_RenZheng_Activity_ViewBinding implements Unbinder {
  private Photographer_RenZheng_Activity target;

  private View viewBtnAff;

  @UiThread
  public Photographer_RenZheng_Activity_ViewBinding(Photographer_RenZheng_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Photographer_RenZheng_Activity_ViewBinding(final Photographer_RenZheng_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_aff, "field 'btn_aff' and method 'onViewClicked'");
    target.btn_aff = Utils.castView(view, R.id.btn_aff, "field 'btn_aff'", Button.class);
    viewBtnAff = view;
    // The handler calls the no-argument onViewClicked, so the clicked view is dropped; fast repeat
    // taps are filtered by the debouncing listener first.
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
    Photographer_RenZheng_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_aff = null;

    // Removing the listener stops the button from calling back into a released target.
    viewBtnAff.setOnClickListener(null);
    viewBtnAff = null;
  }
}
