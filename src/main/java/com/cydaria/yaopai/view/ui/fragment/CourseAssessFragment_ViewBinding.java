/*
 * Binds CourseAssessFragment's lvView, refresh and rl_nodata fields to views in the inflated
 * layout and clears them on unbind, leaving the fragment with no references to old views.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.widget.ListView;
import android.widget.RelativeLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binds the views and click handlers of CourseAssessFragment and clears them again in unbind.
 */
public class CourseAssessFragment_ViewBinding implements Unbinder {
  private CourseAssessFragment target;

  @UiThread
  public CourseAssessFragment_ViewBinding(final CourseAssessFragment target, View source) {
    this.target = target;

    target.lvView = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'lvView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    // rl_nodata is looked up as a RelativeLayout; a missing view or a different type under that id
    // throws IllegalStateException.
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAssessFragment target = this.target;
    // Reached only after unbind has already run once; each binding supports a single unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvView = null;
    target.refresh = null;
    target.rl_nodata = null;
  }
}
