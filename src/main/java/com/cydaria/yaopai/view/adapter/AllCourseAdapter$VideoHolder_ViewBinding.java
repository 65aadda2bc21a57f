/*
 * Connects the seven view fields of AllCourseAdapter.VideoHolder to the views of one inflated
 * item, and later disconnects them. The constructor runs when VideoHolder.initView passes itself
 * and its view to ButterKnife.bind. unbind clears every field again and refuses to run a second
 * time.
 */
package com.cydaria.yaopai.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class AllCourseAdapter$VideoHolder_ViewBinding implements Unbinder {
  private AllCourseAdapter.VideoHolder target;

  @UiThread
  public AllCourseAdapter$VideoHolder_ViewBinding(AllCourseAdapter.VideoHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id inside source and casts it to the field's type. It fails
    // with the quoted field name if the view is absent or has another type. tvDesc is bound as a
    // WebView.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", WebView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCourseAdapter.VideoHolder target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of quietly
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the holder no longer holds the item's views.
    target.ivImage = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.tvFree = null;
    target.tvNum = null;
    target.cardView = null;
  }
}
