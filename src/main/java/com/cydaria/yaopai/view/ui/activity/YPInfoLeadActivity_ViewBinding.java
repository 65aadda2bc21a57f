/*
 * Binds YPInfoLeadActivity's avatar, gender icons, gender rows, next button and nickname field by
 * id, and routes clicks on the avatar, both gender rows and next into onViewClicked. The two
 * gender icons and the nickname field are only looked up and get no listener. Each clickable view
 * is held in its own field so that unbind can take its listener off again.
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

public class YPInfoLeadActivity_ViewBinding implements Unbinder {
  private YPInfoLeadActivity target;

  /**
   * Holds the avatar view for unbind; the next three fields hold the male row, the female row and
   * the next button, in that order.
   */
  private View view2131362134;

  private View view2131362669;

  private View view2131362642;

  private View view2131363096;

  @UiThread
  public YPInfoLeadActivity_ViewBinding(YPInfoLeadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPInfoLeadActivity_ViewBinding(final YPInfoLeadActivity target, View source) {
    this.target = target;

    View view;
    // The avatar image is itself clickable, so it is fetched as a View, cast into ivAvatar and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view2131362134 = view;
    // The debouncing listener means a fast double tap on the avatar reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The gender icons get no listener; the activity swaps their images when a row is tapped.
    target.ivMale = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'ivMale'", ImageView.class);
    target.ivFemale = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'ivFemale'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_male, "field 'rlMale' and method 'onViewClicked'");
    target.rlMale = Utils.castView(view, R.id.rl_male, "field 'rlMale'", RelativeLayout.class);
    view2131362669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_female, "field 'rlFemale' and method 'onViewClicked'");
    target.rlFemale = Utils.castView(view, R.id.rl_female, "field 'rlFemale'", RelativeLayout.class);
    view2131362642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131363096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nickname field is bound last, and the activity reads it only when next is pressed.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPInfoLeadActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.ivMale = null;
    target.ivFemale = null;
    target.rlMale = null;
    target.rlFemale = null;
    target.tvNext = null;
    target.etNickname = null;

    // The four listener views are cleared in the order they were bound; the three views bound
    // without a listener need no such step.
    view2131362134.setOnClickListener(null);
    view2131362134 = null;
    view2131362669.setOnClickListener(null);
    view2131362669 = null;
    view2131362642.setOnClickListener(null);
    view2131362642 = null;
    view2131363096.setOnClickListener(null);
    view2131363096 = null;
  }
}
