/*
 * Connects a WoDe_LeadActivity to its layout. Six views are looked up and cast into the activity's
 * fields. Three of them also get debounced click listeners, and all three forward to the one
 * target.onViewClicked(View), which has to tell the clicked view apart itself. The constructor
 * keeps each clickable view in a private field, and unbind later uses those fields to detach the
 * listeners. Each instance binds once in its constructor, and unbind works only once after that.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Binds the views and click handlers of WoDe_LeadActivity and clears them again in unbind.
 */
public class WoDe_LeadActivity_ViewBinding implements Unbinder {
  private WoDe_LeadActivity target;

  /**
   * The clickable views are kept here only so unbind can reach them again. Each anonymous listener
   * captures target, so a listener left in place would keep the activity reachable from its view.
   */
  private View viewRlAddimage;

  private View viewBtnAddimage;

  private View viewContainer;

  @UiThread
  public WoDe_LeadActivity_ViewBinding(WoDe_LeadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDe_LeadActivity_ViewBinding(final WoDe_LeadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if btn_addimage is missing, and the message
    // includes the description string. castView then checks that the view is an ImageView before
    // the field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_addimage, "field 'btnAddimage' and method 'onViewClicked'");
    target.btnAddimage = Utils.castView(view, R.id.btn_addimage, "field 'btnAddimage'", ImageView.class);
    viewBtnAddimage = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_addimage, "field 'rl_addimage' and method 'onViewClicked'");
    target.rl_addimage = Utils.castView(view, R.id.rl_addimage, "field 'rl_addimage'", RelativeLayout.class);
    viewRlAddimage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    // container is both a field and a click source. A tap anywhere on it that no child handles
    // goes to the same onViewClicked as the two image controls.
    view = Utils.findRequiredView(source, R.id.container, "field 'container' and method 'onViewClicked'");
    target.container = Utils.castView(view, R.id.container, "field 'container'", RelativeLayout.class);
    viewContainer = view;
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
    WoDe_LeadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind throws at the check above rather
    // than running halfway.
    this.target = null;

    target.btnAddimage = null;
    target.et_nickname = null;
    target.back = null;
    target.rl_addimage = null;
    target.ivImage = null;
    target.container = null;

    // Removing each listener drops the anonymous object that holds the old target. After this,
    // none of the three views references the unbound activity.
    viewRlAddimage.setOnClickListener(null);
    viewRlAddimage = null;
    viewBtnAddimage.setOnClickListener(null);
    viewBtnAddimage = null;
    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
