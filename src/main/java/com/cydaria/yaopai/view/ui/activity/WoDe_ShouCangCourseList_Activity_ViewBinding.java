/*
 * Looks up the MagicIndicator and ViewPager of WoDe_ShouCangCourseList_Activity in its layout and
 * stores them in the activity's fields. unbind later sets them back to null and may be called only
 * once.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.support.v4.view.ViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the views and click handlers of WoDe_ShouCangCourseList_Activity and clears them again in unbind.
 */
public class WoDe_ShouCangCourseList_Activity_ViewBinding implements Unbinder {
  private WoDe_ShouCangCourseList_Activity target;

  @UiThread
  public WoDe_ShouCangCourseList_Activity_ViewBinding(WoDe_ShouCangCourseList_Activity target) {
    // With no explicit root, the search covers the window's whole decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDe_ShouCangCourseList_Activity_ViewBinding(final WoDe_ShouCangCourseList_Activity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoDe_ShouCangCourseList_Activity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
