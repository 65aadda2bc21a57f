/*
 * Binds the five views of Ariticle_EditTitle_Activity. Clicks on both the right toolbar text and
 * the back icon go to the same onViewClicked, which tells them apart by view id. Unbinding clears
 * every field and detaches both click listeners.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.ForbidEmojiEditText;

public class Ariticle_EditTitle_Activity_ViewBinding implements Unbinder {
  private Ariticle_EditTitle_Activity target;

  /**
   * Both clickable views are kept here because unbind nulls the activity's own fields first, yet
   * the listeners still need removing.
   */
  private View tvRightView;

  private View ivBackView;

  @UiThread
  public Ariticle_EditTitle_Activity_ViewBinding(Ariticle_EditTitle_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ariticle_EditTitle_Activity_ViewBinding(final Ariticle_EditTitle_Activity target,
      View source) {
    this.target = target;

    View view;
    // The error message names both the field and the method, so a missing id reports that both
    // depend on it.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which onViewClicked switches on by id.
        target.onViewClicked(p0);
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_paragraphcontent, "field 'etTitle'", ForbidEmojiEditText.class);
    target.tvFontcount = Utils.findRequiredViewAsType(source, R.id.tv_fontcount, "field 'tvFontcount'", TextView.class);
    target.hsvView = Utils.findRequiredViewAsType(source, R.id.hsv_view, "field 'hsvView'", HorizontalScrollView.class);
    // The shared local view is reassigned here for the back icon, which goes through the same
    // find, cast and listener steps.
    view = Utils.findRequiredView(source, R.id.back, "field 'ivback' and method 'onViewClicked'");
    target.ivback = Utils.castView(view, R.id.back, "field 'ivback'", ImageView.class);
    ivBackView = view;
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
    Ariticle_EditTitle_Activity target = this.target;
    // A second call throws instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.etTitle = null;
    target.tvFontcount = null;
    target.hsvView = null;
    target.ivback = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
