/*
 * Wires a YPStudyFragment's layout into the fragment by filling eight view fields. Clicks on the
 * search text, the jinbi row and the messremind row all go to the fragment's single onViewClicked,
 * which gets the clicked view and must tell the three apart by it. The binding also keeps the
 * three clickable views, so unbind can detach their listeners after nulling the fragment's fields.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.EnhanceTabLayout;
import com.youth.banner.Banner;

public class YPStudyFragment_ViewBinding implements Unbinder {
  private YPStudyFragment target;

  /**
   * Kept only so unbind can remove the click listener, because the fragment's own tvSearch field
   * is nulled separately.
   */
  private View tvSearchView;
  private View rlJinbiView;
  private View rlMessremindView;

  @UiThread
  public YPStudyFragment_ViewBinding(final YPStudyFragment target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", ViewPager.class);
    target.etlLayout = Utils.findRequiredViewAsType(source, R.id.etl_layout, "field 'etlLayout'", EnhanceTabLayout.class);
    // Reused for each clickable view: it is found as a plain View, then cast for the field, so one
    // instance gets both the field and the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // The debouncing listener drops clicks that arrive before an earlier click has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jinbi, "field 'rlJinbi' and method 'onViewClicked'");
    target.rlJinbi = Utils.castView(view, R.id.rl_jinbi, "field 'rlJinbi'", RelativeLayout.class);
    rlJinbiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no listener, so unbind only has to null it.
    target.tvNotice = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    view = Utils.findRequiredView(source, R.id.rl_messremind, "field 'rlMessremind' and method 'onViewClicked'");
    target.rlMessremind = Utils.castView(view, R.id.rl_messremind, "field 'rlMessremind'", RelativeLayout.class);
    rlMessremindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    YPStudyFragment target = this.target;
    // Unbind works once; the cleared target makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.rvType = null;
    target.vpView = null;
    target.etlLayout = null;
    target.tvSearch = null;
    target.rlJinbi = null;
    target.tvNotice = null;
    target.rlMessremind = null;

    // Listeners are removed after the fields are nulled so these views stop calling into the
    // released fragment.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    rlJinbiView.setOnClickListener(null);
    rlJinbiView = null;
    rlMessremindView.setOnClickListener(null);
    rlMessremindView = null;
  }
}
