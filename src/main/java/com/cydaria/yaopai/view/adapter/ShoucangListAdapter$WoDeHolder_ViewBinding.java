/*
 * Connects a ShoucangListAdapter.WoDeHolder to the views of one inflated row, and later detaches
 * them. The constructor looks up six views under source by id, casts each to its widget class and
 * stores it straight into the holder's fields, and unbind undoes this. An instance is created by
 * ButterKnife.bind in the holder's initView, and unbind may run only once.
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

public class ShoucangListAdapter$WoDeHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It stays set until unbind and is null afterwards, which is how a
   * second unbind is detected.
   */
  private ShoucangListAdapter.WoDeHolder target;

  @UiThread
  public ShoucangListAdapter$WoDeHolder_ViewBinding(ShoucangListAdapter.WoDeHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing under source or the view is not of the given
    // class. The quoted text names the field in that failure message.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvSalescount = Utils.findRequiredViewAsType(source, R.id.tv_salescount, "field 'tvSalescount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before nulling the fields makes any later call throw instead of quietly
    // doing nothing.
    ShoucangListAdapter.WoDeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.tvSalescount = null;
    target.tvPrice = null;
    target.rlContainer = null;
  }
}
