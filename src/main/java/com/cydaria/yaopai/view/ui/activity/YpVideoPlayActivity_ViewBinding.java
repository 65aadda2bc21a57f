/*
 * Connects YpVideoPlayActivity to its layout. The constructor finds the player and the delete
 * icon, stores them in the activity's fields, and sends delete clicks to onViewClicked. unbind
 * clears those fields and the listener so the activity's views are no longer referenced.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class YpVideoPlayActivity_ViewBinding implements Unbinder {
  private YpVideoPlayActivity target;

  private View ivDeleteView;

  @UiThread
  public YpVideoPlayActivity_ViewBinding(YpVideoPlayActivity target) {
    // Uses the window's decor view as the search root, so both ids must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YpVideoPlayActivity_ViewBinding(final YpVideoPlayActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view has this id or if the view is not of this type.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    // Kept only so that unbind can remove the click listener later.
    ivDeleteView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YpVideoPlayActivity target = this.target;
    // Calling unbind a second time fails here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.ivDelete = null;

    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
