/*
 * Binds a WoDe_MyPoints_Activity to its layout. Three views are plain fields: ivPoints, ivListview
 * and tvQiandao. Three more, ivImage, rlLuck and rlPoints, are fields that also get debounced
 * listeners sending every click to target.onViewClicked(View). The clickable views are kept in
 * private fields so unbind can detach their listeners after it nulls the activity's fields.
 * Binding happens once in the constructor, and unbind is valid once after it.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binds the views and click handlers of WoDe_MyPoints_Activity and clears them again in unbind.
 */
public class WoDe_MyPoints_Activity_ViewBinding implements Unbinder {
  private WoDe_MyPoints_Activity target;

  /**
   * These are kept only so unbind can remove the listeners, each of which holds the final target
   * captured in the constructor.
   */
  private View viewIvImage;

  private View viewRlLuck;

  private View viewRlPoints;

  @UiThread
  public WoDe_MyPoints_Activity_ViewBinding(WoDe_MyPoints_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDe_MyPoints_Activity_ViewBinding(final WoDe_MyPoints_Activity target, View source) {
    this.target = target;

    View view;
    // iv_image is looked up with findRequiredView and then cast, so one View reference serves both
    // the ivImage field and the listener below. A missing id throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    viewIvImage = view;
    // The debouncing listener ignores further clicks until the main thread re-enables them, so a
    // double tap on the image handles one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivListview is cast to ListView. If the layout declares a different view type under
    // iv_listview, binding throws instead of assigning.
    target.ivPoints = Utils.findRequiredViewAsType(source, R.id.iv_points, "field 'ivPoints'", ImageView.class);
    target.ivListview = Utils.findRequiredViewAsType(source, R.id.iv_listview, "field 'ivListview'", ListView.class);
    target.tvQiandao = Utils.findRequiredViewAsType(source, R.id.tv_qiandao, "field 'tvQiandao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_luck, "field 'rlLuck' and method 'onViewClicked'");
    target.rlLuck = Utils.castView(view, R.id.rl_luck, "field 'rlLuck'", RelativeLayout.class);
    viewRlLuck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlPoints is the third view sharing onViewClicked, so that handler must tell iv_image,
    // rl_luck and rl_points apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.rl_points, "field 'rlPoints' and method 'onViewClicked'");
    target.rlPoints = Utils.castView(view, R.id.rl_points, "field 'rlPoints'", RelativeLayout.class);
    viewRlPoints = view;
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
    WoDe_MyPoints_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any second unbind stops at the null check above.
    this.target = null;

    target.ivImage = null;
    target.ivPoints = null;
    target.ivListview = null;
    target.tvQiandao = null;
    target.rlLuck = null;
    target.rlPoints = null;

    // Each listener is removed before its reference is dropped, so the views stop holding the old
    // activity through the captured target.
    viewIvImage.setOnClickListener(null);
    viewIvImage = null;
    viewRlLuck.setOnClickListener(null);
    viewRlLuck = null;
    viewRlPoints.setOnClickListener(null);
    viewRlPoints = null;
  }
}
