/*
 * Binds the location-type screen's toolbar and RecyclerView into the activity's fields when it is
 * constructed, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view, and unbind may run only once because a second call throws.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.CustomToolBar;

public class YPLocationTypeActivity_ViewBinding implements Unbinder {
  private YPLocationTypeActivity target;

  @UiThread
  public YPLocationTypeActivity_ViewBinding(YPLocationTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPLocationTypeActivity_ViewBinding(YPLocationTypeActivity target, View source) {
    this.target = target;

    target.ctbBar = Utils.findRequiredViewAsType(source, R.id.ctb_bar, "field 'ctbBar'", CustomToolBar.class);
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPLocationTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctbBar = null;
    target.rvType = null;
  }
}
