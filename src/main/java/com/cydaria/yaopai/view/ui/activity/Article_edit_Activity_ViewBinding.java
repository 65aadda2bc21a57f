/*
 * Binds the edit activity's list and its five clickable controls (back, sort, save, publish,
 * review) to fields on Article_edit_Activity. Each control is found by id, cast to its field type,
 * kept in a private reference and given a debouncing listener. All five listeners call the same
 * onViewClicked(View) and pass the tapped view, so that method must tell the controls apart by the
 * view it receives. unbind clears every field, detaches all five listeners through the kept
 * references and drops the target, and it may run only once.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class Article_edit_Activity_ViewBinding implements Unbinder {
  private Article_edit_Activity target;

  /**
   * Each kept view reference exists only so unbind can remove its click listener after the
   * target's fields are cleared.
   */
  private View backView;

  private View llSortView;

  private View llSaveView;

  private View llPublishView;

  private View llReviewView;

  @UiThread
  public Article_edit_Activity_ViewBinding(Article_edit_Activity target) {
    // Without an explicit source, views are searched under the window's decor view, so the content
    // view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Article_edit_Activity_ViewBinding(final Article_edit_Activity target, View source) {
    this.target = target;

    View view;
    // The list view gets no click listener here and is only assigned to the field.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'mListView'", ListView.class);
    // findRequiredView throws if the id is missing; the string names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view p0 is passed through, which is how the shared handler knows which of the
        // five controls was pressed.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort, "field 'llSort' and method 'onViewClicked'");
    target.llSort = Utils.castView(view, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    llSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = Utils.castView(view, R.id.ll_save, "field 'llSave'", LinearLayout.class);
    llSaveView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_review, "field 'llReview' and method 'onViewClicked'");
    target.llReview = Utils.castView(view, R.id.ll_review, "field 'llReview'", LinearLayout.class);
    llReviewView = view;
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
    Article_edit_Activity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.back = null;
    target.llSort = null;
    target.llSave = null;
    target.llPublish = null;
    target.llReview = null;

    // Listeners are removed through the kept references, because the target's fields were nulled
    // above and can no longer reach the views.
    backView.setOnClickListener(null);
    backView = null;
    llSortView.setOnClickListener(null);
    llSortView = null;
    llSaveView.setOnClickListener(null);
    llSaveView = null;
    llPublishView.setOnClickListener(null);
    llPublishView = null;
    llReviewView.setOnClickListener(null);
    llReviewView = null;
  }
}
