/*
 * Binds the activity's WebView, progress bar and container fields to views looked up by id, by
 * default in the window's decor view, and nulls them on unbind. A missing id or a wrong view type
 * fails at bind time.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class IM_Activity_ViewBinding implements Unbinder {
  private IM_Activity target;

  @UiThread
  public IM_Activity_ViewBinding(IM_Activity target) {
    // The decor view covers the whole window, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IM_Activity_ViewBinding(IM_Activity target, View source) {
    this.target = target;

    target.yaopaiWebView = Utils.findRequiredViewAsType(source, R.id.yaopaiWebView, "field 'yaopaiWebView'", WebView.class);
    target.pbLoad = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pbLoad'", ProgressBar.class);
    target.rl_container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IM_Activity target = this.target;
    // Unbinding is allowed only once; target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to its views once bindings are cleared.
    target.yaopaiWebView = null;
    target.pbLoad = null;
    target.rl_container = null;
  }
}
