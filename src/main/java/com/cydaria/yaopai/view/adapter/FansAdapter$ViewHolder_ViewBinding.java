/*
 * Connects the five view fields of FansAdapter.ViewHolder to the views with matching ids in a row,
 * and clears them again in unbind. findRequiredViewAsType fails when an id is missing or its view
 * has another type, and its error names the field through the quoted string.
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

public class FansAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FansAdapter.ViewHolder target;

  @UiThread
  public FansAdapter$ViewHolder_ViewBinding(FansAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivQiandao = Utils.findRequiredViewAsType(source, R.id.iv_qiandao, "field 'ivQiandao'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvPoints = null;
    target.tvDesc = null;
    target.ivQiandao = null;
    target.tv_date = null;
  }
}
