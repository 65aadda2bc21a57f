/*
 * Binds views from a home-page screen's layout to fields on the activity and sends clicks on five
 * of them to its onViewClicked method, then undoes all of it on unbind. The constructor finds each
 * view by id under a root view and casts it to the field's type. For each clickable view it also
 * stores the plain view in a field of this class, so that unbind can remove its listener. unbind
 * is meant to run once, after binding; a second call throws because target has already been
 * cleared.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.EnhanceTabLayout;

public class YPCarefullySelectedHomePageActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value means the bindings have been cleared.
   */
  private YPCarefullySelectedHomePageActivity target;

  /**
   * These plain views exist only so that unbind can remove the click listeners set in the
   * constructor.
   */
  private View ivFollowView;
  private View rlBarBackView;
  private View rlRightView;
  private View rlFansView;
  private View rlFollowView;

  @UiThread
  public YPCarefullySelectedHomePageActivity_ViewBinding(YPCarefullySelectedHomePageActivity target) {
    // Binds against the window's decor view, so each id is searched for across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPCarefullySelectedHomePageActivity_ViewBinding(final YPCarefullySelectedHomePageActivity target, View source) {
    // source is the root searched for every id; if a required view is missing, the lookup throws
    // with the field name in its message.
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    // A clickable view is first fetched as a plain View so that the same reference can be cast to
    // the field's type and also kept for unbinding.
    View view = Utils.findRequiredView(source, R.id.iv_follow, "field 'ivFollow' and method 'onViewClicked'");
    target.ivFollow = Utils.castView(view, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    ivFollowView = view;
    // All five listeners call the same onViewClicked, which has to tell the sources apart by the
    // view it receives; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.etlLayout = Utils.findRequiredViewAsType(source, R.id.etl_layout, "field 'etlLayout'", EnhanceTabLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", ViewPager.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    // The local view is reused for each clickable view, so the field copy made just after the cast
    // is the reference unbind depends on.
    view = Utils.findRequiredView(source, R.id.rl_bar_back, "field 'rlBarBack' and method 'onViewClicked'");
    target.rlBarBack = Utils.castView(view, R.id.rl_bar_back, "field 'rlBarBack'", RelativeLayout.class);
    rlBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bar_right, "field 'rlRight' and method 'onViewClicked'");
    target.rlRight = Utils.castView(view, R.id.rl_bar_right, "field 'rlRight'", RelativeLayout.class);
    rlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fans, "field 'rlFans' and method 'onViewClicked'");
    target.rlFans = Utils.castView(view, R.id.rl_fans, "field 'rlFans'", RelativeLayout.class);
    rlFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_follow, "field 'rlFollow' and method 'onViewClicked'");
    target.rlFollow = Utils.castView(view, R.id.rl_follow, "field 'rlFollow'", RelativeLayout.class);
    rlFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivBarShare gets no listener here, so unbind has no listener to clear for it.
    target.ivBarShare = Utils.findRequiredViewAsType(source, R.id.iv_bar_share, "field 'ivBarShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPCarefullySelectedHomePageActivity target = this.target;
    // A second unbind call fails fast here instead of nulling fields on a target that is already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is read into a local and cleared first, so any later call sees the bindings as
    // cleared.
    this.target = null;

    // Setting the activity's view fields to null drops its references to the layout's views.
    target.ivAvatar = null;
    target.ivFollow = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvFollow = null;
    target.tvFans = null;
    target.etlLayout = null;
    target.appBar = null;
    target.vpView = null;
    target.mToolBar = null;
    target.rlBarBack = null;
    target.rlRight = null;
    target.rlFans = null;
    target.rlFollow = null;
    target.ivBarShare = null;

    // Removing each listener detaches the anonymous listener objects, which hold the activity,
    // from the views.
    ivFollowView.setOnClickListener(null);
    ivFollowView = null;
    rlBarBackView.setOnClickListener(null);
    rlBarBackView = null;
    rlRightView.setOnClickListener(null);
    rlRightView = null;
    rlFansView.setOnClickListener(null);
    rlFansView = null;
    rlFollowView.setOnClickListener(null);
    rlFollowView = null;
  }
}
