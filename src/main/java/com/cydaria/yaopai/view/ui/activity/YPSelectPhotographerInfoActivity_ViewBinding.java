/*
 * Connects the strict-selection photographer form to its activity. It binds six text inputs, two
 * radio buttons with their group, a tips text, and two tappable views: the constellation picker
 * and submit. Both tappable views call onViewClicked with the tapped view, so the activity
 * branches on the id. unbind nulls all twelve fields and detaches both listeners, and it can run
 * only once.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Binds the views and click handlers of YPSelectPhotographerInfoActivity and clears them again in unbind.
 */
public class YPSelectPhotographerInfoActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; null afterwards marks the bindings as cleared.
   */
  private YPSelectPhotographerInfoActivity target;

  /**
   * Kept untyped so unbind can detach the constellation listener after the typed field is nulled.
   */
  private View viewTvConstellation;

  /**
   * Same purpose for the submit view.
   */
  private View viewTvSubmit;

  @UiThread
  public YPSelectPhotographerInfoActivity_ViewBinding(YPSelectPhotographerInfoActivity target) {
    // Binds against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPSelectPhotographerInfoActivity_ViewBinding(final YPSelectPhotographerInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view is not an EditText, so every one
    // of these inputs must be in the layout.
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.etHobby = Utils.findRequiredViewAsType(source, R.id.et_hobby, "field 'etHobby'", EditText.class);
    target.etTag = Utils.findRequiredViewAsType(source, R.id.et_tag, "field 'etTag'", EditText.class);
    target.etTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'etTime'", EditText.class);
    target.etType = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'etType'", EditText.class);
    // rbNo and rbOk are bound alongside their group rgMajor, so the activity can reach each button
    // and the group itself.
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rbNo'", RadioButton.class);
    target.rbOk = Utils.findRequiredViewAsType(source, R.id.rb_ok, "field 'rbOk'", RadioButton.class);
    target.rgMajor = Utils.findRequiredViewAsType(source, R.id.rg_major, "field 'rgMajor'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_constellation, "field 'tvConstellation' and method 'onViewClicked'");
    target.tvConstellation = Utils.castView(view, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
    viewTvConstellation = view;
    // Debouncing drops a rapid repeat tap, which keeps the picker from opening twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    // The same debouncing applies to submit, which keeps one double tap from submitting the form
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last; order does not matter, because each lookup searches the whole source tree.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPSelectPhotographerInfoActivity target = this.target;
    // Prevents a second unbind from calling setOnClickListener on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field added above needs a matching line
    // here.
    target.etAddress = null;
    target.etCity = null;
    target.etHobby = null;
    target.etTag = null;
    target.etTime = null;
    target.etType = null;
    target.rbNo = null;
    target.rbOk = null;
    target.rgMajor = null;
    target.tvConstellation = null;
    target.tvSubmit = null;
    target.tvTips = null;

    // Detaches both listeners so taps after unbind no longer reach the activity.
    viewTvConstellation.setOnClickListener(null);
    viewTvConstellation = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
