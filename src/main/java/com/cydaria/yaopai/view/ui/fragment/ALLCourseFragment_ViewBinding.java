/*
 * Binds the all-course fragment's hot and all labels, the hot and free filter rows, a list and its
 * refresh wrapper into the fragment, searching a root view the caller supplies. Taps on the two
 * filter rows go, debounced, to the fragment's onViewClicked(View). unbind nulls the fields, then
 * detaches both listeners through private references, and throws if called twice. The caller must
 * call unbind before the fragment's view is dropped so the rows stop holding the fragment.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binds the views and click handlers of ALLCourseFragment and clears them again in unbind.
 */
public class ALLCourseFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private ALLCourseFragment target;

  private View viewLlFree;

  private View viewLlHot;

  @UiThread
  public ALLCourseFragment_ViewBinding(final ALLCourseFragment target, View source) {
    this.target = target;

    View view;
    target.hot = Utils.findRequiredViewAsType(source, R.id.hot, "field 'hot'", TextView.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    // The filter rows are found once each and serve as both field and listener source.
    view = Utils.findRequiredView(source, R.id.ll_hot, "field 'llHot' and method 'onViewClicked'");
    target.llHot = Utils.castView(view, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    viewLlHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_free, "field 'llFree' and method 'onViewClicked'");
    target.llFree = Utils.castView(view, R.id.ll_free, "field 'llFree'", LinearLayout.class);
    viewLlFree = view;
    // Both rows call the same handler with the tapped view, so onViewClicked must tell hot from
    // free by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'mListView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ALLCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw before it reaches the already-null
    // view fields.
    this.target = null;

    target.hot = null;
    target.tvHot = null;
    target.llHot = null;
    target.all = null;
    target.tvFree = null;
    target.llFree = null;
    target.mListView = null;
    target.refresh = null;

    // Listeners are detached free before hot, the reverse of binding order; the order has no
    // effect because each call touches only its own view.
    viewLlFree.setOnClickListener(null);
    viewLlFree = null;
    viewLlHot.setOnClickListener(null);
    viewLlHot = null;
  }
}
