/*
 * Binds the nine view fields of a HomeJpAticleAdapter row holder for ButterKnife and clears them
 * on unbind. The constructor stores the holder in target, then looks up each id in the row and
 * casts it. unbind takes target and nulls it, so a second call throws, then nulls every field.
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

public class HomeJpAticleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeJpAticleAdapter.ViewHolder target;

  @UiThread
  public HomeJpAticleAdapter$ViewHolder_ViewBinding(HomeJpAticleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.iv_medal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'iv_medal'", ImageView.class);
    // iv_like and iv_reply are bound as TextView to match the holder's field types. The layout
    // must declare TextViews or subclasses under these ids, or the lookup throws.
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", TextView.class);
    target.ivReply = Utils.findRequiredViewAsType(source, R.id.iv_reply, "field 'ivReply'", TextView.class);
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeJpAticleAdapter.ViewHolder target = this.target;
    // Refuses a repeated unbind, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.ivCover = null;
    target.iv_medal = null;
    target.ivLike = null;
    target.ivReply = null;
    target.rl_bg = null;
  }
}
