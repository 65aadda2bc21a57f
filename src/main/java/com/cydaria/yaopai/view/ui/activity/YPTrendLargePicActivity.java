/*
 * Shows one trend full screen: its photos in a swipeable pager, or its video in a looping player,
 * with a comment box and like, share, follow and more-menu controls. start() puts the trend id and
 * the photo index into the intent; initData reads them and asks YPTrendDetailPresenter for the
 * trend. The result arrives in setDataFromNet, which fills mTrendBaen and mReleaseResultBeans, and
 * most click handlers read those two fields afterwards. Comment, favorite and delete calls go
 * through CommentPresenter, which reports back through commResult, collectResult, uncollectResult
 * and deleteResult. onConfigurationChanged hides the surrounding bars in landscape so the video
 * fills the screen.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.BaseContents;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.ReleaseResultBean;
import com.cydaria.yaopai.model.bean.ShareBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.eventbus.DeleteThrend;
import com.cydaria.yaopai.model.eventbus.ThrendLike;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.HideUtil;
import com.cydaria.yaopai.model.utils.MySnackbar;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.MorePopuWindowPresent;
import com.cydaria.yaopai.mvp.presenter.YPTrendDetailPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendUnLikePresenter;
import com.cydaria.yaopai.mvp.presenter.threndpresent.CommentPresenter;
import com.cydaria.yaopai.mvp.views.YPTrendDetailView;
import com.cydaria.yaopai.mvp.views.YPTrendUnLikeView;
import com.cydaria.yaopai.mvp.views.threndview.CommentView;
import com.cydaria.yaopai.view.adapter.LargerPicDescAdapter;
import com.cydaria.yaopai.view.myview.CircleImageView;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.cydaria.yaopai.view.myview.ForbidEmojiEditText;
import com.cydaria.yaopai.view.myview.MorePopuWindow;
import com.cydaria.yaopai.view.myview.PhotoViewPager;
import com.cydaria.yaopai.view.myview.StandardGSYVideoPlayer;
import com.cydaria.yaopai.view.ypdialog.YaoBiDialog;
import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：大图查看
 */

