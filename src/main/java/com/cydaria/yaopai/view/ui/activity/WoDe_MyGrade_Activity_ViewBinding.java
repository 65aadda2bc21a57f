/*
 * Binds three views from the WoDe_MyGrade_Activity layout into that activity's fields and nulls
 * them again on unbind. The one-argument constructor passes the window's decor view as the search
 * root. The two-argument constructor does the lookups. unbind may run only once per binding.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.MutiProgress;

public class WoDe_MyGrade_Activity_ViewBinding implements Unbinder {
  private WoDe_MyGrade_Activity target;

  @UiThread
  public WoDe_MyGrade_Activity_ViewBinding(WoDe_MyGrade_Activity target) {
    // getWindow().getDecorView() is the root of the whole window, so any view in the activity's
    // content can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDe_MyGrade_Activity_ViewBinding(WoDe_MyGrade_Activity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not the given class; the
    // quoted text names the field in that error.
    target.next_tequan = Utils.findRequiredViewAsType(source, R.id.next_tequan, "field 'next_tequan'", LinearLayout.class);
    target.tequan = Utils.findRequiredViewAsType(source, R.id.tequan, "field 'tequan'", LinearLayout.class);
    target.mp_2 = Utils.findRequiredViewAsType(source, R.id.mp_2, "field 'mp_2'", MutiProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoDe_MyGrade_Activity target = this.target;
    // target is set to null below, so a second unbind fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.next_tequan = null;
    target.tequan = null;
    target.mp_2 = null;
  }
}
