/*
 * Binds Article_comment_activity's views to its fields. The constructor finds each required view
 * by id under the source view, casts it to the field's type and assigns it, and routes taps on
 * tv_send to onViewClicked through a debouncing listener. unbind nulls every bound field, detaches
 * that listener and drops the target, so a second call throws. The order of lookups does not
 * matter, since each one is independent, but every id must exist or binding fails at once.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.AtEditText;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class Article_comment_activity_ViewBinding implements Unbinder {
  private Article_comment_activity target;

  private View tvSendView;

  @UiThread
  public Article_comment_activity_ViewBinding(Article_comment_activity target) {
    // With no source given, lookup runs under the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Article_comment_activity_ViewBinding(final Article_comment_activity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'mListView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", AtEditText.class);
    // tv_send is looked up as a plain View first so the same reference can be kept in tvSendView
    // and used later to detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    // The debouncing listener passes only debounced taps on to onViewClicked, which sends the
    // comment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Article_comment_activity target = this.target;
    // target doubles as the bound flag: it is null only after unbind, so a repeated call throws
    // instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.refresh = null;
    target.etComment = null;
    target.tvSend = null;
    target.tvNum = null;
    target.rl_nodata = null;

    // The listener is removed through the kept reference, because target.tvSend was already nulled
    // above.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
