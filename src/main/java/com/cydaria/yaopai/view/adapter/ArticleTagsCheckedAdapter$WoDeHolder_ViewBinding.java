/*
 * Wires the holder's tag TextView to a view found in the inflated row and releases it on unbind,
 * which may run only once.
 */
package com.cydaria.yaopai.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class ArticleTagsCheckedAdapter$WoDeHolder_ViewBinding implements Unbinder {
  private ArticleTagsCheckedAdapter.WoDeHolder target;

  @UiThread
  public ArticleTagsCheckedAdapter$WoDeHolder_ViewBinding(ArticleTagsCheckedAdapter.WoDeHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no tv_tag view.
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleTagsCheckedAdapter.WoDeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field so that a repeat call hits the check above.
    this.target = null;

    target.tvTag = null;
  }
}
