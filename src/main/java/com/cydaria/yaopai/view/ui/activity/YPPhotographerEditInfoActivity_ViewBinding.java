/*
 * Connects the photographer profile form to its activity. It binds text inputs for name, device,
 * mail, camera and WeChat, two radio buttons together with their group, and six tappable views
 * (avatar, sex, experience, country, birthday, submit). All six tappable views call the activity's
 * onViewClicked with the tapped view. Only the tappable views are also kept in this class's own
 * fields, because unbind must remove their listeners; the plain inputs are just nulled on the
 * activity.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Binds the views and click handlers of YPPhotographerEditInfoActivity and clears them again in unbind.
 */
public class YPPhotographerEditInfoActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind; null afterwards means the bindings are cleared and a further unbind
   * throws.
   */
  private YPPhotographerEditInfoActivity target;

  /**
   * Each of these six fields holds one tappable view, untyped, so unbind can detach its listener
   * after the activity's typed field is gone.
   */
  private View viewIvAvatar;

  private View viewTvCountry;

  private View viewTvExperience;

  private View viewTvBirthday;

  private View viewTvSubmit;

  private View viewTvSex;

  @UiThread
  public YPPhotographerEditInfoActivity_ViewBinding(YPPhotographerEditInfoActivity target) {
    // Binds against the decor view, so it must be called after the content view is set; otherwise
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPPhotographerEditInfoActivity_ViewBinding(final YPPhotographerEditInfoActivity target, View source) {
    this.target = target;

    View view;
    // Takes two steps, findRequiredView and then castView, so one View reference is both cast into
    // the typed activity field and kept untyped in viewIvAvatar.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    viewIvAvatar = view;
    // All six listeners forward to the same method with the tapped view, so the activity must
    // branch on its id. Debouncing drops a rapid repeat tap, which matters most for submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A required lookup throws if the id is missing or is not an EditText, so a layout change
    // fails here and not on first use.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    viewTvSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_experience, "field 'tvExperience' and method 'onViewClicked'");
    target.tvExperience = Utils.castView(view, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    viewTvExperience = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDevice = Utils.findRequiredViewAsType(source, R.id.et_device, "field 'etDevice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_country, "field 'tvCountry' and method 'onViewClicked'");
    target.tvCountry = Utils.castView(view, R.id.tv_country, "field 'tvCountry'", TextView.class);
    viewTvCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    viewTvBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rbOk and rbNo are bound separately from their group rgMajor, so the activity can reach each
    // button and the group itself.
    target.rbOk = Utils.findRequiredViewAsType(source, R.id.rb_ok, "field 'rbOk'", RadioButton.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rbNo'", RadioButton.class);
    target.rgMajor = Utils.findRequiredViewAsType(source, R.id.rg_major, "field 'rgMajor'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup order is free because each lookup searches the whole source tree; these inputs come
    // after submit without any effect.
    target.etMail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'etMail'", EditText.class);
    target.etCamera = Utils.findRequiredViewAsType(source, R.id.et_camera, "field 'etCamera'", EditText.class);
    target.etWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'etWechat'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPPhotographerEditInfoActivity target = this.target;
    // Stops a second unbind, which would otherwise call setOnClickListener on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, fourteen in all; a field added above
    // needs a matching line here.
    target.ivAvatar = null;
    target.etName = null;
    target.tvSex = null;
    target.tvExperience = null;
    target.etDevice = null;
    target.tvCountry = null;
    target.tvBirthday = null;
    target.rbOk = null;
    target.rbNo = null;
    target.rgMajor = null;
    target.tvSubmit = null;
    target.etMail = null;
    target.etCamera = null;
    target.etWechat = null;

    // Listener removal order differs from binding order; what matters is that each of the six
    // views is detached exactly once and then released.
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewTvCountry.setOnClickListener(null);
    viewTvCountry = null;
    viewTvExperience.setOnClickListener(null);
    viewTvExperience = null;
    viewTvBirthday.setOnClickListener(null);
    viewTvBirthday = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewTvSex.setOnClickListener(null);
    viewTvSex = null;
  }
}
