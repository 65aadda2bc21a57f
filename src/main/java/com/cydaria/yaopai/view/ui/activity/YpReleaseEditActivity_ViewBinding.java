/*
 * Looks up the release-edit screen's toolbar, two lists, tag layout, text box and three tappable
 * views by resource id, stores them in the activity's fields, and sends taps on four views to the
 * activity's single onViewClicked(View) handler. The constructor must finish before the activity
 * reads those fields. unbind must be called exactly once afterwards; it nulls the activity's
 * fields and detaches every listener. The private view fields exist only so unbind can still reach
 * the clickable views after the activity's own fields are cleared.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.cydaria.yaopai.view.myview.LineBreakLayout;

/**
 * Binds the views and click handlers of YpReleaseEditActivity and clears them again in unbind.
 */
public class YpReleaseEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here as proof that it already ran.
   */
  private YpReleaseEditActivity target;

  private View viewTvLocation;

  private View viewTvSeries;

  /**
   * tv_trend has no field on the activity, so this is the only reference unbind can use to detach
   * its listener.
   */
  private View viewTvTrend;

  private View viewRlAt;

  @UiThread
  public YpReleaseEditActivity_ViewBinding(YpReleaseEditActivity target) {
    // The decor view holds the inflated content only after setContentView, so building this
    // binding earlier makes every required lookup below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YpReleaseEditActivity_ViewBinding(final YpReleaseEditActivity target, View source) {
    this.target = target;

    View view;
    target.mCustomToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mCustomToolBar'", CustomToolBar.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.lbl_atusers = Utils.findRequiredViewAsType(source, R.id.lbl_atusers, "field 'lbl_atusers'", LineBreakLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'mRvTab'", RecyclerView.class);
    // One lookup serves both the field and the listener, so the view that is stored and the view
    // that is clicked are always the same; the description string names both uses and appears in
    // the exception thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    viewTvLocation = view;
    // Debouncing drops taps that arrive before the listener's posted re-enable step runs, so a
    // fast double tap on location calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_series, "field 'tvSeries' and method 'onViewClicked'");
    target.tvSeries = Utils.castView(view, R.id.tv_series, "field 'tvSeries'", TextView.class);
    viewTvSeries = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_at, "field 'RlAt' and method 'onViewClicked'");
    target.RlAt = Utils.castView(view, R.id.rl_at, "field 'RlAt'", RelativeLayout.class);
    viewRlAt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click is bound here; the activity keeps no field for tv_trend and must tell it
    // apart inside onViewClicked by the view's id.
    view = Utils.findRequiredView(source, R.id.tv_trend, "method 'onViewClicked'");
    viewTvTrend = view;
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
    YpReleaseEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a second call throws right away instead of touching fields
    // that are already null.
    this.target = null;

    target.mCustomToolBar = null;
    target.mRvList = null;
    target.lbl_atusers = null;
    target.mEtContent = null;
    target.mRvTab = null;
    target.tvLocation = null;
    target.tvSeries = null;
    target.RlAt = null;

    // Each anonymous listener captured the final target, so detaching it stops these views from
    // keeping the activity reachable after unbind.
    viewTvLocation.setOnClickListener(null);
    viewTvLocation = null;
    viewTvSeries.setOnClickListener(null);
    viewTvSeries = null;
    viewTvTrend.setOnClickListener(null);
    viewTvTrend = null;
    viewRlAt.setOnClickListener(null);
    viewRlAt = null;
  }
}
