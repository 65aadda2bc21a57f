/*
 * Connects the tvTag field of HistoryTagsAdapter.WoDeHolder to the R.id.tv_tag view in a row and
 * clears it in unbind. A missing or wrongly typed view makes the lookup fail with the quoted field
 * name.
 */
package com.cydaria.yaopai.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class HistoryTagsAdapter$WoDeHolder_ViewBinding implements Unbinder {
  private HistoryTagsAdapter.WoDeHolder target;

  @UiThread
  public HistoryTagsAdapter$WoDeHolder_ViewBinding(HistoryTagsAdapter.WoDeHolder target,
      View source) {
    this.target = target;

    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryTagsAdapter.WoDeHolder target = this.target;
    // Unbinding twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
  }
}
