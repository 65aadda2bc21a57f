/*
 * Connects the views of an inflated layout to the fields of a YPMineFragment and attaches its
 * click handling. The constructor finds each required view by id, casts it to the field's type and
 * stores it on the fragment. Eleven of the views also get a DebouncingOnClickListener that passes
 * the click to the fragment's onViewClicked, and their View references are kept in this object so
 * they can be detached later. unbind clears the fragment's fields and those listeners. It may run
 * only once per binding, because a second call throws.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class YPMineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. The constructor sets it and unbind resets it to null,
   * and that null is how unbind tells that the bindings were already cleared.
   */
  private YPMineFragment target;

  /**
   * This raw View is kept only so unbind can remove its click listener. Each of the other View
   * fields below serves the same purpose for one clickable view.
   */
  private View tvAuthorView;

  private View ivMoreView;

  private View ivEditView;

  private View ivAvatarView;

  private View ivGotoVipView;

  private View rlFollowView;

  private View rlFansView;

  private View rlYbView;

  private View tvMineinfoView;

  private View rlSettView;

  private View rlMessView;

  @UiThread
  public YPMineFragment_ViewBinding(final YPMineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, and the description string names
    // the field and method in that error. Finding the view and casting it are separate steps here
    // because the same View is used both as the fragment's field and as the host of the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_author, "field 'tvAuthor' and method 'onViewClicked'");
    target.tvAuthor = Utils.castView(view, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    tvAuthorView = view;
    // The listener filters rapid repeated clicks and calls doClick only for the clicks it accepts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven handlers call this same method with the clicked view. onViewClicked must
        // therefore tell the views apart, for example by their ids.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one call. It is used for views with no click
    // handler, whose View reference does not need to be kept.
    target.tvMedal = Utils.findRequiredViewAsType(source, R.id.tv_medal, "field 'tvMedal'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvDescMore = Utils.findRequiredViewAsType(source, R.id.tv_desc_more, "field 'tvDescMore'", TextView.class);
    // This field is typed as a RelativeLayout, not a TextView. The cast throws if the layout
    // declares a different type for this id.
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goto_vip, "field 'ivGotoVip' and method 'onViewClicked'");
    target.ivGotoVip = Utils.castView(view, R.id.iv_goto_vip, "field 'ivGotoVip'", ImageView.class);
    ivGotoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_follow, "field 'rlFollow' and method 'onViewClicked'");
    target.rlFollow = Utils.castView(view, R.id.rl_follow, "field 'rlFollow'", RelativeLayout.class);
    rlFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fans, "field 'rlFans' and method 'onViewClicked'");
    target.rlFans = Utils.castView(view, R.id.rl_fans, "field 'rlFans'", RelativeLayout.class);
    rlFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYb = Utils.findRequiredViewAsType(source, R.id.tv_yb, "field 'tvYb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_yb, "field 'rlYb' and method 'onViewClicked'");
    target.rlYb = Utils.castView(view, R.id.rl_yb, "field 'rlYb'", RelativeLayout.class);
    rlYbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mineinfo, "field 'tvMineinfo' and method 'onViewClicked'");
    target.tvMineinfo = Utils.castView(view, R.id.tv_mineinfo, "field 'tvMineinfo'", TextView.class);
    tvMineinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sett, "field 'rlSett' and method 'onViewClicked'");
    target.rlSett = Utils.castView(view, R.id.rl_sett, "field 'rlSett'", RelativeLayout.class);
    rlSettView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReddot = Utils.findRequiredViewAsType(source, R.id.tv_reddot, "field 'tvReddot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mess, "field 'rlMess' and method 'onViewClicked'");
    target.rlMess = Utils.castView(view, R.id.rl_mess, "field 'rlMess'", RelativeLayout.class);
    rlMessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two RecyclerViews are bound last and get no listener.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.rvViewMoreService = Utils.findRequiredViewAsType(source, R.id.rv_view_more_service, "field 'rvViewMoreService'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local variable first, so that clearing the field still leaves the
    // fragment reachable for the nulling below.
    YPMineFragment target = this.target;
    // A second unbind, or one after the target is gone, fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Clearing these 22 fields drops the fragment's references to the view tree. Any later access
    // to them through the fragment then fails with a NullPointerException instead of reaching
    // stale views.
    target.tvAuthor = null;
    target.tvMedal = null;
    target.tvDesc = null;
    target.tvDescMore = null;
    target.desc = null;
    target.ivMore = null;
    target.ivVip = null;
    target.ivEdit = null;
    target.ivAvatar = null;
    target.ivGotoVip = null;
    target.tvFollow = null;
    target.rlFollow = null;
    target.tvFans = null;
    target.rlFans = null;
    target.tvYb = null;
    target.rlYb = null;
    target.tvMineinfo = null;
    target.rlSett = null;
    target.tvReddot = null;
    target.rlMess = null;
    target.rvView = null;
    target.rvViewMoreService = null;

    // Each listener is an anonymous class that captures the fragment. It is removed before the
    // reference is dropped, so the view no longer holds the fragment.
    tvAuthorView.setOnClickListener(null);
    tvAuthorView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    ivGotoVipView.setOnClickListener(null);
    ivGotoVipView = null;
    rlFollowView.setOnClickListener(null);
    rlFollowView = null;
    rlFansView.setOnClickListener(null);
    rlFansView = null;
    rlYbView.setOnClickListener(null);
    rlYbView = null;
    tvMineinfoView.setOnClickListener(null);
    tvMineinfoView = null;
    rlSettView.setOnClickListener(null);
    rlSettView = null;
    rlMessView.setOnClickListener(null);
    rlMessView = null;
  }
}
