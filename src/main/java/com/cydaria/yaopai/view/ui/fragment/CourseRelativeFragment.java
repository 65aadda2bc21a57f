/*
 * Shows a short list of courses related to the course open in the host activity. Loading takes two
 * requests: Tutorial.Get reads the tags of the course whose id comes from the activity's intent.
 * The first tag's name then becomes tagId, which drives a Tutorial.Search for three randomly
 * ordered courses with that tag. The search is started only from the first request's callback, so
 * tagId is set before it is sent. Tapping a course row opens the details screen for that course.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.ZhiBoVideoAdapter;
import com.cydaria.yaopai.view.ui.activity.ZhiBo_CourseDetails_Activity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class CourseRelativeFragment extends Fragment {


    @BindView(R.id.lv_view)
    ListView lvView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * Filled only from the search callback, and always with isRefresh false, so each result is
     * added to whatever the adapter already holds.
     */
    private ZhiBoVideoAdapter mAdapter;
    private String tagId;
    /**
     * Nothing here changes this field, so the search always asks for page 1.
     */
    private int pageIndex = 1;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_courserelative, container, false);
        // Binding has to come before initData and initListener, because both use lvView and
        // refresh straight away.
        ButterKnife.bind(this, view);
        initData();
        initListener();
        return view;
    }


    private void initData() {
        // Pure-scroll mode leaves this list with no pull-to-refresh or load-more handling; the
        // refresh layout is still handed to each request callback.
        refresh.setPureScrollModeOn();
        View view = View.inflate(getActivity(), R.layout.relative_gold_header, null);
        // The header is added before setAdapter because older platform versions throw if a header
        // is added after an adapter is set. Because it is added without a data object,
        // getItemAtPosition returns null for its row.
        lvView.addHeaderView(view);
        TextView text = (TextView) view.findViewById(R.id.header_title);
        text.setText("相关课程推荐");
        mAdapter = new ZhiBoVideoAdapter(UiUtils.getContext());
        lvView.setAdapter(mAdapter);
        requestTutorialGet();
    }


    private void initListener() {
        lvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TutorialBean.ResultBean item = (TutorialBean.ResultBean) parent.getItemAtPosition(position);
                // Position 0 is the header, whose item is null, so returning here stops a tap on
                // the header from opening the details screen.
                if (item == null) return;
                Intent intent = new Intent(getContext(), ZhiBo_CourseDetails_Activity.class);
                intent.putExtra("tutorialId", item.Id);
                startActivity(intent);
            }
        });
    }


    private void requestTutorialGet() {
        // The id is read from the host activity's intent, so the related list follows whichever
        // course that activity was started with.
        String tutorialId = getActivity().getIntent().getStringExtra("tutorialId");

        OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                .addParams("api", "Tutorial.Get")
                .addParams("id", tutorialId)
                .addParams("fields", "Id,Tags.Name")
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(TutorialBean response, int id) {
                        ArrayList<TutorialBean.TagsBean> Tags = response.Tags;
                        // A course with no tags gives nothing to search on, so no second request
                        // is made and the list stays empty.
                        if (Tags.size() == 0) return;
                        // Only the first tag is used: with tags [A, B], the search filters on A
                        // alone.
                        tagId = Tags.get(0).Name;
                        if (tagId == null) return;
                        // The search runs only when a usable tag name was found, which keeps
                        // tagNames from being sent empty-handed.
                        requestTutorialSearch(pageIndex, false);
                    }

                });
    }


    /**
     * The parameter shadows the field of the same name; the only caller passes the field, which is
     * still 1.
     */
    private void requestTutorialSearch(int pageIndex, final boolean isRefresh) {
        OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                .addParams("api", "Tutorial.Search")
                .addParams("fields", "Id,Title,Cover,Description,User.Avatar,Price,User.Id,User.Role,User.Nickname,OriginalPrice,Tags.Name,SalesCount")
                .addParams("pageIndex", "" + pageIndex)
                .addParams("pageSize", "3")
                .addParams("tagNames", tagId)
                .addParams("orderByRandom", "true")
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(TutorialBean response, int id) {
                        ArrayList<TutorialBean.ResultBean> dataBeanList = response.Result;
                        mAdapter.addData(dataBeanList, isRefresh);
                    }

                });
    }

}
