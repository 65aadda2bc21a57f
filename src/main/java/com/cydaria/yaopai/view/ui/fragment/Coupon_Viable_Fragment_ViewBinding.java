/*
 * Wires Coupon_Viable_Fragment's list, refresh layout and rl_none view to the matching ids in the
 * layout, and on unbind sets all three fields back to null so the destroyed views can be released.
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
 * Binds the views and click handlers of Coupon_Viable_Fragment and clears them again in unbind.
 */
public class Coupon_Viable_Fragment_ViewBinding implements Unbinder {
  private Coupon_Viable_Fragment target;

  @UiThread
  public Coupon_Viable_Fragment_ViewBinding(final Coupon_Viable_Fragment target, View source) {
    this.target = target;

    // All three ids must be present in source with the listed types; otherwise binding stops with
    // an IllegalStateException.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'mListView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.rl_none = Utils.findRequiredViewAsType(source, R.id.rl_none, "field 'rl_none'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Coupon_Viable_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeat unbind throws above.
    this.target = null;

    target.mListView = null;
    target.refresh = null;
    target.rl_none = null;
  }
}
