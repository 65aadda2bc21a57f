/*
 * Binds the six views of an image row of MyRecyclerViewAdapter into the fields of imageViewHolder
 * by resource id, and unbind nulls them again. The constructor runs when imageViewHolder calls
 * ButterKnife.bind. unbind undoes that binding.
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

public class MyRecyclerViewAdapter$imageViewHolder_ViewBinding implements Unbinder {
  private MyRecyclerViewAdapter.imageViewHolder target;

  @UiThread
  public MyRecyclerViewAdapter$imageViewHolder_ViewBinding(MyRecyclerViewAdapter.imageViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is absent from the inflated
    // row or the view has another type, so the row layout must contain all six ids.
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
    MyRecyclerViewAdapter.imageViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a second unbind finds null and throws;
    // each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.llYinyong = null;
    target.tvLikenum = null;
    target.ivYinyonglike = null;
    target.llLike = null;
    target.llImage = null;
  }
}
