/*
 * Binds five views of PingJia_Activity by id and connects the submit view's clicks to
 * onViewClicked. The submit view is also kept in view2131362685 so that unbind can remove its
 * click listener. unbind nulls every bound field and that listener, and a second call throws
 * IllegalStateException because the target is already cleared.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class PingJia_Activity_ViewBinding implements Unbinder {
  private PingJia_Activity target;

  private View view2131362685;

  @UiThread
  public PingJia_Activity_ViewBinding(PingJia_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PingJia_Activity_ViewBinding(final PingJia_Activity target, View source) {
    this.target = target;

    View view;
    target.gvView = Utils.findRequiredViewAsType(source, R.id.gv_view, "field 'gvView'", GridView.class);
    target.tvLevelAssess = Utils.findRequiredViewAsType(source, R.id.tv_level_assess, "field 'tvLevelAssess'", TextView.class);
    target.etFeed = Utils.findRequiredViewAsType(source, R.id.et_feed, "field 'etFeed'", EditText.class);
    target.tvFontcount = Utils.findRequiredViewAsType(source, R.id.tv_fontcount, "field 'tvFontcount'", TextView.class);
    // The submit view is looked up once and then cast, because the same view both fills the rlOk
    // field and receives the click listener. The description names both so that a lookup failure
    // reports each use.
    view = Utils.findRequiredView(source, R.id.rl_ok, "field 'rlOk' and method 'onViewClicked'");
    target.rlOk = Utils.castView(view, R.id.rl_ok, "field 'rlOk'", RelativeLayout.class);
    view2131362685 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has finished,
    // which limits repeated submissions from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PingJia_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvView = null;
    target.tvLevelAssess = null;
    target.etFeed = null;
    target.tvFontcount = null;
    target.rlOk = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the released activity.
    view2131362685.setOnClickListener(null);
    view2131362685 = null;
  }
}
