/*
 * Fills the six view fields of PersonHomeCourseAdapter.imageViewHolder from an inflated row view,
 * and clears them again in unbind. The constructor looks up each view by its resource id under
 * source and casts it to the field's type. unbind nulls the same fields and drops its holder
 * reference, so calling it a second time throws.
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

public class PersonHomeCourseAdapter$imageViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; unbind sets it to null, and that is how a repeated unbind
   * is detected.
   */
  private PersonHomeCourseAdapter.imageViewHolder target;

  @UiThread
  public PersonHomeCourseAdapter$imageViewHolder_ViewBinding(
      PersonHomeCourseAdapter.imageViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: Utils.findRequiredViewAsType throws when the id is missing under
    // source or the view has another class, and it uses the quoted field name in that message.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvSalescount = Utils.findRequiredViewAsType(source, R.id.tv_salescount, "field 'tvSalescount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonHomeCourseAdapter.imageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.tvSalescount = null;
    target.tvPrice = null;
    target.rlContainer = null;
  }
}
