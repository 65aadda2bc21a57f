/*
 * Connects SearchAllFragment's bound fields to views in a given layout and routes clicks on the
 * three "more" rows to onViewClicked. The constructor looks up each id in the source view and
 * fails if a required view is missing or has the wrong type. It keeps the three clickable views so
 * that unbind can detach their listeners. unbind clears every field the constructor set and may be
 * called only once.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.MyListView;

public class SearchAllFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is what marks the binding as cleared.
   */
  private SearchAllFragment target;

  /**
   * These are held only so that unbind can remove the click listeners installed by the
   * constructor.
   */
  private View rlMoreCourseView;
  private View rlMoreUserView;
  private View rlMoreArticleView;

  @UiThread
  public SearchAllFragment_ViewBinding(final SearchAllFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvMoreCourse = Utils.findRequiredViewAsType(source, R.id.tv_more_course, "field 'tvMoreCourse'", TextView.class);
    target.mLvCourse = Utils.findRequiredViewAsType(source, R.id.lv_course, "field 'mLvCourse'", MyListView.class);
    target.tvMoreUser = Utils.findRequiredViewAsType(source, R.id.tv_more_user, "field 'tvMoreUser'", TextView.class);
    target.hsvUser = Utils.findRequiredViewAsType(source, R.id.hs_view, "field 'hsvUser'", HorizontalScrollView.class);
    target.tvMoreArticle = Utils.findRequiredViewAsType(source, R.id.tv_more_article, "field 'tvMoreArticle'", TextView.class);
    target.mLvArticle = Utils.findRequiredViewAsType(source, R.id.lv_article, "field 'mLvArticle'", MyListView.class);
    target.llCourse = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.llArticle = Utils.findRequiredViewAsType(source, R.id.ll_article, "field 'llArticle'", LinearLayout.class);
    target.rl_none = Utils.findRequiredViewAsType(source, R.id.rl_none, "field 'rl_none'", RelativeLayout.class);
    // These three views need both a field and a click listener, so each is looked up once, then
    // cast and kept separately.
    view = Utils.findRequiredView(source, R.id.rl_more_course, "field 'rlMoreCourse' and method 'onViewClicked'");
    target.rlMoreCourse = Utils.castView(view, R.id.rl_more_course, "field 'rlMoreCourse'", RelativeLayout.class);
    rlMoreCourseView = view;
    // DebouncingOnClickListener drops repeated clicks delivered in quick succession, so a burst of
    // taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more_user, "field 'rlMoreUser' and method 'onViewClicked'");
    target.rlMoreUser = Utils.castView(view, R.id.rl_more_user, "field 'rlMoreUser'", RelativeLayout.class);
    rlMoreUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more_article, "field 'rlMoreArticle' and method 'onViewClicked'");
    target.rlMoreArticle = Utils.castView(view, R.id.rl_more_article, "field 'rlMoreArticle'", RelativeLayout.class);
    rlMoreArticleView = view;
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
    SearchAllFragment target = this.target;
    // A second call throws here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoreCourse = null;
    target.mLvCourse = null;
    target.tvMoreUser = null;
    target.hsvUser = null;
    target.tvMoreArticle = null;
    target.mLvArticle = null;
    target.llCourse = null;
    target.llUser = null;
    target.llArticle = null;
    target.rl_none = null;
    target.rlMoreCourse = null;
    target.rlMoreUser = null;
    target.rlMoreArticle = null;

    // Removing the listeners drops the anonymous listeners' references to target.
    rlMoreCourseView.setOnClickListener(null);
    rlMoreCourseView = null;
    rlMoreUserView.setOnClickListener(null);
    rlMoreUserView = null;
    rlMoreArticleView.setOnClickListener(null);
    rlMoreArticleView = null;
  }
}
