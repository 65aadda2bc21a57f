/*
 * Connects WoDe_UserDetail_Activity to its profile layout by filling its image, layout and text
 * fields. Taps on the back button, the avatar row and each row are all sent to the one
 * onViewClicked method, which must tell them apart by the view it receives. Every clickable view
 * is also kept in a private field so that unbind can take its listener off again. The constructor
 * runs once after the layout is in place, and unbind runs once afterwards.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cydaria.yaopai.view.myview.CircleImageView;

/**
 * Binds the views and click handlers of WoDe_UserDetail_Activity and clears them again in unbind.
 */
public class WoDe_UserDetail_Activity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which is what makes a second unbind throw.
   */
  private WoDe_UserDetail_Activity target;

  /**
   * It is kept separately from target.ivBack because unbind nulls the activity's field before it
   * removes this listener.
   */
  private View viewIvBack;

  /**
   * The avatar row has no field in the activity, so this reference is the only way unbind can
   * reach its listener.
   */
  private View viewRlAvatar;

  private View viewLlNickname;

  private View viewLlBirthday;

  private View viewLlDesc;

  private View viewLlSex;

  private View viewLlArea;

  private View viewLlDevices;

  private View viewLlErweima;

  @UiThread
  public WoDe_UserDetail_Activity_ViewBinding(WoDe_UserDetail_Activity target) {
    // It searches the window's decor view, so call it only after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDe_UserDetail_Activity_ViewBinding(final WoDe_UserDetail_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if R.id.iv_back is absent, and the message names both the field and
    // the click method. castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once. doClick passes on the tapped
    // view, and onViewClicked uses its id to pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are display-only views: they get fields but no listener.
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.ivAddavatar = Utils.findRequiredViewAsType(source, R.id.iv_addavatar, "field 'ivAddavatar'", ImageView.class);
    // Each row below repeats the same three steps: look the view up and cast it, remember it for
    // unbind, and attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.ll_nickname, "field 'llNickname' and method 'onViewClicked'");
    target.llNickname = Utils.castView(view, R.id.ll_nickname, "field 'llNickname'", LinearLayout.class);
    viewLlNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    viewLlSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onViewClicked'");
    target.llBirthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    viewLlBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'llArea' and method 'onViewClicked'");
    target.llArea = Utils.castView(view, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    viewLlArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_desc, "field 'llDesc' and method 'onViewClicked'");
    target.llDesc = Utils.castView(view, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
    viewLlDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_devices, "field 'llDevices' and method 'onViewClicked'");
    target.llDevices = Utils.castView(view, R.id.ll_devices, "field 'llDevices'", LinearLayout.class);
    viewLlDevices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_erweima, "field 'llErweima' and method 'onViewClicked'");
    target.llErweima = Utils.castView(view, R.id.ll_erweima, "field 'llErweima'", LinearLayout.class);
    viewLlErweima = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are plain fields with no listeners, and unbind only nulls them.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.tvDevices = Utils.findRequiredViewAsType(source, R.id.tv_devices, "field 'tvDevices'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    // Only a click method is bound here, so the view is never cast and is stored only in
    // viewRlAvatar.
    view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'onViewClicked'");
    viewRlAvatar = view;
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
    WoDe_UserDetail_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared first, so the guard above rejects every later call.
    this.target = null;

    // Nulling these means the activity no longer holds its views after unbind, so it must not
    // touch them afterwards.
    target.ivBack = null;
    target.iv_bg = null;
    target.ivAvatar = null;
    target.ivAddavatar = null;
    target.llNickname = null;
    target.llSex = null;
    target.llBirthday = null;
    target.llArea = null;
    target.llDesc = null;
    target.llDevices = null;
    target.llErweima = null;
    target.container = null;
    target.tvDevices = null;
    target.tvSex = null;
    target.tvNickname = null;
    target.tvDesc = null;
    target.tvBirthday = null;
    target.tvArea = null;

    // Listeners are removed after the fields are nulled. This works because these private copies
    // still point at the views. Each anonymous listener captures the activity, so leaving it set
    // would keep the activity reachable from the view.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlAvatar.setOnClickListener(null);
    viewRlAvatar = null;
    viewLlNickname.setOnClickListener(null);
    viewLlNickname = null;
    viewLlBirthday.setOnClickListener(null);
    viewLlBirthday = null;
    viewLlDesc.setOnClickListener(null);
    viewLlDesc = null;
    viewLlSex.setOnClickListener(null);
    viewLlSex = null;
    viewLlArea.setOnClickListener(null);
    viewLlArea = null;
    viewLlDevices.setOnClickListener(null);
    viewLlDevices = null;
    viewLlErweima.setOnClickListener(null);
    viewLlErweima = null;
  }
}
