/*
 * Connects a YPMineTiXianActivity to its layout. Seven fields are filled from the view tree, and
 * the record, submit and bind views each get a click listener that forwards to onViewClicked.
 * Those three clickable views are also kept here, so unbind can detach their listeners after
 * clearing the fields.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class YPMineTiXianActivity_ViewBinding implements Unbinder {
  private YPMineTiXianActivity target;

  /**
   * view2131363157, view2131363108 and view2131362963 keep the tv_right, tv_ok and tv_bind views
   * so their listeners can be removed in unbind.
   */
  private View view2131363157;

  private View view2131363108;

  private View view2131362963;

  @UiThread
  public YPMineTiXianActivity_ViewBinding(YPMineTiXianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPMineTiXianActivity_ViewBinding(final YPMineTiXianActivity target, View source) {
    this.target = target;

    // One local is reused for the three clickable views: each is found once, cast to the field's
    // type, saved and given a listener.
    View view;
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131363157 = view;
    // The debouncing base class drops clicks that follow a previous one too quickly, so a fast
    // double tap yields one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etChange = Utils.findRequiredViewAsType(source, R.id.et_change, "field 'etChange'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view2131363108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onViewClicked'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    view2131362963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPMineTiXianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYue = null;
    target.tv_right = null;
    target.etChange = null;
    target.tvTips = null;
    target.tvOk = null;
    target.tvBind = null;
    target.ll_main = null;

    // Listeners are removed after the fields are cleared, through the saved views, since the
    // fields are already null.
    view2131363157.setOnClickListener(null);
    view2131363157 = null;
    view2131363108.setOnClickListener(null);
    view2131363108 = null;
    view2131362963.setOnClickListener(null);
    view2131362963 = null;
  }
}
