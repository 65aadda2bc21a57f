/*
 * Binds the authentication form: two text inputs, an agreement checkbox, and two clickable text
 * views, tv_xieyi and tv_submit, that both forward taps to the activity's onViewClicked. All
 * lookups run in the constructor in order, and each one throws if its id is missing or the view
 * has the wrong type. unbind clears the activity's fields and the listeners, and it may be called
 * only once.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Binds the views and click handlers of WoDe_Authentication_Activity and clears them again in unbind.
 */
public class WoDe_Authentication_Activity_ViewBinding implements Unbinder {
  private WoDe_Authentication_Activity target;

  /**
   * Kept so unbind can detach the listener without going through the activity's field, which it
   * has already nulled by then.
   */
  private View tvXieyiView;

  private View tvSubmitView;

  @UiThread
  public WoDe_Authentication_Activity_ViewBinding(WoDe_Authentication_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDe_Authentication_Activity_ViewBinding(final WoDe_Authentication_Activity target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    View view;
    // Looked up as a View and then cast, because the raw view is also stored for listener removal;
    // a missing id throws with a message naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler receives both click targets; the view passed in is what distinguishes
        // them.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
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
    WoDe_Authentication_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etNum = null;
    target.cbCheck = null;
    target.tvXieyi = null;
    target.tvSubmit = null;

    // Removing the listener matters because the anonymous listener captures the activity through
    // target.
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
