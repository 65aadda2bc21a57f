/*
 * Binds PersonHomeArticleFragment's single RecyclerView from the recyclerview id of its layout and
 * clears that field on unbind.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.support.v7.widget.RecyclerView;

/**
 * Binds the views and click handlers of PersonHomeArticleFragment and clears them again in unbind.
 */
public class PersonHomeArticleFragment_ViewBinding implements Unbinder {
  private PersonHomeArticleFragment target;

  @UiThread
  public PersonHomeArticleFragment_ViewBinding(final PersonHomeArticleFragment target, View source) {
    this.target = target;

    // The lookup throws IllegalStateException naming 'mRecyclerView' if the id is missing or the
    // view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonHomeArticleFragment target = this.target;
    // target is nulled on the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
