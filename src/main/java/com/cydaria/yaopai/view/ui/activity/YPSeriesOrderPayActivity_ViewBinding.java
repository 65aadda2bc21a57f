/*
 * Binds the pay screen's nine views onto the activity's fields and clears them again, attaching no
 * listeners. The activity sets its own listeners in initView and initListener. Lookups use the
 * activity's decor view unless a source view is passed. unbind may run only once, because it nulls
 * target before clearing each field.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.CustomToolBar;

public class YPSeriesOrderPayActivity_ViewBinding implements Unbinder {
  private YPSeriesOrderPayActivity target;

  @UiThread
  public YPSeriesOrderPayActivity_ViewBinding(YPSeriesOrderPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPSeriesOrderPayActivity_ViewBinding(YPSeriesOrderPayActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the source view or the view has another type, so
    // the layout must contain all nine ids.
    target.ctbBar = Utils.findRequiredViewAsType(source, R.id.ctb_bar, "field 'ctbBar'", CustomToolBar.class);
    target.rbAli = Utils.findRequiredViewAsType(source, R.id.rb_ali, "field 'rbAli'", RadioButton.class);
    target.rbWepay = Utils.findRequiredViewAsType(source, R.id.rb_wepay, "field 'rbWepay'", RadioButton.class);
    target.rbYue = Utils.findRequiredViewAsType(source, R.id.rb_yue, "field 'rbYue'", RadioButton.class);
    target.rgView = Utils.findRequiredViewAsType(source, R.id.rg_view, "field 'rgView'", RadioGroup.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPSeriesOrderPayActivity target = this.target;
    // A null target marks the binding as released, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctbBar = null;
    target.rbAli = null;
    target.rbWepay = null;
    target.rbYue = null;
    target.rgView = null;
    target.tvPrice = null;
    target.tvPay = null;
    target.tvPayType = null;
    target.tvTimer = null;
  }
}
