/*
 * Binds Msg_AtActivity's list, refresh layout and no-data view from a source view tree and clears
 * them in unbind. The one-argument constructor searches the window's decor view, so it must run
 * after the content view is set. A missing or wrongly typed view makes its lookup fail, and a
 * second unbind call throws.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Msg_AtActivity_ViewBinding implements Unbinder {
  private Msg_AtActivity target;

  @UiThread
  public Msg_AtActivity_ViewBinding(Msg_AtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Msg_AtActivity_ViewBinding(Msg_AtActivity target, View source) {
    this.target = target;

    // Each lookup checks both that the id exists and that the view matches the given class before
    // assigning the field.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSmartlayout = Utils.findRequiredViewAsType(source, R.id.smartlayout, "field 'mSmartlayout'", SmartRefreshLayout.class);
    target.mRlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'mRlNodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Msg_AtActivity target = this.target;
    // A null target means the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mSmartlayout = null;
    target.mRlNodata = null;
  }
}
