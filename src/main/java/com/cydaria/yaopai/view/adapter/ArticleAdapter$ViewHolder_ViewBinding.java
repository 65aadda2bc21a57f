/*
 * Binds the seventeen views that an ArticleAdapter.ViewHolder needs from one inflated row, and
 * later releases them. The constructor looks up each view by id in source through
 * Utils.findRequiredViewAsType and stores it directly in the holder's package-visible fields;
 * unbind nulls those same fields. Both lists must stay in step with the @BindView fields of
 * ArticleAdapter.ViewHolder, and a binding can be released only once.
 */
package com.cydaria.yaopai.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class ArticleAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind; null afterwards marks this binding as released.
   */
  private ArticleAdapter.ViewHolder target;

  @UiThread
  public ArticleAdapter$ViewHolder_ViewBinding(ArticleAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or is not the given type, and the
    // quoted name appears in that error message.
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.rlAdd = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", RelativeLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'ivUp'", ImageView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.imageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'imageClose'", ImageView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.ivText = Utils.findRequiredViewAsType(source, R.id.iv_text, "field 'ivText'", ImageView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared through the local copy, so the holder keeps no references to this
    // row's views.
    target.ivAdd = null;
    target.rlAdd = null;
    target.add = null;
    target.rlContent = null;
    target.ivImage = null;
    target.ivUp = null;
    target.ivDown = null;
    target.tvContent = null;
    target.tvEdit = null;
    target.imageClose = null;
    target.rlBg = null;
    target.ivText = null;
    target.ivPic = null;
    target.ivTitle = null;
    target.llText = null;
    target.llPic = null;
    target.llTitle = null;
  }
}
