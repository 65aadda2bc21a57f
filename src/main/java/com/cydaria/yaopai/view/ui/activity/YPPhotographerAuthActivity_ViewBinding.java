/*
 * Finds the five condition count rows and the two buttons of the photographer application screen
 * under a root view and stores them in the activity's fields. Both buttons share the activity's
 * onViewClicked, which branches on the view id. unbind clears the seven fields and the two
 * listeners, and it can run only once.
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

/**
 * Binds the condition rows of the photographer application screen and routes the profile and
 * submit taps to onViewClicked.
 */
public class YPPhotographerAuthActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; null marks the bindings as cleared.
   */
  private YPPhotographerAuthActivity target;

  /**
   * The profile button, kept so its listener can be removed after the typed field is nulled.
   */
  private View viewTvEditInfo;

  /**
   * The submit button, kept for the same reason.
   */
  private View viewTvSubmit;

  @UiThread
  public YPPhotographerAuthActivity_ViewBinding(YPPhotographerAuthActivity target) {
    // The decor view is only complete after the content view is set, so this constructor must run
    // after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPPhotographerAuthActivity_ViewBinding(final YPPhotographerAuthActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view is not a TextView, so a layout
    // change fails at bind time.
    target.tvTagCount = Utils.findRequiredViewAsType(source, R.id.tv_tag_count, "field 'tvTagCount'", TextView.class);
    target.tvTrendCount = Utils.findRequiredViewAsType(source, R.id.tv_trend_count, "field 'tvTrendCount'", TextView.class);
    target.tvArticleCount = Utils.findRequiredViewAsType(source, R.id.tv_article_count, "field 'tvArticleCount'", TextView.class);
    target.tvTutorialCount = Utils.findRequiredViewAsType(source, R.id.tv_tutorial_count, "field 'tvTutorialCount'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_info, "field 'tvEditInfo' and method 'onViewClicked'");
    target.tvEditInfo = Utils.castView(view, R.id.tv_edit_info, "field 'tvEditInfo'", TextView.class);
    viewTvEditInfo = view;
    // The debouncing listener ignores a rapid repeat tap, which keeps one double tap from opening
    // the editor twice or submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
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
    YPPhotographerAuthActivity target = this.target;
    // Stops a second unbind, which would otherwise call setOnClickListener on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTagCount = null;
    target.tvTrendCount = null;
    target.tvArticleCount = null;
    target.tvTutorialCount = null;
    target.tvFansCount = null;
    target.tvEditInfo = null;
    target.tvSubmit = null;

    // Detaches the listeners so the views no longer call into the activity after unbind.
    viewTvEditInfo.setOnClickListener(null);
    viewTvEditInfo = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
