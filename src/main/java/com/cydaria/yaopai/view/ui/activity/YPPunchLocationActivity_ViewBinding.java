/*
 * Binds YPPunchLocationActivity's view fields by resource id from a source view and routes clicks
 * on three of them to onViewClicked. The constructor fills each field, failing if a view is
 * missing or of the wrong type, and keeps the three clickable views in their own fields. unbind
 * clears every target field and detaches those three listeners, and it may run only once.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.DynamicHeightViewPager.Mu5ViewPager;
import com.cydaria.yaopai.view.myview.EnhanceTabLayout;

/**
 * Holds the activity until unbind sets it to null, which is also how a second unbind is detected.
 */
public class YPPunchLocationActivity_ViewBinding implements Unbinder {
  private YPPunchLocationActivity target;

  /**
   * Holds the rl_map view so unbind can remove its click listener; the two fields below do the
   * same for tv_more and iv_create.
   */
  private View view2131362670;

  private View view2131363082;

  private View view2131362158;

  @UiThread
  public YPPunchLocationActivity_ViewBinding(YPPunchLocationActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPPunchLocationActivity_ViewBinding(final YPPunchLocationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", Mu5ViewPager.class);
    target.ctlLayout = Utils.findRequiredViewAsType(source, R.id.ctl_layout, "field 'ctlLayout'", CollapsingToolbarLayout.class);
    target.etlLayout = Utils.findRequiredViewAsType(source, R.id.etl_layout, "field 'etlLayout'", EnhanceTabLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // Clickable views are looked up first, then cast, so the same view object can both fill the
    // field and get the listener.
    view = Utils.findRequiredView(source, R.id.rl_map, "field 'rlMap' and method 'onViewClicked'");
    target.rlMap = Utils.castView(view, R.id.rl_map, "field 'rlMap'", RelativeLayout.class);
    view2131362670 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // then hands the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvLocationList = Utils.findRequiredViewAsType(source, R.id.rv_location_list, "field 'rvLocationList'", RecyclerView.class);
    target.rvLocationGrid = Utils.findRequiredViewAsType(source, R.id.rv_location_grid, "field 'rvLocationGrid'", RecyclerView.class);
    target.ivLightDot = Utils.findRequiredViewAsType(source, R.id.iv_light_dot, "field 'ivLightDot'", ImageView.class);
    target.llDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'llDot'", LinearLayout.class);
    // The toolbar id comes from the picture library's R class, matching the annotation on the
    // activity field.
    target.toolbar = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_create, "field 'ivCreate' and method 'onViewClicked'");
    target.ivCreate = Utils.castView(view, R.id.iv_create, "field 'ivCreate'", ImageView.class);
    view2131362158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMapIcon = Utils.findRequiredViewAsType(source, R.id.iv_map_icon, "field 'ivMapIcon'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    view2131363082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBlank = Utils.findRequiredViewAsType(source, R.id.rl_blank, "field 'rlBlank'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPPunchLocationActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.vpView = null;
    target.ctlLayout = null;
    target.etlLayout = null;
    target.appBar = null;
    target.vpPager = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.rlMap = null;
    target.rvLocationList = null;
    target.rvLocationGrid = null;
    target.ivLightDot = null;
    target.llDot = null;
    target.toolbar = null;
    target.ivCreate = null;
    target.ivMapIcon = null;
    target.tvMore = null;
    target.rlBlank = null;

    // Removing the listeners drops their references to the activity held by the views.
    view2131362670.setOnClickListener(null);
    view2131362670 = null;
    view2131362158.setOnClickListener(null);
    view2131362158 = null;
    view2131363082.setOnClickListener(null);
    view2131363082 = null;
  }
}
