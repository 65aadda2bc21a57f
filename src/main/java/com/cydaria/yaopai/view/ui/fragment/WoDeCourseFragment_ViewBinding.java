/*
 * Finds the RecyclerView of a WoDeCourseFragment by id in the given root view and assigns it to
 * the fragment; unbind drops that reference again and may be called only once.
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
 * Binds the views and click handlers of WoDeCourseFragment and clears them again in unbind.
 */
public class WoDeCourseFragment_ViewBinding implements Unbinder {
  private WoDeCourseFragment target;

  @UiThread
  public WoDeCourseFragment_ViewBinding(final WoDeCourseFragment target, View source) {
    this.target = target;

    // Fails right away if R.id.recyclerview is absent from source or holds a view that is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoDeCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
