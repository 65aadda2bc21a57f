package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds the views and click handlers of YPCityDetailActivity and clears them again in unbind.
 */
public class YPCityDetailActivity_ViewBinding implements Unbinder {
  private YPCityDetailActivity target;

  private View moreCircleView;

  private View cityView;

  private View msgView;

  private View searchView;

  private View moreActivityView;

  @UiThread
  public YPCityDetailActivity_ViewBinding(YPCityDetailActivity target) {
    // Binding to the decor view lets lookups find any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPCityDetailActivity_ViewBinding(final YPCityDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.rvCircle = Utils.findRequiredViewAsType(source, R.id.rv_circle, "field 'rvCircle'", RecyclerView.class);
    target.rvActivity = Utils.findRequiredViewAsType(source, R.id.rv_activity, "field 'rvActivity'", RecyclerView.class);
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SmartRefreshLayout.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.tvCityTopic = Utils.findRequiredViewAsType(source, R.id.tv_city_topic, "field 'tvCityTopic'", TextView.class);
    // Clickable views are kept in their own fields so unbind can remove their listeners even after
    // the target's fields are nulled.
    view = Utils.findRequiredView(source, R.id.tv_more_activity, "field 'tvMoreActivity' and method 'onViewClicked'");
    target.tvMoreActivity = Utils.castView(view, R.id.tv_more_activity, "field 'tvMoreActivity'", TextView.class);
    moreActivityView = view;
    // DebouncingOnClickListener drops a rapid second tap, so a double tap won't open a screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCircleTopic = Utils.findRequiredViewAsType(source, R.id.tv_circle_topic, "field 'tvCircleTopic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_circle, "field 'tvMoreCircle' and method 'onViewClicked'");
    target.tvMoreCircle = Utils.castView(view, R.id.tv_more_circle, "field 'tvMoreCircle'", TextView.class);
    moreCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReddot = Utils.findRequiredViewAsType(source, R.id.tv_reddot, "field 'tvReddot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg, "field 'rlMsg' and method 'onViewClicked'");
    target.rlMsg = Utils.castView(view, R.id.rl_msg, "field 'rlMsg'", RelativeLayout.class);
    msgView = view;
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
    YPCityDetailActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.rvCircle = null;
    target.rvActivity = null;
    target.srlView = null;
    target.rvCategory = null;
    target.mBanner = null;
    target.tvCityTopic = null;
    target.tvMoreActivity = null;
    target.tvCircleTopic = null;
    target.tvMoreCircle = null;
    target.tvCity = null;
    target.tvReddot = null;
    target.tvSearch = null;
    target.rlMsg = null;

    // Listeners are cleared so the views no longer hold the activity through their anonymous
    // handlers.
    moreActivityView.setOnClickListener(null);
    moreActivityView = null;
    moreCircleView.setOnClickListener(null);
    moreCircleView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    msgView.setOnClickListener(null);
    msgView = null;
  }
}
