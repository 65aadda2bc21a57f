/*
 * Binds the six view fields of ArticleDetailAdapter.ImageViewHolder to one inflated image row, and
 * releases them on unbind. ImageViewHolder.initView triggers the constructor through
 * ButterKnife.bind. unbind may run only once, after which the holder's view fields are null.
 */
package com.cydaria.yaopai.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class ArticleDetailAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private ArticleDetailAdapter.ImageViewHolder target;

  @UiThread
  public ArticleDetailAdapter$ImageViewHolder_ViewBinding(ArticleDetailAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    // Lookups run against source, the view inflated from layout_item_article_image_detail. Each id
    // must exist there with the named type, or construction fails with the quoted field name in
    // the message.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivYinyonglike = Utils.findRequiredViewAsType(source, R.id.iv_yinyonglike, "field 'ivYinyonglike'", ImageView.class);
    target.llYinyong = Utils.findRequiredViewAsType(source, R.id.ll_yinyong, "field 'llYinyong'", LinearLayout.class);
    target.tvLikenum = Utils.findRequiredViewAsType(source, R.id.tv_likenum, "field 'tvLikenum'", TextView.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailAdapter.ImageViewHolder target = this.target;
    // Clearing this.target before nulling the fields makes any later unbind throw, so the bindings
    // are released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivYinyonglike = null;
    target.llYinyong = null;
    target.tvLikenum = null;
    target.llImage = null;
    target.llLike = null;
  }
}
