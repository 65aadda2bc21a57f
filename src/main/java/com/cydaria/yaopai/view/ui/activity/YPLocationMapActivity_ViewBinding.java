/*
 * Connects YPLocationMapActivity's annotated fields to views found under a root view, and routes
 * taps on the back and my-location icons to its onViewClicked. Every lookup is required, so the
 * constructor must run after the activity's layout is in place. unbind then clears the fields and
 * detaches the listeners, and may be called only once.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.cydaria.yaopai.R;

/**
 * Binds the map, card list and empty hint of the city location map; back and my-location taps go
 * to onViewClicked.
 */
public class YPLocationMapActivity_ViewBinding implements Unbinder {
  private YPLocationMapActivity target;

  /**
   * Kept so unbind can detach the click listener from the exact view it was set on.
   */
  private View viewIvBack;

  private View viewIvLocation;

  @UiThread
  public YPLocationMapActivity_ViewBinding(YPLocationMapActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPLocationMapActivity_ViewBinding(final YPLocationMapActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is absent from the
    // layout.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    viewIvLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPLocationMapActivity target = this.target;
    // A second unbind fails fast instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.ivBack = null;
    target.ivLocation = null;
    target.rvView = null;
    target.tvEmpty = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // listeners.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvLocation.setOnClickListener(null);
    viewIvLocation = null;
  }
}
