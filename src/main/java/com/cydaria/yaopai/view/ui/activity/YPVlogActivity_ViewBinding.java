/*
 * Binds the views of a YPVlogActivity to its fields and wires its click handling. The constructor
 * looks up each view by id under a root view, casts it to the field's type and assigns it to the
 * activity. Three of those views get click listeners that all forward to the activity's
 * onViewClicked. The views carrying those listeners are also kept here so that unbind can detach
 * them. Call unbind only once; it clears every field and listener it set, and a second call
 * throws.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.ForbidEmojiEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YPVlogActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings are already cleared.
   */
  private YPVlogActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the next two fields serve the same
   * purpose.
   */
  private View ivCommentCloseView1;

  private View ivSendView1;

  private View ivCloseView2;

  @UiThread
  public YPVlogActivity_ViewBinding(YPVlogActivity target) {
    // The window's decor view is used as the root, so ids are searched across the activity's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPVlogActivity_ViewBinding(final YPVlogActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found or the view is not a RecyclerView; the quoted text names the
    // field in that error.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.tvTotalComment = Utils.findRequiredViewAsType(source, R.id.tv_total_comment, "field 'tvTotalComment'", TextView.class);
    target.ivCommentNodata = Utils.findRequiredViewAsType(source, R.id.iv_comment_nodata, "field 'ivCommentNodata'", ImageView.class);
    // Fetched as a plain View so the same reference can be cast into the field and also receive
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_comment_close, "field 'ivCommentClose' and method 'onViewClicked'");
    target.ivCommentClose = Utils.castView(view, R.id.iv_comment_close, "field 'ivCommentClose'", ImageView.class);
    ivCommentCloseView1 = view;
    // The debouncing listener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same method, so the activity must tell them apart by the id
        // of v.
        target.onViewClicked(v);
      }
    });
    target.rlCommentTop = Utils.findRequiredViewAsType(source, R.id.rl_comment_top, "field 'rlCommentTop'", RelativeLayout.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.srlViewComment = Utils.findRequiredViewAsType(source, R.id.srl_view_comment, "field 'srlViewComment'", SmartRefreshLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", ForbidEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onViewClicked'");
    target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
    ivSendView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.rlSend = Utils.findRequiredViewAsType(source, R.id.rl_send, "field 'rlSend'", RelativeLayout.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPVlogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that any later call fails at the guard above.
    this.target = null;

    target.rvView = null;
    target.tvTotalComment = null;
    target.ivCommentNodata = null;
    target.ivCommentClose = null;
    target.rlCommentTop = null;
    target.rvComment = null;
    target.srlViewComment = null;
    target.etComment = null;
    target.ivSend = null;
    target.ivClose = null;
    target.rlComment = null;
    target.rlSend = null;
    target.animationView = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    ivCommentCloseView1.setOnClickListener(null);
    ivCommentCloseView1 = null;
    ivSendView1.setOnClickListener(null);
    ivSendView1 = null;
    ivCloseView2.setOnClickListener(null);
    ivCloseView2 = null;
  }
}
