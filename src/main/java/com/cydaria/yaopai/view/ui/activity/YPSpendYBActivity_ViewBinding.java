/*
 * Binds each view field of YPSpendYBActivity by looking up its id under a root view, and wires
 * four clickable views to the activity's onViewClicked. The one-argument constructor uses the
 * window's decor view as that root. The clickable views are also kept in this object's own fields
 * so that unbind can detach their listeners after it has nulled the activity's fields. Each lookup
 * fails if the id is missing or the view has the wrong type.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YPSpendYBActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a second unbind call is detected.
   */
  private YPSpendYBActivity target;

  /**
   * Kept here, separately from the activity's field, so unbind can still remove the listener after
   * the activity field is nulled.
   */
  private View ivLayoutBackView;

  private View ivBackView;

  private View tvLayoutDetailView;

  private View tvDetailView;

  @UiThread
  public YPSpendYBActivity_ViewBinding(YPSpendYBActivity target) {
    // Looks views up from the decor view, so the activity's layout must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPSpendYBActivity_ViewBinding(final YPSpendYBActivity target, View source) {
    this.target = target;

    // Reused for the four views that need both a field and a click listener.
    View view;
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'mRecycleView'", RecyclerView.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBar'", AppBarLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.rlNameBar = Utils.findRequiredViewAsType(source, R.id.rl_name_bar, "field 'rlNameBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_layout_back, "field 'ivLayoutBack' and method 'onViewClicked'");
    target.ivLayoutBack = Utils.castView(view, R.id.iv_layout_back, "field 'ivLayoutBack'", ImageView.class);
    ivLayoutBackView = view;
    // A DebouncingOnClickListener ignores a click that comes before the previous one has been
    // handled, so a double tap does not open the detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_layout_detail, "field 'tvLayoutDetail' and method 'onViewClicked'");
    target.tvLayoutDetail = Utils.castView(view, R.id.tv_layout_detail, "field 'tvLayoutDetail'", TextView.class);
    tvLayoutDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLayoutName = Utils.findRequiredViewAsType(source, R.id.tv_layout_name, "field 'tvLayoutName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.tvYb = Utils.findRequiredViewAsType(source, R.id.tv_yb, "field 'tvYb'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tvViews'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPSpendYBActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so this binding no longer refers to the activity.
    this.target = null;

    target.mRecycleView = null;
    target.mAppBar = null;
    target.mToolBar = null;
    target.rlNameBar = null;
    target.ivLayoutBack = null;
    target.ivBack = null;
    target.tvLayoutDetail = null;
    target.tvName = null;
    target.tvLayoutName = null;
    target.ivAvatar = null;
    target.tvToday = null;
    target.tvYb = null;
    target.tvViews = null;
    target.tvDetail = null;
    target.srlView = null;

    // Removing the listeners breaks the link from each view to the anonymous listener that refers
    // to the activity.
    ivLayoutBackView.setOnClickListener(null);
    ivLayoutBackView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLayoutDetailView.setOnClickListener(null);
    tvLayoutDetailView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
  }
}
