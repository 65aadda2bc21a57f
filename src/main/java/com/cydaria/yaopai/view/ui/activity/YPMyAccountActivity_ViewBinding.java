/*
 * Binds YPMyAccountActivity's balance text and three rows for ButterKnife. Each row gets a
 * debouncing click listener that forwards to target.onViewClicked. The row views are also kept in
 * this class so unbind can remove their listeners after clearing the activity's fields.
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

public class YPMyAccountActivity_ViewBinding implements Unbinder {
  private YPMyAccountActivity target;

  /**
   * Kept separately because unbind nulls the activity's fields but must still reach these views to
   * remove their listeners.
   */
  private View rlTixianView;
  private View rlNotesView;
  private View rlYbView;

  @UiThread
  public YPMyAccountActivity_ViewBinding(YPMyAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPMyAccountActivity_ViewBinding(final YPMyAccountActivity target, View source) {
    this.target = target;

    View view;
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    // findRequiredView and castView are separate steps so the same view is both assigned to the
    // field and given the click listener; the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.rl_tixian, "field 'rlTixian' and method 'onViewClicked'");
    target.rlTixian = Utils.castView(view, R.id.rl_tixian, "field 'rlTixian'", RelativeLayout.class);
    rlTixianView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap
    // on a row should not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notes, "field 'rlNotes' and method 'onViewClicked'");
    target.rlNotes = Utils.castView(view, R.id.rl_notes, "field 'rlNotes'", RelativeLayout.class);
    rlNotesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yb, "field 'rlYb' and method 'onViewClicked'");
    target.rlYb = Utils.castView(view, R.id.rl_yb, "field 'rlYb'", RelativeLayout.class);
    rlYbView = view;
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
    YPMyAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind throw.
    this.target = null;

    target.tvChange = null;
    target.rlTixian = null;
    target.rlNotes = null;
    target.rlYb = null;

    // Removing the listeners stops the row views from holding the activity through the anonymous
    // classes that capture target.
    rlTixianView.setOnClickListener(null);
    rlTixianView = null;
    rlNotesView.setOnClickListener(null);
    rlNotesView = null;
    rlYbView.setOnClickListener(null);
    rlYbView = null;
  }
}
