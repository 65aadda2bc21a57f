/*
 * Binds and releases the single tvText field of ArticleDetailAdapter.TitleViewHolder, found by
 * tv_text in the row inflated from layout_item_articledetail.
 */
package com.cydaria.yaopai.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class ArticleDetailAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private ArticleDetailAdapter.TitleViewHolder target;

  @UiThread
  public ArticleDetailAdapter$TitleViewHolder_ViewBinding(ArticleDetailAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailAdapter.TitleViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
  }
}
