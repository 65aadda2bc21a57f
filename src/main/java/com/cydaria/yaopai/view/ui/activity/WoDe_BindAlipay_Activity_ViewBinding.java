/*
 * Binds the Alipay-binding form: a confirm image, username and number inputs, a tips label, the
 * main layout, a get-number text view and tv_ch. iv_ok and tv_getnum are both wired to the
 * activity's onViewClicked. The constructor fills every field or throws, so the two listener views
 * are always set on a live binding. unbind clears the fields, then detaches both listeners, and
 * throws if run twice.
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
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds the views and click handlers of WoDe_BindAlipay_Activity and clears them again in unbind.
 */
public class WoDe_BindAlipay_Activity_ViewBinding implements Unbinder {
  private WoDe_BindAlipay_Activity target;

  /**
   * Raw click target kept for listener removal in unbind, since the activity's own field is
   * cleared before the listeners are detached.
   */
  private View viewTvGetnum;

  private View viewIvOk;

  @UiThread
  public WoDe_BindAlipay_Activity_ViewBinding(WoDe_BindAlipay_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDe_BindAlipay_Activity_ViewBinding(final WoDe_BindAlipay_Activity target, View source) {
    this.target = target;

    View view;
    // iv_ok is bound before the other views, so its listener is already attached even if a later
    // lookup in this constructor throws.
    view = Utils.findRequiredView(source, R.id.iv_ok, "field 'ivOk' and method 'onViewClicked'");
    target.ivOk = Utils.castView(view, R.id.iv_ok, "field 'ivOk'", ImageView.class);
    viewIvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both click targets call this single method with the tapped view, so the method must
        // branch on that view.
        target.onViewClicked(p0);
      }
    });
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_getnum, "field 'tvGetnum' and method 'onViewClicked'");
    target.tvGetnum = Utils.castView(view, R.id.tv_getnum, "field 'tvGetnum'", TextView.class);
    viewTvGetnum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_ch = Utils.findRequiredViewAsType(source, R.id.tv_ch, "field 'tv_ch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoDe_BindAlipay_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOk = null;
    target.etUsername = null;
    target.etNum = null;
    target.tvTips = null;
    target.ll_main = null;
    target.tvGetnum = null;
    target.tv_ch = null;

    // Detaching releases the activity reference that each anonymous listener captured through
    // target.
    viewTvGetnum.setOnClickListener(null);
    viewTvGetnum = null;
    viewIvOk.setOnClickListener(null);
    viewIvOk = null;
  }
}
