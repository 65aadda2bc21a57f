/*
 * Butter Knife binding for the article settings screen: it stores seven views in the activity's
 * fields and routes clicks on the finish text, the close icon and both switches to onViewClicked.
 * The tips layout and both tag layouts are only looked up and get no listener. The four clickable
 * views are also kept here so unbind can remove their listeners after the activity fields are
 * nulled. unbind works once; a second call throws.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.FlowTagLayout;

public class Article_Set_Activity_ViewBinding implements Unbinder {
  private Article_Set_Activity target;

  /**
   * Raw references to the clickable views, used only by unbind to detach their listeners.
   */
  private View tvRightView;
  private View ivCloseView;
  private View paySwitchView;
  private View pinglunSwitchView;

  @UiThread
  public Article_Set_Activity_ViewBinding(Article_Set_Activity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Article_Set_Activity_ViewBinding(final Article_Set_Activity target, View source) {
    this.target = target;

    View view;
    // A missing view fails here, and the description string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // Each debouncing listener drops rapid repeat clicks and then calls the activity's shared
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain lookup with no click handler, since only the close icon reacts to taps.
    target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pay_switch, "field 'paySwitch' and method 'onViewClicked'");
    target.paySwitch = Utils.castView(view, R.id.pay_switch, "field 'paySwitch'", ImageView.class);
    paySwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pinglun_switch, "field 'pinglunSwitch' and method 'onViewClicked'");
    target.pinglunSwitch = Utils.castView(view, R.id.pinglun_switch, "field 'pinglunSwitch'", ImageView.class);
    pinglunSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both tag layouts are plain lookups; the activity sets their tag listeners itself.
    target.mTagCheckLayout = Utils.findRequiredViewAsType(source, R.id.tag_check_layout, "field 'mTagCheckLayout'", FlowTagLayout.class);
    target.mTagUnCheckLayout = Utils.findRequiredViewAsType(source, R.id.tag_uncheck_layout, "field 'mTagUnCheckLayout'", FlowTagLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Article_Set_Activity target = this.target;
    // Guards against a second unbind, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity keeps no view references after unbinding.
    target.tvRight = null;
    target.ivClose = null;
    target.rlTips = null;
    target.paySwitch = null;
    target.pinglunSwitch = null;
    target.mTagCheckLayout = null;
    target.mTagUnCheckLayout = null;

    // Removing the listeners releases the anonymous handlers, which capture the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    paySwitchView.setOnClickListener(null);
    paySwitchView = null;
    pinglunSwitchView.setOnClickListener(null);
    pinglunSwitchView = null;
  }
}
