/*
 * Binds four views of a ZhiBoFragment's layout by resource id into its fields, with no click
 * listeners, and unbind clears those fields once; a second unbind throws because target is already
 * null.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ZhiBoFragment_ViewBinding implements Unbinder {
  private ZhiBoFragment target;

  @UiThread
  public ZhiBoFragment_ViewBinding(ZhiBoFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the source layout, naming the field in the
    // message.
    target.lvView = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'lvView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    target.iv_ruzhu = Utils.findRequiredViewAsType(source, R.id.iv_ruzhu, "field 'iv_ruzhu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiBoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeated unbind fails the check above.
    this.target = null;

    target.lvView = null;
    target.refresh = null;
    target.rl_search = null;
    target.iv_ruzhu = null;
  }
}
