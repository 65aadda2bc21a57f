/*
 * Fills the toolbar, tab layout and view pager fields of a YPMineOrderActivity from its view tree,
 * and unbind nulls the same three fields.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.cydaria.yaopai.view.myview.EnhanceTabLayout;

public class YPMineOrderActivity_ViewBinding implements Unbinder {
  private YPMineOrderActivity target;

  @UiThread
  public YPMineOrderActivity_ViewBinding(YPMineOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPMineOrderActivity_ViewBinding(YPMineOrderActivity target, View source) {
    // Keeping target lets unbind find the activity later and tells it whether unbinding already
    // happened.
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, naming the
    // field in the message.
    target.ctbBar = Utils.findRequiredViewAsType(source, R.id.ctb_bar, "field 'ctbBar'", CustomToolBar.class);
    target.etlLayout = Utils.findRequiredViewAsType(source, R.id.etl_layout, "field 'etlLayout'", EnhanceTabLayout.class);
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPMineOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctbBar = null;
    target.etlLayout = null;
    target.vpView = null;
  }
}
