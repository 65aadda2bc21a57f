/*
 * Binds three views of WoDe_TiXianList_Activity by id from a source view into the activity's
 * fields. unbind clears those fields and the stored target. A second call to unbind throws.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class WoDe_TiXianList_Activity_ViewBinding implements Unbinder {
  private WoDe_TiXianList_Activity target;

  @UiThread
  public WoDe_TiXianList_Activity_ViewBinding(WoDe_TiXianList_Activity target) {
    // Without an explicit source, views are looked up under the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDe_TiXianList_Activity_ViewBinding(WoDe_TiXianList_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type.
    target.lvView = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'lvView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoDe_TiXianList_Activity target = this.target;
    // target is nulled on the first unbind, so this check stops a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets a repeated call reach the check above.
    this.target = null;

    target.lvView = null;
    target.refresh = null;
    target.rl_nodata = null;
  }
}
