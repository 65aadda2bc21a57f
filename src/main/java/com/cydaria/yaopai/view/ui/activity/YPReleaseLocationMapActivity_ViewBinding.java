/*
 * Binds the location-map activity's fields to views found by id and routes clicks on five views to
 * onViewClicked. The one-argument constructor searches the window's decor view, so ids are looked
 * up across the whole activity layout. Each click goes through a DebouncingOnClickListener, which
 * drops further clicks that arrive in quick succession. Each clickable view is also held in its
 * own field so unbind can remove its listener. unbind then nulls the activity's fields and these
 * references, and the next call to it throws.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.amap.api.maps.MapView;

public class YPReleaseLocationMapActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the guard against unbinding twice.
   */
  private YPReleaseLocationMapActivity target;

  /**
   * Clickable views kept only so unbind can detach their listeners.
   */
  private View view2131362239;

  private View view2131362135;

  private View view2131363161;

  private View view2131363101;

  private View view2131362380;

  @UiThread
  public YPReleaseLocationMapActivity_ViewBinding(YPReleaseLocationMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPReleaseLocationMapActivity_ViewBinding(final YPReleaseLocationMapActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field if the id is absent from the
    // layout, so a layout change that drops one of these ids breaks binding at startup.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    view2131362239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131362135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131363161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_none, "field 'tvNoneLocation' and method 'onViewClicked'");
    target.tvNoneLocation = Utils.castView(view, R.id.tv_none, "field 'tvNoneLocation'", TextView.class);
    view2131363101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    // ll_down is wired only for clicks; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.ll_down, "method 'onViewClicked'");
    view2131362380 = view;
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
    // Target is read into a local and cleared before any other field, so a second unbind call hits
    // the exception straight away.
    YPReleaseLocationMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.ivLocation = null;
    target.ivBack = null;
    target.tvSearch = null;
    target.rvView = null;
    target.tvNoneLocation = null;
    target.llLocation = null;

    view2131362239.setOnClickListener(null);
    view2131362239 = null;
    view2131362135.setOnClickListener(null);
    view2131362135 = null;
    view2131363161.setOnClickListener(null);
    view2131363161 = null;
    view2131363101.setOnClickListener(null);
    view2131363101 = null;
    view2131362380.setOnClickListener(null);
    view2131362380 = null;
  }
}
