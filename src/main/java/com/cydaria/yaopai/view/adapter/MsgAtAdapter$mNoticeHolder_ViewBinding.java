/*
 * Binds the six view fields of a MsgAtAdapter notice holder for ButterKnife and releases them on
 * unbind. Binding stores the holder and looks up each id in the inflated row. unbind clears target
 * first, so a repeated call throws IllegalStateException, then nulls each field.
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

public class MsgAtAdapter$mNoticeHolder_ViewBinding implements Unbinder {
  private MsgAtAdapter.mNoticeHolder target;

  @UiThread
  public MsgAtAdapter$mNoticeHolder_ViewBinding(MsgAtAdapter.mNoticeHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the row layout or has an incompatible type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgAtAdapter.mNoticeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvTime = null;
    target.tvDesc = null;
    target.tvContent = null;
    target.ivCover = null;
  }
}
