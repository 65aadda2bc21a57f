/*
 * Links YPTutorialIntroduceFragment's annotated fields to views in an inflated layout, and routes
 * clicks on the teacher avatar and the follow icon to its onViewClicked. The constructor finds
 * each id in source, checks its type and assigns it to the matching fragment field. unbind
 * reverses this by nulling every field and detaching both click listeners. The two clickable views
 * are also kept here so unbind can reach them, and a second unbind throws IllegalStateException.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

public class YPTutorialIntroduceFragment_ViewBinding implements Unbinder {
  private YPTutorialIntroduceFragment target;

  private View ivTeacherView;
  private View ivGuanzhuView;

  @UiThread
  public YPTutorialIntroduceFragment_ViewBinding(final YPTutorialIntroduceFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.ll_student = Utils.findRequiredViewAsType(source, R.id.ll_student, "field 'll_student'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBaoming = Utils.findRequiredViewAsType(source, R.id.tv_baoming, "field 'tvBaoming'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    // Clickable views are found and cast in two steps, so the raw view can be kept for listener
    // removal in unbind.
    view = Utils.findRequiredView(source, R.id.iv_teacher, "field 'ivTeacher' and method 'onViewClicked'");
    target.ivTeacher = Utils.castView(view, R.id.iv_teacher, "field 'ivTeacher'", ImageView.class);
    ivTeacherView = view;
    // The debouncing listener filters repeated clicks, then forwards the view to the fragment's
    // shared handler, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvQianming = Utils.findRequiredViewAsType(source, R.id.tv_qianming, "field 'tvQianming'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_guanzhu, "field 'ivGuanzhu' and method 'onViewClicked'");
    target.ivGuanzhu = Utils.castView(view, R.id.iv_guanzhu, "field 'ivGuanzhu'", ImageView.class);
    ivGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.pingfen1 = Utils.findRequiredViewAsType(source, R.id.pingfen1, "field 'pingfen1'", ImageView.class);
    target.pingfen2 = Utils.findRequiredViewAsType(source, R.id.pingfen2, "field 'pingfen2'", ImageView.class);
    target.pingfen3 = Utils.findRequiredViewAsType(source, R.id.pingfen3, "field 'pingfen3'", ImageView.class);
    target.pingfen4 = Utils.findRequiredViewAsType(source, R.id.pingfen4, "field 'pingfen4'", ImageView.class);
    target.pingfen5 = Utils.findRequiredViewAsType(source, R.id.pingfen5, "field 'pingfen5'", ImageView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPTutorialIntroduceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled makes any later unbind hit the guard above.
    this.target = null;

    target.ll_student = null;
    target.tvTitle = null;
    target.tvBaoming = null;
    target.tvLevel = null;
    target.ivTeacher = null;
    target.tv_date = null;
    target.tvNickname = null;
    target.tvQianming = null;
    target.ivGuanzhu = null;
    target.mWebview = null;
    target.rvView = null;
    target.pingfen1 = null;
    target.pingfen2 = null;
    target.pingfen3 = null;
    target.pingfen4 = null;
    target.pingfen5 = null;
    target.tvPoints = null;

    // Each listener captures target, so removing the listeners drops their reference to the
    // fragment.
    ivTeacherView.setOnClickListener(null);
    ivTeacherView = null;
    ivGuanzhuView.setOnClickListener(null);
    ivGuanzhuView = null;
  }
}
