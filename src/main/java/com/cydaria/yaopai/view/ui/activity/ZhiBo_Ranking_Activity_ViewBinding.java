/*
 * Binds the ranking screen's back image, tab indicator and pager into the activity and sends back
 * taps to a no-argument onViewClicked(). unbind clears the three fields and the one listener and
 * throws if it has already run.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the views and click handlers of ZhiBo_Ranking_Activity and clears them again in unbind.
 */
public class ZhiBo_Ranking_Activity_ViewBinding implements Unbinder {
  private ZhiBo_Ranking_Activity target;

  private View viewIvBack;

  @UiThread
  public ZhiBo_Ranking_Activity_ViewBinding(ZhiBo_Ranking_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhiBo_Ranking_Activity_ViewBinding(final ZhiBo_Ranking_Activity target, View source) {
    this.target = target;

    View view;
    // The back image is both stored and used as the listener source from this one lookup.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, unlike the other screens, so it can serve only this one
        // button; a second clickable view here would need its own method.
        target.onViewClicked();
      }
    });
    // The indicator and pager are only stored; linking them is left to the activity.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiBo_Ranking_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.magicIndicator = null;
    target.mViewPager = null;

    // viewIvBack stays set after iv_back is nulled, which is why the listener can still be
    // detached here.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
