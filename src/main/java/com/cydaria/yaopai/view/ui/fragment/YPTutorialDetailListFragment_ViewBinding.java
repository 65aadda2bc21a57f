/*
 * Binds the tutorial detail list fragment's RecyclerView and total label by id and nulls them on
 * unbind. Each lookup throws with the field name if the id is missing or the view is of another
 * type. A second unbind throws because the fragment reference is cleared first.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class YPTutorialDetailListFragment_ViewBinding implements Unbinder {
  private YPTutorialDetailListFragment target;

  @UiThread
  public YPTutorialDetailListFragment_ViewBinding(YPTutorialDetailListFragment target,
      View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPTutorialDetailListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.tvTotal = null;
  }
}
