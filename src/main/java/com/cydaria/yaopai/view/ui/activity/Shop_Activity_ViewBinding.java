/*
 * Binds the store browser and back icon of a Shop_Activity and sends back-icon clicks to its
 * no-argument onViewClicked. The one-argument constructor searches the window's decor view, so the
 * content must be set first. unbind clears both fields and the listener, and works once only: it
 * nulls the target first, so a repeated call throws.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.youzan.sdk.web.plugin.YouzanBrowser;

public class Shop_Activity_ViewBinding implements Unbinder {
  private Shop_Activity target;

  /**
   * Kept only so that unbind can remove the back icon's click listener.
   */
  private View view2131362135;

  @UiThread
  public Shop_Activity_ViewBinding(Shop_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Shop_Activity_ViewBinding(final Shop_Activity target, View source) {
    this.target = target;

    View view;
    target.youzan = Utils.findRequiredViewAsType(source, R.id.youzan, "field 'youzan'", YouzanBrowser.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131362135 = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // goes back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Shop_Activity target = this.target;
    // The first unbind clears the target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.youzan = null;
    target.iv_back = null;

    view2131362135.setOnClickListener(null);
    view2131362135 = null;
  }
}
