/*
 * Shows one trend with its author, pictures or cover, tags, mentioned users, like avatars and two
 * comment tabs, and lets the user like, follow, favorite, share, delete and comment on it. After
 * the layout is bound, initView reads the trend id and a DeleteThrend event from the intent;
 * initData then asks the presenter for the detail, which comes back in descData. Presenter results
 * return through the YpDynamicDescView callbacks, which update the cached TrendBaen and post a
 * ThrendLike event so other screens can sync their counts. EventBus subscriptions are registered
 * in initView and removed in onDestroy.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.cydaria.yaopai.model.BaseBean;
import com.cydaria.yaopai.model.bean.ReleaseResultBean;
import com.cydaria.yaopai.model.bean.ShareBean;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.bean.UserLikeBean;
import com.cydaria.yaopai.model.eventbus.CommentClick;
import com.cydaria.yaopai.model.eventbus.CommentDeleteEvent;
import com.cydaria.yaopai.model.eventbus.DeleteThrend;
import com.cydaria.yaopai.model.eventbus.GetTrendLikePointsEvent;
import com.cydaria.yaopai.model.eventbus.ThrendLike;
import com.cydaria.yaopai.model.eventbus.UpThrendCollect;
import com.cydaria.yaopai.model.eventbus.UpdateCommentForDel;
import com.cydaria.yaopai.model.utils.DensityUtil;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.HideUtil;
import com.cydaria.yaopai.model.utils.MySnackbar;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.mvp.AppManager;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.ShareGetPointsPresenter;
import com.cydaria.yaopai.mvp.presenter.YpDynamicDescPresent;
import com.cydaria.yaopai.mvp.views.ShareGetPointsView;
import com.cydaria.yaopai.mvp.views.YpDynamicDescView;
import com.cydaria.yaopai.view.adapter.MyFragmentAdapter;
import com.cydaria.yaopai.view.myview.AtSpanClickableSpan;
import com.cydaria.yaopai.view.myview.CircleImageView;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.cydaria.yaopai.view.myview.ForbidEmojiEditText;
import com.cydaria.yaopai.view.myview.MorePopuWindow;
import com.cydaria.yaopai.view.myview.PhotoWallListView;
import com.cydaria.yaopai.view.myview.PileLayout;
import com.cydaria.yaopai.view.myview.window.DeleteCommentPopu;
import com.cydaria.yaopai.view.ui.Interface.OnChangeBgListener;
import com.cydaria.yaopai.view.ui.fragment.YpCommentFragment;
import com.cydaria.yaopai.view.ypdialog.YaoBiDialog;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YpDynamicDescActivity extends AbstractBaseActivity<YpDynamicDescPresent, YpDynamicDescView> implements YpDynamicDescView, OnChangeBgListener, ShareGetPointsView {

    /**
     * Views bound by ButterKnife in initView; they are null until ButterKnife.bind runs.
     */
    @BindView(R.id.ll_like)
    LinearLayout mLlLike;
    @BindView(R.id.ll_listPic)
    LinearLayout ll_listPic;
    @BindView(R.id.tv_likenum)
    TextView mTvLikenum;
    @BindView(R.id.cb_attent)
    CheckBox mCbAttent;
    @BindView(R.id.custom_toolbar)
    CustomToolBar mCustomToolBar;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_like)
    CheckBox mTvLike;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_commentnum)
    TextView mTvCommentnum;
    @BindView(R.id.et_content)
    ForbidEmojiEditText mEtContent;
    @BindView(R.id.btn_send)
    Button mBtnSend;
    @BindView(R.id.viewpage)
    ViewPager mViewpage;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.ll_other)
    LinearLayout mLlOther;
    @BindView(R.id.tv_more_comment)
    TextView mTvMoreComment;
    @BindView(R.id.photowallview)
    PhotoWallListView photowallview;
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.cartview_wall)
    CardView cartview_wall;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.pileLayout)
    PileLayout mPileLayout;
    @BindView(R.id.tv_trend)
    TextView tv_trend;
    @BindView(R.id.card_view_pic)
    RelativeLayout card_view_pic;

    /**
     * Trend id from the "id" extra, or 0 when absent; used for comments, the liker list and share
     * points.
     */
    private long mId;
    /**
     * Content type of the loaded trend; the picture click compares it against "Photo".
     */
    private String mContentType;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> title = new ArrayList<>();
    /**
     * Event passed in by the opener under "delete". Its position and type are copied into every
     * ThrendLike and UpThrendCollect posted here, and the event itself is posted back to ask
     * listeners to drop the trend. Most handlers read it without a null check, so callers must
     * pass it.
     */
    private DeleteThrend mDeleteThrend;
    private SpannableString ps;
    private ShareGetPointsPresenter shareGetPointsPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yp_dynamic_desc;
    }

    @Override
    public void initView() {
        // Binding must come first because every later step touches the bound views.
        ButterKnife.bind(this);
        setImmBar();
        mId = getIntent().getLongExtra("id", 0);
        mDeleteThrend = (DeleteThrend) getIntent().getSerializableExtra("delete");
        // Registration is paired with the unregister in onDestroy; the @Subscribe methods below
        // receive events only between those two calls.
        EventBus.getDefault().register(this);
        shareGetPointsPresenter = new ShareGetPointsPresenter(this);
    }

    /**
     * Detail loaded by descData; null until the presenter answers, and set to null again if the
     * answer is null.
     */
    private TrendBaen mTrendBaen;

    /**
     * Syncs this screen when a ThrendLike with the same type as mDeleteThrend is posted, for
     * example after the comment screen changes the counts. The cached counts are overwritten
     * first, so the texts below and later local increments start from the new values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ThrendLike like) {
        if (like.getType() == mDeleteThrend.getDeleteType()) {
            if (mTrendBaen != null) {
                mTrendBaen.setLiked(like.isLikeed());
                mTrendBaen.setLikeCount(like.getLikeCount());
                mTrendBaen.setCommentCount(like.getCommCount());
                mTvCommentnum.setText(getString(R.string.comment_num, mTrendBaen.getCommentCount()));

                mTvLike.setChecked(like.isLikeed());
                mTvLike.setText(mTrendBaen.getLikeCount() + "");
                mTvMoreComment.setText(mTrendBaen.getCommentCount() + "");

                // The liker row is shown only while at least one like remains: a count of 1 shows
                // it, 0 hides it.
                mLlLike.setVisibility(mTrendBaen.getLikeCount() > 0 ? View.VISIBLE : View.GONE);
                mTvLikenum.setText(mContext.getString(R.string.likenum, mTrendBaen.getLikeCount()));
            }
        }
    }


    /**
     * Turns a tap on a comment author into a pending reply. The event is ignored when the comment
     * screen is on top, so only one screen reacts, and also when the field already contains that
     * nickname.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentClick click) {
        if (AppManager.getAppManager().currentActivity().getClass().getSimpleName().equals("YpCommentActivity")) {
            return;
        }
        if (mEtContent.getText().toString().trim().contains(click.getNickname())) {
            return;
        }
        String str = "@" + click.getNickname() + " ";
        // Only the hint changes here; the colored "@nickname " is kept in ps and joined to the
        // typed text when the comment is sent.
        ps = new SpannableString(str);
        ps.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.at_blue)), 0, str.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mEtContent.setHint("回复" + str);
    }

    @Override
    public void initData() {
        // Both tabs list this trend's comments in descending order, the first by creation time and
        // the second by like count. The "desc" tag is the type the CommentDeleteEvent subscriber
        // checks, so deletions started in these tabs reach this screen.
        mFragments.add(YpCommentFragment.setInstner("orderByCreatedAt", "Descending", mId, "desc"));
        mFragments.add(YpCommentFragment.setInstner("orderByLikeCount", "Descending", mId, "desc"));
        title.add("最新");
        title.add("最热");
        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), mFragments, title);
        mViewpage.setAdapter(adapter);
        mTablayout.setupWithViewPager(mViewpage);
        // The detail request runs after the tabs exist; its answer arrives in descData.
        getPresenter().getDynamicDesc(mId);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void initListener() {
        //监听文本输入
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    mLlOther.setVisibility(View.VISIBLE);
                    mBtnSend.setVisibility(View.GONE);
                } else {
                    mLlOther.setVisibility(View.GONE);
                    mBtnSend.setVisibility(View.VISIBLE);
                }
            }
        });

        //发送键盘点击事件
        mEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == 4) {
                    String content = mEtContent.getText().toString();
                    // TextUtils.isEmpty is true for a null ps, so with no pending reply the typed
                    // text is used unchanged.
                    if (TextUtils.isEmpty(ps) || ps.equals("null")) {
                        mEtContent.setText(content);
                    } else {
                        mEtContent.setText(ps + content);
                    }
                    // The presenter receives the field itself, so the prefixed text must be in
                    // place before this call and may be cleared only after it.
                    getPresenter().sendComment(mId, mEtContent);
                    // Resetting ps keeps the reply prefix from being added to the next comment
                    // too.
                    ps = null;

                    mEtContent.setText("");
                    //发送完隐藏软键盘
                    HideUtil.hideSoftKeyboard((Activity) mContext);
                    return true;
                } else {
                    return false;
                }
            }
        });
        // When the field asks for a mention, the user list opens for a result; the chosen name is
        // appended in onActivityResult under RESULT_ATLIST.
        mEtContent.setForbidEmojiListener(new ForbidEmojiEditText.ForbidEmojiListener() {
            @Override
            public void atListener() {
                Intent intent = new Intent(mContext, Article_AtList.class);
                startActivityForResult(intent, RESULT_ATLIST);
            }
        });
        /**
         * 右侧按钮点击事件
         */
        mCustomToolBar.setOnRightClickListener(new CustomToolBar.OnRightClickListener() {
            @Override
            public void onRight() {
                View view = LayoutInflater.from(mContext).inflate(R.layout.popu_more, null);
                MorePopuWindow basePopupWindow = new MorePopuWindow(mContext, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                basePopupWindow.setBackgroundAlpha(0.7f);
                if (mTrendBaen == null) {
                    return;
                }
                if (mTrendBaen.getUser() == null) {
                    return;
                }
                final String id = mTrendBaen.getUser().getId();
                String string = SPUtils.getString("user_id");
                // The flag passed to the popup is VISIBLE only when the stored "user_id" equals
                // the author id, and GONE for anyone else's trend.
                int show = View.GONE;
                if (string.equals(id)) {
                    show = View.VISIBLE;
                }
                ShareBean shareBean = new ShareBean();
                shareBean.setThrendId(String.valueOf(mTrendBaen.getId()));
                // An author whose role contains "Photographer" has that title put before the
                // nickname in the share title.
                if (mTrendBaen.getUser().getRole().contains("Photographer")) {
                    shareBean.setTitle(String.format("%s刚刚发布了新的摄影作品，快来帮他打分吧！", "摄影师" + mTrendBaen.getUser().getNickname()));
                } else {
                    shareBean.setTitle(String.format("%s刚刚发布了新的摄影作品，快来帮他打分吧！",  mTrendBaen.getUser().getNickname()));
                }
                shareBean.setDesc(mTrendBaen.getContent());
                shareBean.setImage(mTrendBaen.getCover());
                // The share link is built by putting the trend id into the ThrendShareLink format
                // string.
                shareBean.setShareUrl(String.format(BaseContents.ThrendShareLink, String.valueOf(mTrendBaen.getId())));
                basePopupWindow.setThrendId(shareBean, getPresenter(), mTrendBaen.getContentType(), show, mDeleteThrend.getDeletepos(), mTrendBaen.isFavorited());
                basePopupWindow.showAtLocation(mBtnSend, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        /**
         * 左侧按钮点击事件
         */
        mCustomToolBar.setOnLeftClickListener(new CustomToolBar.OnLeftClickListener() {
            @Override
            public void onTitleLeft() {
                YpDynamicDescActivity.this.finish();

            }
        });
    }


    /**
     * On success the cached favorite flag is set and UpThrendCollect carries the position, true
     * and the delete type to the list screens. On failure only a snackbar is shown.
     */
    @Override
    public void collectResult(boolean result, int pos) {
        if (result) {
            MySnackbar.show("收藏成功", mBtnSend);
            mTrendBaen.setFavorited(true);
            EventBus.getDefault().post(new UpThrendCollect(pos, true, mDeleteThrend.getDeleteType()));
        } else {
            MySnackbar.show("收藏失败", mBtnSend);
        }
    }

    /**
     * Mirror of collectResult: a successful removal clears the flag and posts UpThrendCollect with
     * false.
     */
    @Override
    public void uncollectResult(boolean result, int pos) {
        if (result) {
            MySnackbar.show("取消收藏成功", mBtnSend);
            mTrendBaen.setFavorited(false);
            EventBus.getDefault().post(new UpThrendCollect(pos, false, mDeleteThrend.getDeleteType()));

        } else {
            MySnackbar.show("取消收藏失败", mBtnSend);
        }
    }

    /**
     * A successful delete posts mDeleteThrend so the opener removes the trend, then closes this
     * screen.
     */
    @Override
    public void deleteResult(boolean result, int pos) {
        if (result) {
            MySnackbar.show("删除成功", mBtnSend);
            setDeleteResult();
            finish();
        } else {
            MySnackbar.show("删除失败", mBtnSend);
        }
    }

    /**
     * Created on the UI thread with the default constructor, so handleMessage runs there.
     * Background threads use it to post the delete event and close the screen.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            setDeleteResult();
        }
    };

    /**
     * Called when the trend no longer exists. A toast is shown, then a worker thread waits 2000 ms
     * and messages mHandler, which posts the delete event and finishes.
     */
    @Override
    public void descDefault() {
        MyToast.show("当前活动已删除");
        new Thread() {
            public void run() {
                try {
                    sleep(2000);
                    mHandler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * The event is posted only when the opener supplied one; the screen closes either way.
     */
    private void setDeleteResult() {
        if (mDeleteThrend != null) {
            EventBus.getDefault().post(mDeleteThrend);
        }
        finish();
    }

    /**
     * The result flag is not checked. Points above 0 show the reward dialog, the field is cleared,
     * and the comment count goes up by one locally. For example, 5 becomes 6 before ThrendLike is
     * posted.
     */
    @Override
    public void commResult(boolean result, int gold) {
        if (gold > 0) {
            showYPoints(gold, "评论作品成功");
        }
        mEtContent.setText("");
        mTrendBaen.setCommentCount(mTrendBaen.getCommentCount() + 1);
        mTvCommentnum.setText(getString(R.string.comment_num, mTrendBaen.getCommentCount()));

        mTvMoreComment.setText(mTrendBaen.getCommentCount() + "");
        EventBus.getDefault().post(new ThrendLike(mDeleteThrend.getDeletepos(), mDeleteThrend.getDeleteType(), mTrendBaen.getLikeCount(), mTrendBaen.isLiked(), mTrendBaen.getCommentCount(), mTrendBaen.isFavorited()));
    }

    /**
     * 弹出摇币提示框，1.5秒后关闭
     */

    private void showYPoints(int gold, String statement) {
        final YaoBiDialog yaoBiDialog = new YaoBiDialog(this, gold, statement);
        yaoBiDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                yaoBiDialog.dismiss();
            }
        }, 1500);
    }

    /**
     * Click dispatcher for the bound views. Most branches read mTrendBaen, so they expect descData
     * to have loaded a trend first.
     */
    @OnClick({R.id.iv_head, R.id.iv_pic, R.id.ll_like, R.id.tv_commentnum, R.id.tv_like, R.id.tv_share, R.id.btn_send, R.id.tv_more_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                Intent intent = new Intent(mContext, YPCarefullySelectedHomePageActivity.class);
                intent.putExtra("teacherId", mTrendBaen.getUser().getId());
                mContext.startActivity(intent);
                break;
            case R.id.iv_pic:
                // Both branches open the large-picture screen with the trend and the delete event;
                // they differ only in which context starts it.
                if ("Photo".equals(mContentType)) {
                    Intent in = new Intent(mContext, YpLookLagreActionActivity.class);
                    in.putExtra("desc", mTrendBaen);
                    in.putExtra("delete", mDeleteThrend);
                    startActivity(in);
                } else {
                    Intent data = new Intent(mContext, YpLookLagreActionActivity.class);
                    data.putExtra("desc", mTrendBaen);
                    data.putExtra("delete", mDeleteThrend);
                    mContext.startActivity(data);
                }
                break;
            // The CheckBox has already toggled by the time the click arrives. Checked therefore
            // means the user just liked and sends Trend.Like; unchecked sends Trend.UnLike. On
            // failure, likeSuccess and unLikeSuccess reset the box.
            case R.id.tv_like:
                if (mTvLike.isChecked()) {
                    getPresenter().like("Trend.Like", mTrendBaen.getId() + "", 0);
                } else {
                    getPresenter().like("Trend.UnLike", mTrendBaen.getId() + "", 0);
                }
                break;
            case R.id.ll_like:
                // The liker screen gets its request as a JSON string: API name, requested fields
                // and this trend id. The title shows the like count.
                Map map = new HashMap<>();
                map.put("api", "Trend.LikedUserSearch");
                map.put("fields", "Id,Avatar,Followed,MutualFollowed,Nickname,PersonalStatus");
                map.put("trendId", mId);

                Intent like = new Intent(mContext, YpLikeActivity.class);
                like.putExtra("map", JSON.toJSONString(map));
                like.putExtra("title", mTrendBaen.getLikeCount() + "人喜欢");
                like.putExtra("tag", 0);
                startActivity(like);
                break;
            // Same flow as the keyboard send action, except that the keyboard is hidden before the
            // field is cleared.
            case R.id.btn_send:
                String content = mEtContent.getText().toString();
                //@某人逻辑
                if (!TextUtils.isEmpty(ps)) {
                    mEtContent.setText(ps + content);
                } else {
                    mEtContent.setText(content);
                }
                getPresenter().sendComment(mId, mEtContent);
                ps = null;

                HideUtil.hideSoftKeyboard((Activity) mContext);
                mEtContent.setText("");
                break;
            case R.id.tv_more_comment:
            case R.id.tv_commentnum:
                // Both the count label and the more-comments label open the full comment screen
                // with the trend, its count and the delete event.
                Intent in = new Intent(mContext, YpCommentActivity.class);
                in.putExtra("trendId", mTrendBaen.getId());
                in.putExtra("commCont", mTrendBaen.getCommentCount());
                in.putExtra("data", mTrendBaen);
                in.putExtra("eventbus", mDeleteThrend);
                startActivity(in);
                break;
            case R.id.tv_share:
                getPresenter().share(mContext, mTrendBaen, mTvDate);
                break;
        }
    }

    /**
     * Fills the screen from the detail and the liker list. A null trend, or one with no content
     * type, closes the screen after 2000 ms through mHandler. Otherwise a ThrendLike with the
     * server counts is posted first, so the opening list matches the detail.
     */
    @Override
    public void descData(final TrendBaen response, UserLikeBean bean) {
        mTrendBaen = response;
        if (null == response || response.getContentType() == null) {
            new Thread() {
                public void run() {
                    try {
                        sleep(2000);
                        mHandler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
            return;
        }
        if (mDeleteThrend != null) {
            EventBus.getDefault().post(new ThrendLike(mDeleteThrend.getDeletepos(), mDeleteThrend.getDeleteType(), mTrendBaen.getLikeCount(), mTrendBaen.isLiked(), mTrendBaen.getCommentCount(), mTrendBaen.isFavorited()));
        }
        // With tags present, the label becomes a gray prefix followed by one " #name" span per
        // tag. Each span is clickable with the tag id and kind 1, and colored blue.
        if (mTrendBaen.getTags() != null && mTrendBaen.getTags().size() > 0) {
            tv_trend.setVisibility(View.VISIBLE);
            SpannableStringBuilder ssb = new SpannableStringBuilder("来自圈子");
            ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_9)), 0, ssb.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_trend.setText(ssb);

            for (int i = 0; i < mTrendBaen.getTags().size(); i++) {
                String tags = " #" + mTrendBaen.getTags().get(i).getName();
                SpannableString ps = new SpannableString(tags);
                ps.setSpan(new AtSpanClickableSpan(mContext, mTrendBaen.getTags().get(i).getId() + "", 1), 0, tags.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ps.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.yp_blue)), 0, tags.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_trend.append(ps);
            }
            // LinkMovementMethod is needed so the clickable spans react to taps.
            tv_trend.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tv_trend.setVisibility(View.GONE);
        }

        // bean.getResult() is read without a null check. Each liker avatar is inflated into the
        // pile with the pile as its parent for layout params, but it is not attached by the
        // inflater, which is why addView follows.
        mLlLike.setVisibility(bean.getResult().size() > 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < bean.getResult().size(); i++) {
            CircleImageView civ = (CircleImageView) LayoutInflater.from(mContext).inflate(R.layout.item_praise, mPileLayout, false);
            GlideUtils.showHeadQiniu(mContext, civ, bean.getResult().get(i).getAvatar());
            mPileLayout.addView(civ);
        }
        // The follow box stays visible only when the author is neither already followed nor the
        // current user.
        if (null != response.getUser()) {
            if (response.getUser().isFollowed()) {
                mCbAttent.setVisibility(View.GONE);
            }
            if (response.getUser().getId().equals(SPUtils.getString("user_id"))) {
                mCbAttent.setVisibility(View.GONE);
            }
            GlideUtils.showHeadQiniu(mContext, mIvHead, response.getUser().getAvatar());
            mTvNickname.setText(response.getUser().getNickname());
        }

        mContentType = response.getContentType();
        mTvCommentnum.setText(getString(R.string.comment_num, response.getCommentCount()));

        // A trend with no user is shown like a non-photographer with an empty sign.
        if (response.getUser() != null && response.getUser().getRole().contains("Photographer")) {
            mTvDate.setVisibility(View.VISIBLE);
            mTvSign.setVisibility(View.GONE);
        } else {
            mTvDate.setVisibility(View.GONE);
            mTvSign.setVisibility(View.VISIBLE);
            mTvSign.setText(response.getUser() == null ? "" : response.getUser().getPersonalStatus());
        }

        // Photo content holds a JSON array of ReleaseResultBean. A parse exception switches to the
        // photo wall view. A null result, with or without an exception, shows the single-picture
        // card. A parsed list is laid out by the presenter.
        if (response.getContentType().equals("Photo")) {
            List<ReleaseResultBean> result = null;
            try {
                result = JSON.parseArray(mTrendBaen.getContent(), ReleaseResultBean.class);
            } catch (Exception e) {
                cartview_wall.setVisibility(View.GONE);
                photowallview.setVisibility(View.VISIBLE);
            }
            if (result == null) {
                cartview_wall.setVisibility(View.GONE);
                card_view_pic.setVisibility(View.VISIBLE);
            } else {

                cartview_wall.setVisibility(View.VISIBLE);
                card_view_pic.setVisibility(View.GONE);
                // Available width is the screen width minus 20 dp. For example, on a 1080 px
                // screen where dp2px(20) returns 60, the width is 1020.
                int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(20);
                final ViewGroup viewGroup = new ViewGroup(mContext) {

                    @Override
                    protected void onLayout(boolean changed, int l, int t, int r, int b) {

                    }
                };
                // The presenter adds the picture views to ll_listPic and returns the total height.
                // The container is then sized to that height minus 10, so a returned 810 gives
                // 800.
                int height = getPresenter().addView(result, ll_listPic, screenWidth, mTrendBaen, mContext, result.size(), mDeleteThrend);
                ll_listPic.addView(viewGroup);

                ViewGroup.LayoutParams layoutParams = ll_listPic.getLayoutParams();
                layoutParams.width = screenWidth;
                layoutParams.height = height - 10;
                ll_listPic.setLayoutParams(layoutParams);
            }
            mIvPlay.setVisibility(View.GONE);
        } else {
            cartview_wall.setVisibility(View.GONE);
            card_view_pic.setVisibility(View.VISIBLE);

            mIvPlay.setVisibility(View.VISIBLE);
            final String cover = response.getCover();
            PicassoUtils.loadImageView(mContext, cover, mIvPic);
        }
        photowallview.setOnItemclickListener(new PhotoWallListView.OnItemclickListener() {
            @Override
            public void itemClickListener(View view, int pos) {
                Intent intent = new Intent(mContext, YpLookLagreActionActivity.class);
                intent.putExtra("desc", mTrendBaen);
                intent.putExtra("delete", mDeleteThrend);
                mContext.startActivity(intent);
            }
        });
        // callUsers is iterated without a null check, so the detail must carry a list, which may
        // be empty.
        List<TrendBaen.CallUsersBean> callUsers = response.getCallUsers();

        if (!TextUtils.isEmpty(response.getDescription())) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(response.getDescription());
            ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_3)), 0, response.getDescription().length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mTvDesc.setText(ssb);
        }
        // Each mentioned user is appended after the description as a blue " @nickname" span,
        // clickable with the user id and kind 0.
        for (int i = 0; i < callUsers.size(); i++) {
            String tags = " @" + callUsers.get(i).getNickname();
            SpannableString ps = new SpannableString(tags);
            ps.setSpan(new AtSpanClickableSpan(mContext, callUsers.get(i).getId() + "", 0), 0, tags.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ps.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.yp_blue)), 0, tags.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvDesc.append(ps);
        }
        if (!TextUtils.isEmpty(mTvDesc.getText().toString())) {
            mTvDesc.setVisibility(View.VISIBLE);
        }
        mTvDesc.setMovementMethod(LinkMovementMethod.getInstance());

        mTvLikenum.setText(mContext.getString(R.string.likenum, response.getLikeCount()));
        mTvLike.setText(response.getLikeCount() + "");
        mTvLike.setChecked(response.isLiked());


        // "99+" with its third character, the "+", scaled to 70% and raised as superscript. A
        // count of 100 shows "99+", while 99 shows "99".
        SpannableString string = new SpannableString("99+");
        string.setSpan(new RelativeSizeSpan(0.7f), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new SuperscriptSpan(), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (mTrendBaen.getCommentCount() > 99) {
            mTvMoreComment.setText(string);
        } else {
            mTvMoreComment.setText(mTrendBaen.getCommentCount() + "");
        }
        if (mTrendBaen.getLikeCount() > 99) {
            mTvLike.setText(string);
        } else {
            mTvLike.setText(mTrendBaen.getLikeCount() + "");
        }
        if (TextUtils.isEmpty(mTvDesc.getText().toString())) {
            mTvDesc.setVisibility(View.GONE);
        }
        // The listener is set after the initial state is applied, so only user toggles reach it.
        // Any change sends a follow request for the author, and attentResult hides the box on
        // success.
        mCbAttent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getPresenter().attent(String.valueOf(response.getUser().getId()), 0);
            }
        });
    }

    /**
     * The box is hidden on success and shown again on failure so the user can retry. The current
     * counts are rebroadcast either way.
     */
    @Override
    public void attentResult(boolean result, int pos) {
        mCbAttent.setVisibility(result ? View.GONE : View.VISIBLE);

        MySnackbar.show(result ? "关注成功" : "关注失败", mIvHead);
        EventBus.getDefault().post(new ThrendLike(mDeleteThrend.getDeletepos(), mDeleteThrend.getDeleteType(), mTrendBaen.getLikeCount(), mTrendBaen.isLiked(), mTrendBaen.getCommentCount(), mTrendBaen.isFavorited()));

    }

    /**
     * On success the cached count goes up by one and is broadcast. On failure the box is unchecked
     * again. Both paths redraw the liker row and the texts from the cached count; for example, 0
     * becomes 1 and shows the row.
     */
    @Override
    public void likeSuccess(boolean result, int pos, int i) {
        if (result) {
            mTvLike.setChecked(true);
            mTrendBaen.setLiked(true);
            mTrendBaen.setLikeCount(mTrendBaen.getLikeCount() + 1);
            EventBus.getDefault().post(new ThrendLike(mDeleteThrend.getDeletepos(), mDeleteThrend.getDeleteType(), mTrendBaen.getLikeCount(), mTrendBaen.isLiked(), mTrendBaen.getCommentCount(), mTrendBaen.isFavorited()));

        } else {
            MySnackbar.show("点赞失败", mIvHead);
            mTvLike.setChecked(false);
        }
        mLlLike.setVisibility(mTrendBaen.getLikeCount() > 0 ? View.VISIBLE : View.GONE);
        mTvLikenum.setText(mContext.getString(R.string.likenum, mTrendBaen.getLikeCount()));
        mTvLike.setText(mTrendBaen.getLikeCount() + "");
    }

    /**
     * Mirror of likeSuccess: success lowers the count by one, failure rechecks the box. A drop
     * from 1 to 0 hides the liker row.
     */
    @Override
    public void unLikeSuccess(boolean result, int pos) {
        if (result) {
            mTvLike.setChecked(false);
            mTrendBaen.setLiked(false);
            mTrendBaen.setLikeCount(mTrendBaen.getLikeCount() - 1);
            EventBus.getDefault().post(new ThrendLike(mDeleteThrend.getDeletepos(), mDeleteThrend.getDeleteType(), mTrendBaen.getLikeCount(), mTrendBaen.isLiked(), mTrendBaen.getCommentCount(), mTrendBaen.isFavorited()));

        } else {
            MySnackbar.show("取消点赞失败", mIvHead);
            mTvLike.setChecked(true);

        }
        mLlLike.setVisibility(mTrendBaen.getLikeCount() > 0 ? View.VISIBLE : View.GONE);
        mTvLikenum.setText(mContext.getString(R.string.likenum, mTrendBaen.getLikeCount()));
        mTvLike.setText(mTrendBaen.getLikeCount() + "");
    }

    /**
     * Request code for the mention list opened from the comment field.
     */
    protected static final int RESULT_ATLIST = 4105;

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A cancelled pick with no data returns here before super is called. resultCode is not
        // checked, so any returned data is used.
        if (data == null) {
            return;
        }
        if (requestCode == RESULT_ATLIST) {
            String s = "@" + data.getStringExtra("name") + " ";
            data.getStringExtra("id");
            SpannableString sp = new SpannableString(s);
            // With SPAN_INCLUSIVE_EXCLUSIVE, text typed after the mention stays outside the blue
            // span, while text inserted at its start joins it.
            sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.yp_blue)),
                    0,
                    s.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mEtContent.append(sp);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public YpDynamicDescPresent createPresenter() {
        return new YpDynamicDescPresent(getMvpView());
    }

    @Override
    public void finish() {
        // An unliked trend opened with delete type 5 posts its delete event on every close, so
        // that list can drop it. All other cases close without posting.
        if (mTrendBaen != null && !mTrendBaen.isLiked()) {
            if (mDeleteThrend != null && mDeleteThrend.getDeleteType() == 5) {
                EventBus.getDefault().post(mDeleteThrend);
            }
        }
        super.finish();
    }


    /**
     * The label shows the cached count minus one, and UpdateCommentForDel(0) tells subscribers to
     * refresh. The cached count itself is not changed here.
     */
    @Override
    public void deleteComment() {
        MyToast.show("删除成功");
        String string = mContext.getString(R.string.allcomment, mTrendBaen.getCommentCount() - 1);
        mTvCommentnum.setText(string);
        EventBus.getDefault().post(new UpdateCommentForDel(0));
    }

    /**
     * Id of the comment waiting for delete confirmation; set by the CommentDeleteEvent subscriber
     * and read in changeBackground.
     */
    private String commentId;

    /**
     * Only events with a non-empty id and the "desc" type, the type given to this screen's comment
     * tabs, open the delete confirmation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteComment(CommentDeleteEvent event) {
        if (!TextUtils.isEmpty(event.getCommentId())) {
            if (event.getType().equals("desc")) {
                commentId = event.getCommentId();
                showPopu();
            }
        }
    }

    /**
     * A "SharePoints" event asks the points presenter to credit sharing this trend; the result
     * arrives in trendShareSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sharePoints(GetTrendLikePointsEvent event) {
        if (event.getType().equals("SharePoints")) {
            shareGetPointsPresenter.shareTrend(String.valueOf(mId));
        }
    }

    /**
     * The popup calls back changeBackground through OnChangeBgListener when the user confirms.
     */
    private void showPopu() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popu_trend, null);
        DeleteCommentPopu basePopupWindow = new DeleteCommentPopu(mContext, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        basePopupWindow.setOnChangeBgListener(this);
        basePopupWindow.show(mLlOther);
    }

    /**
     * Sends TrendComment.Delete for the stored commentId; success comes back in deleteComment().
     */
    @Override
    public void changeBackground() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("api", "TrendComment.Delete");
        map.put("id", commentId);
        getPresenter().deleteComment(map);
    }


    @Override
    protected void onDestroy() {
        // Unregistering here balances initView, so the bus does not deliver events to a destroyed
        // activity.
        AppManager.getAppManager().removeAvtivity(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only the first extra is checked; points are shown when it is of type "UserPoints".
     */
    @Override
    public void trendShareSuccess(BaseBean baseBean) {
        if (baseBean.isSuccess() && baseBean.getExtras().size() > 0) {
            if (baseBean.getExtras().get(0).getType().equals("UserPoints")) {
                showYPoints(baseBean.getExtras().get(0).getPoints(), "分享作品成功！");
            }
        }
    }

}
