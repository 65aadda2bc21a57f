/*
 * Butter Knife binding for the preview screen: it looks up the recycler view, back button and
 * publish layout in a root view and stores them in the activity's fields. Clicks on the back
 * button and the publish layout both go to the activity's onViewClicked. unbind clears the fields
 * and detaches the listeners, and can run only once.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class Article_Preview_Activity_ViewBinding implements Unbinder {
  private Article_Preview_Activity target;

  private View backView;
  private View llPublishView;

  @UiThread
  public Article_Preview_Activity_ViewBinding(Article_Preview_Activity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Article_Preview_Activity_ViewBinding(final Article_Preview_Activity target,
      View source) {
    this.target = target;

    View view;
    // The description string is only used in the error raised when the id is missing or has the
    // wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // Keeps the raw view so unbind can remove its listener after the activity field is nulled.
    backView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_publish, "field 'llPublish' and method 'onViewClicked'");
    target.llPublish = Utils.castView(view, R.id.ll_publish, "field 'llPublish'", LinearLayout.class);
    llPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Article_Preview_Activity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.back = null;
    target.llPublish = null;

    // Removing the listeners drops the click handlers, which capture the activity.
    backView.setOnClickListener(null);
    backView = null;
    llPublishView.setOnClickListener(null);
    llPublishView = null;
  }
}
