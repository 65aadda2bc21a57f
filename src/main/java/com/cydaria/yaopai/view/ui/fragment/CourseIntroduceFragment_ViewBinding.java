/*
 * Binds CourseIntroduceFragment's header image and texts, five rating images, web view and refresh
 * layout, and hooks iv_teacher, iv_shoucang, iv_guanzhu and iv_share to the fragment's single
 * onViewClicked method. The four clickable views are also kept in fields of this binding so that
 * unbind, after nulling every fragment field, can remove their listeners. Every id is required,
 * and each binding can be unbound only once.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binds the views and click handlers of CourseIntroduceFragment and clears them again in unbind.
 */
public class CourseIntroduceFragment_ViewBinding implements Unbinder {
  private CourseIntroduceFragment target;

  /**
   * Clickable views kept only so unbind can detach their listeners; the fragment's own fields for
   * them are nulled separately.
   */
  private View viewIvTeacher;

  private View viewIvGuanzhu;

  private View viewIvShare;

  private View viewIvShoucang;

  @UiThread
  public CourseIntroduceFragment_ViewBinding(final CourseIntroduceFragment target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split so the raw view can also receive a listener; either step throws
    // IllegalStateException on a missing id or a wrong type.
    view = Utils.findRequiredView(source, R.id.iv_teacher, "field 'ivTeacher' and method 'onViewClicked'");
    target.ivTeacher = Utils.castView(view, R.id.iv_teacher, "field 'ivTeacher'", ImageView.class);
    viewIvTeacher = view;
    // DebouncingOnClickListener ignores a click that follows another debounced click before the
    // main thread has re-enabled clicks, so a fast double tap reaches onViewClicked once. The
    // anonymous listener captures target, which keeps the fragment reachable from the view until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method with the clicked view, so onViewClicked has to
        // tell iv_teacher, iv_shoucang, iv_guanzhu and iv_share apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.ll_student = Utils.findRequiredViewAsType(source, R.id.ll_student, "field 'll_student'", LinearLayout.class);
    // pingfen1 to pingfen5 are five separate required views, so the layout must contain all five
    // ids.
    target.pingfen1 = Utils.findRequiredViewAsType(source, R.id.pingfen1, "field 'pingfen1'", ImageView.class);
    target.pingfen2 = Utils.findRequiredViewAsType(source, R.id.pingfen2, "field 'pingfen2'", ImageView.class);
    target.pingfen3 = Utils.findRequiredViewAsType(source, R.id.pingfen3, "field 'pingfen3'", ImageView.class);
    target.pingfen4 = Utils.findRequiredViewAsType(source, R.id.pingfen4, "field 'pingfen4'", ImageView.class);
    target.pingfen5 = Utils.findRequiredViewAsType(source, R.id.pingfen5, "field 'pingfen5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_shoucang, "field 'ivShoucang' and method 'onViewClicked'");
    target.ivShoucang = Utils.castView(view, R.id.iv_shoucang, "field 'ivShoucang'", ImageView.class);
    viewIvShoucang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guanzhu, "field 'ivGuanzhu' and method 'onViewClicked'");
    target.ivGuanzhu = Utils.castView(view, R.id.iv_guanzhu, "field 'ivGuanzhu'", ImageView.class);
    viewIvGuanzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBaoming = Utils.findRequiredViewAsType(source, R.id.tv_baoming, "field 'tvBaoming'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.hsView = Utils.findRequiredViewAsType(source, R.id.hs_view, "field 'hsView'", HorizontalScrollView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.tvQianming = Utils.findRequiredViewAsType(source, R.id.tv_qianming, "field 'tvQianming'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseIntroduceFragment target = this.target;
    // Throwing here also protects the listener cleanup below, whose saved views are already null
    // after a first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first; the binding's own view fields are still set and are used
    // next to drop the listeners.
    target.ivTeacher = null;
    target.ll_student = null;
    target.pingfen1 = null;
    target.pingfen2 = null;
    target.pingfen3 = null;
    target.pingfen4 = null;
    target.pingfen5 = null;
    target.ivShoucang = null;
    target.ivGuanzhu = null;
    target.ivShare = null;
    target.tvTitle = null;
    target.tvBaoming = null;
    target.tvLevel = null;
    target.tvPoints = null;
    target.hsView = null;
    target.refresh = null;
    target.tv_date = null;
    target.mWebview = null;
    target.tvQianming = null;
    target.tvDesc = null;
    target.tvNickname = null;

    // Removing each listener releases the anonymous listener and with it the captured target;
    // nulling the field then frees the view from this binding. The order among the four does not
    // matter.
    viewIvTeacher.setOnClickListener(null);
    viewIvTeacher = null;
    viewIvGuanzhu.setOnClickListener(null);
    viewIvGuanzhu = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvShoucang.setOnClickListener(null);
    viewIvShoucang = null;
  }
}
