/*
 * Connects the activity's views to its fields by id and releases them on unbind. The constructor
 * looks up each view under the given source, or under the window's decor view when none is passed,
 * stores it in the matching target field and sends its clicks to target.onViewClicked through a
 * DebouncingOnClickListener; etText is only looked up and gets no listener. unbind clears the
 * target's fields and each stored listener and may be called only once, because a second call
 * throws IllegalStateException.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import jp.wasabeef.richeditor.RichEditor;

public class Article_TextEdit_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; setting it to null marks the binding as cleared.
   */
  private Article_TextEdit_Activity target;

  /**
   * Each view that received a click listener is kept here so unbind can remove that listener.
   */
  private View rightClickView;
  private View backwardClickView;
  private View forwardClickView;
  private View boldClickView;
  private View fontSizeClickView;
  private View alignClickView;
  private View colorClickView;

  @UiThread
  public Article_TextEdit_Activity_ViewBinding(Article_TextEdit_Activity target) {
    // Searches from the decor view, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Article_TextEdit_Activity_ViewBinding(final Article_TextEdit_Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in its message;
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself after a
    // handled click, so rapid repeat taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_backward, "field 'ivBackward' and method 'onViewClicked'");
    target.ivBackward = Utils.castView(view, R.id.iv_backward, "field 'ivBackward'", ImageView.class);
    backwardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_forward, "field 'ivForward' and method 'onViewClicked'");
    target.ivForward = Utils.castView(view, R.id.iv_forward, "field 'ivForward'", ImageView.class);
    forwardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bold, "field 'ivBold' and method 'onViewClicked'");
    target.ivBold = Utils.castView(view, R.id.iv_bold, "field 'ivBold'", ImageView.class);
    boldClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fontSize, "field 'ivFontSize' and method 'onViewClicked'");
    target.ivFontSize = Utils.castView(view, R.id.iv_fontSize, "field 'ivFontSize'", ImageView.class);
    fontSizeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align, "field 'ivAlign' and method 'onViewClicked'");
    target.ivAlign = Utils.castView(view, R.id.iv_align, "field 'ivAlign'", ImageView.class);
    alignClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_color, "field 'ivColor' and method 'onViewClicked'");
    target.ivColor = Utils.castView(view, R.id.iv_color, "field 'ivColor'", ImageView.class);
    colorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the lookup and type check are done here, because onViewClicked does not handle et_text.
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", RichEditor.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Article_TextEdit_Activity target = this.target;
    // A second unbind fails here instead of clearing already-null fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the fields is what makes any later unbind hit the check above.
    this.target = null;

    target.tvRight = null;
    target.ivBackward = null;
    target.ivForward = null;
    target.ivBold = null;
    target.ivFontSize = null;
    target.ivAlign = null;
    target.ivColor = null;
    target.etText = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    backwardClickView.setOnClickListener(null);
    backwardClickView = null;
    forwardClickView.setOnClickListener(null);
    forwardClickView = null;
    boldClickView.setOnClickListener(null);
    boldClickView = null;
    fontSizeClickView.setOnClickListener(null);
    fontSizeClickView = null;
    alignClickView.setOnClickListener(null);
    alignClickView = null;
    colorClickView.setOnClickListener(null);
    colorClickView = null;
  }
}
