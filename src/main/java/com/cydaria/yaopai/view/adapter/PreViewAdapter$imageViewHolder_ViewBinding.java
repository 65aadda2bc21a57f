/*
 * Binds the six view fields of PreViewAdapter's image row holder to views found by id in the row
 * view, and clears them again on unbind. The constructor runs once per holder, when the holder
 * calls ButterKnife.bind. unbind may be called only once: a second call throws
 * IllegalStateException because the target has already been dropped.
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

public class PreViewAdapter$imageViewHolder_ViewBinding implements Unbinder {
  private PreViewAdapter.imageViewHolder target;

  @UiThread
  public PreViewAdapter$imageViewHolder_ViewBinding(PreViewAdapter.imageViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the given class.
    // The quoted field name goes into that error message.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.llYinyong = Utils.findRequiredViewAsType(source, R.id.ll_yinyong, "field 'llYinyong'", LinearLayout.class);
    target.tvLikenum = Utils.findRequiredViewAsType(source, R.id.tv_likenum, "field 'tvLikenum'", TextView.class);
    target.ivYinyonglike = Utils.findRequiredViewAsType(source, R.id.iv_yinyonglike, "field 'ivYinyonglike'", ImageView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreViewAdapter.imageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so any later unbind call hits the check
    // above and throws.
    this.target = null;

    target.ivImage = null;
    target.llYinyong = null;
    target.tvLikenum = null;
    target.ivYinyonglike = null;
    target.llLike = null;
    target.llImage = null;
  }
}
