/*
 * Course home tab: a list whose header holds an ad banner and a grid of four fixed category tags,
 * and whose rows are tutorials tagged "精品课程". The tutorials are fetched ten at a time in random
 * order. onCreateView runs initView, initData and initListener in that order: initView adds the
 * header and finds the banner and grid that the other two use. Tapping a tag opens the course
 * screen for that tag's name.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.TagBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.TutorialTagAdapter;
import com.cydaria.yaopai.view.adapter.ZhiBoVideoAdapter;
import com.cydaria.yaopai.view.BannerView;
import com.cydaria.yaopai.view.ui.activity.ZhiBo_PopularCourse_Activity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseFragment extends Fragment {
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.refreshlayout)
    TwinklingRefreshLayout mRefreshLayout;
    private int pageIndex = 1;
    private GridView mGridView;
    private Banner mbanner;
    private List<String> images = new ArrayList<>();
    private ZhiBoVideoAdapter videoadapter;
    private ArrayList<TutorialBean.ResultBean> courseList;
    /**
     * Works in step with tagCover: index i pairs a name with its cover, and the same index is used
     * again on click. Both arrays must stay the same length, since the loop runs over
     * tagName.length.
     */
    String[] tagName = {"理论技巧", "前期拍摄", "后期修图", "手机摄影"};
    int[] tagCover = {R.mipmap.lilun, R.mipmap.qianqi, R.mipmap.houqi, R.mipmap.shouji};
    private ArrayList<TagBean> tagList = new ArrayList<>();
    private TutorialTagAdapter tagAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();
        initListener();
        return view;
    }

    private void initView() {
        // The header is inflated with the context from UiUtils, not the activity, and then added
        // above the tutorial rows.
        View view = View.inflate(UiUtils.getContext(), R.layout.course_header, null);
        mListView.addHeaderView(view);
        inittitle(view);
    }

    private void inittitle(View view) {
        mbanner = (Banner) view.findViewById(R.id.banner);
        mGridView = (GridView) view.findViewById(R.id.gv_view);
        LinearLayout newTutorial = (LinearLayout) view.findViewById(R.id.new_tutorial_title);
        TextView tvChinese = (TextView) newTutorial.findViewById(R.id.tv_chinese);
    }

    private void initData() {
        videoadapter = new ZhiBoVideoAdapter(getContext());
        mListView.setAdapter(videoadapter);
        // Both requests start before the tag grid is filled. Their callbacks only touch the banner
        // and the video adapter, so this order does not matter.
        requestBannerSearch();
        requestTutorialSearch(false);

        tagAdapter = new TutorialTagAdapter(getContext());
        mGridView.setAdapter(tagAdapter);
        // tagList is a field that outlives the fragment's view. Clearing it stops a second
        // onCreateView from doubling the four tags.
        tagList.clear();
        for (int i = 0; i < tagName.length; i++) {
            TagBean tagBean = new TagBean(tagCover[i], tagName[i]);
            tagList.add(tagBean);
        }
        tagAdapter.addData(tagList, true);
    }

    private void initListener() {
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes tagName, and the same name goes into both the "CH"
                // and "tagId" extras.
                Intent intent = new Intent(getContext(), ZhiBo_PopularCourse_Activity.class);
                intent.putExtra("CH", tagName[position]);
                intent.putExtra("tagId", tagName[position]);
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches the home slide ad and collects each item's Image, in order, into images for the
     * banner. If Items is null, images is still cleared but the banner is not started.
     */
    private void requestBannerSearch() {
        //广告api接口
        NetUtils
                .getPostFormBuilder()
                .addParams("api", "Advertisement.AppHomeSlideGet")
                .addParams("fields", "Description,Items.Action,Items.Title,Items.Content,Items.Data,Items.Image")
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), mRefreshLayout) {
                    @Override
                    public void onResponse(TutorialBean response, int id) {
                        ArrayList<TutorialBean.ItemsBean> list = response.Items;
                        images.clear();
                        if (list != null) {

                            for (int i = 0; i < list.size(); i++) {

                                images.add(list.get(i).Image);
                            }
                            BannerView.startBanner(mbanner, images);
                        }
                    }
                });
    }

    /**
     * Posts Tutorial.Search for the current pageIndex, ten per page, in random server order,
     * filtered by one tag name. isRefresh is forwarded to the adapter's addData.
     */
    private void requestTutorialSearch(final boolean isRefresh) {
        OkHttpUtils
                .post()
                .url(Constants.DEV_BASE_URL)
                .addParams("api", "Tutorial.Search")
                .addParams("fields", "Id,Title,Cover,SpecialChannelEnabled,Description,OriginalPrice,User.Nickname,User.Id,User.Role,User.Avatar,Price,SalesCount")
                .addParams("pageIndex", "" + pageIndex)
                .addParams("pageSize", "10")
                .addParams("orderByRandom","true")
                .addParams("tagNames", "精品课程")
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), mRefreshLayout) {
                    @Override
                    public void onResponse(TutorialBean response, int id) {
                        // The page result is kept in courseList and handed to both the adapter and
                        // UiUtils.noMore.
                        courseList = response.Result;
                        videoadapter.addData(courseList, isRefresh);
                        UiUtils.noMore(courseList, pageIndex, mListView);

                    }
                });

    }

}
