/*
 * Looks up fifteen views under a root view, stores each in a field of the activity, and routes
 * clicks on six of them to the activity's single onViewClicked method. The constructors do all the
 * lookups and listener wiring, and unbind later reverses both. The six clickable views are also
 * kept in private fields so their listeners can still be detached after the activity's fields are
 * nulled. A required view that is absent or of the wrong type makes construction throw, and unbind
 * may run only once.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.CircleImageView;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.cydaria.yaopai.view.myview.ForbidEmojiEditText;
import com.cydaria.yaopai.view.myview.PhotoViewPager;
import com.cydaria.yaopai.view.myview.StandardGSYVideoPlayer;

public class YPTrendLargePicActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses it to detect a repeated call.
     */
    private YPTrendLargePicActivity target;

    /**
     * Used only by unbind, to detach the click listener from each of the six views that got one.
     */
    private View viewIvHead;
    private View viewCbAttent;
    private View viewTvMoreComment;
    private View viewTvLike;
    private View viewTvShare;
    private View viewBtnSend;

    @UiThread
    public YPTrendLargePicActivity_ViewBinding(YPTrendLargePicActivity target) {
        // The window's decor view is used as the search root, so the activity's layout must
        // already be set when this runs or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YPTrendLargePicActivity_ViewBinding(final YPTrendLargePicActivity target, View source) {
        this.target = target;

        View view;
        // The description string only appears in the exception message when the id is not found
        // under the source view.
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
        // castView throws if the found view is not a CircleImageView or a subclass of it.
        target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
        viewIvHead = view;
        // The listener captures the final target parameter, so the activity stays reachable
        // through this view until unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same method with the clicked view, so the activity
                // must tell them apart by view id.
                target.onViewClicked(v);
            }
        });
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cb_attent, "field 'mCbAttent' and method 'onViewClicked'");
        // The id's name reads like a checkbox, but the field is typed ImageView, so the layout's
        // view must be an ImageView or a subclass of it.
        target.mCbAttent = Utils.castView(view, R.id.cb_attent, "field 'mCbAttent'", ImageView.class);
        viewCbAttent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", PhotoViewPager.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", ForbidEmojiEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_more_comment, "field 'mTvMoreComment' and method 'onViewClicked'");
        target.mTvMoreComment = Utils.castView(view, R.id.tv_more_comment, "field 'mTvMoreComment'", TextView.class);
        viewTvMoreComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_like, "field 'mTvLike' and method 'onViewClicked'");
        // Unlike the other click targets, this one must be a CheckBox, so clicking it also toggles
        // its checked state.
        target.mTvLike = Utils.castView(view, R.id.tv_like, "field 'mTvLike'", CheckBox.class);
        viewTvLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onViewClicked'");
        target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
        viewTvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'mLlOther'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
        target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
        viewBtnSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The views bound from here on are stored in fields only and get no click listener.
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
        target.mllTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mllTop'", LinearLayout.class);
        target.mllBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mllBottom'", LinearLayout.class);
        target.custoolbar = Utils.findRequiredViewAsType(source, R.id.custoolbar, "field 'custoolbar'", CustomToolBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YPTrendLargePicActivity target = this.target;
        // A second call throws instead of silently doing nothing, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so a failure partway through still leaves the
        // binding marked as unbound.
        this.target = null;

        // Resetting the fields drops the activity's references to its views, so after unbind the
        // activity must not use any of these fields.
        target.mIvHead = null;
        target.mTvNickname = null;
        target.mCbAttent = null;
        target.mVpPager = null;
        target.mEtContent = null;
        target.mTvMoreComment = null;
        target.mTvLike = null;
        target.mTvShare = null;
        target.mLlOther = null;
        target.mBtnSend = null;
        target.tv_desc = null;
        target.videoPlayer = null;
        target.mllTop = null;
        target.mllBottom = null;
        target.custoolbar = null;

        // Removing the listeners stops clicks that arrive after unbind from reaching the activity,
        // and drops each view's reference to the captured target.
        viewIvHead.setOnClickListener(null);
        viewIvHead = null;
        viewCbAttent.setOnClickListener(null);
        viewCbAttent = null;
        viewTvMoreComment.setOnClickListener(null);
        viewTvMoreComment = null;
        viewTvLike.setOnClickListener(null);
        viewTvLike = null;
        viewTvShare.setOnClickListener(null);
        viewTvShare = null;
        viewBtnSend.setOnClickListener(null);
        viewBtnSend = null;
    }
}
