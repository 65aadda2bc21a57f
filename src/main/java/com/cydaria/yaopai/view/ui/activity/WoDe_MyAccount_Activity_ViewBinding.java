/*
 * Binds the views of a WoDe_MyAccount_Activity: two text views, a refresh layout, and three
 * clickable views. Each clickable view is cast into its field and gets a debounced listener that
 * forwards to target.onViewClicked(View), which decides what to do from the view it receives. The
 * clickable views are also kept in private fields so that unbind can remove the listeners after
 * nulling the activity's fields. unbind may run only once per binding.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binds the views and click handlers of WoDe_MyAccount_Activity and clears them again in unbind.
 */
public class WoDe_MyAccount_Activity_ViewBinding implements Unbinder {
  private WoDe_MyAccount_Activity target;

  /**
   * These references exist only for unbind. Each listener captures target, so each listener must
   * be detached through the view that holds it.
   */
  private View viewRlTixian;

  private View viewRlNotes;

  private View viewTvRight;

  @UiThread
  public WoDe_MyAccount_Activity_ViewBinding(WoDe_MyAccount_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDe_MyAccount_Activity_ViewBinding(final WoDe_MyAccount_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if tv_tips is missing or is not a
    // TextView, so a layout change shows up at bind time and not later.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    // Clickable views are found with findRequiredView and then cast separately, because the same
    // View object is also needed below to attach the listener.
    view = Utils.findRequiredView(source, R.id.rl_tixian, "field 'rlTixian' and method 'onViewClicked'");
    target.rlTixian = Utils.castView(view, R.id.rl_tixian, "field 'rlTixian'", RelativeLayout.class);
    viewRlTixian = view;
    // The debounced listener drops a second click until the main thread re-enables clicks, so
    // rapid taps on rl_tixian call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notes, "field 'rlNotes' and method 'onViewClicked'");
    target.rlNotes = Utils.castView(view, R.id.rl_notes, "field 'rlNotes'", RelativeLayout.class);
    viewRlNotes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    // tv_right follows the same pattern as the two layouts. All three listeners call the same
    // handler, passing the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewTvRight = view;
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
    WoDe_MyAccount_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind throw at the check above.
    this.target = null;

    target.tvTips = null;
    target.tvChange = null;
    target.rlTixian = null;
    target.rlNotes = null;
    target.refresh = null;
    target.tv_right = null;

    // Detaching the listeners releases the views' hold on the old activity through the captured
    // target.
    viewRlTixian.setOnClickListener(null);
    viewRlTixian = null;
    viewRlNotes.setOnClickListener(null);
    viewRlNotes = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
