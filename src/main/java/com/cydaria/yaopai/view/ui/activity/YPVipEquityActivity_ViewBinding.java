/*
 * Wires the views of the membership benefits screen into the activity's fields by id, checking
 * each view's type. It registers no listeners; the activity sets its own click handlers. unbind
 * clears the fields and may be called only once.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class YPVipEquityActivity_ViewBinding implements Unbinder {
  private YPVipEquityActivity target;

  @UiThread
  public YPVipEquityActivity_ViewBinding(YPVipEquityActivity target) {
    // Searches the window's decor view, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPVipEquityActivity_ViewBinding(YPVipEquityActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // the wrong type.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.btnJoin = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'btnJoin'", Button.class);
    target.ivService = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'ivService'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivVipPrivilege = Utils.findRequiredViewAsType(source, R.id.iv_vip_privilege, "field 'ivVipPrivilege'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPVipEquityActivity target = this.target;
    // Nulling target makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field references need clearing, because this binding attached no listeners.
    target.rvView = null;
    target.btnJoin = null;
    target.ivService = null;
    target.ivAvatar = null;
    target.ivVipPrivilege = null;
    target.ivMore = null;
    target.tvName = null;
    target.tvDate = null;
  }
}
