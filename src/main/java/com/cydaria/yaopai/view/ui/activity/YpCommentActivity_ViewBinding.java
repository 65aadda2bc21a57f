/*
 * Binds the comment screen's toolbar, tabs, pager, input box and send button from a root view, and
 * sends send-button clicks to onViewClicked. The one-argument constructor uses the window's decor
 * view as the root. unbind nulls the fields, detaches the listener, and may run only once.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.cydaria.yaopai.view.myview.ForbidEmojiEditText;

public class YpCommentActivity_ViewBinding implements Unbinder {
  private YpCommentActivity target;

  /**
   * Kept so unbind can detach the click listener after target.mBtnSend is already null.
   */
  private View view_btn_send;

  @UiThread
  public YpCommentActivity_ViewBinding(YpCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YpCommentActivity_ViewBinding(final YpCommentActivity target, View source) {
    this.target = target;

    View view;
    target.mCustomToolBar = Utils.findRequiredViewAsType(source, R.id.custom_toolbar, "field 'mCustomToolBar'", CustomToolBar.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'mViewpage'", ViewPager.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", ForbidEmojiEditText.class);
    // The description labels the field and method in the exception thrown if btn_send is missing.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
    target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
    view_btn_send = view;
    // Debounced, so rapid repeat taps do not reach onViewClicked.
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
    YpCommentActivity target = this.target;
    // A second unbind throws instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomToolBar = null;
    target.mTablayout = null;
    target.mViewpage = null;
    target.mEtContent = null;
    target.mBtnSend = null;

    // The anonymous listener holds target. Removing it stops the button keeping the activity
    // reachable.
    view_btn_send.setOnClickListener(null);
    view_btn_send = null;
  }
}
