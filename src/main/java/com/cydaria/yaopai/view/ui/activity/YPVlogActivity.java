/*
 * Shows a full-screen vertical pager of vlog videos and a slide-up comment panel for the vlog the
 * user picks. The starting index from the intent becomes a page number and an item offset. The
 * presenter's page results are appended to datas, the first result scrolls to that offset, and
 * settling on the last item asks for the next page. Settling on a different item restarts the
 * video player in the snapped view, and the lifecycle callbacks pause, resume or release that last
 * player. EventBus events open the comment panel, start replies and deletes, and keep trendId,
 * commentPageIndex, loadingMore and the refresh layout's no-more-data flag in step across
 * load-more, refresh, insert and error.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.BaseContents;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.CommentListBean;
import com.cydaria.yaopai.model.bean.ShareBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.eventbus.CommentClick;
import com.cydaria.yaopai.model.eventbus.YPGetVlogCommentEvent;
import com.cydaria.yaopai.model.eventbus.YPTrendCommentDeleteEvent;
import com.cydaria.yaopai.model.utils.HideUtil;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.YPAnimOpenAndCloseUtils;
import com.cydaria.yaopai.mvp.AppManager;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.MorePopuWindowPresent;
import com.cydaria.yaopai.mvp.presenter.YPTrendCommentInsertPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendCommentLikePresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendCommentPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendSearchVlogPresenter;
import com.cydaria.yaopai.mvp.views.MorePopuWindowView;
import com.cydaria.yaopai.mvp.views.YPTrendCommentInsertView;
import com.cydaria.yaopai.mvp.views.YPTrendCommentLikeView;
import com.cydaria.yaopai.mvp.views.YPTrendCommentView;
import com.cydaria.yaopai.mvp.views.YPTrendSearchVlogView;
import com.cydaria.yaopai.view.adapter.YPVlogCommentAdapter;
import com.cydaria.yaopai.view.adapter.YPVlogListAdapter;
import com.cydaria.yaopai.view.myview.ForbidEmojiEditText;
import com.cydaria.yaopai.view.myview.HeightProvider;
import com.cydaria.yaopai.view.myview.MorePopuWindow;
import com.cydaria.yaopai.view.myview.StandardGSYVideoPlayer;
import com.cydaria.yaopai.view.myview.window.DeleteCommentPopu;
import com.cydaria.yaopai.view.ui.Interface.OnChangeBgListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for each presenter it creates, so network results come back through the
 * overridden callbacks below, and as the vlog adapter's like and share listener.
 */
