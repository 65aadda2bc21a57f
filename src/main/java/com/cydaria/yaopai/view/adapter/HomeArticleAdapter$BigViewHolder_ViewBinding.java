/*
 * Wires the six views of a big article row into a HomeArticleAdapter.BigViewHolder and clears them
 * again. The constructor looks up each view by resource id inside source, and
 * findRequiredViewAsType throws if a view is missing or has the wrong class. unbind nulls every
 * field so the holder no longer references the row's views, and it may run only once per binding.
 */
package com.cydaria.yaopai.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class HomeArticleAdapter$BigViewHolder_ViewBinding implements Unbinder {
  private HomeArticleAdapter.BigViewHolder target;

  @UiThread
  public HomeArticleAdapter$BigViewHolder_ViewBinding(HomeArticleAdapter.BigViewHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.iv_medal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'iv_medal'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeArticleAdapter.BigViewHolder target = this.target;
    // A second unbind finds target already null and fails here, rather than silently clearing a
    // holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.ivAvatar = null;
    target.iv_medal = null;
    target.tvNickname = null;
    target.tvTime = null;
  }
}
