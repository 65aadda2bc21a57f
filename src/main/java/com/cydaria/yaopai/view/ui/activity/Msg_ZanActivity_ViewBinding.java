/*
 * Finds the list view and refresh layout of a Msg_ZanActivity by id and stores them in its fields.
 * The one-argument constructor searches the activity's whole decor view. unbind nulls both fields
 * and may run only once: a second call finds the target already null and throws
 * IllegalStateException.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Msg_ZanActivity_ViewBinding implements Unbinder {
  private Msg_ZanActivity target;

  @UiThread
  public Msg_ZanActivity_ViewBinding(Msg_ZanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Msg_ZanActivity_ViewBinding(Msg_ZanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the source
    // view or the view is not of the requested type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'mListView'", ListView.class);
    target.smartlayout = Utils.findRequiredViewAsType(source, R.id.smartlayout, "field 'smartlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Msg_ZanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.smartlayout = null;
  }
}
