/*
 * Finds the list, refresh layout and no-data view by id in a ShouCangArticleFragment's layout and
 * stores them in its package-visible fields, then clears them on unbind. The constructor needs the
 * root view and must run before the fields are used.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShouCangArticleFragment_ViewBinding implements Unbinder {
  private ShouCangArticleFragment target;

  @UiThread
  public ShouCangArticleFragment_ViewBinding(ShouCangArticleFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'mListView'", ListView.class);
    // Uses the same numeric id as the refresh field's @BindView on the fragment.
    target.refresh = Utils.findRequiredViewAsType(source, 2131362835, "field 'refresh'", SmartRefreshLayout.class);
    target.mRlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'mRlNodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouCangArticleFragment target = this.target;
    // Calling unbind a second time finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.refresh = null;
    target.mRlNodata = null;
  }
}
