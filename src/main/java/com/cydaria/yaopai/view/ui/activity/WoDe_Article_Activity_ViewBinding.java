/*
 * Binds WoDe_Article_Activity's indicator and pager fields to their views by id, and unbind clears
 * them again.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.ViewPagerSlide;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WoDe_Article_Activity_ViewBinding implements Unbinder {
  private WoDe_Article_Activity target;

  @UiThread
  public WoDe_Article_Activity_ViewBinding(WoDe_Article_Activity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDe_Article_Activity_ViewBinding(WoDe_Article_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another view type, and its message
    // names the field.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPagerSlide.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoDe_Article_Activity target = this.target;
    // Unbinding twice throws; target is cleared before the fields, so a repeated call fails at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
