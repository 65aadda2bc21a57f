/*
 * Lists courses page by page, ten to a page with the newest first, and opens the course detail for
 * a tapped row. initData loads page one; pull-to-refresh restarts at page one with true as the
 * refresh flag, while load-more requests the next page with false. pageIndex is shared by the
 * listeners and the error callback, which rolls it back when a later page fails.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.listener.MyRefreshListener;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.view.adapter.PopularCourseAdapter;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

/*
    精品课页面
 */
public class ZhiBo_ExcellentCourse_Activity extends BaseActivity {
    @BindView(R.id.lv_view)
    ListView lvView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * Page asked for most recently, starting at 1; it only goes down when a page above 1 fails.
     */
    private int pageIndex = 1;
    private PopularCourseAdapter mAdapter;

    @Override
    public void initView() {
        setToolbarNoEN(R.id.toolbar, "最新好课");
    }

    @Override
    public void initData() {
        mAdapter = new PopularCourseAdapter(this);
        lvView.setAdapter(mAdapter);

        // The first load passes false as the refresh flag.
        requestTutorialSearch(pageIndex,false);
    }

    @Override
    protected void initListener() {
        refresh.setOnRefreshListener(new MyRefreshListener() {
            @Override
            public void reFresh() {
                // A refresh always restarts at the first page and passes true as the refresh flag.
                pageIndex = 1;
                requestTutorialSearch(pageIndex,true);
            }
            @Override
            public void loadMore() {
                // Load-more moves to the next page before requesting it, so pageIndex holds the
                // last page asked for; a failed request moves it back.
                pageIndex++;
                requestTutorialSearch(pageIndex,false);
            }
        });

        // 监听item点击事件
        lvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ZhiBo_ExcellentCourse_Activity.this,ZhiBo_CourseDetails_Activity.class);
                // The row's TutorialBean.ResultBean supplies the Id sent to
                // ZhiBo_CourseDetails_Activity as tutorialId.
                TutorialBean.ResultBean itemAtPosition = (TutorialBean.ResultBean) parent.getItemAtPosition(position);
                intent.putExtra("tutorialId",itemAtPosition.Id);
                startActivity(intent);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhibo_excellentcourse;
    }
    /**
     * The pageIndex parameter shadows the field, so the error callback names the field through the
     * activity to roll it back.
     */
    private void requestTutorialSearch(int pageIndex,final boolean isRfresh) {
        OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                .addParams("api","Tutorial.Search")
                .addParams("fields", "Id,Title,Cover,Description,Tags.Name,User.Nickname,Price,SalesCount")
                .addParams("pageIndex", pageIndex+"")
                .addParams("pageSize", 10+"")
                .addParams("orderByCreatedAt", "Descending")

                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(),refresh) {
                    @Override
                    public void onResponse(TutorialBean response, int id) {
                        ArrayList<TutorialBean.ResultBean> result = response.Result;
                        // Each page's results are given to the adapter with the refresh flag.
                        mAdapter.addData(result,isRfresh);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Page 1 is never decremented, so a failed refresh or first load keeps
                        // pageIndex at 1, while a failed load-more of page 3 returns it to 2.
                        if (ZhiBo_ExcellentCourse_Activity.this.pageIndex > 1) {
                            ZhiBo_ExcellentCourse_Activity.this.pageIndex--;
                        }
                    }
                });

    }

}
