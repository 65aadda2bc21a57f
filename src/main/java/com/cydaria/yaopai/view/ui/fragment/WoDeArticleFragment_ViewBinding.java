/*
 * Attaches WoDeArticleFragment's list, refresh layout and empty-state text fields to views found
 * by id under the given root view, and clears them again in unbind.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class WoDeArticleFragment_ViewBinding implements Unbinder {
  private WoDeArticleFragment target;

  @UiThread
  public WoDeArticleFragment_ViewBinding(WoDeArticleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or if the view is not a ListView, and
    // the quoted field name goes into that error message.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'mListView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoDeArticleFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.refresh = null;
    target.tvNodata = null;
  }
}
