/*
 * Lists @-mention messages page by page in a RecyclerView inside a pull-to-refresh layout.
 * initData sets up the list and its adapter over mResultBeans, then getData requests one page of
 * MessageCall.Search and appends the results to that list. A pull-down refresh resets pageIndex to
 * 1, empties the adapter and fetches again. If the combined list is still empty after a response,
 * the refresh layout is hidden.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.ConnentMessBean;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.AtMessAdapter;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Msg_AtActivity extends AbstractBaseActivity<BasePresenter, IView> implements IView {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.smartlayout)
    SmartRefreshLayout mSmartlayout;
    private AtMessAdapter mAtMessAdapter;
    @BindView(R.id.rl_nodata)
    RelativeLayout mRlNodata;
    /**
     * Backing list shared with mAtMessAdapter; getData appends to it and notifies the adapter
     * afterwards.
     */
    List<ConnentMessBean.ResultBean> mResultBeans = new ArrayList<>();
    int pageIndex = 1;

    @Override
    protected void initView() {
        setImmBar();
        initRefreshLayout(mSmartlayout);
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRvList.setLayoutManager(layoutManager);
        mRvList.addItemDecoration(new RecycleViewDivider(mContext, 0));
        mAtMessAdapter = new AtMessAdapter(mContext, mResultBeans, R.layout.layout_item_msg_atarticle);
        mRvList.setAdapter(mAtMessAdapter);
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_at;
    }

    @Override
    public void downOnRefresh() {
        pageIndex = 1;
        // The adapter is emptied and redrawn before page 1 is requested again, so old rows do not
        // stay on screen while the new page loads.
        mAtMessAdapter.clearData();
        mAtMessAdapter.notifyDataSetChanged();
        getData();
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("api", "MessageCall.Search");
        // A comma-separated field selection; dotted names such as FromUser.Avatar pick properties
        // of the sending user.
        map.put("fields", "Id,CreatedAt,Picture,Content,Data,CallType,Data,Extension,FromUserId,IsRead,FromUser.Id,FromUser.Avatar,FromUser.BirthDate,FromUser.CityId," +
                "FromUser.CountryId,FromUser.Enabled,FromUser.Equipment,FromUser.ExperienceValue,FromUser.Gender,FromUser.Nickname,FromUser.Role,FromUser.PersonalBackground," +
                "FromUser.PersonalStatus,FromUser.ProvinceId,FromUser.CityName,FromUser.CountryName,FromUser.ProvinceName");
        map.put("pageIndex", "" + pageIndex);
        map.put("pageSize", "10");
        Model.getObservable(Model.getServer().getCommentMess(map), new CustomObserver<ConnentMessBean>(getMvpView()) {
            @Override
            public void onNext(ConnentMessBean connentMessBean) {
                // Results are appended, never replacing earlier rows, so a fresh page 1 relies on
                // the clear done in downOnRefresh.
                mResultBeans.addAll(connentMessBean.getResult());
                // Checked after appending, so the layout is hidden only when the whole list is
                // empty, not just this page.
                if (mResultBeans.size() == 0) {
                    mSmartlayout.setVisibility(View.GONE);
                }
                mAtMessAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void loadMore() {
    }
}
