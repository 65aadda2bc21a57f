/*
 * Looks up the magic indicator and view pager of a YPMineFundsHistoryActivity and stores them in
 * its fields, then clears those fields again when unbind is called; each binding instance can be
 * unbound only once.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class YPMineFundsHistoryActivity_ViewBinding implements Unbinder {
  private YPMineFundsHistoryActivity target;

  @UiThread
  public YPMineFundsHistoryActivity_ViewBinding(YPMineFundsHistoryActivity target) {
    // Uses the window's decor view as the search root, so both ids must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPMineFundsHistoryActivity_ViewBinding(YPMineFundsHistoryActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPMineFundsHistoryActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
