/*
 * Binds the five view fields of a DaRenAdapter row holder for ButterKnife and clears them again.
 * The constructor stores the holder in target, then looks up each id in the inflated row and casts
 * it. unbind nulls target before the fields, so it can run only once per binding.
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

public class DaRenAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DaRenAdapter.ViewHolder target;

  @UiThread
  public DaRenAdapter$ViewHolder_ViewBinding(DaRenAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from the row or has an
    // incompatible type, so the layout must contain all five ids.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.ivGuanzhu = Utils.findRequiredViewAsType(source, R.id.iv_guanzhu, "field 'ivGuanzhu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaRenAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvCount = null;
    target.rlBg = null;
    target.ivGuanzhu = null;
  }
}
