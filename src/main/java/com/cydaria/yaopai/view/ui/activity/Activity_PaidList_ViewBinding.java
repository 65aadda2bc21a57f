/*
 * Connects the four layout views of Activity_PaidList to its fields through ButterKnife's lookup
 * helpers and clears them again on unbind. The one-argument constructor searches the window's
 * decor view, while the two-argument one searches any given root view.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class Activity_PaidList_ViewBinding implements Unbinder {
  private Activity_PaidList target;

  @UiThread
  public Activity_PaidList_ViewBinding(Activity_PaidList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_PaidList_ViewBinding(Activity_PaidList target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, so the
    // layout and the field types must match.
    target.lvView = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'lvView'", ListView.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_PaidList target = this.target;
    // A second unbind throws, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvView = null;
    target.tv_nodata = null;
    target.rl_nodata = null;
    target.refresh = null;
  }
}
