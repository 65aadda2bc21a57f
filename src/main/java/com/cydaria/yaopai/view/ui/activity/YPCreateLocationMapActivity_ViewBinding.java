/*
 * Besides filling the fields, the binding keeps the three tappable views here so that unbind can
 * remove their listeners after the activity's fields are nulled. unbind works once and throws on a
 * second call.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.cydaria.yaopai.R;

/**
 * Binds the map, search bar and candidate list of the create-location map screen; back, search
 * and my-location taps go to onViewClicked.
 */
public class YPCreateLocationMapActivity_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind clears it; null means unbind has already run.
   */
  private YPCreateLocationMapActivity target;

  private View viewTvBack;

  private View viewTvSearch;

  private View viewTvMyLocation;

  @UiThread
  public YPCreateLocationMapActivity_ViewBinding(YPCreateLocationMapActivity target) {
    // It uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPCreateLocationMapActivity_ViewBinding(final YPCreateLocationMapActivity target, View source) {
    this.target = target;

    View view;
    // This throws at bind time if R.id.map is missing or is not an AMap MapView, rather than
    // failing later in onCreate.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled,
    // so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_location, "field 'tvMyLocation' and method 'onViewClicked'");
    target.tvMyLocation = Utils.castView(view, R.id.tv_my_location, "field 'tvMyLocation'", TextView.class);
    viewTvMyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the empty hint get fields only; the activity drives them from onPoiSearched.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPCreateLocationMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before anything else, so a second unbind throws at the check above.
    this.target = null;

    target.mapView = null;
    target.tvBack = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.tvMyLocation = null;
    target.rvView = null;
    target.tvEmpty = null;

    // Each anonymous listener holds a reference to the activity, so it is detached here along with
    // the stored view.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewTvMyLocation.setOnClickListener(null);
    viewTvMyLocation = null;
  }
}
