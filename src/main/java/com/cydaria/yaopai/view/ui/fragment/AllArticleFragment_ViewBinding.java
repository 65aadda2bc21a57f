/*
 * Connects AllArticleFragment's view fields to views in its inflated layout, and sends clicks on
 * the hot and new tabs to onViewClicked. The constructor looks up each id in source and fails with
 * the quoted description when a required view is missing or has the wrong type. It keeps the two
 * tab views so unbind can remove their listeners, and it clears target so a second unbind throws.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.CenterShowHorizontalScrollView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class AllArticleFragment_ViewBinding implements Unbinder {
  private AllArticleFragment target;

  /**
   * The tab views are kept only so unbind can detach their click listeners.
   */
  private View tvHotView;
  private View tvNewView;

  @UiThread
  public AllArticleFragment_ViewBinding(final AllArticleFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'mListView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_hot, "field 'tvHot' and method 'onViewClicked'");
    target.tvHot = Utils.castView(view, R.id.tv_hot, "field 'tvHot'", TextView.class);
    tvHotView = view;
    // The debouncing listener drops a further click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onViewClicked'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    tvNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", CenterShowHorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllArticleFragment target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so it no longer points at the unbound views.
    target.mListView = null;
    target.refresh = null;
    target.tvHot = null;
    target.tvNew = null;
    target.mScrollView = null;

    tvHotView.setOnClickListener(null);
    tvHotView = null;
    tvNewView.setOnClickListener(null);
    tvNewView = null;
  }
}
