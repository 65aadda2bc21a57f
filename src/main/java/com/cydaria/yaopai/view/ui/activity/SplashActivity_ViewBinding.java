/*
 * Binds six views of the target. Two are clickable: the ImageView iv_splash and the TextView
 * tv_skip, which both forward to onViewClicked with the clicked view. The layouts rl_skip and
 * rl_start and the images iv_splash_bg and iv_splash_logo are only stored. Every lookup is
 * required, so the layout must contain all six ids with matching types.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binds the views and click handlers of SplashActivity and clears them again in unbind.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View viewTvSkip;

  private View viewIvSplash;

  /**
   * Searches from the window's decor view, so the content view must be set before this runs.
   */
  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_splash, "field 'ivSplash' and method 'onViewClicked'");
    target.ivSplash = Utils.castView(view, R.id.iv_splash, "field 'ivSplash'", ImageView.class);
    viewIvSplash = view;
    // The debouncing listener filters fast repeat taps on the splash image.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSplashBg = Utils.findRequiredViewAsType(source, R.id.iv_splash_bg, "field 'ivSplashBg'", ImageView.class);
    target.ivSplashLogo = Utils.findRequiredViewAsType(source, R.id.iv_splash_logo, "field 'ivSplashLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    viewTvSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSkip = Utils.findRequiredViewAsType(source, R.id.rl_skip, "field 'rlSkip'", RelativeLayout.class);
    target.rlStart = Utils.findRequiredViewAsType(source, R.id.rl_start, "field 'rlStart'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second call throws, since target is read and cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSplash = null;
    target.ivSplashBg = null;
    target.ivSplashLogo = null;
    target.tvSkip = null;
    target.rlSkip = null;
    target.rlStart = null;

    // Listeners are cleared through the stored views, because the target's fields were nulled just
    // above.
    viewTvSkip.setOnClickListener(null);
    viewTvSkip = null;
    viewIvSplash.setOnClickListener(null);
    viewIvSplash = null;
  }
}
