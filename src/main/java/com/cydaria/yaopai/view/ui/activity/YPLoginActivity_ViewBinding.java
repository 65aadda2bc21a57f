/*
 * Connects the login activity's seven view fields to the layout and routes clicks on the
 * country-code, get-code and login views to its onViewClicked. The three clickable views are also
 * held here so that unbind can detach their listeners. Unbind also clears the activity's fields
 * and throws if it runs a second time.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.CustomToolBar;

public class YPLoginActivity_ViewBinding implements Unbinder {
  private YPLoginActivity target;

  private View view2131362999;

  private View view2131363036;

  private View view2131363075;

  @UiThread
  public YPLoginActivity_ViewBinding(YPLoginActivity target) {
    // Uses the window's decor view, so every id is looked up across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPLoginActivity_ViewBinding(final YPLoginActivity target, View source) {
    this.target = target;

    target.ctbBar = Utils.findRequiredViewAsType(source, R.id.ctb_bar, "field 'ctbBar'", CustomToolBar.class);
    View view;
    // findRequiredView and castView split the lookup from the type check so the same view can be
    // both stored and given a listener; either step throws with the quoted description if the view
    // is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_countryCode, "field 'tvCountryCode' and method 'onViewClicked'");
    target.tvCountryCode = Utils.castView(view, R.id.tv_countryCode, "field 'tvCountryCode'", TextView.class);
    view2131362999 = view;
    // DebouncingOnClickListener hands the click to doClick, which forwards the view to
    // onViewClicked, where a switch on its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131363036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131363075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctbBar = null;
    target.tvCountryCode = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvLogin = null;
    target.tvPolicy = null;

    // The listeners are removed so the views no longer hold the anonymous listeners, which
    // reference the activity.
    view2131362999.setOnClickListener(null);
    view2131362999 = null;
    view2131363036.setOnClickListener(null);
    view2131363036 = null;
    view2131363075.setOnClickListener(null);
    view2131363075 = null;
  }
}
