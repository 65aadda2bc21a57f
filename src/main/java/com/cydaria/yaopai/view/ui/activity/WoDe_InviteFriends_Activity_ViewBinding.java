/*
 * Finds the container layout, the view pager and the custom toolbar of a
 * WoDe_InviteFriends_Activity and stores them in its fields, then sets those fields back to null
 * on unbind. No click listeners are attached, so the only state this object holds is the target
 * reference, and unbind clears that reference.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import com.cydaria.yaopai.view.myview.CustomToolBar;

/**
 * Binds the views and click handlers of WoDe_InviteFriends_Activity and clears them again in unbind.
 */
public class WoDe_InviteFriends_Activity_ViewBinding implements Unbinder {
  private WoDe_InviteFriends_Activity target;

  @UiThread
  public WoDe_InviteFriends_Activity_ViewBinding(WoDe_InviteFriends_Activity target) {
    // The window's decor view is the search root, so the activity must have its content view set
    // before this runs, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDe_InviteFriends_Activity_ViewBinding(final WoDe_InviteFriends_Activity target, View source) {
    this.target = target;

    target.rl_container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", RelativeLayout.class);
    target.vp_pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vp_pager'", ViewPager.class);
    target.mCustomToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mCustomToolBar'", CustomToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoDe_InviteFriends_Activity target = this.target;
    // A second call finds target already null and throws, so the fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_container = null;
    target.vp_pager = null;
    target.mCustomToolBar = null;
  }
}
