/*
 * Looks up the trend-detail screen's toolbar, banner, logo, text views, pile layout, tabs and
 * pager inside a root view and stores them in the activity's fields. It also hooks the attend and
 * release text views to the activity's shared click method. The constructor does every lookup in
 * one pass and either fills all fields or throws before returning, so a live binding always has
 * both listener views set. unbind reverses this only once: it empties the activity's fields,
 * detaches the two listeners and drops its own references, and a second call throws.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.CircleImageView;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.cydaria.yaopai.view.myview.PileLayout;

public class TrendDescActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks this binding as spent.
   */
  private TrendDescActivity target;

  /**
   * Raw view kept only so unbind can remove its click listener after the activity's typed field
   * has been cleared.
   */
  private View view_tv_attent;

  private View view_tv_release;

  @UiThread
  public TrendDescActivity_ViewBinding(TrendDescActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set;
    // any missing view makes the constructor throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrendDescActivity_ViewBinding(final TrendDescActivity target, View source) {
    this.target = target;

    View view;
    target.mCustomToolBar = Utils.findRequiredViewAsType(source, R.id.custom_toolbar, "field 'mCustomToolBar'", CustomToolBar.class);
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    // Found first as a plain View and cast separately because the same view both fills a field and
    // receives a listener; if the id is absent, the thrown message names both the field and
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_attent, "field 'mTvAttent' and method 'onViewClicked'");
    target.mTvAttent = Utils.castView(view, R.id.tv_attent, "field 'mTvAttent'", TextView.class);
    view_tv_attent = view;
    // The debouncing listener ignores taps that arrive before it re-enables itself on the main
    // thread; both click targets share onViewClicked, which gets the tapped view and must tell
    // them apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPileLayout = Utils.findRequiredViewAsType(source, R.id.pile_layout, "field 'mPileLayout'", PileLayout.class);
    target.mTvUsernum = Utils.findRequiredViewAsType(source, R.id.tv_usernum, "field 'mTvUsernum'", TextView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'mViewpage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'mTvRelease' and method 'onViewClicked'");
    target.mTvRelease = Utils.castView(view, R.id.tv_release, "field 'mTvRelease'", TextView.class);
    view_tv_release = view;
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
    TrendDescActivity target = this.target;
    // Example: a first call sets target to null and proceeds; a second call finds null here and
    // throws before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomToolBar = null;
    target.mIvBanner = null;
    target.mIvLogo = null;
    target.mTvName = null;
    target.mTvInfo = null;
    target.mTvAttent = null;
    target.mPileLayout = null;
    target.mTvUsernum = null;
    target.mTablayout = null;
    target.mViewpage = null;
    target.mTvRelease = null;

    // Listeners are removed as well as fields cleared because each anonymous listener captures the
    // activity through target.
    view_tv_attent.setOnClickListener(null);
    view_tv_attent = null;
    view_tv_release.setOnClickListener(null);
    view_tv_release = null;
  }
}
