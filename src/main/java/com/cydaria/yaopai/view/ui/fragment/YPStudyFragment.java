package com.cydaria.yaopai.view.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.ArticleCommentBean;
import com.cydaria.yaopai.model.bean.BannerBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.bean.YPTutorialTagBean;
import com.cydaria.yaopai.model.utils.BannerUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.mvp.presenter.IPresenter;
import com.cydaria.yaopai.mvp.presenter.YPCourseTagSearchPresenter;
import com.cydaria.yaopai.mvp.presenter.YPGetNoticeNumPresenter;
import com.cydaria.yaopai.mvp.presenter.YPStudyBannerPresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.mvp.views.YPCourseTagSearchView;
import com.cydaria.yaopai.mvp.views.YPGetNoticeNumView;
import com.cydaria.yaopai.mvp.views.YPStudyBannerView;
import com.cydaria.yaopai.view.adapter.MyFragmentAdapter;
import com.cydaria.yaopai.view.adapter.YPStudyCourseTypeAdapter;
import com.cydaria.yaopai.view.myview.EnhanceTabLayout;
import com.cydaria.yaopai.view.ui.activity.SearchActivity;
import com.cydaria.yaopai.view.ui.activity.YPLoginSeleterActivity;
import com.cydaria.yaopai.view.ui.activity.YPMineYBActivity;
import com.cydaria.yaopai.view.ui.activity.YPTutorialDetailActivity;
import com.cydaria.yaopai.view.ui.activity.YpMessageActivity;
import com.alibaba.fastjson.JSON;
import com.google.gson.JsonElement;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YPStudyFragment extends AbstractBaseFragment<IPresenter, IView> implements YPCourseTagSearchView, YPStudyBannerView, YPGetNoticeNumView {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.etl_layout)
    EnhanceTabLayout etlLayout;
    private List<YPTutorialTagBean> tagList = new ArrayList<>();
    private YPStudyCourseTypeAdapter typeAdapter;
    private String token;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.vp_view)
    ViewPager vpView;
    private MyFragmentAdapter myFragmentAdapter;
    private YPStudyBannerPresenter ypStudyBannerPresenter;
    private List<String> bannerStr = new ArrayList<>();
    @BindView(R.id.tv_notice)
    View tvNotice;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rl_jinbi)
    RelativeLayout rlJinbi;
    @BindView(R.id.rl_messremind)
    RelativeLayout rlMessremind;
    private YPGetNoticeNumPresenter ypGetNoticeNumPresenter;
    private int noticeNum;

    public static YPStudyFragment getInstance() {
        return new YPStudyFragment();
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    protected void initView(View view) {
        ypStudyBannerPresenter = new YPStudyBannerPresenter(this);
        ypStudyBannerPresenter.getTutorialBanner();
        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
        // Width is the screen width minus 40dp, taken as 20dp of margin on each side.
        layoutParams.width = UiUtils.getScreenWidth() - UiUtils.dip2px(getActivity(), 40);
        // Keeps the banner at a 343:188 aspect ratio; a 1040px-wide banner gets 1040 * 188 / 343 =
        // 570px height, with integer division truncating.
        layoutParams.height = layoutParams.width * 188 / 343;
        mBanner.setLayoutParams(layoutParams);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        rvType.setLayoutManager(manager);
        etlLayout.setTotal(4);
        etlLayout.addTab("优选免费");
        etlLayout.addTab("热门好课");
        etlLayout.addTab("课程排行");
        etlLayout.addTab("我的课程");
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(YPStudyFreeFragment.getInstance("优选免费"));
        fragmentList.add(YPStudyFreeFragment.getInstance("热门好课"));
        // The ranking tab passes an empty tag, so its list is requested with an empty type string.
        fragmentList.add(YPStudyFreeFragment.getInstance(""));
        fragmentList.add(YPCoursePaidListFragment.getInstance());
        myFragmentAdapter = new MyFragmentAdapter(getChildFragmentManager(), fragmentList);
        vpView.setAdapter(myFragmentAdapter);
        // Keeps the tab indicator in step with ViewPager swipes, alongside setupWithViewPager
        // below.
        vpView.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(etlLayout.getTabLayout()));
        etlLayout.setupWithViewPager(vpView);
        // Opens on the second tab ("热门好课") rather than the first.
        vpView.setCurrentItem(1, true);
    }

    @Override
    protected void initData() {
        // Read here and again in onResume, so a login made in another screen is seen on return
        // by the message button too.
        token = SPUtils.getString("token");
        ypGetNoticeNumPresenter = new YPGetNoticeNumPresenter(this);
        new YPCourseTagSearchPresenter(this).getCourseTagList();
        // tagList is handed to the adapter, and setTagSearch appends network results through
        // addData.
        typeAdapter = new YPStudyCourseTypeAdapter(getActivity(), tagList, R.layout.yp_recycle_item_course_type);
        rvType.setAdapter(typeAdapter);
    }


    @Override
    public void setTagSearch(List<YPTutorialTagBean> tagListFromNet) {
        // Appends and does not replace, so repeated calls add duplicate tags.
        typeAdapter.addData(tagListFromNet);
    }

    @Override
    public void setStudyBanner(BannerBean bannerBean) {
        // A null bean leaves the previous banner and click listener in place.
        if (bannerBean != null) {
            // Cleared before refilling, so repeated loads do not stack images.
            bannerStr.clear();
            for (int i = 0; i < bannerBean.getItems().size(); i++) {
                bannerStr.add(bannerBean.getItems().get(i).getImage());
            }
            BannerUtils.setBanner(mBanner, bannerStr, true);
            mBanner.setOnBannerListener(position -> {
                // Reads from the same bean the images came from, so the position lines up with the
                // image list.
                BannerBean.ItemsBean itemsBean = bannerBean.getItems().get(position);
                YPTutorialDetailActivity.start(mContext,itemsBean.getData());
            });
        }
    }

    @OnClick({R.id.tv_search, R.id.rl_jinbi, R.id.rl_messremind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.rl_jinbi:
                String userId = SPUtils.getString("user_id");
                // Without a stored user id the coin page is not opened and nothing else happens.
                if (!TextUtils.isEmpty(userId)){
                    YPMineYBActivity.start(getActivity(),userId);
                }
                break;
            case R.id.rl_messremind:
                // Without a token the user is sent to login instead of the message list.
                if (!TextUtils.isEmpty(token)) {
                    startActivity(new Intent(getActivity(), YpMessageActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), YPLoginSeleterActivity.class));
                }

                break;

        }

    }

    @Override
    protected int getLayoutID() {
        return R.layout.yp_fragment_study;
    }

    @Override
    public void onResume() {
        super.onResume();
        token = SPUtils.getString("token");
        // Checked on every resume, so the badge shows or hides after a login or logout elsewhere.
        if (!TextUtils.isEmpty(token)) {
            ypGetNoticeNumPresenter.getUnReadMsgNum();
        } else {
            // INVISIBLE rather than GONE keeps the badge's layout space.
            tvNotice.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void setNoticeNum(JsonElement data) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data.toString());
            // Each section is parsed from its own key of the response; only the Total fields are
            // used.
            TutorialBean tutorialBean = JSON.parseObject(jsonObject.getString("Notice.Search"), TutorialBean.class);
            ArticleCommentBean commentBean = JSON.parseObject(jsonObject.getString("MessageComment.Search"), ArticleCommentBean.class);
            ArticleCommentBean articleCommentBean = JSON.parseObject(jsonObject.getString("MessageCall.Search"), ArticleCommentBean.class);
            // The badge is shown when the combined unread count of notices, comments and calls is
            // positive.
            noticeNum = tutorialBean.Total + commentBean.Total + articleCommentBean.Total;
            if (noticeNum > 0) {
                tvNotice.setVisibility(View.VISIBLE);
            } else {
                tvNotice.setVisibility(View.INVISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
