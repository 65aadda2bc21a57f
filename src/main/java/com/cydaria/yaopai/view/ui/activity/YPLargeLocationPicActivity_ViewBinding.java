/*
 * Looks up the ViewPager and the tvNum TextView of YPLargeLocationPicActivity and stores them in
 * its fields. unbind sets both back to null.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

/**
 * Binds the views and click handlers of YPLargeLocationPicActivity and clears them again in unbind.
 */
public class YPLargeLocationPicActivity_ViewBinding implements Unbinder {
  private YPLargeLocationPicActivity target;

  @UiThread
  public YPLargeLocationPicActivity_ViewBinding(YPLargeLocationPicActivity target) {
    // It searches the window's decor view, so call it only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPLargeLocationPicActivity_ViewBinding(final YPLargeLocationPicActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has the wrong
    // type.
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", ViewPager.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPLargeLocationPicActivity target = this.target;
    // This guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpView = null;
    target.tvNum = null;
  }
}
