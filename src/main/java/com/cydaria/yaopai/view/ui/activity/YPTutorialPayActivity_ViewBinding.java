/*
 * Binds the views of the tutorial payment screen to the matching fields of YPTutorialPayActivity
 * and sends taps on six of them to the activity's single onViewClicked method. The constructor
 * looks up each view by id and stores it in the activity, while unbind later clears those fields
 * and detaches the listeners. The binder keeps the target and the six clickable views so unbind
 * can reach them, and unbind may run only once after construction.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class YPTutorialPayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; unbind sets it to null and uses that null
   * to detect a second call.
   */
  private YPTutorialPayActivity target;

  /**
   * Each of these six fields keeps a clickable view so unbind can still remove its listener after
   * the activity's own fields are nulled.
   */
  private View tvActualView;
  private View rlCourseView;
  private View rlEnterView;
  private View rlApayView;
  private View rlWpayView;
  private View rlAssetView;

  @UiThread
  public YPTutorialPayActivity_ViewBinding(YPTutorialPayActivity target) {
    // Uses the window's decor view as the root, so any id inside the activity's whole window can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPTutorialPayActivity_ViewBinding(final YPTutorialPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is absent or the view is not the
    // given class; the quoted text names the field in that error.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTutorialTitle = Utils.findRequiredViewAsType(source, R.id.tv_tutorial_title, "field 'tvTutorialTitle'", TextView.class);
    target.tvOrPrice = Utils.findRequiredViewAsType(source, R.id.tv_or_price, "field 'tvOrPrice'", TextView.class);
    target.tvActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tvActualPrice'", TextView.class);
    // For a clickable view the lookup happens once: the view is cast into the activity field, kept
    // in the matching field here, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_actual, "field 'tvActual' and method 'onViewClicked'");
    target.tvActual = Utils.castView(view, R.id.tv_actual, "field 'tvActual'", TextView.class);
    tvActualView = view;
    // DebouncingOnClickListener filters rapid repeated taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, so onViewClicked must tell the views apart by
        // their id.
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_isused = Utils.findRequiredViewAsType(source, R.id.tv_isused, "field 'tv_isused'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.tv_viablenum = Utils.findRequiredViewAsType(source, R.id.tv_viablenum, "field 'tv_viablenum'", TextView.class);
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_course, "field 'rlCourse' and method 'onViewClicked'");
    target.rlCourse = Utils.castView(view, R.id.rl_course, "field 'rlCourse'", RelativeLayout.class);
    rlCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_enter, "field 'rlEnter' and method 'onViewClicked'");
    target.rlEnter = Utils.castView(view, R.id.rl_enter, "field 'rlEnter'", RelativeLayout.class);
    rlEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_apay, "field 'rlApay' and method 'onViewClicked'");
    target.rlApay = Utils.castView(view, R.id.rl_apay, "field 'rlApay'", RelativeLayout.class);
    rlApayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wpay, "field 'rlWpay' and method 'onViewClicked'");
    target.rlWpay = Utils.castView(view, R.id.rl_wpay, "field 'rlWpay'", RelativeLayout.class);
    rlWpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlPay = Utils.findRequiredViewAsType(source, R.id.rl_pay, "field 'rlPay'", RelativeLayout.class);
    target.ivAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'ivAli'", ImageView.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    target.assetNum = Utils.findRequiredViewAsType(source, R.id.asset_num, "field 'assetNum'", TextView.class);
    target.ivAsset = Utils.findRequiredViewAsType(source, R.id.iv_asset, "field 'ivAsset'", ImageView.class);
    target.ivPoints = Utils.findRequiredViewAsType(source, R.id.iv_points, "field 'ivPoints'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_asset, "field 'rlAsset' and method 'onViewClicked'");
    target.rlAsset = Utils.castView(view, R.id.rl_asset, "field 'rlAsset'", RelativeLayout.class);
    rlAssetView = view;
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
    YPTutorialPayActivity target = this.target;
    // Makes unbind single-use: a second call throws instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means an exception further down still leaves the binder
    // marked as cleared.
    this.target = null;

    // After this the activity's view fields are null, so activity code that runs after unbind must
    // not use them.
    target.ivCover = null;
    target.tvTutorialTitle = null;
    target.tvOrPrice = null;
    target.tvActualPrice = null;
    target.tvActual = null;
    target.tvPrice = null;
    target.tv_isused = null;
    target.tvPoints = null;
    target.tv_viablenum = null;
    target.ll_container = null;
    target.rlCourse = null;
    target.rlEnter = null;
    target.rlApay = null;
    target.rlWpay = null;
    target.rlPay = null;
    target.ivAli = null;
    target.ivWechat = null;
    target.assetNum = null;
    target.ivAsset = null;
    target.ivPoints = null;
    target.rlAsset = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable.
    tvActualView.setOnClickListener(null);
    tvActualView = null;
    rlCourseView.setOnClickListener(null);
    rlCourseView = null;
    rlEnterView.setOnClickListener(null);
    rlEnterView = null;
    rlApayView.setOnClickListener(null);
    rlApayView = null;
    rlWpayView.setOnClickListener(null);
    rlWpayView = null;
    rlAssetView.setOnClickListener(null);
    rlAssetView = null;
  }
}
