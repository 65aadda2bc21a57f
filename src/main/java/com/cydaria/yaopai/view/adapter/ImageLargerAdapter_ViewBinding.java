/*
 * Binds the DragPhotoView with id iv_image into ImageLargerAdapter.ivImage and clears it again.
 * Each bind overwrites the field, and unbind may run only once.
 */
package com.cydaria.yaopai.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.DragPhotoView;

public class ImageLargerAdapter_ViewBinding implements Unbinder {
  private ImageLargerAdapter target;

  @UiThread
  public ImageLargerAdapter_ViewBinding(ImageLargerAdapter target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", DragPhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageLargerAdapter target = this.target;
    // A repeated unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
