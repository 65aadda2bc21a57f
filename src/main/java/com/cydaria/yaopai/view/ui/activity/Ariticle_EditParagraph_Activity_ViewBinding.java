/*
 * Binds the three views of Ariticle_EditParagraph_Activity and routes clicks on the right toolbar
 * button to onViewClicked through a debouncing listener. Unbinding nulls the fields and removes
 * that click listener.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.ForbidEmojiEditText;

public class Ariticle_EditParagraph_Activity_ViewBinding implements Unbinder {
  private Ariticle_EditParagraph_Activity target;

  /**
   * Kept so that unbind can detach the click listener after the activity's field has been cleared.
   */
  private View tvRightView;

  @UiThread
  public Ariticle_EditParagraph_Activity_ViewBinding(Ariticle_EditParagraph_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Ariticle_EditParagraph_Activity_ViewBinding(final Ariticle_EditParagraph_Activity target,
      View source) {
    this.target = target;

    View view;
    // The view is found once and then reused both for the cast field and for the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_paragraphcontent, "field 'etTitle'", ForbidEmojiEditText.class);
    target.tvFontcount = Utils.findRequiredViewAsType(source, R.id.tv_fontcount, "field 'tvFontcount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Ariticle_EditParagraph_Activity target = this.target;
    // Calling unbind twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.etTitle = null;
    target.tvFontcount = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
