/*
 * Fills the seven view fields of PaidListAdapter.WoDeHolder from the inflated paid-list row by
 * resource id, and unbind clears them. The constructor is reached through ButterKnife.bind in
 * WoDeHolder.initView, after the row layout has been inflated.
 */
package com.cydaria.yaopai.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class PaidListAdapter$WoDeHolder_ViewBinding implements Unbinder {
  private PaidListAdapter.WoDeHolder target;

  @UiThread
  public PaidListAdapter$WoDeHolder_ViewBinding(PaidListAdapter.WoDeHolder target, View source) {
    this.target = target;

    // Every lookup throws, naming the field, if its id is missing from the row or the view has
    // another type, so item_paidlist must contain all seven ids.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvSalescount = Utils.findRequiredViewAsType(source, R.id.tv_salescount, "field 'tvSalescount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_isreview = Utils.findRequiredViewAsType(source, R.id.tv_isreview, "field 'tv_isreview'", TextView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaidListAdapter.WoDeHolder target = this.target;
    // Nulling target first makes a repeat unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.tvSalescount = null;
    target.tvPrice = null;
    target.tv_isreview = null;
    target.rlContainer = null;
  }
}
