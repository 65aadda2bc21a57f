/*
 * Binds ShouCangFragment's SmartRefreshLayout, list, tv_nodata text and rl_nodata container from
 * the inflated layout, and sets all four fields back to null on unbind so the fragment keeps no
 * views after its layout is gone.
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
import android.widget.TextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views and click handlers of ShouCangFragment and clears them again in unbind.
 */
public class ShouCangFragment_ViewBinding implements Unbinder {
  private ShouCangFragment target;

  @UiThread
  public ShouCangFragment_ViewBinding(final ShouCangFragment target, View source) {
    this.target = target;

    // The refresh layout is bound first; a failure on any id throws IllegalStateException and
    // leaves the fields after it unset.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.lvView = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'lvView'", ListView.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouCangFragment target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.lvView = null;
    target.tv_nodata = null;
    target.rl_nodata = null;
  }
}
