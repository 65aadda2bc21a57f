/*
 * Binds MainActivity's view fields to views found in a source view tree, wires click listeners for
 * two of those views, and undoes both in unbind. The one-argument constructor uses the activity
 * window's decor view as the source, so binding has to happen after the content view is set. Each
 * required lookup fails if the id is missing or the view has the wrong type. The two views that
 * get listeners are kept in fields so unbind can detach them, and unbind may run only once.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Holds the home radio button so unbind can clear its click listener; the field keeps its
   * generated name.
   */
  private View view2131362571;

  private View view2131362570;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.rbMenuZhibo = Utils.findRequiredViewAsType(source, R.id.rb_menu_zhibo, "field 'rbMenuZhibo'", RadioButton.class);
    target.rbMenuShop = Utils.findRequiredViewAsType(source, R.id.rb_menu_shop, "field 'rbMenuShop'", RadioButton.class);
    target.rbMenuWode = Utils.findRequiredViewAsType(source, R.id.rb_menu_wode, "field 'rbMenuWode'", RadioButton.class);
    // One lookup serves both the field and the click listener, so the view is found once and then
    // cast to RadioButton.
    view = Utils.findRequiredView(source, R.id.rb_menu_home, "field 'rb_menu_home' and method 'onViewClicked'");
    target.rb_menu_home = Utils.castView(view, R.id.rb_menu_home, "field 'rb_menu_home'", RadioButton.class);
    view2131362571 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so one double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rgMenu = Utils.findRequiredViewAsType(source, R.id.rg_menu, "field 'rgMenu'", RadioGroup.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.mIvHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'mIvHint'", ImageView.class);
    // The publish button is found only to attach its listener; no field of the activity receives
    // it.
    view = Utils.findRequiredView(source, R.id.rb_menu_fabu, "method 'onViewClicked'");
    view2131362570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbMenuZhibo = null;
    target.rbMenuShop = null;
    target.rbMenuWode = null;
    target.rb_menu_home = null;
    target.rgMenu = null;
    target.ll_main = null;
    target.mIvHint = null;

    // Detaching the listeners drops the views' references to anonymous listeners that hold the
    // activity.
    view2131362571.setOnClickListener(null);
    view2131362571 = null;
    view2131362570.setOnClickListener(null);
    view2131362570 = null;
  }
}
