/*
 * Connects the about activity's TextView fields to views in a layout by resource id, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the search
 * root. Each lookup goes through ButterKnife's findRequiredViewAsType, which throws when a view is
 * missing or of the wrong type, so the layout must hold all eight ids.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class WoDe_GuanYuActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, when it is set to null and also serves as the flag that
   * bindings are gone.
   */
  private WoDe_GuanYuActivity target;

  @UiThread
  public WoDe_GuanYuActivity_ViewBinding(WoDe_GuanYuActivity target) {
    // Binding against the decor view means the layout must already be set on the window before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDe_GuanYuActivity_ViewBinding(WoDe_GuanYuActivity target, View source) {
    this.target = target;

    // The quoted field names only appear in the exception message when a lookup fails.
    target.aboutOne = Utils.findRequiredViewAsType(source, R.id.about_one, "field 'aboutOne'", TextView.class);
    target.aboutTwo = Utils.findRequiredViewAsType(source, R.id.about_two, "field 'aboutTwo'", TextView.class);
    target.aboutThree = Utils.findRequiredViewAsType(source, R.id.about_three, "field 'aboutThree'", TextView.class);
    target.aboutTel = Utils.findRequiredViewAsType(source, R.id.about_tel, "field 'aboutTel'", TextView.class);
    target.aboutCopyright = Utils.findRequiredViewAsType(source, R.id.about_copyright, "field 'aboutCopyright'", TextView.class);
    target.aboutCompony = Utils.findRequiredViewAsType(source, R.id.about_compony, "field 'aboutCompony'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.aboutPolicy = Utils.findRequiredViewAsType(source, R.id.about_policy, "field 'aboutPolicy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoDe_GuanYuActivity target = this.target;
    // A second unbind call throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbind.
    target.aboutOne = null;
    target.aboutTwo = null;
    target.aboutThree = null;
    target.aboutTel = null;
    target.aboutCopyright = null;
    target.aboutCompony = null;
    target.tvVersion = null;
    target.aboutPolicy = null;
  }
}
