/*
 * Binds BlankFragment's four view fields to views looked up by id under a root view, and clears
 * them again on unbind. The constructor fills the fields, and unbind sets them back to null after
 * detaching from the target.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class BlankFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a second unbind is detected.
   */
  private BlankFragment target;

  @UiThread
  public BlankFragment_ViewBinding(BlankFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that message.
    target.sv_view = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'sv_view'", NestedScrollView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.rl_name = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
    target.rlSetBar = Utils.findRequiredViewAsType(source, R.id.rl_set_bar, "field 'rlSetBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlankFragment target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above catches any later call.
    this.target = null;

    target.sv_view = null;
    target.tv_collect = null;
    target.rl_name = null;
    target.rlSetBar = null;
  }
}