public class YPVlogActivity extends AbstractBaseActivity<YPTrendSearchVlogPresenter, YPTrendSearchVlogView> implements
        YPTrendSearchVlogView, YPTrendCommentView, YPTrendCommentInsertView,
        OnChangeBgListener, YPTrendCommentLikeView, YPVlogListAdapter.OnVlogLikeListener,
        YPVlogListAdapter.OnVlogShareListener, MorePopuWindowView {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_total_comment)
    TextView tvTotalComment;
    @BindView(R.id.et_comment)
    ForbidEmojiEditText etComment;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_comment_close)
    ImageView ivCommentClose;
    @BindView(R.id.rl_comment_top)
    RelativeLayout rlCommentTop;
    @BindView(R.id.srl_view_comment)
    SmartRefreshLayout srlViewComment;
    @BindView(R.id.iv_comment_nodata)
    ImageView ivCommentNodata;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.rl_send)
    RelativeLayout rlSend;

    /**
     * Shared by the pager and snapHelper.findSnapView, which uses it to find the item that
     * currently fills the screen.
     */
    private LinearLayoutManager layoutManager;
    private PagerSnapHelper snapHelper;
    /**
     * Adapter position of the item the pager last settled on, so playback restarts only when the
     * settled item changes.
     */
    private int currentPosition;
    /**
     * Adapter index of the comment chosen for deletion, used by setCommentDeleteData to remove it
     * locally once the server confirms.
     */
    private int commentPosition;
    private YPVlogListAdapter mAdapter;


    private int pageIndex = 1;
    private int loadMoreIndex = 1;
    private int refreshIndex = 1;
    /**
     * Index of the vlog to open first, read from the intent extra set by start.
     */
    private int position;
    /**
     * Offset of the starting vlog within the first page loaded, used once by
     * setTrendSearchVlogFromNet.
     */
    private int itemIndex;
    /**
     * Vlog whose comments are shown; every comment load, refresh and insert uses it.
     */
    private String trendId;
    /**
     * Player of the last item that was started, or null before any start; the lifecycle callbacks
     * act only on this one.
     */
    private StandardGSYVideoPlayer mPlayer;
    private YPTrendCommentPresenter ypTrendCommentPresenter;
    /**
     * Comment page last requested, starting at 1; loadMore raises it and onError lowers it again
     * when that request fails.
     */
    private int commentPageIndex = 1;
    /**
     * True while a load-more page request is out, so onError knows to roll the page back.
     */
    private boolean loadingMore;
    /**
     * List length at which the next vlog page was last requested; -1 lets the first check pass
     * whatever the length is.
     */
    private int requestedItemCount = -1;

    /**
     * Vlogs shown by the pager; new pages are appended here and the adapter is then notified.
     */
    private List<TrendBaen> datas = new ArrayList<>();
    private List<CommentListBean.ResultBean> comments = new ArrayList<>();
    private MorePopuWindowPresent morePopuWindowPresent;
    private YPTrendCommentInsertPresenter ypTrendCommentInsertPresenter;
    private YPVlogCommentAdapter ypVlogCommentAdapter;
    private SpannableString ps;
    private YPTrendCommentLikePresenter ypTrendCommentLikePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_vlog;
    }

    @Override
    protected void initView() {
        initRefreshLayout(srlViewComment);
        setImmBarWhiteFont(false);

        ypTrendCommentPresenter = new YPTrendCommentPresenter(this);
        ypTrendCommentInsertPresenter = new YPTrendCommentInsertPresenter(this);
        ypTrendCommentLikePresenter = new YPTrendCommentLikePresenter(this);
        morePopuWindowPresent = new MorePopuWindowPresent<>(this);
        // Needed for the @Subscribe methods to receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvView.setLayoutManager(layoutManager);
        snapHelper = new PagerSnapHelper();
        // Makes each fling settle on exactly one full-screen item, which the scroll listener then
        // treats as the current video.
        snapHelper.attachToRecyclerView(rvView);
        mAdapter = new YPVlogListAdapter(this, datas, R.layout.yp_recycle_vlog_list_item);
        rvView.setAdapter(mAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvComment.setLayoutManager(linearLayoutManager);
        ypVlogCommentAdapter = new YPVlogCommentAdapter(this, comments, R.layout.yp_recycle_vlog_comment);
        rvComment.setAdapter(ypVlogCommentAdapter);
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the extra is missing, which takes the position == 0 branch below.
        position = getIntent().getIntExtra("position", 0);
        // Pages hold ten items each. Positions that are not a multiple of ten are handled first,
        // and the branches after it cover the rest.
        if (position % 10 != 0) {
            // For example, position 23 gives page 23 / 10 + 1 = 3 and item 23 % 10 - 1 = 2.
            pageIndex = position / 10 + 1;
            itemIndex = position % 10 - 1;
            // Position 0 asks for page 1 and item 1. Any other multiple of ten asks for page
            // position / 10 and item 9. For example, 30 gives page 3 and item 9.
        } else if (position == 0) {
            pageIndex = 1;
            itemIndex = 1;
        } else {
            pageIndex = position / 10;
            itemIndex = 9;
        }

        // Only this page is loaded first, so itemIndex is an index into the list as it stands
        // after this single response.
        getPresenter().getTrendSearchVlog(pageIndex);
        mAdapter.setOnVlogLikeListener(this);
        mAdapter.setOnVlogShareListener(this);
    }

    @Override
    protected void initListener() {
        super.initListener();

        rvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The animation view is hidden on the first idle state, so until then every scroll
                // step restarts the player of the snapped item.
                if (animationView.getVisibility() == View.VISIBLE) {
                    View view = snapHelper.findSnapView(layoutManager);
                    mPlayer = view.findViewById(R.id.player);
                    mPlayer.release();
                    mPlayer.setVideoAllCallBack(null);
                    mPlayer.startPlayLogic();
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View view = snapHelper.findSnapView(layoutManager);

                    if (animationView.getVisibility() == View.VISIBLE) {
                        animationView.setVisibility(View.GONE);
                    }

                    // Local adapter position of the snapped view; comparing it with
                    // currentPosition avoids restarting a video the user is already on.
                    int position = recyclerView.getChildAdapterPosition(view);
                    if (currentPosition != position) {
                        mPlayer = view.findViewById(R.id.player);
                        mPlayer.release();
                        mPlayer.setVideoAllCallBack(null);
                        mPlayer.startPlayLogic();
                    }

                    currentPosition = position;

                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    // The next page is requested when the last item becomes fully visible. Only
                    // one request is sent per list length, so settling again at the end waits
                    // until new items have arrived.
                    if (lastVisibleItemPosition == linearLayoutManager.getItemCount() - 1
                            && requestedItemCount != linearLayoutManager.getItemCount()) {
                        // For example, with 10 items the last index is 9; settling there records
                        // 10 and requests the next page, and settling there again sends nothing
                        // until the list grows.
                        requestedItemCount = linearLayoutManager.getItemCount();
                        pageIndex++;
                        getPresenter().getTrendSearchVlog(pageIndex);
                    }

                }
            }
        });

        etComment.setForbidEmojiListener(new ForbidEmojiEditText.OnForbidEmojiListener() {
            @Override
            public void OnForbidEmoji() {
                // Opens the mention list; its choice comes back to onActivityResult under the same
                // request code.
                startActivityForResult(new Intent(mContext, Article_AtList.class), 4105);
            }
        });

        new HeightProvider(YPVlogActivity.this).init().setHeightListener(new HeightProvider.HeightListener() {
            @Override
            public void onHeightChanged(int height) {
                // Moves the send bar up by the reported keyboard height so it stays above the
                // keyboard; a height of 0 gives a translation of 0, its resting place.
                if (height > 0) {
                    rlSend.setTranslationY(-height);
                } else {
                    rlSend.setTranslationY(-height);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a choice returns no data, so nothing is appended.
        if (data == null) return;

        switch (requestCode) {
            case 4105:
                String at_name = "@" + data.getStringExtra("name") + " ";
                SpannableString s = new SpannableString(at_name);
                // The color span covers the whole mention, trailing space included;
                // INCLUSIVE_EXCLUSIVE stops text typed right after it from taking the color.
                s.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.yp_blue)), 0, at_name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                etComment.append(s);
                break;
        }
    }

    @Override
    public void setTrendSearchVlogBanner(List<TrendBaen> strings) {
        // An empty result changes nothing; otherwise the items are appended and the pager jumps
        // back to the first item.
        if (strings.size() > 0) {
            datas.addAll(strings);
            mAdapter.notifyItemRangeInserted(0, strings.size());
            rvView.getLayoutManager().scrollToPosition(0);
        }
    }

    boolean isFirst = true;

    @Override
    public void setTrendSearchVlogFromNet(List<TrendBaen> strings) {
        if (strings.size() > 0) {
            datas.addAll(strings);
            // Runs only on the first non-empty page and only when opened at a position above 0, so
            // later pages never move the user.
            if (isFirst && position > 0) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvView.getLayoutManager();
                // Puts the item at itemIndex flush with the top of the pager, so the chosen vlog
                // fills the screen.
                linearLayoutManager.scrollToPositionWithOffset(itemIndex, 0);
                layoutManager.setStackFromEnd(false);
                isFirst = false;
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // The page is raised before the request is sent; loadingMore lets onError undo the raise
        // if it fails.
        commentPageIndex++;
        loadingMore = true;
        ypTrendCommentPresenter.getDataTrendComment(commentPageIndex, trendId);
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // Rolls back only a failed load-more: after loading page 2 fails, commentPageIndex returns
        // to 1, so the next load-more asks for page 2 again.
        if (loadingMore && commentPageIndex > 1) {
            loadingMore = false;
            commentPageIndex--;
        }
    }

    @Override
    public void downOnRefresh() {
        super.downOnRefresh();
        // A pull-to-refresh restarts at page 1, clears the shown comments and re-enables load-more
        // before the reload.
        commentPageIndex = 1;
        srlViewComment.setNoMoreData(false);
        ypVlogCommentAdapter.clearData();
        ypVlogCommentAdapter.notifyDataSetChanged();
        ypTrendCommentPresenter.getDataTrendComment(commentPageIndex, trendId);
    }

    @Override
    public YPTrendSearchVlogPresenter getPresenter() {
        return new YPTrendSearchVlogPresenter(this);
    }


    public static void start(Context activity, int position) {
        Intent intent = new Intent(activity, YPVlogActivity.class);
        intent.putExtra("position", position);
        // Required because the given context may not be an Activity, and starting an activity from
        // a non-Activity context needs a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getComment(YPGetVlogCommentEvent event) {
        // Events without a trend id are ignored, leaving the panel and trendId as they were.
        if (event.getTrendId() != null) {
            trendId = event.getTrendId();
            rlComment.setVisibility(View.VISIBLE);
            rlSend.setVisibility(View.VISIBLE);
            if (event.isFast()) {
                // With isFast the keyboard is also shown; the 200 ms delay gives the panel time to
                // become visible before the input takes focus.
                etComment.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        etComment.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.showSoftInput(etComment, 0);
                        }
                    }
                }, 200);
            }
            YPAnimOpenAndCloseUtils.newInstance(this, rlComment, 500).openAnim();
            // Each opening starts the comment list over at page 1 for the new trend, so comments
            // from a previously opened vlog are not kept.
            commentPageIndex = 1;
            srlViewComment.setNoMoreData(false);
            ypVlogCommentAdapter.clearData();
            ypTrendCommentPresenter.getDataTrendComment(commentPageIndex, event.getTrendId());
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the player started last is paused; its callbacks are cleared so it reports nothing
        // while the screen is in the background.
        if (mPlayer != null) {
            mPlayer.onVideoPause();
            mPlayer.setVideoAllCallBack(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPlayer != null) {
            mPlayer.onVideoResume();
            mPlayer.setVideoAllCallBack(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer.setVideoAllCallBack(null);
        }
        // The check keeps unregister from being called for a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void setCommentData(StateBean stateBean) {

    }

    @Override
    public void collectResult(boolean isSuccess, int position) {

    }

    @Override
    public void uncollectResult(boolean isSuccess, int position) {

    }

    @Override
    public void deleteResult(boolean isSuccess, int position) {

    }

    private int totalComment;

    @Override
    public void getTrendCommentList(CommentListBean bean) {
        // Any response ends the pending load-more, so a later error no longer rolls the page back.
        loadingMore = false;
        totalComment = bean.getTotal();
        tvTotalComment.setText("全部评论 " + totalComment);
        List<CommentListBean.ResultBean> result = bean.getResult();
        // A non-empty page is appended to what is shown, which works for load-more because refresh
        // and open clear the list first.
        if (result.size() > 0) {
            ivCommentNodata.setVisibility(View.GONE);
            comments.addAll(result);
            ypVlogCommentAdapter.notifyDataSetChanged();
        } else {
            // An empty page shows the no-data image only when it is the first page; on any page it
            // stops further load-more.
            if (commentPageIndex == 1) {
                ivCommentNodata.setVisibility(View.VISIBLE);
            }
            srlViewComment.setNoMoreData(true);
        }
    }

    @OnClick({R.id.iv_close, R.id.iv_send, R.id.iv_comment_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_send:
                String comment = etComment.getText().toString();
                // The reply prefix goes in front of the typed text: with ps "@Ann " and "hi"
                // typed, the text sent is "@Ann hi".
                if (!TextUtils.isEmpty(ps)) {
                    etComment.setText(ps + comment);
                }else {
                    etComment.setText(comment);
                }
                // With no pending reply and empty input, a toast asks for text and nothing is
                // sent.
                if (TextUtils.isEmpty(etComment.getText().toString())) {
                    MyToast.show("请输入评价内容");
                    return;
                }
                ypTrendCommentInsertPresenter.trendCommentInsert(trendId, etComment.getText().toString());
                etComment.setText("");
                // Clearing ps ends the reply, so the next comment is sent without the prefix.
                ps = null;
                break;
            case R.id.iv_comment_close:
                HideUtil.hideSoftKeyboard(this);
                YPAnimOpenAndCloseUtils.newInstance(this, rlComment, 500).closeAnim();
                rlSend.setVisibility(View.GONE);
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentClick event) {
        // Comment clicks are ignored while the foreground activity's class is YpCommentActivity,
        // so only this screen's panel takes the reply.
        if (AppManager.getAppManager().currentActivity().getClass().getSimpleName().equals("YpCommentActivity")){
            return;
        }
        // A nickname already present in the input is not set again as a reply prefix.
        if (etComment.getText().toString().trim().contains(event.getNickname())){
            return;
        }
        String s2 = "@" + event.getNickname() + " ";
        ps = new SpannableString(s2);
        ps.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.at_blue)), 0, s2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The mention is shown only as a hint; it joins the text when the send button is pressed.
        etComment.setHint("回复"+s2);
    }


    @Override
    public void setCommentInsertData(StateBean stateBean) {
        // A non-empty Id in the response counts as success; the list then reloads from page 1 so
        // the new comment appears.
        if (!TextUtils.isEmpty(stateBean.Id)) {
            etComment.setText("");
            HideUtil.hideSoftKeyboard(this);
            MyToast.show("发表成功");
            commentPageIndex = 1;
            srlViewComment.setNoMoreData(false);
            ypVlogCommentAdapter.clearData();
            ypTrendCommentPresenter.getDataTrendComment(commentPageIndex, trendId);
        }
    }

    @Override
    public void setCommentDeleteData(StateBean stateBean) {
        if (stateBean.Success) {
            // Removes the comment at the index stored by deleteComment; the shown total drops by
            // one but never below zero.
            ypVlogCommentAdapter.remove(commentPosition);
            if (totalComment > 0) {
                totalComment--;
                tvTotalComment.setText("全部评论 " + totalComment);
            }
        }
    }

    private String commentId;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteComment(YPTrendCommentDeleteEvent event) {
        // Id and position are kept until the popup's callback confirms the delete in
        // changeBackground.
        commentId = event.getCommentId();
        commentPosition = event.getCommentPosition();
        showPopu();
    }


    private void showPopu() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popu_trend, null);
        DeleteCommentPopu deleteCommentPopu = new DeleteCommentPopu(mContext, contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Registers this activity as the popup's listener, which leads to changeBackground sending
        // the delete.
        deleteCommentPopu.setOnChangeBgListener(this);
        deleteCommentPopu.show(rlComment);
    }

    @Override
    public void changeBackground() {
        // Sends the delete for the id stored by deleteComment; with no stored id nothing is sent.
        if (!TextUtils.isEmpty(commentId)) {
            ypTrendCommentInsertPresenter.trendCommentDelete(commentId);
        }
    }

    @Override
    public void onVlogLike(String trendId, String commentId) {
        // The listener gets the trend id first, while the presenter takes the comment id first, so
        // the order is swapped here.
        ypTrendCommentLikePresenter.getCommentLikeData(commentId, trendId, 2);
    }


    @Override
    public void onVlogShare(TrendBaen trendBaen) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popu_more, null);
        MorePopuWindow morePopuWindow = new MorePopuWindow(mContext, contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        morePopuWindow.setBackgroundAlpha(0.7f);
        // Returns without showing the popup when the vlog or its author is missing.
        if (trendBaen == null) return;
        if (trendBaen.getUser() == null) return;
        String userId = trendBaen.getUser().getId();
        // The delete option is shown only when the stored user id equals the author's id.
        int isDelete = SPUtils.getString("user_id").equals(userId) ? View.VISIBLE : View.GONE;
        ShareBean bean = new ShareBean();
        bean.setThrendId(String.valueOf(trendBaen.getId()));
        // Authors whose role contains "Photographer" get a photographer label in the share title;
        // other authors get only their nickname.
        if (trendBaen.getUser().getRole().contains("Photographer")) {
            bean.setTitle("Vlog《" + trendBaen.getDescription() + "》——来自青禾摄影师" + trendBaen.getUser().getNickname());
        } else {
            bean.setTitle("Vlog《" + trendBaen.getDescription() + "》——来自" + trendBaen.getUser().getNickname());
        }
        bean.setDesc(trendBaen.getContent());
        bean.setImage(trendBaen.getCover());
        // The share link is built by putting the vlog id into the TrendShareLink format string.
        bean.setShareUrl(String.format(BaseContents.TrendShareLink, String.valueOf(trendBaen.getId())));
        morePopuWindow.setThrendId(bean,
                morePopuWindowPresent, trendBaen.getContentType(),
                isDelete, 0, trendBaen.isFavorited());
        morePopuWindow.showAtLocation(rvView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
