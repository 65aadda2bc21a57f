/*
 * Binds every view a WoDe_PersonHomePage_Activity uses. These include text and image fields for
 * the profile, the app bar, collapsing toolbar, toolbar, view pager and a custom sliding tab
 * layout. Seven views, a mix of image views, text views and relative layouts, also get debounced
 * click listeners that all forward to target.onViewClicked(View), which must tell them apart by
 * the view passed in. Each clickable view is also kept in a private field so that unbind can null
 * the twenty-seven activity fields and then detach all seven listeners. Lookups run in declaration
 * order, and the first missing or mistyped view throws, leaving the later fields unassigned.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.cydaria.yaopai.view.myview.CustomSlidingTablayout;

/**
 * Binds the views and click handlers of WoDe_PersonHomePage_Activity and clears them again in unbind.
 */
public class WoDe_PersonHomePage_Activity_ViewBinding implements Unbinder {
  private WoDe_PersonHomePage_Activity target;

  /**
   * The seven clickable-view references below exist only for unbind. Each listener captures
   * target, so each listener has to be removed from the view holding it.
   */
  private View viewIvBackBlack;

  private View viewRlBackWhite;

  private View viewRlShareWhite;

  private View viewIvShareBlack;

  private View viewIvAttent;

  private View viewRlAddBg;

  private View viewTvDescclick;

  @UiThread
  public WoDe_PersonHomePage_Activity_ViewBinding(WoDe_PersonHomePage_Activity target) {
    // Uses the window's decor view as the root, so every id below must be found somewhere in the
    // activity's window after its content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDe_PersonHomePage_Activity_ViewBinding(final WoDe_PersonHomePage_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class. The description string becomes part of that message.
    target.iv_gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.iv_avatar_bar = Utils.findRequiredViewAsType(source, R.id.iv_avatar_bar, "field 'iv_avatar_bar'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // For clickable views the lookup and the cast are separate steps, because the uncast View is
    // needed both for the field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.iv_back_black, "field 'iv_back_black' and method 'onViewClicked'");
    target.iv_back_black = Utils.castView(view, R.id.iv_back_black, "field 'iv_back_black'", ImageView.class);
    viewIvBackBlack = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // fast double tap on the back control is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The black share icon and the white share layout below both send their clicks to the same
    // onViewClicked as the back controls, so only the received view tells them apart.
    view = Utils.findRequiredView(source, R.id.iv_share_black, "field 'ivShareBlack' and method 'onViewClicked'");
    target.ivShareBlack = Utils.castView(view, R.id.iv_share_black, "field 'ivShareBlack'", ImageView.class);
    viewIvShareBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_share_white is a RelativeLayout, so a tap anywhere on it that no child handles counts as
    // a share click.
    view = Utils.findRequiredView(source, R.id.rl_share_white, "field 'rl_share_white' and method 'onViewClicked'");
    target.rl_share_white = Utils.castView(view, R.id.rl_share_white, "field 'rl_share_white'", RelativeLayout.class);
    viewRlShareWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mViewPager is bound from the id vp, and mToolbar below from mtoolbar. The field names and
    // the ids do not match one to one.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.rl_name = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
    // Both back controls, the ImageView iv_back_black and the RelativeLayout rl_back_white, get
    // listeners. Both call the same handler.
    view = Utils.findRequiredView(source, R.id.rl_back_white, "field 'rl_back_white' and method 'onViewClicked'");
    target.rl_back_white = Utils.castView(view, R.id.rl_back_white, "field 'rl_back_white'", RelativeLayout.class);
    viewRlBackWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNameBar = Utils.findRequiredViewAsType(source, R.id.tv_name_bar, "field 'tvNameBar'", TextView.class);
    target.rlNameBar = Utils.findRequiredViewAsType(source, R.id.rl_name_bar, "field 'rlNameBar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mtoolbar, "field 'mToolbar'", Toolbar.class);
    // mIvAttent is bound from iv_attent and is one of the seven views that share onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_attent, "field 'mIvAttent' and method 'onViewClicked'");
    target.mIvAttent = Utils.castView(view, R.id.iv_attent, "field 'mIvAttent'", ImageView.class);
    viewIvAttent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_desc1, "field 'tvDesc1'", TextView.class);
    // tvDescclick is a TextView whose clicks also reach onViewClicked, unlike tvDesc and tvDesc1,
    // which are plain fields.
    view = Utils.findRequiredView(source, R.id.tv_descclick, "field 'tvDescclick' and method 'onViewClicked'");
    target.tvDescclick = Utils.castView(view, R.id.tv_descclick, "field 'tvDescclick'", TextView.class);
    viewTvDescclick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAttentnum = Utils.findRequiredViewAsType(source, R.id.tv_attentnum, "field 'mTvAttentnum'", TextView.class);
    target.mTvFansnum = Utils.findRequiredViewAsType(source, R.id.tv_fansnum, "field 'mTvFansnum'", TextView.class);
    // mRecyclerViewTabLayout is cast to CustomSlidingTablayout. If the layout holds a different
    // class under that id, binding throws here.
    target.mRecyclerViewTabLayout = Utils.findRequiredViewAsType(source, R.id.recycler_view_tab_layout, "field 'mRecyclerViewTabLayout'", CustomSlidingTablayout.class);
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    // rl_add_bg is the last clickable view. Like the others, its View is stored for unbind before
    // its listener is set.
    view = Utils.findRequiredView(source, R.id.rl_add_bg, "field 'rl_add_bg' and method 'onViewClicked'");
    target.rl_add_bg = Utils.castView(view, R.id.rl_add_bg, "field 'rl_add_bg'", RelativeLayout.class);
    viewRlAddBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlSetBar is the final plain lookup. If it fails, every field above is already assigned but
    // the binding object is never returned.
    target.rlSetBar = Utils.findRequiredViewAsType(source, R.id.rl_set_bar, "field 'rlSetBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoDe_PersonHomePage_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before any field is touched, so a repeated unbind throws at the check above
    // and does no further work.
    this.target = null;

    // The twenty-seven fields are cleared in the order they were bound, so the activity stops
    // referencing its views.
    target.iv_gender = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tv_date = null;
    target.iv_avatar_bar = null;
    target.ivBg = null;
    target.iv_back_black = null;
    target.ivShareBlack = null;
    target.rl_share_white = null;
    target.ivAvatar = null;
    target.mViewPager = null;
    target.appBar = null;
    target.rl_name = null;
    target.rl_back_white = null;
    target.tvNameBar = null;
    target.rlNameBar = null;
    target.mToolbar = null;
    target.mIvAttent = null;
    target.tvDesc1 = null;
    target.tvDescclick = null;
    target.mTvAttentnum = null;
    target.mTvFansnum = null;
    target.mRecyclerViewTabLayout = null;
    target.collapsing_toolbar = null;
    target.rl_bg = null;
    target.rl_add_bg = null;
    target.rlSetBar = null;

    // The listeners are detached after the fields are cleared. The order between the two groups
    // does not matter, since the local target keeps the old activity until the method returns.
    viewIvBackBlack.setOnClickListener(null);
    viewIvBackBlack = null;
    viewRlBackWhite.setOnClickListener(null);
    viewRlBackWhite = null;
    viewRlShareWhite.setOnClickListener(null);
    viewRlShareWhite = null;
    viewIvShareBlack.setOnClickListener(null);
    viewIvShareBlack = null;
    viewIvAttent.setOnClickListener(null);
    viewIvAttent = null;
    viewRlAddBg.setOnClickListener(null);
    viewRlAddBg = null;
    viewTvDescclick.setOnClickListener(null);
    viewTvDescclick = null;
  }
}
