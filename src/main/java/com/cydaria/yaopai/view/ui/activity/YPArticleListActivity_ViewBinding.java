/*
 * Binds four views of YPArticleListActivity by id from a source view: the banner, pager, caption
 * and tab layout. unbind nulls them and the stored target. Calling unbind again throws.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.EnhanceTabLayout;
import com.youth.banner.Banner;

public class YPArticleListActivity_ViewBinding implements Unbinder {
  private YPArticleListActivity target;

  @UiThread
  public YPArticleListActivity_ViewBinding(YPArticleListActivity target) {
    // Uses the window decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPArticleListActivity_ViewBinding(YPArticleListActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the given class.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mViewPager'", ViewPager.class);
    target.tvBannerTitle = Utils.findRequiredViewAsType(source, R.id.tv_banner_title, "field 'tvBannerTitle'", TextView.class);
    target.tlLayout = Utils.findRequiredViewAsType(source, R.id.tl_layout, "field 'tlLayout'", EnhanceTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPArticleListActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields marks the binding as cleared.
    this.target = null;

    target.mBanner = null;
    target.mViewPager = null;
    target.tvBannerTitle = null;
    target.tlLayout = null;
  }
}
