/*
 * Binds the views of a SearchActivity layout to the activity's fields and sends clicks on three of
 * them to the activity's onViewClicked. The constructor looks up each required view under the
 * given root, casts it to the field's type, and stores it on the target. It also keeps its own
 * reference to each clickable view so that unbind can detach that view's listener. unbind nulls
 * every bound field and works once only: it clears the target first, so a second call throws.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.FlowTagLayout;
import com.cydaria.yaopai.view.myview.ForbidEmojiEditText;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private SearchActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the next two fields serve the same
   * purpose for their views.
   */
  private View view2131363161;

  private View view2131362159;

  private View view2131362149;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With only an activity given, the window's decor view is the search root, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under the root, and the description text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131363161 = view;
    // The debouncing listener drops a click that comes too soon after an earlier one, so a quick
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The search text, delete icon and cancel icon all call the same method, which must tell
        // them apart by the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", ForbidEmojiEditText.class);
    target.hotTag = Utils.findRequiredViewAsType(source, R.id.hot_tag, "field 'hotTag'", FlowTagLayout.class);
    target.historyTag = Utils.findRequiredViewAsType(source, R.id.history_tag, "field 'historyTag'", FlowTagLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view2131362159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view2131362149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    target.ll_bar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'll_bar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Clearing target before the fields means a repeated unbind fails here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.etKey = null;
    target.hotTag = null;
    target.historyTag = null;
    target.ivDelete = null;
    target.ivCancel = null;
    target.llTag = null;
    target.ll_bar = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so the views
    // no longer keep it reachable.
    view2131363161.setOnClickListener(null);
    view2131363161 = null;
    view2131362159.setOnClickListener(null);
    view2131362159 = null;
    view2131362149.setOnClickListener(null);
    view2131362149 = null;
  }
}
