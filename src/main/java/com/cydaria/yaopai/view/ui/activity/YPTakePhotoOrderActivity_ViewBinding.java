/*
 * Binds the toolbar, tab layout and pager fields of YPTakePhotoOrderActivity by id under a root
 * view; by default that root is the window's decor view. unbind nulls these fields again and can
 * be called only once.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.cydaria.yaopai.view.myview.EnhanceTabLayout;
import com.luck.picture.lib.R;

public class YPTakePhotoOrderActivity_ViewBinding implements Unbinder {
  private YPTakePhotoOrderActivity target;

  @UiThread
  public YPTakePhotoOrderActivity_ViewBinding(YPTakePhotoOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPTakePhotoOrderActivity_ViewBinding(YPTakePhotoOrderActivity target, View source) {
    this.target = target;

    // The toolbar id is read from the imported R class of com.luck.picture.lib, while the other
    // two ids use the app's own R class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolBar.class);
    target.etlLayout = Utils.findRequiredViewAsType(source, com.cydaria.yaopai.R.id.etl_layout, "field 'etlLayout'", EnhanceTabLayout.class);
    target.vpView = Utils.findRequiredViewAsType(source, com.cydaria.yaopai.R.id.vp_view, "field 'vpView'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPTakePhotoOrderActivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etlLayout = null;
    target.vpView = null;
  }
}
