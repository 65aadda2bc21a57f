/*
 * Binds the login chooser's password and WeChat rows and sends their clicks to onViewClicked,
 * keeping both views so unbind can remove their listeners. The one-argument constructor searches
 * from the window's decor view, and unbind may run only once.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class YPLoginSeleterActivity_ViewBinding implements Unbinder {
  private YPLoginSeleterActivity target;

  private View view2131362696;

  private View view2131362737;

  @UiThread
  public YPLoginSeleterActivity_ViewBinding(YPLoginSeleterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPLoginSeleterActivity_ViewBinding(final YPLoginSeleterActivity target, View source) {
    this.target = target;

    View view;
    // A missing rl_pwd or rl_wechat view, or one that is not a RelativeLayout, throws here with
    // the quoted field description.
    view = Utils.findRequiredView(source, R.id.rl_pwd, "field 'rlPwd' and method 'onViewClicked'");
    target.rlPwd = Utils.castView(view, R.id.rl_pwd, "field 'rlPwd'", RelativeLayout.class);
    view2131362696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onViewClicked'");
    target.rlWechat = Utils.castView(view, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
    view2131362737 = view;
    // Both rows share one handler, and onViewClicked tells them apart by view id.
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
    YPLoginSeleterActivity target = this.target;
    // Clearing target first makes a second unbind fail at the null check instead of touching views
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPwd = null;
    target.rlWechat = null;

    view2131362696.setOnClickListener(null);
    view2131362696 = null;
    view2131362737.setOnClickListener(null);
    view2131362737 = null;
  }
}
