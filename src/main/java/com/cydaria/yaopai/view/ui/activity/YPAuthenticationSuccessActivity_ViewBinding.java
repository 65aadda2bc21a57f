/*
 * Binds the views of the authentication-success screen onto the activity's fields and routes four
 * text views to the activity's single onViewClicked handler. The constructor looks up each view by
 * id under a source view (by default the window's decor view), casts it, and stores it on the
 * target. For the four clickable views it also keeps a private reference, so that unbind can later
 * detach their listeners. unbind may succeed only once: it clears every target field and listener,
 * and a second call throws.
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

public class YPAuthenticationSuccessActivity_ViewBinding implements Unbinder {
  private YPAuthenticationSuccessActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the target's own typed field is
   * cleared separately.
   */
  private View tvAuthRealView;

  private View tvAuthPhotographerView;

  private View tvAuthSelectView;

  private View tvAuthYunView;

  /**
   * Uses the whole window decor view as the lookup root, so the activity's content view must
   * already be set before this runs or the required lookups fail.
   */
  @UiThread
  public YPAuthenticationSuccessActivity_ViewBinding(YPAuthenticationSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPAuthenticationSuccessActivity_ViewBinding(final YPAuthenticationSuccessActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view, because the untyped lookup result is needed both for the
    // cast onto the target field and for attaching the listener.
    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_auth_real, "field 'tvAuthReal' and method 'onViewClicked'");
    target.tvAuthReal = Utils.castView(view, R.id.tv_auth_real, "field 'tvAuthReal'", TextView.class);
    tvAuthRealView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. All four views call the same
    // onViewClicked, which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auth_photographer, "field 'tvAuthPhotographer' and method 'onViewClicked'");
    target.tvAuthPhotographer = Utils.castView(view, R.id.tv_auth_photographer, "field 'tvAuthPhotographer'", TextView.class);
    tvAuthPhotographerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auth_select, "field 'tvAuthSelect' and method 'onViewClicked'");
    target.tvAuthSelect = Utils.castView(view, R.id.tv_auth_select, "field 'tvAuthSelect'", TextView.class);
    tvAuthSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auth_yun, "field 'tvAuthYun' and method 'onViewClicked'");
    target.tvAuthYun = Utils.castView(view, R.id.tv_auth_yun, "field 'tvAuthYun'", TextView.class);
    tvAuthYunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step, since no listener or retained
    // reference is needed for them.
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.tvYun = Utils.findRequiredViewAsType(source, R.id.tv_yun, "field 'tvYun'", TextView.class);
    target.tvPhotographer = Utils.findRequiredViewAsType(source, R.id.tv_photographer, "field 'tvPhotographer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPAuthenticationSuccessActivity target = this.target;
    // A null target means the bindings were already released, so a second unbind fails at once
    // instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the guard above trips on any later call.
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvAuth = null;
    target.tvAuthReal = null;
    target.tvAuthPhotographer = null;
    target.tvAuthSelect = null;
    target.tvAuthYun = null;
    target.tvSelect = null;
    target.tvYun = null;
    target.tvPhotographer = null;

    // Dropping the listeners stops these views from holding the anonymous callbacks, which capture
    // the activity.
    tvAuthRealView.setOnClickListener(null);
    tvAuthRealView = null;
    tvAuthPhotographerView.setOnClickListener(null);
    tvAuthPhotographerView = null;
    tvAuthSelectView.setOnClickListener(null);
    tvAuthSelectView = null;
    tvAuthYunView.setOnClickListener(null);
    tvAuthYunView = null;
  }
}
