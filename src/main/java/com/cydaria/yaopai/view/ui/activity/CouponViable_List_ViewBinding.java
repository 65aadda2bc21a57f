/*
 * Binds the activity's four annotated view fields to views looked up by id, by default in the
 * window's decor view, and clears them again on unbind. An id missing from the layout, or a view
 * of another type, makes binding fail at once.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CouponViable_List_ViewBinding implements Unbinder {
  private CouponViable_List target;

  @UiThread
  public CouponViable_List_ViewBinding(CouponViable_List target) {
    // The decor view covers the whole window, so the lookups succeed only once the content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponViable_List_ViewBinding(CouponViable_List target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'mListView'", ListView.class);
    target.tv_nonuse = Utils.findRequiredViewAsType(source, R.id.tv_nonuse, "field 'tv_nonuse'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.rl_none = Utils.findRequiredViewAsType(source, R.id.rl_none, "field 'rl_none'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponViable_List target = this.target;
    // Unbinding is allowed once: target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to its views after unbind.
    target.mListView = null;
    target.tv_nonuse = null;
    target.refresh = null;
    target.rl_none = null;
  }
}
