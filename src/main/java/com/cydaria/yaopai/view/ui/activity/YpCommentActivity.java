/*
 * Shows one trend's comments on two tabs, newest first and most liked first, each a
 * YpCommentFragment for the same trend id, and posts new comments from the bottom box. EventBus
 * brings taps on comments (CommentClick to reply, CommentDeleteEvent to delete) and CommentNum
 * totals from the lists. The count lives in mCommentCount, shows in the toolbar, and goes back as
 * ThrendLike when both the data and eventbus extras were given. Sending rewrites the box with the
 * reply prefix and @ mentions before the presenter reads it. mTyped holds the raw text and blocks
 * further sends until a success result, onError or onAgainLogin clears it.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.eventbus.CommentClick;
import com.cydaria.yaopai.model.eventbus.CommentDeleteEvent;
import com.cydaria.yaopai.model.eventbus.CommentNum;
import com.cydaria.yaopai.model.eventbus.DeleteThrend;
import com.cydaria.yaopai.model.eventbus.ThrendLike;
import com.cydaria.yaopai.model.eventbus.UpdateCommentForDel;
import com.cydaria.yaopai.model.utils.HideUtil;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.threndpresent.CommentPresenter;
import com.cydaria.yaopai.mvp.views.threndview.CommentView;
import com.cydaria.yaopai.view.adapter.MyFragmentAdapter;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.cydaria.yaopai.view.myview.ForbidEmojiEditText;
import com.cydaria.yaopai.view.myview.window.DeleteCommentPopu;
import com.cydaria.yaopai.view.ui.Interface.OnChangeBgListener;
import com.cydaria.yaopai.view.ui.fragment.YpCommentFragment;
import com.cydaria.yaopai.view.ypdialog.YaoBiDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一条作品的全部评论：“最新 / 最热”两页，底部输入框发评论。
 * 点别人的评论是回复（@昵称），点自己的评论可删除。
 * extras：trendId（long）、commCont（评论数）、可选 data（TrendBaen）和 eventbus（DeleteThrend，
 * 打开本页的列表位置，评论数变了就按它发 ThrendLike 回去）。
 */
public class YpCommentActivity extends AbstractBaseActivity<CommentPresenter, CommentView> implements CommentView, OnChangeBgListener {

    /** 本页评论列表的标记，删除事件按它认领 */
    private static final String TYPE_VIEW = "comment";
    /**
     * Request code for the Article_AtList picker. onActivityResult ignores every other code.
     */
    private static final int RESULT_ATLIST = 4105;