public class YPTrendLargePicActivity extends AbstractBaseActivity<CommentPresenter, CommentView> implements CommentView, CustomToolBar.OnRightClickListener
        , YPTrendDetailView, YPTrendUnLikeView {
    @BindView(R.id.cb_attent)
    ImageView mCbAttent;
    @BindView(R.id.et_content)
    ForbidEmojiEditText mEtContent;
    @BindView(R.id.btn_send)
    Button mBtnSend;
    @BindView(R.id.video_view)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.vp_pager)
    PhotoViewPager mVpPager;
    @BindView(R.id.ll_other)
    LinearLayout mLlOther;
    @BindView(R.id.ll_top)
    LinearLayout mllTop;
    @BindView(R.id.ll_bottom)
    LinearLayout mllBottom;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_like)
    CheckBox mTvLike;


    /**
     * Id of the trend to load, read from the "trendId" extra in initData.
     */
    private String trendId;
    /**
     * Zero-based index of the photo to open first, from the "position" extra (default 0); used for
     * the pager's start page and the first toolbar title.
     */
    private int pos;
    /**
     * Trend returned by the detail request; null until setDataFromNet runs.
     */
    private TrendBaen mTrendBaen;
    /**
     * Only created for video trends in setDataFromNet, so it stays null for photo trends and every
     * use of it checks for null.
     */
    private OrientationUtils mOrientationUtils;
    /**
     * Media items parsed from the trend's content JSON; the pager pages and the toolbar's
     * "n/total" count both come from this list.
     */
    private List<ReleaseResultBean> mReleaseResultBeans;
    private YPTrendUnLikePresenter ypTrendUnLikePresenter;
    /**
     * When set, commResult posts a ThrendLike event that uses its position and type together with
     * the trend's current counts.
     */
    private DeleteThrend mDeleteThrend;
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;//发布者头像
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;//名字
    @BindView(R.id.tv_desc)
    TextView tv_desc;//主体简介描述
    @BindView(R.id.tv_more_comment)
    TextView mTvMoreComment;

    @BindView(R.id.custoolbar)
    CustomToolBar custoolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yp_look_lagre_action;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Status bar setup runs after ButterKnife.bind, and the light status bar text
        // (statusBarDarkFont false) is applied on top of setImmBar.
        setImmBar();
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
        // Pairs with finish(), which plays the matching exit animation.
        overridePendingTransition(R.anim.dialog_enter_anim, 0);

    }

    @Override
    public void initData() {
        // The extras read here are the ones start() writes.
        trendId = getIntent().getStringExtra("trendId");
        pos = getIntent().getIntExtra("position", 0);
        // The presenter is created and used once; its answer comes back through setDataFromNet on
        // this activity, since the activity is passed in as the view.
        new YPTrendDetailPresenter(this).getDataFromNet(trendId);
        // Kept in a field because the like button's handler sends Like and UnLike requests through
        // it.
        ypTrendUnLikePresenter = new YPTrendUnLikePresenter(this);

    }

    @Override
    protected void initListener() {
        //处理键盘按钮
        mEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard's Send action the same way as the send button: post the
                // comment and hide the keyboard; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // mTrendBaen is null until setDataFromNet runs, so a send before the detail
                    // loads is ignored.
                    if (mTrendBaen == null) return true;
                    getPresenter().sendComment(mTrendBaen.getId(), mEtContent);
                    HideUtil.hideSoftKeyboard((Activity) mContext);
                    return true;
                }
                return false;
            }
        });
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Swaps the bottom bar between the other actions and the send button: any non-blank
            // text shows only Send, and blank or whitespace-only text such as "  " brings the
            // other actions back.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    mLlOther.setVisibility(View.GONE);
                    mBtnSend.setVisibility(View.VISIBLE);
                } else {
                    mLlOther.setVisibility(View.VISIBLE);
                    mBtnSend.setVisibility(View.GONE);
                }
            }
        });
        // A second editor-action listener; because a TextView keeps one listener, this one
        // replaces the one set above.
        mEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (mTrendBaen == null) return true;
                    getPresenter().sendComment(mTrendBaen.getId(), mEtContent);
                    HideUtil.hideSoftKeyboard((Activity) mContext);
                    return true;
                }
                return false;
            }
        });
        custoolbar.setOnRightClickListener(this);
        // Keeps the toolbar's "current/total" title in step with swiping; moving to index 2 of 5
        // items shows "3/5". It reads mReleaseResultBeans, which is set in setDataFromNet.
        mVpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                custoolbar.setTitle(((position+1)+"/"+mReleaseResultBeans.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens the mention picker; its result comes back in onActivityResult under the same
        // request code 4105.
        mEtContent.setForbidEmojiListener(new ForbidEmojiEditText.ForbidEmojiListener() {
            @Override
            public void atListener() {
                Intent intent = new Intent(mContext, Article_AtList.class);
                YPTrendLargePicActivity.this.startActivityForResult(intent, 4105);
            }
        });
    }

    @Override
    public CommentPresenter createPresenter() {
        // The presenter is bound to this activity as its CommentView, so its results call the
        // callbacks below.
        return new CommentPresenter<>(getMvpView());
    }

    @OnClick({R.id.iv_head, R.id.tv_share, R.id.tv_more_comment, R.id.tv_like, R.id.cb_attent, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_share://转发
                if (mTrendBaen != null) {
                    getPresenter().share(mContext, mTrendBaen, mTvLike);
                }
                break;
            case R.id.iv_head://进入他人主页
                Intent headIntent = new Intent(mContext, YPCarefullySelectedHomePageActivity.class);
                headIntent.putExtra("teacherId", mTrendBaen.getUser().getId());
                mContext.startActivity(headIntent);
                break;
            case R.id.tv_like://点赞
                // CheckBox toggles its checked state before the click is delivered, so isChecked
                // here is the new state: unchecked means the user just removed the like.
                if (!mTvLike.isChecked()) {
                    mTvLike.setChecked(false);
                    String text = mTvLike.getText().toString();
                    mTvLike.setTextColor(mContext.getResources().getColor(R.color.white));
                    // The shown count is changed locally only when it has no "99" in it, so a
                    // capped "99+" label stays; "5" becomes "4" on unlike and "6" on like.
                    if (!text.contains("99")) {
                        mTvLike.setText(String.valueOf(Integer.parseInt(text) - 1));
                    }
                    // The request to the server goes out after the label and colour are already
                    // updated.
                    ypTrendUnLikePresenter.getTrendLike("Trend.UnLike", String.valueOf(mTrendBaen.getId()));
                } else {
                    mTvLike.setChecked(true);
                    String text = mTvLike.getText().toString();
                    if (!text.contains("99")) {
                        mTvLike.setText(String.valueOf(Integer.parseInt(text) + 1));
                    }
                    mTvLike.setTextColor(mContext.getResources().getColor(R.color.yp_like_text_color));
                    ypTrendUnLikePresenter.getTrendLike("Trend.Like", String.valueOf(mTrendBaen.getId()));
                }

                break;
            case R.id.cb_attent://关注
                // Follows the trend's author; the 0 is passed as the position argument.
                getPresenter().attent(mTrendBaen.getUser().getId(), 0);
                break;
            case R.id.btn_send://评论
                if (mTrendBaen == null) break;
                getPresenter().sendComment(mTrendBaen.getId(), mEtContent);
                HideUtil.hideSoftKeyboard((Activity) mContext);
                break;
            case R.id.tv_more_comment://评论
                // Opens the full comment list, passing the trend id, the comment count and the
                // whole trend object.
                Intent intent1 = new Intent(mContext, YpCommentActivity.class);
                intent1.putExtra("trendId", mTrendBaen.getId());
                intent1.putExtra("commCont", mTrendBaen.getCommentCount());
                intent1.putExtra("data", mTrendBaen);
                mContext.startActivity(intent1);
                break;
        }
    }

    @Override
    public void onRight() {
        // Builds the "more" menu each time the toolbar's right button is pressed.
        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.popu_more, null);
        final MorePopuWindow popuWindow = new MorePopuWindow(mContext, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popuWindow.setBackgroundAlpha(0.7f);
        // Holds the author's user id, compared with the stored "user_id" to decide whether the
        // owner-only menu items are shown.
        String nickName = mTrendBaen.getUser().getId();
        int myself = View.GONE;
        if (SPUtils.getString("user_id").equals(nickName)) {
            myself = View.VISIBLE;
        }else {
            myself = View.GONE;
        }
        ShareBean share = new ShareBean();
        share.setThrendId(String.valueOf(mTrendBaen.getId()));
        // Authors whose role contains "Photographer" get "摄影师" placed before their nickname in the
        // share title.
        if (mTrendBaen.getUser().getRole().contains("Photographer")) {
            share.setTitle(String.format("%s刚刚发布了新的摄影作品，快来帮他打分吧！", "摄影师" + mTrendBaen.getUser().getNickname()));

        } else {
            share.setTitle(String.format("%s刚刚发布了新的摄影作品，快来帮他打分吧！", mTrendBaen.getUser().getNickname()));
        }
        share.setDesc(mTrendBaen.getContent());
        share.setImage(mTrendBaen.getCover());
        // The share link is built by putting the trend id into the BaseContents.ThrendShareLink
        // format string.
        share.setShareUrl(String.format(BaseContents.ThrendShareLink, String.valueOf(mTrendBaen.getId())));

        // The presenter is cast to MorePopuWindowPresent so the menu can run its actions through
        // it; the same visibility value is passed for both owner-only slots.
        popuWindow.setThrendId(share, (MorePopuWindowPresent) getPresenter(),mTrendBaen.getContentType(),myself,myself,mTrendBaen.isFavorited());
        popuWindow.showAtLocation(mBtnSend, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void commResult(boolean isSuccess, int points) {
        if (isSuccess) {
            mTrendBaen.setCommentCount(mTrendBaen.getCommentCount() + 1);

            if (mDeleteThrend != null) {
                EventBus.getDefault().post(new ThrendLike(mDeleteThrend.getDeletepos(),
                        mDeleteThrend.getDeleteType(), mTrendBaen.getLikeCount(), mTrendBaen.isLiked(),
                        mTrendBaen.getCommentCount(),mTrendBaen.isFavorited()));
            }
            // The reward dialog shows only when the server granted more than zero points.
            if (points > 0) {
                showYPoints(points);
            }
        }
        // The input is cleared whether or not the comment succeeded.
        mEtContent.setText("");
        SpannableString spanString = new SpannableString("99+");
        // Only index 2 to 3, the "+", is shrunk to 70% and raised as a superscript, so "99" stays
        // full size.
        spanString.setSpan(new RelativeSizeSpan(0.7f), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new SuperscriptSpan(), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Counts over 99 show "99+"; for example 100 shows "99+" and 42 shows "42".
        if (mTrendBaen.getCommentCount() > 99) {
            mTvMoreComment.setText(spanString);
        } else {
            mTvMoreComment.setText(mTrendBaen.getCommentCount() + "");
        }
    }

    /**
     * 评论摇币弹框
     */
    private void showYPoints(int points) {
        final YaoBiDialog yaoBiDialog = new YaoBiDialog(this, points, "评论作品成功");
        yaoBiDialog.show();
        // The dialog closes itself after 1500 ms through a Handler on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                yaoBiDialog.dismiss();
            }
        }, 1500);
    }

    @Override
    public void collectResult(boolean isSuccess, int actionId) {
        //收藏
        if (isSuccess) {
            MySnackbar.show("收藏成功", videoPlayer);
            mTrendBaen.setFavorited(true);
        } else {
            MySnackbar.show("收藏失败", videoPlayer);
        }
    }

    @Override
    public void uncollectResult(boolean isSuccess, int actionId) {
        //取消收藏
        if (isSuccess) {
            MySnackbar.show("收藏成功", videoPlayer);
            mTrendBaen.setFavorited(false);
        } else {
            MySnackbar.show("收藏失败", videoPlayer);
        }
    }

    @Override
    public void deleteResult(boolean isSuccess, int actionId) {
        //删除
        if (isSuccess) {
            MySnackbar.show("删除成功", videoPlayer);
            // A deleted trend has nothing left to show, so the activity closes after the message.
            finish();
        } else {
            MySnackbar.show("删除失败", videoPlayer);
        }
    }

    @Override
    public void deleteComment() {

    }

    @Override
    public void attentResult(boolean isSuccess, int position) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                    .addRule(RelativeLayout.CENTER_IN_PARENT);
            mllBottom.setVisibility(View.VISIBLE);
            mllTop.setVisibility(View.VISIBLE);
            custoolbar.setVisibility(View.VISIBLE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏时隐藏其余控件，视频全屏
            mllBottom.setVisibility(View.GONE);
            mllTop.setVisibility(View.GONE);
            custoolbar.setVisibility(View.GONE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoPlayer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker that returns no data changes nothing.
        if (data == null) return;
        if (requestCode == 4105) {
            String name = "@" + data.getStringExtra("name") + " ";
            data.getStringExtra("id");
            SpannableString s = new SpannableString(name);
            s.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.yp_blue)), 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mEtContent.append(s);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback while the activity is not in front; onResume restarts it.
        videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player held by GSYVideoManager, not only this one.
        GSYVideoManager.releaseAllVideos();
        if (mOrientationUtils != null)
            mOrientationUtils.releaseListener();
    }

    @Override
    public void onBackPressed() {
        // When OrientationUtils reports screen type 0, back presses the full-screen button instead
        // of leaving.
        if (mOrientationUtils != null && mOrientationUtils.getScreenType() == 0) {
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        // Clears the player's callbacks before the activity closes.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so the exit animation replaces the default one.
        overridePendingTransition(0, R.anim.dialog_exit_anim);

    }

    /**
     * Entry point for the loaded trend: fills the author row, parses the media list, sets the
     * counts and like state, then sets up either the photo pager or the video player.
     */
    @Override
    public void setDataFromNet(TrendBaen data) {
        mTrendBaen = data;
        GlideUtils.showHeadQiniu(mContext, mIvHead, mTrendBaen.getUser().getAvatar());
        mTvNickname.setText(mTrendBaen.getUser().getNickname());
        // Content is a JSON array of ReleaseResultBean; its size gives the total in the toolbar
        // title, e.g. pos 0 with 4 photos shows "1/4".
        mReleaseResultBeans = JSON.parseArray(mTrendBaen.getContent(), ReleaseResultBean.class);
        custoolbar.setTitle((pos + 1) + "/" + mReleaseResultBeans.size());
        // The description view is hidden only when the description is empty; otherwise it keeps
        // the text set below for photos.
        if (TextUtils.isEmpty(mTrendBaen.getDescription())) {
            tv_desc.setVisibility(View.GONE);
        }
        mTvMoreComment.setText(mTrendBaen.getCommentCount() + "");
        mTvLike.setText(mTrendBaen.getLikeCount() + "");
        mTvLike.setChecked(mTrendBaen.isLiked());
        // Only the content type "Photo" uses the pager; any other type is played as a video.
        if (mTrendBaen.getContentType().equals("Photo")) {
            mVpPager.setVisibility(View.VISIBLE);
            mVpPager.setAdapter(new LargerPicDescAdapter(mContext, mReleaseResultBeans, mTrendBaen.getUser().getNickname()));
            // Opens the pager on the index the caller asked for.
            mVpPager.setCurrentItem(pos);
            tv_desc.setText(mTrendBaen.getDescription());
            videoPlayer.setVisibility(View.INVISIBLE);
        } else {
            // A video trend uses only the first media item: its URL is played and its URL_Cover is
            // shown as the thumbnail.
            String content = mReleaseResultBeans.get(0).getURL();
            videoPlayer.setUp(content, true, "测试视频");
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageURI(Uri.parse(mReleaseResultBeans.get(0).getURL_Cover()));

            videoPlayer.setThumbImageView(imageView);

            videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);

            videoPlayer.getBackButton().setVisibility(View.VISIBLE);

            videoPlayer.setDesc(mTrendBaen.getDescription());

            // Created only here, which is why onBackPressed and onDestroy check it for null; the
            // full-screen button rotates the screen through it.
            mOrientationUtils = new OrientationUtils(this, videoPlayer);
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOrientationUtils.resolveByClick();
                }
            });
            videoPlayer.setIsTouchWiget(true);
            // The player's own back button goes through onBackPressed, so it leaves full screen
            // before it leaves the activity.
            videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // The video repeats and starts as soon as it is set up.
            videoPlayer.setLooping(true);
            videoPlayer.startPlayLogic();
        }
        // Runs after both branches and overwrites the plain counts set earlier, capping each at
        // "99+" when it is over 99.
        SpannableString spanString = new SpannableString("99+");
        spanString.setSpan(new RelativeSizeSpan(0.7f), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new SuperscriptSpan(), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (mTrendBaen.getCommentCount() > 99) {
            mTvMoreComment.setText(spanString);
        } else {
            mTvMoreComment.setText(mTrendBaen.getCommentCount() + "");
        }
        if (mTrendBaen.getLikeCount() > 99) {
            mTvLike.setText(spanString);
        } else {
            mTvLike.setText(mTrendBaen.getLikeCount() + "");
        }

    }

    @Override
    public void setTrendUnLike(String type, StateBean mStateBean) {

    }

    @Override
    public void likeSuccess(boolean isInt, int state, int pos) {

    }


    @Override
    public void unLikeSuccess(boolean isInt, int state) {

    }

    /**
     * Launcher that writes the two extras initData reads; FLAG_ACTIVITY_NEW_TASK lets it start
     * from a context that is not an Activity.
     */
    public static void start(Context context, String trendId, int position) {
        Intent intent = new Intent(context, YPTrendLargePicActivity.class);
        intent.putExtra("trendId", trendId);
        intent.putExtra("position", position);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public static int dip2px(Context context, float dpValue) {
        // Converts dp to pixels and rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28.0, cast to 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
