/*
 * Wires the eight views of a small article row into a HomeArticleAdapter.ViewHolder and clears
 * them again. The field set matches the @BindView fields of that holder, including tvView and
 * tvMessage, which the big row lacks. Each lookup in the constructor throws if the inflated row
 * has no view with that id or the view has the wrong class. unbind works once: it detaches target
 * first and then nulls every field.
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

public class HomeArticleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeArticleAdapter.ViewHolder target;

  @UiThread
  public HomeArticleAdapter$ViewHolder_ViewBinding(HomeArticleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every id must exist in the layout passed as source, or binding fails before the holder is
    // used.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.iv_medal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'iv_medal'", ImageView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeArticleAdapter.ViewHolder target = this.target;
    // Reusing this binding after unbind is an error, because target was set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvTime = null;
    target.ivCover = null;
    target.iv_medal = null;
    target.tvView = null;
    target.tvTitle = null;
    target.tvMessage = null;
  }
}
