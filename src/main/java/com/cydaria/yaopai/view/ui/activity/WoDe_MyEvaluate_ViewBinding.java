/*
 * Fills the five view fields of WoDe_MyEvaluate by looking up their ids under a source view, and
 * sets them back to null in unbind.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class WoDe_MyEvaluate_ViewBinding implements Unbinder {
  private WoDe_MyEvaluate target;

  @UiThread
  public WoDe_MyEvaluate_ViewBinding(WoDe_MyEvaluate target) {
    // With no source view given, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDe_MyEvaluate_ViewBinding(WoDe_MyEvaluate target, View source) {
    this.target = target;

    // Each lookup goes through ButterKnife's findRequiredViewAsType, which reports an error when
    // the id is missing or the view has the wrong type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'mListView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.rl_input = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'rl_input'", RelativeLayout.class);
    target.et_reply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'et_reply'", EditText.class);
    target.btn_enter = Utils.findRequiredViewAsType(source, R.id.btn_enter, "field 'btn_enter'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoDe_MyEvaluate target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.refresh = null;
    target.rl_input = null;
    target.et_reply = null;
    target.btn_enter = null;
  }
}
