/*
 * Wires the views of the user-info editing screen into the activity's fields and routes taps on
 * the avatar and on the sex, birthday and area rows to the activity's single onViewClicked
 * handler. The constructor looks up each view by id in the given root, checks its type and stores
 * it on the target. The four clickable views are also kept here so that unbind can detach their
 * listeners after the activity's own references have been cleared. unbind may be called only once
 * per binding.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.CustomToolBar;

public class YPUserUpdateInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the binding as already cleared.
   */
  private YPUserUpdateInfoActivity target;

  /**
   * Kept separately from the activity's fields because unbind nulls those fields first and still
   * needs these views to remove their click listeners.
   */
  private View ivAvatarView;
  private View rlSexView;
  private View rlBirthdayView;
  private View rlAreaView;

  @UiThread
  public YPUserUpdateInfoActivity_ViewBinding(YPUserUpdateInfoActivity target) {
    // Uses the window's decor view as the search root, so any view in the whole window layout can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPUserUpdateInfoActivity_ViewBinding(final YPUserUpdateInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id fails at once with an exception whose message includes this description, rather
    // than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // The debouncing listener suppresses rapid repeat clicks. All four clickable views call the
    // same onViewClicked, so the activity must branch on the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onViewClicked'");
    target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onViewClicked'");
    target.rlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_area, "field 'rlArea' and method 'onViewClicked'");
    target.rlArea = Utils.castView(view, R.id.rl_area, "field 'rlArea'", RelativeLayout.class);
    rlAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etDevice = Utils.findRequiredViewAsType(source, R.id.et_device, "field 'etDevice'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.ctbBar = Utils.findRequiredViewAsType(source, R.id.ctb_bar, "field 'ctbBar'", CustomToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPUserUpdateInfoActivity target = this.target;
    // A second call to unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.etName = null;
    target.tvSex = null;
    target.rlSex = null;
    target.tvBirthday = null;
    target.rlBirthday = null;
    target.tvArea = null;
    target.rlArea = null;
    target.etDevice = null;
    target.etDesc = null;
    target.ctbBar = null;

    // Listeners are removed through the saved views, which breaks the link from each view back to
    // the anonymous listener and so to the activity.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    rlAreaView.setOnClickListener(null);
    rlAreaView = null;
  }
}
