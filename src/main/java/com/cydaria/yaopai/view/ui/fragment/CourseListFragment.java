/*
 * Lists the video items of the course named by the host activity's tutorialId extra, under a
 * header that shows the item count. Tapping an item as a logged-in user passes its video id,
 * preview flag, duration and title to the listener the host registers. Without a token it only
 * shows a login prompt.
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
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.CourseListAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

/**
 * 课程视频列表（目录，可点击播放试看视频）
 */

public class CourseListFragment extends Fragment {


    @BindView(R.id.lv_view)
    ListView lvView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    private CourseListAdapter mAdapter;
    /**
     * Set by the host through setOnDataTransmissionListener; when null, item taps do nothing
     * beyond the login check.
     */
    private OnDataTransmissionListener mListener;
    TextView listnum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_courselist, container, false);
        ButterKnife.bind(this, view);
        initData();
        initListener();
        return view;
    }

    private void initData() {
        refresh.setPureScrollModeOn();
        // The header is added before setAdapter, so the list wraps the adapter and position 0 is
        // the header.
        View view = View.inflate(UiUtils.getContext(), R.layout.layout_courselist_head, null);
        listnum = (TextView) view.findViewById(R.id.listnum);
        lvView.addHeaderView(view);
        mAdapter = new CourseListAdapter(getContext());
        lvView.setAdapter(mAdapter);
        requestTutorialGet();
    }

    private void initListener() {
        lvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//试看
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String token = SharedPrefsUtil.getValue(getActivity(), "token", "");
                // The default "" from the preferences means no login, so only a toast is shown.
                if (token.equals("") || token== null) {
                    MyToast.show("请先登录");
                } else {
                    // Skips the header at position 0; getItemAtPosition then returns the adapter
                    // item for a list row.
                    if (position > 0) {
                        TutorialBean.ItemsBean itemsBean = (TutorialBean.ItemsBean) parent.getItemAtPosition(position);
                        String videoViewId = itemsBean.VideoViewId;//视频id
                        String title = itemsBean.Title;//视频标题
                        boolean hasPreview = itemsBean.HasPreview;//该视频是否有试看片段
                        int duration = itemsBean.Duration;
                        if (mListener != null) {
                            mListener.dataTransmission(videoViewId, hasPreview, duration, title);
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取课程信息
     */
    private void requestTutorialGet() {
        Intent intent = getActivity().getIntent();
        String tutorialId = intent.getStringExtra("tutorialId");
        OkHttpUtils
                .post()
                .url(Constants.DEV_BASE_URL)
                .addParams("api", "Tutorial.Get")
                .addParams("id", tutorialId)
                .addParams("fields", "Id,Items.Duration,Items.HasPreview,Items.Preview,Items.Title,Items.VideoId,Items.VideoViewId")
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(TutorialBean bean, int id) {
                        ArrayList<TutorialBean.ItemsBean> items = bean.Items;
                        mAdapter.addData(items, false);//视频列表数
                        listnum.setText("视频：（" + items.size() + "）");
                    }
                });
    }

    /**
     * 设置数据传输接口的setListener
     */
    public void setOnDataTransmissionListener(OnDataTransmissionListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 自定义接口(数据的传输)
     */
    public interface OnDataTransmissionListener {
        void dataTransmission(String videoViewId, boolean hasPreview, int duration, String title);
    }

}
