/*
 * Butter Knife view binding for the course tag detail screen: the constructor looks up the five
 * annotated views by id and stores them in the activity's fields, and unbind clears those fields
 * again.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YPCourseTypeDetailActivity_ViewBinding implements Unbinder {
  private YPCourseTypeDetailActivity target;

  @UiThread
  public YPCourseTypeDetailActivity_ViewBinding(YPCourseTypeDetailActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the activity's
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPCourseTypeDetailActivity_ViewBinding(YPCourseTypeDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type.
    target.ctlLayout = Utils.findRequiredViewAsType(source, R.id.ctl_layout, "field 'ctlLayout'", CollapsingToolbarLayout.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPCourseTypeDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlLayout = null;
    target.ivBanner = null;
    target.rvView = null;
    target.mToolBar = null;
    target.srlView = null;
  }
}
