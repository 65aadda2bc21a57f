/*
 * Binds the comment fragment's list and refresh layout by id in the constructor, failing if either
 * is missing or of the wrong type. unbind nulls both fields and throws if called a second time.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YpCommentFragment_ViewBinding implements Unbinder {
  private YpCommentFragment target;

  @UiThread
  public YpCommentFragment_ViewBinding(YpCommentFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSmartlayout = Utils.findRequiredViewAsType(source, R.id.smartlayout, "field 'mSmartlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YpCommentFragment target = this.target;
    // Nulling target on the first call is what makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mSmartlayout = null;
  }
}
