/*
 * Binds the gallery screen's pager, counter texts, toolbar and two image buttons to the activity's
 * fields, and sends clicks on the share and back views to its onViewClicked. Views with listeners
 * are also kept privately. This lets unbind, which may run only once, null the activity fields and
 * then detach those listeners.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class ArticleLargerActivity_ViewBinding implements Unbinder {
  private ArticleLargerActivity target;

  private View ivShareView;

  private View backView;

  @UiThread
  public ArticleLargerActivity_ViewBinding(ArticleLargerActivity target) {
    // The decor view is the lookup root, so all six ids must exist in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleLargerActivity_ViewBinding(final ArticleLargerActivity target, View source) {
    this.target = target;

    View view;
    target.vp_view = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vp_view'", ViewPager.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.mTvCh = Utils.findRequiredViewAsType(source, R.id.tv_ch, "field 'mTvCh'", TextView.class);
    // Fetched as a plain View so it can be cast into mIvShare and still be kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    ivShareView = view;
    // Debounced: repeat taps are dropped until the first click has been handled, so a burst of
    // taps deletes one picture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id comes from the picture-selector library's R class, so the layout must declare the
    // toolbar with that library's id.
    target.mToolbar = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    backView = view;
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
    ArticleLargerActivity target = this.target;
    // target is nulled right after this check, so any second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_view = null;
    target.tv_num = null;
    target.mTvCh = null;
    target.mIvShare = null;
    target.mToolbar = null;
    target.mBack = null;

    // Clearing each listener drops its captured reference to the activity.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
