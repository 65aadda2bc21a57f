/*
 * Searches one keyword in two sources at once: the app's own check-in places through the
 * presenter, and map points of interest through the AMap POI search. Each reply refills only its
 * own list, locationList or poiList. showList then rebuilds the adapter's dataList with check-in
 * places first, so results appear as soon as either source answers, in whichever order the answers
 * arrive. The query field identifies the latest POI request, so a late reply to an earlier keyword
 * is dropped.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.YPSearchLocationBean;
import com.cydaria.yaopai.model.utils.HideUtil;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPSearchLocationPresenter;
import com.cydaria.yaopai.mvp.views.YPSearchLocationView;
import com.cydaria.yaopai.view.adapter.YPLocationMapSearchAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布作品选位置时的搜索页（从发布位置地图进入）：按关键字同时搜打卡地和高德地图的地点，
 * 打卡地排在前面并带标记；点一条即关闭本页并通过 EventBus 发出选中的位置（见适配器）。
 */
public class YPLocationMapSearchActivity extends AbstractBaseActivity<YPSearchLocationPresenter, YPSearchLocationView>
        implements YPSearchLocationView, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private YPLocationMapSearchAdapter mAdapter;
    /**
     * 适配器持有的列表：先放打卡地，再放地图地点，只在原处增删。
     */
    private final List<YPSearchLocationBean.ResultBean> dataList = new ArrayList<>();
    /**
     * Check-in places from the presenter; they always come ahead of poiList in the shown list.
     */
    private final List<YPSearchLocationBean.ResultBean> locationList = new ArrayList<>();
    /**
     * Points of interest converted to the same bean type so one adapter can show both kinds.
     */
    private final List<YPSearchLocationBean.ResultBean> poiList = new ArrayList<>();
    /**
     * The most recent POI query; onPoiSearched compares against it to discard replies to older
     * searches.
     */
    private PoiSearch.Query query;

    public static void start(Context context) {
        Intent intent = new Intent(context, YPLocationMapSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_location_map_search;
    }

    @Override
    protected void initView() {
        rvView.setLayoutManager(new LinearLayoutManager(this));
        rvView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter renders dataList directly, so showList must refill that same list rather
        // than replace it.
        mAdapter = new YPLocationMapSearchAdapter(this, dataList, R.layout.yp_recycle_item_map_location);
        rvView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        // The keyboard's search action runs the same search as the search button; other editor
        // actions fall through with false.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    @OnClick({R.id.tv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    private void search() {
        // Surrounding spaces are trimmed, so input of only spaces counts as empty and only shows
        // the hint.
        String key = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            MyToast.show("请输入要搜索的地点");
            return;
        }
        HideUtil.hideSoftKeyboard(etSearch);
        // Both lists are emptied and shown before the requests go out, so rows from the previous
        // keyword never mix with new ones.
        locationList.clear();
        poiList.clear();
        showList(false);
        // 打卡地：不限城市，按关键字取前 20 个
        getPresenter().getCityLocation("", 1, 20, key);
        // The two requests run independently; neither waits for the other.
        doPoiSearch(key);
    }

    /**
     * 高德地点搜索：优先当前城市（没有定位城市时全国），有定位时按距离排序。
     */
    private void doPoiSearch(String key) {
        // The empty type string means no category filter; the city comes from the stored
        // "cityName".
        query = new PoiSearch.Query(key, "", SPUtils.getString("cityName"));
        query.setPageSize(20);
        query.setPageNum(0);
        String lat = SPUtils.getString("lat");
        String lng = SPUtils.getString("Lng");
        // Distance sorting needs a centre point, so it is turned on only when both stored
        // coordinates are present.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            query.setLocation(new LatLonPoint(Double.parseDouble(lat), Double.parseDouble(lng)));
            query.setDistanceSort(true);
        }
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // The reply comes back through onPoiSearched on this activity.
        poiSearch.searchPOIAsyn();
    }

    @Override
    public YPSearchLocationPresenter getPresenter() {
        return new YPSearchLocationPresenter(this);
    }

    @Override
    public void setCityLocation(YPSearchLocationBean bean) {
        // The list is replaced, not appended to, so it reflects only the latest presenter answer.
        locationList.clear();
        if (bean.getResult() != null) {
            locationList.addAll(bean.getResult());
        }
        showList(true);
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // 1000 为高德搜索成功；只认当前这次查询的结果
        if (rcode != 1000 || result == null || result.getQuery() == null || !result.getQuery().equals(query)) {
            return;
        }
        poiList.clear();
        ArrayList<PoiItem> pois = result.getPois();
        if (pois != null) {
            for (PoiItem item : pois) {
                YPSearchLocationBean.ResultBean bean = new YPSearchLocationBean.ResultBean();
                // 地图地点不是已有打卡地，id 记 0
                bean.setId(0);
                bean.setName(item.getTitle());
                // The address joins province, city, district and snippet with no separator between
                // them.
                bean.setAddress(item.getProvinceName() + item.getCityName() + item.getAdName() + item.getSnippet());
                LatLonPoint point = item.getLatLonPoint();
                // A point without coordinates leaves the bean's latitude and longitude at their
                // defaults.
                if (point != null) {
                    bean.setLat(point.getLatitude());
                    bean.setLng(point.getLongitude());
                }
                poiList.add(bean);
            }
        }
        showList(true);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rcode) {
        // 不按 id 查单个地点
    }

    /**
     * answered 为 false 时是刚发出搜索，还没有结果，不显示“没有找到”。
     */
    private void showList(boolean answered) {
        // The order is fixed, check-in places first and then map points, whichever reply came
        // last.
        dataList.clear();
        dataList.addAll(locationList);
        dataList.addAll(poiList);
        // 前 locationList.size() 行是打卡地，显示标记
        mAdapter.setNearPosition(locationList.size());
        mAdapter.notifyDataSetChanged();
        // Example: with 3 places and 0 points, 3 rows show and the hint stays hidden; with 0 and 0
        // after a reply, the hint appears.
        tvEmpty.setVisibility(answered && dataList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
