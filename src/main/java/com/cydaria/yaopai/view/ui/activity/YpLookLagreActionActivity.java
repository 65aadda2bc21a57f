/*
 * Full-screen viewer for one post, which shows its photos in a swipeable pager or plays its single
 * video, and lets the user comment, like, share, follow the author, favorite or delete it.
 * initData reads the post and its list position from the launching Intent, parses the post's JSON
 * media list and fills the header, counters and media view. Comments and follows go through
 * CommentPresenter, while likes and unlikes go through YPTrendUnLikePresenter. Their callbacks
 * update the shared mTrendBaen, refresh the counter labels and post EventBus events that carry
 * mDeleteThrend, so screens listening for those events can update the matching entry. Screen
 * rotation, back handling and the lifecycle methods drive the GSY video player and
 * OrientationUtils.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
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
import com.cydaria.yaopai.mvp.presenter.YPTrendUnLikePresenter;
import com.cydaria.yaopai.mvp.presenter.threndpresent.CommentPresenter;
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

public class YpLookLagreActionActivity extends AbstractBaseActivity<CommentPresenter,CommentView>
        implements CommentView,CustomToolBar.OnRightClickListener,YPTrendUnLikeView{
    @BindView(R.id.custoolbar)
    CustomToolBar custoolbar;
    @BindView(R.id.ll_top)
    LinearLayout mllTop;
    @BindView(R.id.ll_bottom)
    LinearLayout mllBottom;
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.cb_attent)
    ImageView mCbAttent;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.et_content)
    ForbidEmojiEditText mEtContent;
    @BindView(R.id.btn_send)
    Button mBtnSend;
    @BindView(R.id.tv_more_comment)
    TextView mTvMoreComment;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_like)
    CheckBox mTvLike;
    @BindView(R.id.ll_other)
    LinearLayout mLlOther;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.vp_pager)
    PhotoViewPager mVpPager;
    @BindView(R.id.video_view)
    StandardGSYVideoPlayer videoPlayer;

    /**
     * Post being shown, taken from the "desc" extra; every callback reads and updates its counts
     * and flags, so it is assumed non-null from initData on.
     */
    private TrendBaen mTrendBaen;
    /**
     * Value from the "delete" extra that is sent back in every EventBus event; it is posted
     * unchanged when the post is deleted.
     */
    private DeleteThrend mDeleteThrend;
    /**
     * Media items parsed from the post's JSON content; its size is the denominator of the toolbar
     * page title.
     */
    private List<ReleaseResultBean> mReleaseResultBeans;

    private YPTrendUnLikePresenter ypTrendUnLikePresenter;
    /**
     * Created only in the video branch of initData, so it stays null for photo posts, which is why
     * onDestroy and onBackPressed check it.
     */
    private OrientationUtils mOrientationUtils;

    @Override
    public CommentPresenter createPresenter() {
        // Builds the presenter around this activity's MVP view, so comment, follow, share,
        // favorite and delete results come back through the CommentView methods below.
        return new CommentPresenter<>(getMvpView());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yp_look_lagre_action;
    }

    @Override
    public void initView() {
        // Views must be bound before anything touches the @BindView fields; initData and
        // initListener depend on this binding.
        ButterKnife.bind(this);
        setImmBar();
        ImmersionBar.with(this).statusBarDarkFont(false,0.2f).init();

        // Plays the enter animation with no exit animation for the previous screen; finish plays
        // the matching exit animation.
        overridePendingTransition(R.anim.dialog_enter_anim,0);
    }

    @Override
    public void initData() {

        ypTrendUnLikePresenter = new YPTrendUnLikePresenter(this);
        // The Intent must carry a serialized TrendBaen under "desc"; without it every line below
        // that dereferences mTrendBaen throws.
        mTrendBaen = (TrendBaen) getIntent().getSerializableExtra("desc");
        // Zero-based index of the photo to open first; the title below shows it one-based, for
        // example pos 0 with 3 items gives "1/3".
        int intExtra = getIntent().getIntExtra("pos", 0); //默认第一个
        mDeleteThrend = (DeleteThrend) getIntent().getSerializableExtra("delete");
        //设置头像
        GlideUtils.showHeadQiniu(mContext,mIvHead,mTrendBaen.getUser().getAvatar());
        mTvNickname.setText(mTrendBaen.getUser().getNickname());
        //设置toolbar
        mReleaseResultBeans = JSON.parseArray(mTrendBaen.getContent(),ReleaseResultBean.class);
        custoolbar.setTitle((intExtra +1) +"/" +mReleaseResultBeans.size());



        // The like box is hidden when the post belongs to the logged-in user, comparing the author
        // id with the stored "user_id".
        if (mTrendBaen.getUser().getId().equals(SPUtils.getString("user_id"))){
            mTvLike.setVisibility(View.GONE);
        }else {
            mTvLike.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(mTrendBaen.getDescription())) {
            tv_desc.setVisibility(View.GONE);
        }
        // These plain counts are set again after the 99+ check at the end of this method, which
        // decides the final text.
        mTvMoreComment.setText(""+mTrendBaen.getCommentCount());
        mTvLike.setText(""+mTrendBaen.getLikeCount());
        mTvLike.setChecked(mTrendBaen.isLiked());
        //判断帖子为视频和图片
        if (mTrendBaen.getContentType().equals("Photo")){
            mVpPager.setVisibility(View.VISIBLE);
            // The adapter receives the full media list and the author's nickname; setCurrentItem
            // then opens the requested page.
            mVpPager.setAdapter(new LargerPicDescAdapter(mContext,mReleaseResultBeans,mTrendBaen.getUser().getNickname()));
            mVpPager.setCurrentItem(intExtra);
            tv_desc.setText(mTrendBaen.getDescription());
            videoPlayer.setVisibility(View.INVISIBLE);
        }else {
            // Video posts play only the first media item's URL; its cover URL becomes the
            // thumbnail shown before playback.
            String url = mReleaseResultBeans.get(0).getURL();
            videoPlayer.setUp(url,true, "\u6d4b\u8bd5\u89c6\u9891");

            //封面图片
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageURI(Uri.parse(mReleaseResultBeans.get(0).getURL_Cover()));
            videoPlayer.setThumbImageView(imageView);

            //增加title
            videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
            //设置返回键
            videoPlayer.getBackButton().setVisibility(View.VISIBLE);
            //设置视频描述
            videoPlayer.setDesc(mTrendBaen.getDescription());

            //设置旋转
            mOrientationUtils = new OrientationUtils(this, videoPlayer);
            //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rotates between portrait and landscape instead of opening a separate
                    // fullscreen window.
                    mOrientationUtils.resolveByClick();
                }
            });
            //是否可以滑动调整
            videoPlayer.setIsTouchWiget(true);
            //设置返回按键功能
            videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through onBackPressed so that a landscape player rotates back before
                    // the activity closes.
                    onBackPressed();
                }
            });

            // Looping playback starts right away; onPause and onResume pause and resume it with
            // the lifecycle.
            videoPlayer.setLooping(true);

            videoPlayer.startPlayLogic();
        }

        // Label for counts above 99, in which only the "+" (index 2 to 3) is drawn at 70% size as
        // a superscript; the same span setup is repeated in each counter callback below.
        SpannableString s = new SpannableString("99+");
        s.setSpan(new RelativeSizeSpan(0.7f), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new SuperscriptSpan(), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // For example 150 comments show "99+", while 42 show "42".
        if (mTrendBaen.getCommentCount() > 99){
            mTvMoreComment.setText(s);
        }else {
            mTvMoreComment.setText(""+mTrendBaen.getCommentCount());
        }
        if (mTrendBaen.getLikeCount() > 99){
            mTvLike.setText(s);
        }else {
            mTvLike.setText(""+mTrendBaen.getLikeCount());
        }
    }
    @Override
    protected void initListener() {
        //设置输入框的发送事件
        mEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                 @Override
                 public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                     if (actionId == EditorInfo.IME_ACTION_SEND){
                         getPresenter().sendComment(mTrendBaen.getId(),mEtContent);
                         HideUtil.hideSoftKeyboard((Activity) mContext);
                         return true;
                     }
                     return false;
                 }
             });


        // Swaps the share, like and comment-count row for the send button while the input holds
        // non-blank text; whitespace alone counts as empty.
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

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

        // A TextView holds one editor action listener, so this registration replaces the one set
        // above and is the one that handles the send action.
        mEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND){
                    getPresenter().sendComment(mTrendBaen.getId(),mEtContent);
                    HideUtil.hideSoftKeyboard((Activity) mContext);
                    return true;
                }
                return false;
            }
        });
        custoolbar.setOnRightClickListener(this);

        mVpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the toolbar title in step with the pager, for example selecting page index
                // 2 of 5 shows "3/5".
                custoolbar.setTitle(position +1 +"/" +mReleaseResultBeans.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mEtContent.setForbidEmojiListener(new ForbidEmojiEditText.ForbidEmojiListener() {

            @Override
            public void atListener() {
                //跳转到@好友列表界面
                Intent intent = new Intent(mContext,Article_AtList.class);
                // Opens the friend list for an @ mention; onActivityResult matches the same
                // request code 4105 to insert the chosen name.
                startActivityForResult(intent,4105);
            }
        });
    }

    /**
     * Single click handler for the views listed in the annotation; ButterKnife wires it during
     * bind in initView.
     */
    @OnClick({R.id.iv_head,R.id.btn_send,R.id.tv_more_comment,R.id.tv_like,R.id.tv_share
    ,R.id.cb_attent})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.btn_send:
                //发送评论
                getPresenter().sendComment(mTrendBaen.getId(),mEtContent);
                HideUtil.hideSoftKeyboard((Activity) mContext);
                break;
            case R.id.tv_more_comment:
                //跳转到评论列表
                Intent intent = new Intent(mContext, YpCommentActivity.class);
                intent.putExtra("trendId",mTrendBaen.getId());
                intent.putExtra("commCont",mTrendBaen.getCommentCount());
                intent.putExtra("data",mTrendBaen);
                mContext.startActivity(intent);
                break;
            case R.id.tv_like:
                //点赞文章或者取消点赞
                if (!mTvLike.isChecked()){
                    //取消点赞的操作
                    mTvLike.setChecked(false);
                    // Adjusts the shown number right away, for example "5" becomes "4"; the
                    // unLikeSuccess callback later rewrites it from the model count.
                    String text = mTvLike.getText().toString();
                    mTvLike.setTextColor(mContext.getResources().getColor(R.color.white));

                    // Text containing "99", which includes the "99+" label, is left as it is
                    // because it cannot be parsed as the exact count.
                    if (!text.contains("99")) {
                        int count = Integer.parseInt(text) - 1;
                        mTvLike.setText(String.valueOf(count));
                    }
                    // The server action name selects like or unlike; the result arrives in
                    // likeSuccess or unLikeSuccess.
                    ypTrendUnLikePresenter.getTrendLike("Trend.UnLike",String.valueOf(mTrendBaen.getId()));

                }else {
                    //点赞的操作
                    mTvLike.setChecked(true);
                    String text = mTvLike.getText().toString();
                    if (!text.contains("99")) {
                        // For example "5" becomes "6" before the server answers; on failure
                        // likeSuccess resets the text from the unchanged model count.
                        int count = Integer.parseInt(text) + 1;
                        mTvLike.setText(String.valueOf(count));
                    }
                    mTvLike.setTextColor(mContext.getResources().getColor(R.color.yp_like_text_color));
                    ypTrendUnLikePresenter.getTrendLike("Trend.Like",String.valueOf(mTrendBaen.getId()));
                }
                break;
            case R.id.tv_share:
                // Sharing is left to the presenter, which also receives the like box.
                getPresenter().share(mContext,mTrendBaen,mTvLike);
                break;
            case R.id.iv_head:
                //跳到个人主页
                Intent in = new Intent(mContext, YPCarefullySelectedHomePageActivity.class);
                in.putExtra("teacherId",mTrendBaen.getUser().getId());
                mContext.startActivity(in);
                break;
            case R.id.cb_attent:
                //关注点击事件
                getPresenter().attent(mTrendBaen.getUser().getId(),0);
                break;
            default:
                break;
        }

    }
    @Override
    public void onRight() {
        //分享
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popu_more,null);
        MorePopuWindow morePopuWindow = new MorePopuWindow(mContext, contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        morePopuWindow.setBackgroundAlpha(0.7f);
        String id = mTrendBaen.getUser().getId();
        int isMine;
        // Owner-only entries in the popup are shown only when the logged-in user wrote the post;
        // the same visibility value is passed for two options.
        if (SPUtils.getString("user_id").equals(id)) {
            isMine = View.VISIBLE;
        } else {
            isMine = View.GONE;
        }
        ShareBean shareBean = new ShareBean();
        shareBean.setThrendId(String.valueOf(mTrendBaen.getId()));
        // Authors whose role contains "Photographer" get a prefix before their nickname in the
        // share title; other authors get their nickname alone.
        if (mTrendBaen.getUser().getRole().contains("Photographer")) {
            shareBean.setTitle(String.format("%s\u521a\u521a\u53d1\u5e03\u4e86\u65b0\u7684\u6444\u5f71\u4f5c\u54c1\uff0c\u5feb\u6765\u5e2e\u4ed6\u6253\u5206\u5427\uff01", "\u6444\u5f71\u5e08"+mTrendBaen.getUser().getNickname()));
        } else {
            shareBean.setTitle(String.format("%s\u521a\u521a\u53d1\u5e03\u4e86\u65b0\u7684\u6444\u5f71\u4f5c\u54c1\uff0c\u5feb\u6765\u5e2e\u4ed6\u6253\u5206\u5427\uff01", mTrendBaen.getUser().getNickname()));
        }
        shareBean.setDesc(mTrendBaen.getContent());
        shareBean.setImage(mTrendBaen.getCover());
        // The share link is built by formatting the post id into the template from BaseContents.
        shareBean.setShareUrl(String.format(BaseContents.ThrendShareLink, String.valueOf(mTrendBaen.getId())));
        // The presenter is cast to MorePopuWindowPresent so the popup can start favorite and
        // delete requests, whose results come back in collectResult, uncollectResult and
        // deleteResult.
        morePopuWindow.setThrendId(shareBean, (MorePopuWindowPresent) getPresenter(), mTrendBaen.getContentType(), isMine, isMine, mTrendBaen.isFavorited());
        morePopuWindow.showAtLocation(mBtnSend, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


    }
    @Override
    public void commResult(boolean success, int pointReward) {
        if (success){
            //评论成功进行事件发送
            mTrendBaen.setCommentCount(mTrendBaen.getCommentCount() + 1);
            EventBus.getDefault().post(new ThrendLike(mDeleteThrend.getDeletepos(),
                    mDeleteThrend.getDeleteType(),
                    mTrendBaen.getLikeCount(),
                    mTrendBaen.isLiked(),
                    mTrendBaen.getCommentCount(),
                    mTrendBaen.isFavorited()));
            // The points dialog appears only when the server awarded points.
            if (pointReward > 0){
                showYPoints(pointReward);
            }
        }
        // The input is cleared whether or not sending worked, which also brings back the action
        // row through the text watcher.
        mEtContent.setText("");
        SpannableString s = new SpannableString("99+");
        s.setSpan(new RelativeSizeSpan(0.7f), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new SuperscriptSpan(), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (mTrendBaen.getCommentCount() > 99) {
            mTvMoreComment.setText(s);
        }else {
            mTvMoreComment.setText(""+mTrendBaen.getCommentCount());
        }
    }
    /**
     * Shows the points dialog and closes it 1500 ms later through a Handler on the main thread.
     */
    private void showYPoints(int points){
        final YaoBiDialog dialog = new YaoBiDialog(this,points,"\u8bc4\u8bba\u4f5c\u54c1\u6210\u529f");
        dialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        },1500);
    }

    @Override
    public void attentResult(boolean success, int pos) {

    }

    @Override
    public void likeSuccess(boolean success, int pos, int state) {
        //点赞返回
        if (success) {
            mTvLike.setChecked((true));
            mTrendBaen.setLiked(true);
            mTrendBaen.setLikeCount(mTrendBaen.getLikeCount() +1);

            EventBus.getDefault().post(new ThrendLike(mDeleteThrend.getDeletepos(), mDeleteThrend.getDeleteType(), mTrendBaen.getLikeCount(), mTrendBaen.isLiked(), mTrendBaen.getCommentCount(), mTrendBaen.isFavorited()));
        } else {
            MySnackbar.show("\u70b9\u8d5e\u5931\u8d25", mIvHead);
            // On failure the box is unchecked again and the label is rebuilt from the unchanged
            // model count, undoing the early change made on click.
            mTvLike.setChecked(false);
        }
        SpannableString s = new SpannableString("99+");
        s.setSpan(new RelativeSizeSpan(0.7f), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new SuperscriptSpan(), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (mTrendBaen.getLikeCount() > 99) {
            mTvLike.setText(s);
        }else {
            mTvLike.setText(""+mTrendBaen.getLikeCount());
        }
    }

    @Override
    public void unLikeSuccess(boolean success, int pos) {
        if (success) {
            mTvLike.setChecked((false));
            mTrendBaen.setLiked(false);
            mTrendBaen.setLikeCount(mTrendBaen.getLikeCount() -1);
            EventBus.getDefault().post(new ThrendLike(mDeleteThrend.getDeletepos(), mDeleteThrend.getDeleteType(), mTrendBaen.getLikeCount(), mTrendBaen.isLiked(), mTrendBaen.getCommentCount(), mTrendBaen.isFavorited()));
        } else {
            MySnackbar.show("\u53d6\u6d88\u70b9\u8d5e\u5931\u8d25", mIvHead);
            mTvLike.setChecked(true);
        }
        SpannableString s = new SpannableString("99+");
        s.setSpan(new RelativeSizeSpan(0.7f), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new SuperscriptSpan(), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (mTrendBaen.getLikeCount() > 99) {
            mTvLike.setText(s);
        }else {
            mTvLike.setText(""+mTrendBaen.getLikeCount());
        }
    }

    @Override
    public void setTrendUnLike(String action, StateBean stateBean) {

    }

    @Override
    public void collectResult(boolean success, int pos) {
        if (success) {
            MySnackbar.show("\u6536\u85cf\u6210\u529f", videoPlayer);
            mTrendBaen.setFavorited(true);
        } else {
            MySnackbar.show("\u6536\u85cf\u5931\u8d25", videoPlayer);
        }
    }

    @Override
    public void uncollectResult(boolean success, int pos) {
        if (success) {
            MySnackbar.show("\u6536\u85cf\u6210\u529f", videoPlayer);
            mTrendBaen.setFavorited(false);
        } else {
            MySnackbar.show("\u6536\u85cf\u5931\u8d25", videoPlayer);
        }
    }

    @Override
    public void deleteComment() {

    }

    @Override
    public void deleteResult(boolean success, int pos) {
        if (success) {
            MySnackbar.show("\u5220\u9664\u6210\u529f", videoPlayer);
            EventBus.getDefault().post(mDeleteThrend);
            finish();
        } else {
            MySnackbar.show("\u5220\u9664\u5931\u8d25", videoPlayer);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            mllBottom.setVisibility(View.VISIBLE);
            mllTop.setVisibility(View.VISIBLE);
            custoolbar.setVisibility(View.VISIBLE);

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mllBottom.setVisibility(View.GONE);
            mllTop.setVisibility(View.GONE);
            custoolbar.setVisibility(View.GONE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videoPlayer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns no data, so nothing is inserted.
        if (data == null) {
            return;
        }
        if (requestCode == 4105){
            // Builds "@name " with a trailing space so the user can keep typing after the mention.
            String inputText = "@" + data.getStringExtra("name") + " ";
            data.getStringExtra("id");
            SpannableString spannableString = new SpannableString(inputText);
            // Colors the whole mention from index 0 to its length; the inclusive start means text
            // inserted right at the start also takes the color.
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.yp_blue)), 0, inputText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mEtContent.append(spannableString);
        }

    }
    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback while the activity is not in front; onResume continues from the same
        // point.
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
        // Releases every GSY player, not just this one, and removes the orientation listener when
        // the video branch created it.
        GSYVideoManager.releaseAllVideos();
        if (mOrientationUtils != null)
            mOrientationUtils.releaseListener();

    }

    @Override
    public void onBackPressed() {
        // While the player is in landscape, back rotates to portrait through the fullscreen button
        // instead of leaving the screen.
        if (mOrientationUtils != null ) {
            if (mOrientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                //横屏状态
                videoPlayer.getFullscreenButton().performClick();
                return;
            }
        }
        // Player callbacks are removed before the activity closes.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();

    }

    @Override
    public void finish() {
        super.finish();
        // Plays the exit animation that matches the enter animation from initView.
        overridePendingTransition(0,R.anim.dialog_exit_anim);
        //覆盖退出动画,0无动画
    }

    /**
     * Converts dp to pixels with the screen density, rounding to the nearest pixel for positive
     * values, for example 10 dp at density 1.5 gives 15.5, which becomes 15.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
