/*
 * Binds the search box, list, refresh layout and no-data layout of YPMorePunchLocationActivity for
 * ButterKnife, and sets all four fields back to null in unbind.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YPMorePunchLocationActivity_ViewBinding implements Unbinder {
  private YPMorePunchLocationActivity target;

  @UiThread
  public YPMorePunchLocationActivity_ViewBinding(YPMorePunchLocationActivity target) {
    // Resolves views from the window's decor view, so the activity's layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPMorePunchLocationActivity_ViewBinding(YPMorePunchLocationActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType fails with a message naming the field when the id is missing
    // from the layout or the view has a different type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SmartRefreshLayout.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPMorePunchLocationActivity target = this.target;
    // The target is dropped on the first unbind, so a second call throws instead of clearing
    // anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvView = null;
    target.srlView = null;
    target.rlNodata = null;
  }
}
