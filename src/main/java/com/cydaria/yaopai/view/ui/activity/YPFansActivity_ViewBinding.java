/*
 * Binds YPFansActivity's toolbar, list, refresh layout and no-data views into its fields by id,
 * with no click handlers. unbind nulls all five fields.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YPFansActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value means unbind has already run.
   */
  private YPFansActivity target;

  @UiThread
  public YPFansActivity_ViewBinding(YPFansActivity target) {
    // Looks up views from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPFansActivity_ViewBinding(YPFansActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view has another type, naming the field
    // in its message.
    target.ctbBar = Utils.findRequiredViewAsType(source, R.id.ctb_bar, "field 'ctbBar'", CustomToolBar.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SmartRefreshLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPFansActivity target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctbBar = null;
    target.rvView = null;
    target.srlView = null;
    target.tvNodata = null;
    target.rlNodata = null;
  }
}
