/*
 * Binds the add screen's button and back image to the activity, routing button clicks to the
 * no-argument onViewClicked through a debouncing listener. The back image gets no listener here.
 * unbind nulls both fields, removes the button's listener and throws if called twice.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class Article_Add_Activity_ViewBinding implements Unbinder {
  private Article_Add_Activity target;

  private View btnView;

  @UiThread
  public Article_Add_Activity_ViewBinding(Article_Add_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Article_Add_Activity_ViewBinding(final Article_Add_Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Bound as a field only; its click listener is set in the activity's initListener.
    target.mback = Utils.findRequiredViewAsType(source, R.id.back, "field 'mback'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Article_Add_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;
    target.mback = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
