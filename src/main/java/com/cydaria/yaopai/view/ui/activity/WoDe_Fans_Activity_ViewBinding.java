/*
 * Binds the list, refresh layout and toolbar fields of WoDe_Fans_Activity from a root view and
 * clears them again in unbind. The one-argument constructor uses the activity window's decor view
 * as that root. Each lookup fails with the quoted field name if the view is missing or has the
 * wrong type.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class WoDe_Fans_Activity_ViewBinding implements Unbinder {
  private WoDe_Fans_Activity target;

  @UiThread
  public WoDe_Fans_Activity_ViewBinding(WoDe_Fans_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDe_Fans_Activity_ViewBinding(WoDe_Fans_Activity target, View source) {
    this.target = target;

    target.lvView = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'lvView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.mCustoolbar = Utils.findRequiredViewAsType(source, R.id.custoolbar, "field 'mCustoolbar'", CustomToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoDe_Fans_Activity target = this.target;
    // unbind may run only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvView = null;
    target.refresh = null;
    target.mCustoolbar = null;
  }
}
