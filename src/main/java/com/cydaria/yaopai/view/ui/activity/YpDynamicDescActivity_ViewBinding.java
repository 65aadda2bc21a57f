/*
 * Looks up the views of the dynamic-detail screen by id, stores them into the activity's fields
 * and attaches click listeners to eight of them. All lookups run in one pass in the constructor.
 * Each required lookup throws when the id is absent or the view has the wrong type, so the layout
 * must be inflated before construction. The eight clickable views are also kept in this object's
 * own fields so that unbind can detach their listeners. unbind then clears every bound field of
 * the activity and may run only once.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.CircleImageView;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.cydaria.yaopai.view.myview.ForbidEmojiEditText;
import com.cydaria.yaopai.view.myview.PhotoWallListView;
import com.cydaria.yaopai.view.myview.PileLayout;

public class YpDynamicDescActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private YpDynamicDescActivity target;

  /**
   * Clickable views are held here as well as in the activity because unbind nulls the activity's
   * fields before it detaches these listeners.
   */
  private View view2131362175;

  private View view2131362263;

  private View view2131362392;

  private View view2131362990;

  private View view2131363086;

  private View view2131361903;

  private View view2131363069;

  private View view2131363173;

  @UiThread
  public YpDynamicDescActivity_ViewBinding(YpDynamicDescActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // hierarchy can be found, provided the content view is already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YpDynamicDescActivity_ViewBinding(final YpDynamicDescActivity target, View source) {
    this.target = target;

    View view;
    // One lookup result serves both the field assignment and the listener; the description string
    // only appears in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.mIvHead, "field 'mIvHead' and method 'onViewClicked'");
    target.mIvHead = Utils.castView(view, R.id.mIvHead, "field 'mIvHead'", CircleImageView.class);
    view2131362175 = view;
    // The debouncing listener drops further clicks that arrive before the main thread re-enables
    // it, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view routes to this same handler, which must tell them apart by the
        // clicked view, for example by its id.
        target.onViewClicked(clickedView);
      }
    });
    // Plain field bindings look up and type-check in a single call and keep no reference here,
    // since they have no listener to remove.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.mTablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewpage = Utils.findRequiredViewAsType(source, R.id.mViewpage, "field 'mViewpage'", ViewPager.class);
    target.mPileLayout = Utils.findRequiredViewAsType(source, R.id.mPileLayout, "field 'mPileLayout'", PileLayout.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.mTvNickname, "field 'mTvNickname'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.mTvDate, "field 'mTvDate'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.mTvSign, "field 'mTvSign'", TextView.class);
    // The cast target is CheckBox, so the view with this id in the layout must be a CheckBox or a
    // subclass of it.
    target.mCbAttent = Utils.findRequiredViewAsType(source, R.id.cb_attent, "field 'mCbAttent'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'mIvPic' and method 'onViewClicked'");
    target.mIvPic = Utils.castView(view, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    view2131362263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.mTvDesc, "field 'mTvDesc'", TextView.class);
    target.mTvLikenum = Utils.findRequiredViewAsType(source, R.id.tv_likenum, "field 'mTvLikenum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'mLlLike' and method 'onViewClicked'");
    target.mLlLike = Utils.castView(view, R.id.ll_like, "field 'mLlLike'", LinearLayout.class);
    view2131362392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commentnum, "field 'mTvCommentnum' and method 'onViewClicked'");
    target.mTvCommentnum = Utils.castView(view, R.id.tv_commentnum, "field 'mTvCommentnum'", TextView.class);
    view2131362990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", ForbidEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_more_comment, "field 'mTvMoreComment' and method 'onViewClicked'");
    target.mTvMoreComment = Utils.castView(view, R.id.tv_more_comment, "field 'mTvMoreComment'", TextView.class);
    view2131363086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLlOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'mLlOther'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
    target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
    view2131361903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'mTvLike' and method 'onViewClicked'");
    // This id is bound as a CheckBox rather than a TextView, so the layout element must be a
    // CheckBox.
    target.mTvLike = Utils.castView(view, R.id.tv_like, "field 'mTvLike'", CheckBox.class);
    view2131363069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onViewClicked'");
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
    view2131363173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.cartview_wall = Utils.findRequiredViewAsType(source, R.id.cartview_wall, "field 'cartview_wall'", CardView.class);
    target.photowallview = Utils.findRequiredViewAsType(source, R.id.photowallview, "field 'photowallview'", PhotoWallListView.class);
    target.card_view_pic = Utils.findRequiredViewAsType(source, R.id.card_view_pic, "field 'card_view_pic'", RelativeLayout.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    target.ll_listPic = Utils.findRequiredViewAsType(source, R.id.ll_listPic, "field 'll_listPic'", LinearLayout.class);
    target.mCustomToolBar = Utils.findRequiredViewAsType(source, R.id.mCustomToolBar, "field 'mCustomToolBar'", CustomToolBar.class);
    target.tv_trend = Utils.findRequiredViewAsType(source, R.id.tv_trend, "field 'tv_trend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YpDynamicDescActivity target = this.target;
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references into the view hierarchy; any code
    // in the activity that touches these fields afterwards gets null.
    target.mIvHead = null;
    target.mTablayout = null;
    target.mViewpage = null;
    target.mPileLayout = null;
    target.mTvNickname = null;
    target.mTvDate = null;
    target.mTvSign = null;
    target.mCbAttent = null;
    target.mIvPic = null;
    target.mTvDesc = null;
    target.mTvLikenum = null;
    target.mLlLike = null;
    target.mTvCommentnum = null;
    target.mEtContent = null;
    target.mTvMoreComment = null;
    target.mLlOther = null;
    target.mBtnSend = null;
    target.mTvLike = null;
    target.mTvShare = null;
    target.cartview_wall = null;
    target.photowallview = null;
    target.card_view_pic = null;
    target.mIvPlay = null;
    target.ll_listPic = null;
    target.mCustomToolBar = null;
    target.tv_trend = null;

    // Detaching each listener removes the view's reference to the anonymous listener, which
    // captures the activity.
    view2131362175.setOnClickListener(null);
    view2131362175 = null;
    view2131362263.setOnClickListener(null);
    view2131362263 = null;
    view2131362392.setOnClickListener(null);
    view2131362392 = null;
    view2131362990.setOnClickListener(null);
    view2131362990 = null;
    view2131363086.setOnClickListener(null);
    view2131363086 = null;
    view2131361903.setOnClickListener(null);
    view2131361903 = null;
    view2131363069.setOnClickListener(null);
    view2131363069 = null;
    view2131363173.setOnClickListener(null);
    view2131363173 = null;
  }
}
