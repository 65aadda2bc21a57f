/*
 * Fills PayFragment's lvView, refresh and rlNodata from the inflated layout when ButterKnife.bind
 * creates this object, and nulls the three fields in unbind, which PayFragment calls from
 * onDestroyView.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binds the withdrawal list, its refresh layout and the empty view of PayFragment.
 */
public class PayFragment_ViewBinding implements Unbinder {
  private PayFragment target;

  @UiThread
  public PayFragment_ViewBinding(PayFragment target, View source) {
    this.target = target;

    // rlNodata must bind here, because onCreateView passes it straight to setEmptyView; a missing
    // id throws IllegalStateException.
    target.lvView = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'lvView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFragment target = this.target;
    // Reached only if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvView = null;
    target.refresh = null;
    target.rlNodata = null;
  }
}
