/*
 * Connects ArticleIndicatorActivity's image field to the layout. The constructor looks up
 * R.id.iv_image under the given root and assigns it to the field, and unbind clears that field and
 * the stored target.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.widget.ImageView;

/**
 * Binds the views and click handlers of ArticleIndicatorActivity and clears them again in unbind.
 */
public class ArticleIndicatorActivity_ViewBinding implements Unbinder {
  private ArticleIndicatorActivity target;

  @UiThread
  public ArticleIndicatorActivity_ViewBinding(ArticleIndicatorActivity target) {
    // Binds against the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleIndicatorActivity_ViewBinding(final ArticleIndicatorActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not an ImageView, naming the field in the message.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleIndicatorActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
