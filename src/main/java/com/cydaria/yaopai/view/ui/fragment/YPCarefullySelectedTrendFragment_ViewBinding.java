/*
 * Binds YPCarefullySelectedTrendFragment's recycler, refresh layout and radio views to views found
 * by id, and routes clicks on the list and grid buttons to onViewClicked. The two clickable views
 * are kept in fields so that unbind can remove their listeners after clearing the fragment's
 * fields.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YPCarefullySelectedTrendFragment_ViewBinding implements Unbinder {
  private YPCarefullySelectedTrendFragment target;

  /**
   * Holds the rb_list view so that unbind can detach its click listener.
   */
  private View view2131362568;

  /**
   * Holds the rb_grid view for the same reason.
   */
  private View view2131362567;

  @UiThread
  public YPCarefullySelectedTrendFragment_ViewBinding(
      final YPCarefullySelectedTrendFragment target, View source) {
    this.target = target;

    View view;
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.srlView = Utils.findRequiredViewAsType(source, R.id.srl_view, "field 'srlView'", SmartRefreshLayout.class);
    // findRequiredView followed by castView gives the same typed field as findRequiredViewAsType
    // while keeping the raw View for the listener. Both steps throw if the id is missing or the
    // type is wrong.
    view = Utils.findRequiredView(source, R.id.rb_list, "field 'rbList' and method 'onViewClicked'");
    target.rbList = Utils.castView(view, R.id.rb_list, "field 'rbList'", RadioButton.class);
    view2131362568 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onViewClicked,
    // which picks the layout by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_grid, "field 'rbGrid' and method 'onViewClicked'");
    target.rbGrid = Utils.castView(view, R.id.rb_grid, "field 'rbGrid'", RadioButton.class);
    view2131362567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio group is only bound and gets no listener.
    target.rgView = Utils.findRequiredViewAsType(source, R.id.rg_view, "field 'rgView'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPCarefullySelectedTrendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.srlView = null;
    target.rbList = null;
    target.rbGrid = null;
    target.rgView = null;

    // Removing the listeners drops each anonymous listener's reference to the fragment.
    view2131362568.setOnClickListener(null);
    view2131362568 = null;
    view2131362567.setOnClickListener(null);
    view2131362567 = null;
  }
}
