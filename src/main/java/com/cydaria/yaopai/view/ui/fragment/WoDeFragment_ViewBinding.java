/*
 * Connects a WoDeFragment to its inflated layout. The constructor looks up twenty views by
 * resource id in the given root, casts each to its declared type and stores it in the fragment's
 * fields. Eight of those views also get a click listener that forwards to the fragment's single
 * onViewClicked method. The eight clickable views are kept in this object as well, so that unbind,
 * which works only once per instance, can detach their listeners after clearing the fragment's
 * fields.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class WoDeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private WoDeFragment target;

  /**
   * Each of these holds the same View as the matching fragment field, typed as a plain View so
   * unbind can still remove its listener after the fragment fields are nulled.
   */
  private View viewIvSet;
  private View viewRlLogin;
  private View viewRlFans;
  private View viewRlGuanzhu;
  private View viewRlShoucang;
  private View viewLlIdea;
  private View viewLlDetail;
  private View viewLlContact;

  /**
   * Must run on the main thread because it touches views; target is final so the anonymous
   * listeners below can capture it.
   */
  @UiThread
  public WoDeFragment_ViewBinding(final WoDeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the fragment field, saved in this
    // object, then given a listener.
    View view;
    // A missing id makes the Utils lookup throw with this description in the message, so a layout
    // without lv_view fails here rather than later through a null field.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'mListView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    // The description names both the field and the method because this view is bound for both
    // roles.
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onViewClicked'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    viewIvSet = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All eight clickable views funnel into this one method, so the fragment has to tell them
        // apart by the clicked view's id, for example R.id.rl_login versus R.id.rl_fans.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login, "field 'rlLogin' and method 'onViewClicked'");
    target.rlLogin = Utils.castView(view, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    viewRlLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two layouts get no listener; only the fields are set.
    target.rl_unLogin = Utils.findRequiredViewAsType(source, R.id.rl_unlogin, "field 'rl_unLogin'", RelativeLayout.class);
    target.ll_logined = Utils.findRequiredViewAsType(source, R.id.ll_logined, "field 'll_logined'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_fans, "field 'rl_fans' and method 'onViewClicked'");
    target.rl_fans = Utils.castView(view, R.id.rl_fans, "field 'rl_fans'", RelativeLayout.class);
    viewRlFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_guanzhu, "field 'rl_guanzhu' and method 'onViewClicked'");
    target.rl_guanzhu = Utils.castView(view, R.id.rl_guanzhu, "field 'rl_guanzhu'", RelativeLayout.class);
    viewRlGuanzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shoucang, "field 'rl_shoucang' and method 'onViewClicked'");
    target.rl_shoucang = Utils.castView(view, R.id.rl_shoucang, "field 'rl_shoucang'", RelativeLayout.class);
    viewRlShoucang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Display-only views: bound to fields without listeners, so they need no saved copy for
    // unbind.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivMedal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'ivMedal'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_idea, "field 'll_Idea' and method 'onViewClicked'");
    target.ll_Idea = Utils.castView(view, R.id.ll_idea, "field 'll_Idea'", LinearLayout.class);
    viewLlIdea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_detail, "field 'll_detail' and method 'onViewClicked'");
    target.ll_detail = Utils.castView(view, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    viewLlDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact, "field 'll_Contact' and method 'onViewClicked'");
    target.ll_Contact = Utils.castView(view, R.id.ll_contact, "field 'll_Contact'", LinearLayout.class);
    viewLlContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * CallSuper obliges any overriding subclass to call this, so the fields and listeners are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    WoDeFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below so this instance no longer references the fragment.
    this.target = null;

    // Nulling all twenty fields drops the fragment's references to the view tree while the
    // fragment object itself may live on.
    target.mListView = null;
    target.refresh = null;
    target.ivSet = null;
    target.rlLogin = null;
    target.rl_unLogin = null;
    target.ll_logined = null;
    target.rl_fans = null;
    target.rl_guanzhu = null;
    target.rl_shoucang = null;
    target.ivBg = null;
    target.ivMedal = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvFans = null;
    target.tvGuanzhu = null;
    target.tvShoucang = null;
    target.ll_Idea = null;
    target.ll_detail = null;
    target.ll_Contact = null;

    // Removing the listeners drops their captured reference to the fragment; the saved views are
    // needed here because the fragment's own fields are already null.
    viewIvSet.setOnClickListener(null);
    viewIvSet = null;
    viewRlLogin.setOnClickListener(null);
    viewRlLogin = null;
    viewRlFans.setOnClickListener(null);
    viewRlFans = null;
    viewRlGuanzhu.setOnClickListener(null);
    viewRlGuanzhu = null;
    viewRlShoucang.setOnClickListener(null);
    viewRlShoucang = null;
    viewLlIdea.setOnClickListener(null);
    viewLlIdea = null;
    viewLlDetail.setOnClickListener(null);
    viewLlDetail = null;
    viewLlContact.setOnClickListener(null);
    viewLlContact = null;
  }
}
