/*
 * Looks up the map, the back icon and the location card views (logo, name, address, distance,
 * navigation) under a root view and writes them into the activity's fields. The back icon and the
 * navigation text both call the activity's single onViewClicked, which must tell them apart by the
 * view it receives. unbind undoes all of it: it nulls every field and detaches both listeners.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.cydaria.yaopai.R;

/**
 * Binds the map and the location card of the location map detail; back and navigation taps go to
 * onViewClicked.
 */
public class YPPersonalMapDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set for the life of the binding and nulled by unbind, so a null value means the bindings are
   * already cleared.
   */
  private YPPersonalMapDetailActivity target;

  /**
   * Kept untyped so unbind can detach the listener after the activity's ivBack field has been
   * nulled.
   */
  private View viewIvBack;

  /**
   * Kept for the same reason as viewIvBack.
   */
  private View viewTvNavigation;

  @UiThread
  public YPPersonalMapDetailActivity_ViewBinding(YPPersonalMapDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPPersonalMapDetailActivity_ViewBinding(final YPPersonalMapDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has a different type, so a layout
    // change fails here at bind time and not later.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // A debouncing listener drops a rapid repeat tap, so onViewClicked does not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_navigation, "field 'tvNavigation' and method 'onViewClicked'");
    target.tvNavigation = Utils.castView(view, R.id.tv_navigation, "field 'tvNavigation'", TextView.class);
    viewTvNavigation = view;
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
    YPPersonalMapDetailActivity target = this.target;
    // A second unbind throws rather than nulling fields twice and calling setOnClickListener on
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.ivBack = null;
    target.ivLogo = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvDistance = null;
    target.tvNavigation = null;

    // Listeners are removed after the fields are nulled; this order works because the views are
    // held in this class's own fields.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvNavigation.setOnClickListener(null);
    viewTvNavigation = null;
  }
}
