/*
 * Builds the recommendation feed, mixing trends, articles and tutorials in one list. On first load
 * it asks for banner data and for a list of trend ids. getData queues those ids in a local table,
 * works out how many of each kind one page holds and saves those sizes. paging then takes the
 * first batch of queued ids out of the table and requests the matching content, which comes back
 * in getRecommData. Pull-to-refresh asks for new ids and prepends what comes back. A header shows
 * any saved draft on each resume, and EventBus events of type 2 keep like, favourite and delete
 * state in step.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.BaseContents;
import com.cydaria.yaopai.api.Logutils;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.db.HomeIdsDaoOpe;
import com.cydaria.yaopai.db.ReleaseEditDaoOpe;
import com.cydaria.yaopai.db.bean.HomeDaoBean;
import com.cydaria.yaopai.db.bean.ReleaseEditBean;
import com.cydaria.yaopai.model.bean.ArticleBean;
import com.cydaria.yaopai.model.bean.HomeBanner;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.bean.TrendTagBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.bean.UserIdsBean;
import com.cydaria.yaopai.model.eventbus.DeleteThrend;
import com.cydaria.yaopai.model.eventbus.RefreshRecomm;
import com.cydaria.yaopai.model.eventbus.ThrendLike;
import com.cydaria.yaopai.model.eventbus.UpThrendCollect;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.mvp.presenter.YpRecommFragmentPresent;
import com.cydaria.yaopai.mvp.views.YpRecommFragmentView;
import com.cydaria.yaopai.view.adapter.YpRecommAdapter;
import com.cydaria.yaopai.view.ui.activity.YpReleaseEditActivity;
import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YpRecommFragment extends AbstractBaseFragment<YpRecommFragmentPresent, YpRecommFragmentView> implements YpRecommFragmentView {

    @BindView(R.id.tv_headhint)
    TextView tvHeadhint;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.ll_headedit)
    LinearLayout llHeadedit;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.smartlayout)
    SmartRefreshLayout mSmartlayout;
    @BindView(R.id.tv_notnewdata)
    TextView tv_notnewdata;
    /**
     * Holds mixed item types; the like and collect handlers cast entries at event positions to
     * TrendBaen.
     */
    private List<Object> mRecommBaens = new ArrayList<>();
    private YpRecommAdapter mRecommAdapter;
    /**
     * Starts at 1 and grows by one on each load-more.
     */
    private int pageIndex = 1;
    /**
     * Per-page counts for trends, articles and tutorials, set in getData from each kind's share of
     * the total.
     */
    private int mIdlot;
    private int mArticlelot;
    private int mTutoriallot;
    private List<String> listIds = new ArrayList<>();
    private List<UserBean> mUserBeans;
    UserIdsBean mUserIdsBean;
    private ReleaseEditBean mReleaseEditBean;

    /**
     * Message 1 shows the no-new-data text and schedules message 2 two seconds later, which plays
     * the exit animation and hides it.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tv_notnewdata.setVisibility(View.VISIBLE);
                    mHandler.sendEmptyMessageDelayed(2, 2000);
                    break;
                case 2:
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_home_nodata_trans);
                    tv_notnewdata.startAnimation(animation);
                    tv_notnewdata.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    public void initView(View rootView) {
        initRefreshLayout(mSmartlayout);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        //设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRvList.setLayoutManager(manager);
        mRecommAdapter = new YpRecommAdapter(mContext, mRecommBaens);
        mRvList.setAdapter(mRecommAdapter);
        getPresenter().requestBannerSearch();
        // The saved flag picks the request: after a full id list has been fetched once, later
        // loads ask only for new ids, and getData merges them with the queue already stored.
        if (SPUtils.getBoolean("NoFirstGetRecommIds")) {
            getPresenter().getNewIdsList();
        } else {
            getPresenter().getRecommIdsList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume so a draft saved or deleted elsewhere shows or hides the
        // header; the thumbnail is the first stored media entry, parsed from JSON.
        mReleaseEditBean = ReleaseEditDaoOpe.queryAll(mContext, 1);
        if (mReleaseEditBean == null) {
            llHeadedit.setVisibility(View.GONE);
        } else {
            llHeadedit.setVisibility(View.VISIBLE);
            if (mReleaseEditBean.pathstr != null)
                if (mReleaseEditBean.pathstr.size() > 0) {
                    LocalMedia localMedia = JSON.parseObject(mReleaseEditBean.pathstr.get(0), LocalMedia.class);
                    GlideUtils.show(mContext, ivPic, localMedia.getPath());
                }
        }
    }

    @OnClick({R.id.iv_delete, R.id.videoType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete://删除草稿箱
                ReleaseEditDaoOpe.deleteAllData(mContext);
                llHeadedit.setVisibility(View.GONE);
                break;
            case R.id.videoType://编辑
                ReleaseEditDaoOpe.queryAll(mContext, 1);
                Intent intent = new Intent(mContext, YpReleaseEditActivity.class);
                // Uses the draft read in onResume, passing it serialised as JSON together with its
                // content type and type 1.
                intent.putExtra("contentType", mReleaseEditBean.contentType);
                intent.putExtra("type", 1);
                intent.putExtra("data", JSON.toJSONString(mReleaseEditBean));
                mContext.startActivity(intent);
                break;
        }
    }

    @Override
    public YpRecommFragmentPresent createPresenter() {
        return new YpRecommFragmentPresent(getMvpView());
    }

    @Override
    public void downOnRefresh() {
        super.downOnRefresh();
        getPresenter().getNewIds();
    }

    @Override
    public void loadMore() {
        super.loadMore();
        pageIndex++;
        SPUtils.getInt(BaseContents.threndPageSize);
        long l = HomeIdsDaoOpe.queryAllNum(mContext);
        // The next batch comes from the queued ids when this check passes; otherwise the request
        // carries an empty id string.
        if (l >= 0) {
            paging();
        } else {
            getPresenter().getRecommList("", mArticlelot, mTutoriallot, pageIndex);
        }
    }

    private void paging() {
        // An exception thrown while reading or deleting rows is swallowed, and then no request is
        // sent.
        try {
            // Reads from offset 0 because each row read is deleted below, so the table works as a
            // queue. Example: rows a, b and c with a page size of 3 give "a,b,c" and leave the
            // table empty.
            List<HomeDaoBean> homeDaoBeans = HomeIdsDaoOpe.queryPaging(0, SPUtils.getInt(BaseContents.threndPageSize), mContext);
            String str = "";
            for (int i = 0; i < homeDaoBeans.size(); i++) {
                if (TextUtils.isEmpty(str)) {
                    str += homeDaoBeans.get(i).threndId;
                } else {
                    str += "," + homeDaoBeans.get(i).threndId;
                }
                HomeIdsDaoOpe.deleteByKeyData(mContext, homeDaoBeans.get(i).id);
            }
            getPresenter().getRecommList(str, mArticlelot, mTutoriallot, pageIndex);
        } catch (Exception e) {

        }
    }

    @Override
    public void getData(List<String> ids, ArticleBean aticbean, TutorialBean tubean) {
        int total = 0;
        List<HomeDaoBean> daoBeans = new ArrayList<>();
        long homelotNum = HomeIdsDaoOpe.queryAllNum(mContext);
        if (SPUtils.getBoolean("NoFirstGetRecommIds")) {
            // If fewer ids are queued than one page needs, the flag is cleared, a full id list is
            // requested instead, and this call stops.
            if (homelotNum < SPUtils.getInt(BaseContents.threndPageSize)) {
                SPUtils.save("NoFirstGetRecommIds", false);
                getPresenter().getRecommIdsList();
                return;
            }
            try {

                // The old queued ids are taken out and added back ahead of the new ones, so the
                // stored order becomes old ids, then new.
                List<HomeDaoBean> homeDaoBeans = HomeIdsDaoOpe.queryAll(mContext);
                if (homeDaoBeans != null && homeDaoBeans.size() > 0) {
                    daoBeans = homeDaoBeans;
                    HomeIdsDaoOpe.deleteAllData(mContext);
                }
                total = (int) (ids.size() + homelotNum + aticbean.Total + tubean.Total);
            } catch (Exception e) {
            }
        } else {
            SPUtils.save("NoFirstGetRecommIds", true);
            total = ids.size() + aticbean.Total + tubean.Total;
        }
        // Example from the first-load branch: 20 ids, 5 articles and 5 tutorials give a total of
        // 30. Trends then get ceil(6.67) = 7 per page, articles ceil(1.67) = 2 and tutorials 2.
        // The sum can exceed 10 because each share rounds up.
        mIdlot = (int) Math.ceil(((float) ids.size() + homelotNum) / total * 10);
        mArticlelot = (int) Math.ceil((float) aticbean.Total / total * 10);
        mTutoriallot = (int) Math.ceil((float) tubean.Total / total * 10);
        for (int i = 0; i < ids.size(); i++) {
            HomeDaoBean daobean = new HomeDaoBean();
            daobean.threndId = ids.get(i);
            daoBeans.add(daobean);
        }
        HomeIdsDaoOpe.insertData(mContext, daoBeans);
        // The page sizes are saved so that paging and the next getData read the same trend count.
        SPUtils.save(BaseContents.threndPageSize, mIdlot);
        SPUtils.save(BaseContents.araticPageSize, mArticlelot);
        SPUtils.save(BaseContents.tutorPageSize, mTutoriallot);
        // New ids go to the front of listIds, so it holds the newest ids first.
        listIds.addAll(0, ids);
        paging();
    }

    @Override
    public void getBanner(HomeBanner bannerbean, TrendTagBean tagBean) {
        mRecommAdapter.setBanner(bannerbean.getItems(), tagBean);
    }

    @Override
    public void getArticUser(UserIdsBean userIdsBean) {
        mUserIdsBean = userIdsBean;
        getPresenter().getRecommPhotoUser(mUserIdsBean.getIds());
    }

    @Override
    public void getUserInfo(List<UserBean> userBeans) {
        mUserBeans = userBeans;
        // getUserResult removes followed users from this very list, so mUserBeans is filtered too.
        // The remaining users are shuffled before the adapter shows them.
        List<UserBean> beans = getUserResult(userBeans);
        Collections.shuffle(beans);
        Logutils.I("推荐关注：" + beans.size());
        mRecommAdapter.setRandom(beans);
    }

    /**
     * Works in place: each followed entry is removed from the passed list, and that same list is
     * returned.
     */
    private List<UserBean> getUserResult(List<UserBean> mUserBeans) {
        for (int i = 0; i < mUserBeans.size(); i++) {
            if (mUserBeans.get(i).Followed) {
                mUserBeans.remove(i);
                getUserResult(mUserBeans);
            }
        }
        return mUserBeans;
    }

    @Override
    public void getRecommData(List<Object> objects) {
        // An empty page marks the refresh layout as having no more data, and the list is left
        // unchanged.
        if (objects.size() == 0) {
            mSmartlayout.finishLoadMoreWithNoMoreData();
            return;
        }
        mRecommBaens.addAll(objects);
        if (pageIndex == 0)
            if (mUserBeans != null) {
                getUserInfo(mUserBeans);
            }
        mRecommAdapter.notifyDataSetChanged();
    }

    @Override
    public void getNewRecommData(List<TrendBaen> objects) {
        if (objects.size() == 0) {
            mSmartlayout.finishRefresh();
            return;
        }
        // New trends go on top, ahead of everything already loaded.
        mRecommBaens.addAll(0, objects);
        mRecommAdapter.notifyDataSetChanged();
    }

    @Override
    public void setNotNewData() {
        mSmartlayout.finishRefresh();
        // Shows the no-new-data text half a second after the refresh ends; the handler hides it
        // two seconds after that.
        mHandler.sendEmptyMessageDelayed(1, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteThrend deleteThrend) {
        // Only type 2 events are applied here; the event's position indexes mRecommBaens directly,
        // the same list the adapter draws.
        if (deleteThrend.getDeleteType() == 2) {
            mRecommBaens.remove(deleteThrend.getDeletepos());
            mRecommAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ThrendLike likeed) {
        if (likeed.getType() == 2) {
            // Copies the like, comment and favourite state from the event onto the item in place,
            // then redraws the list.
            TrendBaen baen = (TrendBaen) mRecommBaens.get(likeed.getPosition());
            baen.setLiked(likeed.isLikeed());
            baen.setLikeCount(likeed.getLikeCount());
            baen.setCommentCount(likeed.getCommCount());
            baen.setFavorited(likeed.isFavorited());
            mRecommAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpThrendCollect threndCollect) {
        if (threndCollect.getType() == 2) {
            ((TrendBaen) mRecommBaens.get(threndCollect.getPostion())).setFavorited(threndCollect.isCollect());
            mRecommAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshRecomm recomm) {
        // Takes the same path as pull-to-refresh: new ids are requested and any new trends are
        // prepended.
        getPresenter().getNewIds();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_yp_recomm;
    }

    @Override
    protected void initListener() {

    }
}
