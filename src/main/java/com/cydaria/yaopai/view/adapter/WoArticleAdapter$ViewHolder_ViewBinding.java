/*
 * Connects a WoArticleAdapter.ViewHolder to the thirteen views of one article row, and later
 * detaches them. The constructor finds each view under source by id, casts it to its widget class
 * and assigns it straight to the holder's field. unbind clears the holder reference first and then
 * every field. An instance is created by ButterKnife.bind in the holder's initView, and unbind may
 * be called once.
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

public class WoArticleAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is null after unbind.
   */
  private WoArticleAdapter.ViewHolder target;

  @UiThread
  public WoArticleAdapter$ViewHolder_ViewBinding(WoArticleAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup fail here, with the quoted field
    // name in the error. The layout must therefore contain all thirteen ids with these types.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    // The binding writes to iv_unfold under exactly the holder's own field name, so renaming one
    // side alone breaks the build.
    target.iv_unfold = Utils.findRequiredViewAsType(source, R.id.iv_unfold, "field 'iv_unfold'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoArticleAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping the row's views after unbinding.
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvTime = null;
    target.ivCover = null;
    target.iv_unfold = null;
    target.ivShare = null;
    target.ivLike = null;
    target.tvView = null;
    target.tvLike = null;
    target.tvTitle = null;
    target.tvMessage = null;
    target.llLike = null;
    target.llComment = null;
  }
}
