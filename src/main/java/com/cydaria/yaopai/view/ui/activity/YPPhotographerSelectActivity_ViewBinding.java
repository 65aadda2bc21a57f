/*
 * Finds the title bar, description and apply button of the photographer intro page under a root
 * view. Subclass pages such as the live variant use the same fields. The apply button calls
 * onViewClicked, and unbind clears the three fields and that one listener.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.CustomToolBar;

/**
 * Binds the title bar, description and apply button of YPPhotographerSelectActivity; the button calls onViewClicked.
 */
public class YPPhotographerSelectActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; null marks the bindings as cleared.
   */
  private YPPhotographerSelectActivity target;

  /**
   * Kept so unbind can detach the apply listener after tvApply is nulled.
   */
  private View viewTvApply;

  @UiThread
  public YPPhotographerSelectActivity_ViewBinding(YPPhotographerSelectActivity target) {
    // The decor view root requires the content view to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPPhotographerSelectActivity_ViewBinding(final YPPhotographerSelectActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if ctb_bar is missing or is not a CustomToolBar, so the layout must
    // contain it.
    target.ctbBar = Utils.findRequiredViewAsType(source, R.id.ctb_bar, "field 'ctbBar'", CustomToolBar.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    viewTvApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no arguments, so the tapped view is dropped; this works only because
        // one button uses this handler.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YPPhotographerSelectActivity target = this.target;
    // A second unbind throws instead of touching the listener of an already released view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctbBar = null;
    target.tvDesc = null;
    target.tvApply = null;

    // Detaches the listener so a late tap cannot call onViewClicked on a finished page.
    viewTvApply.setOnClickListener(null);
    viewTvApply = null;
  }
}
