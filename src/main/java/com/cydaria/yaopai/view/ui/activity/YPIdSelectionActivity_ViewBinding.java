/*
 * Binds YPIdSelectionActivity's three check icons, three row layouts and next button by id, and
 * routes clicks on the three rows and on next into onViewClicked. Each clickable view is also kept
 * in its own field so that unbind can detach its listener. The listeners are
 * DebouncingOnClickListener instances, which ignore a repeat click that arrives before the
 * previous one has been dispatched.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class YPIdSelectionActivity_ViewBinding implements Unbinder {
  private YPIdSelectionActivity target;

  /**
   * Kept only so unbind can remove this row's listener; the next three view fields do the same for
   * the second row, the third row and the next button.
   */
  private View view2131362686;

  private View view2131362731;

  private View view2131362724;

  private View view2131363096;

  @UiThread
  public YPIdSelectionActivity_ViewBinding(YPIdSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPIdSelectionActivity_ViewBinding(final YPIdSelectionActivity target, View source) {
    this.target = target;

    View view;
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    // The row is fetched once as a plain View, so the same instance can be cast into rlOne and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.rl_one, "field 'rlOne' and method 'onViewClicked'");
    target.rlOne = Utils.castView(view, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    view2131362686 = view;
    // Each listener passes on the clicked View, and onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The check icons are looked up only and get no listener; the activity changes their image
    // when a row is tapped.
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_two, "field 'rlTwo' and method 'onViewClicked'");
    target.rlTwo = Utils.castView(view, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
    view2131362731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_three, "field 'rlThree' and method 'onViewClicked'");
    target.rlThree = Utils.castView(view, R.id.rl_three, "field 'rlThree'", RelativeLayout.class);
    view2131362724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button shares the single onViewClicked handler with the rows; its case is the one
    // that calls the presenter.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131363096 = view;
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
    YPIdSelectionActivity target = this.target;
    // Guards against a second unbind; target is nulled right after, so the check fires on any
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOne = null;
    target.rlOne = null;
    target.ivTwo = null;
    target.rlTwo = null;
    target.ivThree = null;
    target.rlThree = null;
    target.tvNext = null;

    // Removing the listeners means the held views no longer call into the activity once its fields
    // are null.
    view2131362686.setOnClickListener(null);
    view2131362686 = null;
    view2131362731.setOnClickListener(null);
    view2131362731 = null;
    view2131362724.setOnClickListener(null);
    view2131362724 = null;
    view2131363096.setOnClickListener(null);
    view2131363096 = null;
  }
}
