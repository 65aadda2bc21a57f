package com.cydaria.yaopai.view.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.ArticleCommentBean;
import com.cydaria.yaopai.model.bean.NotifaceUp;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.eventbus.Notiface;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPGetNoticeNumPresenter;
import com.cydaria.yaopai.mvp.views.YPGetNoticeNumView;
import com.alibaba.fastjson.JSON;
import com.google.gson.JsonElement;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中心：赞、评论、@我的、通知四个入口，评论、@ 和通知带未读数角标。
 * 每次回到本页重新取未读数，并把总数发给“我的”页的红点。
 */
public class YpMessageActivity extends AbstractBaseActivity<YPGetNoticeNumPresenter, YPGetNoticeNumView> implements YPGetNoticeNumView {

    @BindView(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.tv_at_num)
    TextView mTvAtNum;
    @BindView(R.id.tv_notice_num)
    TextView mTvNoticeNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_message;
    }

    @Override
    public YPGetNoticeNumPresenter createPresenter() {
        return new YPGetNoticeNumPresenter(getMvpView());
    }

    @Override
    protected void initView() {
        setImmBar();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().getUnReadMsgNum();
    }

    @OnClick({R.id.rl_zan, R.id.rl_comment, R.id.rl_at, R.id.rl_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_zan:
                startActivity(new Intent(mContext, Msg_ZanActivity.class));
                break;
            case R.id.rl_comment:
                startActivity(new Intent(mContext, Msg_PingLunActivity.class));
                break;
            case R.id.rl_at:
                startActivity(new Intent(mContext, Msg_AtActivity.class));
                break;
            case R.id.rl_notice:
                startActivity(new Intent(mContext, NoticeActivity.class));
                break;
        }
    }

    @Override
    public void setNoticeNum(JsonElement json) {
        try {
            JSONObject jsonObject = new JSONObject(json.toString());
            TutorialBean notice = JSON.parseObject(jsonObject.getString("Notice.Search"), TutorialBean.class);
            ArticleCommentBean comment = JSON.parseObject(jsonObject.getString("MessageComment.Search"), ArticleCommentBean.class);
            ArticleCommentBean call = JSON.parseObject(jsonObject.getString("MessageCall.Search"), ArticleCommentBean.class);
            int noticeNum = notice == null ? 0 : notice.Total;
            int commentNum = comment == null ? 0 : comment.Total;
            int atNum = call == null ? 0 : call.Total;
            showBadge(mTvNoticeNum, noticeNum);
            showBadge(mTvCommentNum, commentNum);
            showBadge(mTvAtNum, atNum);
            EventBus.getDefault().post(new Notiface(noticeNum + commentNum + atNum));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showBadge(TextView badge, int num) {
        if (num > 0) {
            badge.setVisibility(View.VISIBLE);
            badge.setText(num > 99 ? "99+" : String.valueOf(num));
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    /**
     * 评论消息被标为已读后重新取未读数。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifaceUp event) {
        getPresenter().getUnReadMsgNum();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
