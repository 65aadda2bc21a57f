/*
 * Butter Knife view binding for the create-location form: it finds each required view by id,
 * assigns it to the activity's fields, and wires four of them to onViewClicked. The clickable
 * views are also kept in this object's own fields, so unbind can remove their listeners as well as
 * clear the activity's references.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.CustomToolBar;

public class YPCreateLocationActivity_ViewBinding implements Unbinder {
  private YPCreateLocationActivity target;

  /**
   * Held only so unbind can detach this view's click listener; the same holds for the three view
   * fields below.
   */
  private View ivBannerView;

  private View tvLocationView;

  private View tvTypeView;

  private View tvCreateView;

  @UiThread
  public YPCreateLocationActivity_ViewBinding(YPCreateLocationActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the activity's
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPCreateLocationActivity_ViewBinding(final YPCreateLocationActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps because the listener is set on the plain View
    // while the field needs the typed one; either call throws if the id is missing or the type
    // differs.
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'onViewClicked'");
    target.ivBanner = Utils.castView(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    ivBannerView = view;
    // DebouncingOnClickListener drops a click that comes before the main thread has re-enabled
    // clicks after the last one, so quick repeat taps are not all forwarded to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are bound by type only.
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.ctbBar = Utils.findRequiredViewAsType(source, R.id.ctb_bar, "field 'ctbBar'", CustomToolBar.class);
    view = Utils.findRequiredView(source, R.id.tv_create, "field 'tvCreate' and method 'onViewClicked'");
    target.tvCreate = Utils.castView(view, R.id.tv_create, "field 'tvCreate'", TextView.class);
    tvCreateView = view;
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
    YPCreateLocationActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBanner = null;
    target.tvLocation = null;
    target.etAddress = null;
    target.llLocation = null;
    target.llAddress = null;
    target.etName = null;
    target.tvType = null;
    target.etDesc = null;
    target.ctbBar = null;
    target.tvCreate = null;

    // Removing the listeners drops the references to the activity that the anonymous listeners
    // above captured.
    ivBannerView.setOnClickListener(null);
    ivBannerView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvCreateView.setOnClickListener(null);
    tvCreateView = null;
  }
}
