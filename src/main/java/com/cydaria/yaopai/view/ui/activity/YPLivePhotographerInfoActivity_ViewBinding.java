/*
 * Wires YPLivePhotographerInfoActivity's fields to the views in its layout. Clicks on the submit
 * view and both "more" icons go to the activity's single onViewClicked(View) through ButterKnife's
 * debouncing listeners. References to those three clickable views are kept so unbind can clear
 * their listeners. unbind also nulls every bound field and can run only once.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class YPLivePhotographerInfoActivity_ViewBinding implements Unbinder {
  private YPLivePhotographerInfoActivity target;

  private View submitView;
  private View typeMoreView;
  private View sceneMoreView;

  @UiThread
  public YPLivePhotographerInfoActivity_ViewBinding(YPLivePhotographerInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YPLivePhotographerInfoActivity_ViewBinding(final YPLivePhotographerInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // string names the field in that error.
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.rvScene = Utils.findRequiredViewAsType(source, R.id.rv_scene, "field 'rvScene'", RecyclerView.class);
    target.rbOk = Utils.findRequiredViewAsType(source, R.id.rb_ok, "field 'rbOk'", RadioButton.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // Clickable views are found first, cast separately, then kept so their listener can be removed
    // in unbind.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    // ButterKnife's debouncing listener ignores a click that follows another too quickly. It
    // forwards the view so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_type_more, "field 'ivTypeMore' and method 'onViewClicked'");
    target.ivTypeMore = Utils.castView(view, R.id.iv_type_more, "field 'ivTypeMore'", ImageView.class);
    typeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scene_more, "field 'ivSceneMore' and method 'onViewClicked'");
    target.ivSceneMore = Utils.castView(view, R.id.iv_scene_more, "field 'ivSceneMore'", ImageView.class);
    sceneMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlType, like the other non-clickable views, is bound without a listener, so unbind only has
    // to null it.
    target.rlType = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPLivePhotographerInfoActivity target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvType = null;
    target.rvScene = null;
    target.rbOk = null;
    target.tvTips = null;
    target.tvSubmit = null;
    target.etCity = null;
    target.ivTypeMore = null;
    target.ivSceneMore = null;
    target.rlType = null;

    // Listeners are removed so the views no longer lead back to the activity after unbinding.
    submitView.setOnClickListener(null);
    submitView = null;
    typeMoreView.setOnClickListener(null);
    typeMoreView = null;
    sceneMoreView.setOnClickListener(null);
    sceneMoreView = null;
  }
}
