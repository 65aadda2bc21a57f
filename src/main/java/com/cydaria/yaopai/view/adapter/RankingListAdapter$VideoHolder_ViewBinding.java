/*
 * Fills the eleven view fields of RankingListAdapter.VideoHolder from an inflated row and clears
 * them again in unbind. The constructor takes each view from source by resource id, using a
 * required, type-checked lookup. unbind nulls the same fields and its own holder reference, so
 * calling it twice throws IllegalStateException.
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

public class RankingListAdapter$VideoHolder_ViewBinding implements Unbinder {
  /**
   * This reference is non-null only between construction and the first unbind.
   */
  private RankingListAdapter.VideoHolder target;

  @UiThread
  public RankingListAdapter$VideoHolder_ViewBinding(RankingListAdapter.VideoHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the field from the
    // quoted text. Every id listed here must therefore exist in the view passed as source.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivShareFree = Utils.findRequiredViewAsType(source, R.id.iv_share_free, "field 'ivShareFree'", ImageView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvSalescount = Utils.findRequiredViewAsType(source, R.id.tv_salescount, "field 'tvSalescount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOriginalprice = Utils.findRequiredViewAsType(source, R.id.tv_originalprice, "field 'tvOriginalprice'", TextView.class);
    target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingListAdapter.VideoHolder target = this.target;
    // Guards against a second unbind, since the holder's fields were already nulled the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order they were filled, so the holder keeps no views after
    // unbind.
    target.ivImage = null;
    target.ivShareFree = null;
    target.rlBg = null;
    target.tvTitle = null;
    target.ivAvatar = null;
    target.tvAuthor = null;
    target.image = null;
    target.tvSalescount = null;
    target.tvPrice = null;
    target.tvOriginalprice = null;
    target.rlUser = null;
  }
}
