package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.CircleImageView;
import com.cydaria.yaopai.view.myview.CustomToolBar;

public class YpCreateTrendEditActivity_ViewBinding implements Unbinder {
  private YpCreateTrendEditActivity target;

  private View view_rl_logo;

  private View view_iv_banner;

  private View view_btn_submit;

  @UiThread
  public YpCreateTrendEditActivity_ViewBinding(YpCreateTrendEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YpCreateTrendEditActivity_ViewBinding(final YpCreateTrendEditActivity target, View source) {
    this.target = target;

    View view;
    target.mCustomToolBar = Utils.findRequiredViewAsType(source, R.id.custom_toolbar, "field 'mCustomToolBar'", CustomToolBar.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'mIvBanner' and method 'onViewClicked'");
    target.mIvBanner = Utils.castView(view, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    view_iv_banner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'mEtDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view_btn_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logo, "method 'onViewClicked'");
    view_rl_logo = view;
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
    YpCreateTrendEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomToolBar = null;
    target.mIvLogo = null;
    target.mIvBanner = null;
    target.mEtName = null;
    target.mEtDesc = null;
    target.mBtnSubmit = null;

    view_iv_banner.setOnClickListener(null);
    view_iv_banner = null;
    view_btn_submit.setOnClickListener(null);
    view_btn_submit = null;
    view_rl_logo.setOnClickListener(null);
    view_rl_logo = null;
  }
}
