/*
 * Connects the home fragment's layout to its fields and click handling. For each id it finds the
 * required view, casts it to the field's type and assigns it. For each clickable view it installs
 * a debouncing listener that passes the tapped view to the fragment's onViewClicked. Each
 * clickable view is also kept in its own field so that unbind can detach its listener. unbind sets
 * the fragment's fields and those references to null, and it can run only once.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.EnhanceTabLayout;
import com.youth.banner.Banner;

public class YPHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; a null value means the bindings are already
   * cleared.
   */
  private YPHomeFragment target;

  /**
   * Each of these nine View fields holds one clickable view, so unbind can remove its listener
   * later.
   */
  private View view2131363161;

  private View view2131362661;

  private View view2131362672;

  private View view2131362720;

  private View view2131362405;

  private View view2131362372;

  private View view2131362359;

  private View view2131362443;

  private View view2131362395;

  @UiThread
  public YPHomeFragment_ViewBinding(final YPHomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup: the view is found, cast into the fragment field, stored,
    // then given its listener.
    View view;
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", ViewPager.class);
    target.etlLayout = Utils.findRequiredViewAsType(source, R.id.etl_layout, "field 'etlLayout'", EnhanceTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131363161 = view;
    // doClick runs through ButterKnife's debouncing wrapper, which suppresses rapid repeated
    // clicks, and forwards the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jinbi, "field 'rlJinbi' and method 'onViewClicked'");
    target.rlJinbi = Utils.castView(view, R.id.rl_jinbi, "field 'rlJinbi'", RelativeLayout.class);
    view2131362661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found without a cast, so the field holds it as a plain View.
    target.tvNotice = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    view = Utils.findRequiredView(source, R.id.rl_msg, "field 'rlMsg' and method 'onViewClicked'");
    target.rlMsg = Utils.castView(view, R.id.rl_msg, "field 'rlMsg'", RelativeLayout.class);
    view2131362672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivZhalie = Utils.findRequiredViewAsType(source, R.id.iv_zhalie, "field 'ivZhalie'", ImageView.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.rl_tag_all, "field 'rlTagAll' and method 'onViewClicked'");
    target.rlTagAll = Utils.castView(view, R.id.rl_tag_all, "field 'rlTagAll'", RelativeLayout.class);
    view2131362720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onViewClicked'");
    target.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    view2131362405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_circle, "field 'llCircle' and method 'onViewClicked'");
    target.llCircle = Utils.castView(view, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
    view2131362372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_article, "field 'llArticle' and method 'onViewClicked'");
    target.llArticle = Utils.castView(view, R.id.ll_article, "field 'llArticle'", LinearLayout.class);
    view2131362359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vlog, "field 'llVlog' and method 'onViewClicked'");
    target.llVlog = Utils.castView(view, R.id.ll_vlog, "field 'llVlog'", LinearLayout.class);
    view2131362443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    // ll_location has a click handler but no fragment field, so only the stored reference keeps it
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onViewClicked'");
    view2131362395 = view;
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
    YPHomeFragment target = this.target;
    // A second call throws, because target is set to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to views of the released layout.
    target.vpView = null;
    target.etlLayout = null;
    target.tvSearch = null;
    target.rlJinbi = null;
    target.tvNotice = null;
    target.rlMsg = null;
    target.ivZhalie = null;
    target.rvView = null;
    target.mBanner = null;
    target.rlTagAll = null;
    target.llOrder = null;
    target.llCircle = null;
    target.llArticle = null;
    target.llVlog = null;
    target.appBar = null;

    // Each listener is removed before its stored reference is dropped. Every one of these fields
    // was set in the constructor, and the check above stops a rerun, so none is null here.
    view2131363161.setOnClickListener(null);
    view2131363161 = null;
    view2131362661.setOnClickListener(null);
    view2131362661 = null;
    view2131362672.setOnClickListener(null);
    view2131362672 = null;
    view2131362720.setOnClickListener(null);
    view2131362720 = null;
    view2131362405.setOnClickListener(null);
    view2131362405 = null;
    view2131362372.setOnClickListener(null);
    view2131362372 = null;
    view2131362359.setOnClickListener(null);
    view2131362359 = null;
    view2131362443.setOnClickListener(null);
    view2131362443 = null;
    view2131362395.setOnClickListener(null);
    view2131362395 = null;
  }
}
