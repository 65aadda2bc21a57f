/*
 * Finds the article-draft fragment's list view and refresh wrapper under the root view passed in
 * and stores them in the fragment; unbind clears both and throws on a second call.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.widget.ListView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binds the views and click handlers of ArticleDraftFragment and clears them again in unbind.
 */
public class ArticleDraftFragment_ViewBinding implements Unbinder {
  private ArticleDraftFragment target;

  @UiThread
  public ArticleDraftFragment_ViewBinding(final ArticleDraftFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'mListView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDraftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No listeners were attached, so after this only the two field references are dropped.
    this.target = null;

    target.mListView = null;
    target.refresh = null;
  }
}
