/*
 * Binds the popular-course screen: hot and free filter rows, a list with refresh wrapper, a
 * toolbar, a back image, a search bar with key input and search and delete controls, and a grid
 * view. Five of these also get debounced listeners that all call the activity's
 * onViewClicked(View). Field lookups and listener lookups are interleaved in layout order, so a
 * missing id stops binding partway. unbind nulls every field, then detaches the five listeners
 * through private references.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binds the views and click handlers of ZhiBo_PopularCourse_Activity and clears them again in unbind.
 */
public class ZhiBo_PopularCourse_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here makes unbind throw.
   */
  private ZhiBo_PopularCourse_Activity target;

  /**
   * Private handles for the five clickable views, used only by unbind to detach their listeners.
   */
  private View viewLlHot;

  private View viewLlFree;

  private View viewIvFanhui;

  private View viewIvSearch;

  private View viewTvDel;

  @UiThread
  public ZhiBo_PopularCourse_Activity_ViewBinding(ZhiBo_PopularCourse_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhiBo_PopularCourse_Activity_ViewBinding(final ZhiBo_PopularCourse_Activity target, View source) {
    this.target = target;

    View view;
    // tvHot is stored before llHot is looked up; if ll_hot is missing, tvHot stays set but no
    // listener exists yet.
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    // The same view becomes the llHot field and the listener source, so the description names
    // both.
    view = Utils.findRequiredView(source, R.id.ll_hot, "field 'llHot' and method 'onViewClicked'");
    target.llHot = Utils.castView(view, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    viewLlHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_free, "field 'llFree' and method 'onViewClicked'");
    target.llFree = Utils.castView(view, R.id.ll_free, "field 'llFree'", LinearLayout.class);
    viewLlFree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id is lv_view while the field is mListView; renaming either side alone breaks this
    // lookup.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'mListView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    // The field is spelled toobar and is checked as the support Toolbar, so a platform Toolbar in
    // the layout fails the type check.
    target.toobar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toobar'", Toolbar.class);
    // iv_fanhui, iv_search and tv_del below share one handler with the two filter rows, so
    // onViewClicked must branch on the id of the view passed in.
    view = Utils.findRequiredView(source, R.id.iv_fanhui, "field 'iv_fanhui' and method 'onViewClicked'");
    target.iv_fanhui = Utils.castView(view, R.id.iv_fanhui, "field 'iv_fanhui'", ImageView.class);
    viewIvFanhui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    target.hot = Utils.findRequiredViewAsType(source, R.id.hot, "field 'hot'", TextView.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
    target.llKey = Utils.findRequiredViewAsType(source, R.id.ll_key, "field 'llKey'", LinearLayout.class);
    target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_del's listener is attached before search_bar and gv_view are looked up, so a missing
    // gv_view throws with this listener already set.
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    viewTvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last two lookups only store views; neither gets a listener.
    target.search_bar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'search_bar'", LinearLayout.class);
    target.gv_view = Utils.findRequiredViewAsType(source, R.id.gv_view, "field 'gv_view'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiBo_PopularCourse_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind throws instead of calling setOnClickListener on null.
    this.target = null;

    target.tvHot = null;
    target.llHot = null;
    target.tvFree = null;
    target.llFree = null;
    target.mListView = null;
    target.refresh = null;
    target.toobar = null;
    target.iv_fanhui = null;
    target.ll_list = null;
    target.hot = null;
    target.all = null;
    target.llKey = null;
    target.etKey = null;
    target.ivSearch = null;
    target.tvDel = null;
    target.search_bar = null;
    target.gv_view = null;

    // Each listener captured the activity; setting null removes that reference from the view.
    viewLlHot.setOnClickListener(null);
    viewLlHot = null;
    viewLlFree.setOnClickListener(null);
    viewLlFree = null;
    viewIvFanhui.setOnClickListener(null);
    viewIvFanhui = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewTvDel.setOnClickListener(null);
    viewTvDel = null;
  }
}