    @BindView(R.id.custom_toolbar)
    CustomToolBar mCustomToolBar;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpage)
    ViewPager mViewpage;
    @BindView(R.id.et_content)
    ForbidEmojiEditText mEtContent;
    @BindView(R.id.btn_send)
    Button mBtnSend;

    private long mTrendId;
    private int mCommentCount;
    private TrendBaen mTrendBaen;
    private DeleteThrend mDeleteThrend;
    /** 回复某人时的 "@昵称 " 前缀，发送时拼在正文前 */
    private SpannableString mReplyPrefix;
    /** 从 @ 列表选的人：昵称 → 用户 id，发送时写成 "@id|昵称 " */
    private final Map<String, String> mAtUsers = new LinkedHashMap<>();
    private String mDeleteCommentId;
    /** 发送中的原始输入 */
    private String mTyped;
    private YaoBiDialog mYaoBiDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_comment;
    }

    @Override
    public CommentPresenter createPresenter() {
        return new CommentPresenter<>(getMvpView());
    }

    @Override
    protected void initView() {
        setImmBar();
        // A missing extra gives 0, and that id is passed on unchanged to the fragments and to
        // sendComment.
        mTrendId = getIntent().getLongExtra("trendId", 0);
        mCommentCount = getIntent().getIntExtra("commCont", 0);
        // The instanceof test covers both a missing extra (null) and a value of another type, and
        // leaves the field null in either case.
        Object data = getIntent().getSerializableExtra("data");
        if (data instanceof TrendBaen) {
            mTrendBaen = (TrendBaen) data;
        }
        Object event = getIntent().getSerializableExtra("eventbus");
        if (event instanceof DeleteThrend) {
            mDeleteThrend = (DeleteThrend) event;
        }
        // The title shows the count from the intent until a list reports its own total.
        showCount();
        // Registration comes after the extras are read, so event handlers can use them. It is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Both fragments get TYPE_VIEW, so their delete events are claimed by this activity. The
        // first two arguments give the sort field and direction.
        fragments.add(YpCommentFragment.setInstner("orderByCreatedAt", "Descending", mTrendId, TYPE_VIEW));
        fragments.add(YpCommentFragment.setInstner("orderByLikeCount", "Descending", mTrendId, TYPE_VIEW));
        List<String> titles = new ArrayList<>();
        // The titles line up with the fragments by index: 0 is newest, 1 is most liked.
        titles.add("最新");
        titles.add("最热");
        mViewpage.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        mTablayout.setupWithViewPager(mViewpage);
    }

    @Override
    protected void initListener() {
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a box holding only spaces keeps the button disabled.
                mBtnSend.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
        // The watcher fires only on later edits, so the starting state is set here.
        mBtnSend.setEnabled(false);
        mEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action goes through the same send() as the button, with the
                // same guards.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                return false;
            }
        });
        // 输入 @ 时打开选人列表
        mEtContent.setForbidEmojiListener(new ForbidEmojiEditText.ForbidEmojiListener() {
            @Override
            public void atListener() {
                // The chosen user comes back in onActivityResult under RESULT_ATLIST.
                startActivityForResult(new Intent(mContext, Article_AtList.class), RESULT_ATLIST);
            }
        });
    }

    @OnClick(R.id.btn_send)
    public void onViewClicked(View view) {
        send();
    }

    /**
     * Checks run in order: login first (no token opens the login screen), then a send still
     * pending, then empty input. Only after that is the text rewritten and handed to the
     * presenter.
     */
    private void send() {
        if (TextUtils.isEmpty(SPUtils.getString("token"))) {
            YPLoginSeleterActivity.start(mContext);
            return;
        }
        if (mTyped != null) {
            return;
        }
        String content = mEtContent.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            return;
        }
        // 选过的 @ 用户写成 "@id|昵称 "，列表显示时再还原成可点的 "@昵称"
        for (Map.Entry<String, String> entry : mAtUsers.entrySet()) {
            // Example: with mAtUsers {"Ann" → "42"}, "hi @Ann " becomes "hi @42|Ann ". A name only
            // matches when a space follows it, as onActivityResult inserts it, so an edited
            // mention is left as plain text.
            content = content.replace("@" + entry.getKey() + " ", "@" + entry.getValue() + "|" + entry.getKey() + " ");
        }
        if (!TextUtils.isEmpty(mReplyPrefix)) {
            // Concatenating with a String keeps only the prefix's text; its colour span is not
            // carried into content.
            content = mReplyPrefix + content;
        }
        // presenter 直接读输入框，所以先把拼好的内容放回去；失败时还原成用户输入的样子
        mTyped = mEtContent.getText().toString();
        mEtContent.setText(content);
        getPresenter().sendComment(mTrendId, mEtContent);
        HideUtil.hideSoftKeyboard(this);
    }

    @Override
    public void commResult(boolean isSuccess, int points) {
        // On failure the box keeps the rewritten text and mTyped is not cleared here.
        if (!isSuccess) {
            return;
        }
        mTyped = null;
        mEtContent.setText("");
        mEtContent.setHint("说点什么…");
        mReplyPrefix = null;
        mAtUsers.clear();
        if (points > 0) {
            mYaoBiDialog = new YaoBiDialog(this, points, "评论作品成功");
            mYaoBiDialog.show();
            // The reward dialog closes itself after 1500 ms.
            new Handler().postDelayed(() -> {
                if (mYaoBiDialog != null) {
                    mYaoBiDialog.dismiss();
                }
            }, 1500);
        }
        // 列表随后收到新评论并发出新的总数，这里先按加一显示
        updateCount(mCommentCount + 1);
    }

    @Override
    public void deleteComment() {
        MyToast.show("删除成功");
        // Clamped, so a count already at 0 stays at 0.
        updateCount(Math.max(0, mCommentCount - 1));
        // 两页评论都从第一页重新拉
        EventBus.getDefault().post(new UpdateCommentForDel(1));
    }

    /**
     * 点别人的评论：回复他，前缀只放在提示里，发送时拼上。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentClick click) {
        if (TextUtils.isEmpty(click.getNickname())) {
            return;
        }
        // Example: nickname "Ann" gives "@Ann ", and all five characters are coloured. The prefix
        // shows only in the hint until send() prepends it.
        String str = "@" + click.getNickname() + " ";
        mReplyPrefix = new SpannableString(str);
        mReplyPrefix.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yp_blue)), 0, str.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mEtContent.setHint("回复" + str);
        mEtContent.requestFocus();
    }

    /**
     * 点自己的评论：确认后删除。只认本页列表发出的事件。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentDeleteEvent event) {
        // Events from other lists carry another type and are ignored here.
        if (TextUtils.isEmpty(event.getCommentId()) || !TYPE_VIEW.equals(event.getType())) {
            return;
        }
        // Kept for changeBackground. A later delete event replaces it.
        mDeleteCommentId = event.getCommentId();
        View view = LayoutInflater.from(mContext).inflate(R.layout.popu_trend, null);
        DeleteCommentPopu popu = new DeleteCommentPopu(mContext, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popu.setOnChangeBgListener(this);
        popu.show(mEtContent);
    }

    /**
     * 评论列表拉到的总数。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentNum event) {
        // The list's total replaces the +1 or −1 estimate that updateCount applied earlier.
        updateCount(event.getNum());
    }

    /**
     * 删除弹窗点了“删除”。
     */
    @Override
    public void changeBackground() {
        // Called by DeleteCommentPopu when delete is chosen. The id comes from the last
        // CommentDeleteEvent.
        if (TextUtils.isEmpty(mDeleteCommentId)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("api", "TrendComment.Delete");
        map.put("id", mDeleteCommentId);
        getPresenter().deleteComment(map);
    }

    private void updateCount(int count) {
        // An unchanged count returns early, so no title redraw and no repeated ThrendLike event.
        if (count == mCommentCount) {
            return;
        }
        mCommentCount = count;
        showCount();
        // 评论数变了，告诉打开本页的列表
        if (mTrendBaen != null) {
            // The bean is updated even without mDeleteThrend. The event is posted only when both
            // extras were supplied.
            mTrendBaen.setCommentCount(count);
            if (mDeleteThrend != null) {
                EventBus.getDefault().post(new ThrendLike(mDeleteThrend.getDeletepos(), mDeleteThrend.getDeleteType(),
                        mTrendBaen.getLikeCount(), mTrendBaen.isLiked(), count, mTrendBaen.isFavorited()));
            }
        }
    }

    private void showCount() {
        // Zero or a negative count shows the plain title without a number.
        mCustomToolBar.setTitle(mCommentCount > 0 ? mCommentCount + "条评论" : "评论");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any result with data from this request is used.
        if (requestCode != RESULT_ATLIST || data == null) {
            return;
        }
        String name = data.getStringExtra("name");
        String id = data.getStringExtra("id");
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // A name without an id is still inserted, but send() will not rewrite it into the id form.
        if (!TextUtils.isEmpty(id)) {
            mAtUsers.put(name, id);
        }
        // 输入的 "@" 已在框里，只补上昵称
        String s = name + " ";
        SpannableString sp = new SpannableString(s);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yp_blue)), 0, s.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Appended at the end of the box, not at the cursor.
        mEtContent.append(sp);
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // Puts back the text as typed, without the rewritten prefix or ids, and unblocks send().
        if (mTyped != null) {
            mEtContent.setText(mTyped);
            mEtContent.setSelection(mEtContent.getText().length());
            mTyped = null;
        }
    }

    @Override
    public void onAgainLogin() {
        super.onAgainLogin();
        // An expired login ends the send without a result, so the typed text comes back and
        // can be sent again after signing in.
        if (mTyped != null) {
            mEtContent.setText(mTyped);
            mEtContent.setSelection(mEtContent.getText().length());
            mTyped = null;
        }
    }

    /**
     * These CommentView callbacks do nothing on this screen.
     */
    @Override
    public void likeSuccess(boolean meg, int position, int heart) {
    }

    @Override
    public void attentResult(boolean meg, int position) {
    }

    @Override
    public void unLikeSuccess(boolean msg, int position) {
    }

    @Override
    public void collectResult(boolean isSuccess, int actionType) {
    }

    @Override
    public void uncollectResult(boolean isSuccess, int actionType) {
    }

    @Override
    public void deleteResult(boolean isSuccess, int actionType) {
    }

    @Override
    protected void onDestroy() {
        // Closes the reward dialog if it is still open when the activity goes away.
        if (mYaoBiDialog != null) {
            mYaoBiDialog.dismiss();
        }
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
