/*
 * Shows photo series for one city in a two-column staggered grid, and feeds that grid's single
 * adapter with banners, location categories and nearby locations for the same city. A one-shot
 * AMap location fix, or a pick from the city popup, yields a city name. That name goes to the
 * city-info presenter, and setCityInfo turns an exact single match into locationId, then reloads
 * every city-bound request from page 1. Paging state (pageIndex, loadingMore) is shared between
 * loadMore, setSeriesList and onError. Each city change is saved under "cityName" and posted as a
 * YPChangeCityEvent on the default EventBus.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.ArticleCommentBean;
import com.cydaria.yaopai.model.bean.BannerBean;
import com.cydaria.yaopai.model.bean.HomeBanner;
import com.cydaria.yaopai.model.bean.LocationBean;
import com.cydaria.yaopai.model.bean.SeriesBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.bean.YPCityInfoBean;
import com.cydaria.yaopai.model.bean.YPLocationCategorySearchBean;
import com.cydaria.yaopai.model.bean.YPSearchLocationBean;
import com.cydaria.yaopai.model.eventbus.YPChangeCityEvent;
import com.cydaria.yaopai.model.utils.GetJsonDataUtil;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.mvp.presenter.YPCarefullySelectedSeriesPresenter;
import com.cydaria.yaopai.mvp.presenter.YPCityBannerPresenter;
import com.cydaria.yaopai.mvp.presenter.YPGetCityPresenter;
import com.cydaria.yaopai.mvp.presenter.YPGetHotCityPresenter;
import com.cydaria.yaopai.mvp.presenter.YPGetNoticeNumPresenter;
import com.cydaria.yaopai.mvp.presenter.YPLocationCategoryPresenter;
import com.cydaria.yaopai.mvp.presenter.YPSearchLocationPresenter;
import com.cydaria.yaopai.mvp.views.YPCarefullySelectedSeriesView;
import com.cydaria.yaopai.mvp.views.YPCityBannerView;
import com.cydaria.yaopai.mvp.views.YPGetCityView;
import com.cydaria.yaopai.mvp.views.YPGetHotCityView;
import com.cydaria.yaopai.mvp.views.YPGetNoticeNumView;
import com.cydaria.yaopai.mvp.views.YPLocationCategoryView;
import com.cydaria.yaopai.mvp.views.YPSearchLocationView;
import com.cydaria.yaopai.view.adapter.YPCityAdapter;
import com.cydaria.yaopai.view.adapter.YPCitySeriesListAdapter;
import com.cydaria.yaopai.view.adapter.YPHotCityAdapter;
import com.cydaria.yaopai.view.adapter.YPProvinceAdapter;
import com.cydaria.yaopai.view.myview.StaggeredDividerItemDecoration;
import com.cydaria.yaopai.view.ui.activity.SearchActivity;
import com.cydaria.yaopai.view.ui.activity.YPLoginSeleterActivity;
import com.cydaria.yaopai.view.ui.activity.YpMessageActivity;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：城市详情
 */
public class YPCityDetailFragment extends AbstractBaseFragment<YPCarefullySelectedSeriesPresenter,
        YPCarefullySelectedSeriesView>
        implements YPCityBannerView, AMapLocationListener, YPGetNoticeNumView, YPLocationCategoryView,
        YPSearchLocationView, YPCarefullySelectedSeriesView, YPGetCityView, YPGetHotCityView, YPProvinceAdapter.OnSelectProvince, YPCityAdapter.OnSelectCity, YPHotCityAdapter.OnHotCity {
    @BindView(R.id.rl_msg)
    RelativeLayout rlMsg;
    @BindView(R.id.tv_reddot)
    View tvReddot;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.rl_bar)
    RelativeLayout rlBar;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srlView;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    /**
     * Views of the city popup; they are found again each time showPop inflates a new popup layout.
     */
    private RecyclerView rvHot, rvProvince,rvCity;


    /**
     * One-based page of the series list; it is reset to 1 whenever the city changes and moves back
     * by one when a load-more request fails.
     */
    private int pageIndex = 1;
    /**
     * True while a load-more page request is out, so onError knows to roll the page back.
     */
    private boolean loadingMore;
    /**
     * Backing list handed to mAdapter; setSeriesList appends to it, so the grid shows every page
     * loaded so far.
     */
    List<SeriesBean.ResultBean> seriesBeans = new ArrayList<>();
    private YPCitySeriesListAdapter mAdapter;
    public AMapLocationClient mLocationClient = null;
    private YPCityBannerPresenter ypCityBannerPresenter;
    private YPGetNoticeNumPresenter ypGetNoticeNumPresenter;
    private int noticeNum = 0;
    /**
     * Last city name shown; it is replaced by the location fix or by a popup pick and passed to
     * the adapter.
     */
    private String currentCity = "北京";
    /**
     * City id for all city-bound requests; initData uses this starting value, setCityInfo replaces
     * it, and 0 means the last lookup matched no city, which makes initData and onResume skip
     * their requests.
     */
    private int locationId = 10002;
    private YPLocationCategoryPresenter ypLocationCategoryPresenter;
    private YPSearchLocationPresenter ypSearchLocationPresenter;
    /**
     * Nearby-location list shared with the adapter through setPunchLocation, so clearing it and
     * refilling it in place changes what the adapter shows.
     */
    private List<YPSearchLocationBean.ResultBean> locationTrend = new ArrayList<>();
    private YPGetCityPresenter ypGetCityPresenter;
    private YPGetHotCityPresenter ypGetHotCityPresenter;
    private String token;

    public static YPCityDetailFragment getInstance() {
        return new YPCityDetailFragment();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.yp_fragment_city_detail;
    }

    @Override
    protected void initView(View view) {
        // The refresh layout is set up before the grid, and the location client starts its lookup
        // at once; its callback calls mAdapter, which initTrend creates here.
        initRefreshLayout(srlView);
        initMap();
        initTrend();
    }
    @Override
    protected void initData() {
        // The token is read before any click can happen, because onViewClicked uses it to choose
        // between the message screen and the login screen.
        token = SPUtils.getString("token");
        ypCityBannerPresenter = new YPCityBannerPresenter(this);
        ypGetNoticeNumPresenter = new YPGetNoticeNumPresenter(this);
        ypGetCityPresenter = new YPGetCityPresenter(this);
        ypGetHotCityPresenter = new YPGetHotCityPresenter(this);

        // The first series page is requested with the starting locationId, before the location fix
        // can replace it.
        getPresenter().getSeriesListWithCity(pageIndex, String.valueOf(locationId));

        ypLocationCategoryPresenter = new YPLocationCategoryPresenter(this);
        ypSearchLocationPresenter = new YPSearchLocationPresenter(this);
        // The starting id is non-zero, so on first load the banner, the categories and three
        // nearby locations (page 1, size 3) are requested along with the series page.
        if (locationId != 0) {
            ypCityBannerPresenter.getCityBanner(locationId);
            ypLocationCategoryPresenter.getLocationCategoryData(String.valueOf(locationId));
            ypSearchLocationPresenter.getCityLocation(String.valueOf(locationId), 1, 3, "");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // The page is moved forward before the request and loadingMore is set, so a failure in
        // onError can undo exactly this step.
        pageIndex++;
        loadingMore = true;
        getPresenter().getSeriesListWithCity(pageIndex, String.valueOf(locationId));

    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // Only a failed load-more moves the page back, and never below 1; for example, if page 3
        // fails, pageIndex returns to 2 and the next loadMore asks for page 3 again.
        if (loadingMore && pageIndex > 1) {
            loadingMore = false;
            pageIndex--;
        }
    }

    private void initTrend() {
        // Two vertical spans, which matches the two-slot arrays used by the scroll listener below.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvView.setLayoutManager(gridLayoutManager);
        // Item animations are turned off, so the notifyDataSetChanged calls used across this class
        // redraw the grid without animation.
        rvView.setItemAnimator(null);
        rvView.setHasFixedSize(true);
        rvView.addItemDecoration(new StaggeredDividerItemDecoration(getActivity(), 12, 2));
        mAdapter = new YPCitySeriesListAdapter(getActivity(), seriesBeans, R.layout.yp_recycle_item_city_series_layout);
        rvView.setAdapter(mAdapter);
        rvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // findFirst/LastCompletelyVisibleItemPositions fill one slot per span, so these
                // arrays must be as long as the span count of 2.
                int[] firstVisibleItemPositions = new int[2];
                int[] lastVisibleItemPositions = new int[2];
                gridLayoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItemPositions);
                gridLayoutManager.findLastCompletelyVisibleItemPositions(lastVisibleItemPositions);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops with item 1 as the first fully visible item in either
                    // column, the manager recomputes which column each item sits in, so the layout
                    // near the top is rebuilt.
                    if (firstVisibleItemPositions[0] == 1 || firstVisibleItemPositions[1] == 1) {
                        gridLayoutManager.invalidateSpanAssignments();
                    }
                }
            }
        });

    }

    @Override
    public YPCarefullySelectedSeriesPresenter getPresenter() {
        // Each call builds a new presenter bound to this view; the paging calls in this class all
        // go through it.
        return new YPCarefullySelectedSeriesPresenter(this);
    }

    /**
     * 检查位置服务权限
     */
    private void checkLocation() {
        // Only the coarse permission is checked, but both fine and coarse are requested under code
        // 4, which onRequestPermissionsResult matches.
        if (ContextCompat.checkSelfPermission(Objects.requireNonNull(getActivity()),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            (Manifest.permission.ACCESS_COARSE_LOCATION),},
                    4);
            // startLocation is called on both branches, so a lookup starts even while the
            // permission dialog is still showing; onRequestPermissionsResult starts another once
            // access is granted.
            mLocationClient.startLocation();
        } else {
            mLocationClient.startLocation();
        }
    }

    private void initMap() {
        //初始化定位
        mLocationClient = new AMapLocationClient(Objects.requireNonNull(getActivity()).getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置为单次定位
        mLocationOption.setOnceLocation(true);
        // 设置网络请求超时时间
        mLocationOption.setHttpTimeOut(20000);
        // The options are set before checkLocation, so the first startLocation already runs as a
        // single fix with a 20000 ms network timeout.
        mLocationClient.setLocationOption(mLocationOption);
        //动态申请定位权限
        checkLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        if (requestCode == 4) {
            // Only the first result is checked, which belongs to ACCESS_FINE_LOCATION, the first
            // permission in the request array; 0 equals PackageManager.PERMISSION_GRANTED.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                mLocationClient.startLocation();
            } else {
                MyToast.show("Permission Denied");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client created in initMap is stopped and then released; it is not recreated, so this
        // fragment makes no further location fixes after this point.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    @OnClick({R.id.rl_msg, R.id.tv_city, R.id.tv_search, 2131362785, 2131362851})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_msg:
                // An empty or missing token sends the user to the login selector instead of the
                // message list.
                if (!TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(getActivity(), YpMessageActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), YPLoginSeleterActivity.class));
                }
                break;
            case R.id.tv_city:
                showPop();
                break;
            case R.id.tv_search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    private PopupWindow pop;

    /**
     * 选择城市
     */
    private void showPop() {
        // Each call inflates a new popup with empty lists; their adapters are only attached once
        // setHotCityInfo receives the hot-city response requested at the end of this method.
        View inflate = View.inflate(getActivity(), R.layout.yp_pop_citys, null);
        pop = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rvHot = inflate.findViewById(R.id.rv_hot);
        rvProvince = inflate.findViewById(R.id.rv_province);
        rvCity = inflate.findViewById(R.id.rv_city);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        rvHot.setLayoutManager(gridLayoutManager);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvProvince.setLayoutManager(linearLayoutManager);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getActivity(), 2);
        rvCity.setLayoutManager(gridLayoutManager1);
        ypGetHotCityPresenter.getHotCityInfo();
        pop.setTouchable(true);
        // Focusable and touchable outside, so a tap outside the popup dismisses it, and
        // switchCityData then finds it not showing.
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.showAsDropDown(tvCity, 0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A locationId of 0 means the last city lookup found no match, so resume skips the
        // nearby-location refresh and the unread-count check, and the red dot keeps its last
        // state.
        if(locationId==0){
            return;
        }else{
            ypSearchLocationPresenter.getCityLocation(String.valueOf(locationId), 1, 3, "");
            // The token is read again here, so logging in elsewhere updates the red dot and the
            // message click when this tab resumes.
            token = SPUtils.getString("token");
            if (!TextUtils.isEmpty(token)) {
                //去获取消息未读数量
                ypGetNoticeNumPresenter.getUnReadMsgNum();
            } else {
                tvReddot.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Called by the AMap client; a non-zero error code falls back to 北京, but in that case
     * locationId and the saved cityName are left as they were.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                currentCity = amapLocation.getCity();
                double latitude = amapLocation.getLatitude();
                double longitude = amapLocation.getLongitude();
                // Coordinates are stored as strings under "lat" and "Lng" for other screens to
                // read.
                SPUtils.save("lat", String.valueOf(latitude));
                SPUtils.save("Lng", String.valueOf(longitude));
                mAdapter.setCurrentCity(currentCity);
                mAdapter.notifyDataSetChanged();
                amapLocation.getAdCode();
                // contains, not endsWith, decides this branch, and the last character is always
                // removed; for example "上海市" becomes "上海", which is shown, looked up, saved and
                // posted.
                if (currentCity.contains("市")) {
                    String cityName = currentCity.substring(0, currentCity.length() - 1);
                    tvCity.setText(cityName);
                    // getCityInfo resolves the name to an id asynchronously; the series reload
                    // only happens later, in setCityInfo.
                    ypGetCityPresenter.getCityInfo(cityName);
                    SPUtils.save("cityName", cityName);
                    YPChangeCityEvent ypChangeCityEvent = new YPChangeCityEvent(cityName);
                    EventBus.getDefault().post(ypChangeCityEvent);
                } else {
                    ypGetCityPresenter.getCityInfo(currentCity);
                    tvCity.setText(currentCity);
                    SPUtils.save("cityName", currentCity);
                    YPChangeCityEvent ypChangeCityEvent = new YPChangeCityEvent(currentCity);
                    EventBus.getDefault().post(ypChangeCityEvent);
                }
            } else {
                //定位失败，默认北京
                MyToast.show("定位失败");
                tvCity.setText("北京");
                ypGetCityPresenter.getCityInfo("北京");
                YPChangeCityEvent ypChangeCityEvent = new YPChangeCityEvent("北京");
                EventBus.getDefault().post(ypChangeCityEvent);
            }
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setNoticeNum(JsonElement jsonArray) {
        try {
            JSONObject jsonObject = new JSONObject(jsonArray.toString());
            TutorialBean tutorialBean = JSON.parseObject(jsonObject.getString("Notice.Search"), TutorialBean.class);
            ArticleCommentBean articleCommentBean = JSON.parseObject(jsonObject.getString("MessageComment.Search"), ArticleCommentBean.class);
            ArticleCommentBean articleCommentBean1 = JSON.parseObject(jsonObject.getString("MessageCall.Search"), ArticleCommentBean.class);
            noticeNum = tutorialBean.Total + articleCommentBean.Total + articleCommentBean1.Total;
            if (noticeNum > 0) {
                tvReddot.setVisibility(View.VISIBLE);
            } else {
                tvReddot.setVisibility(View.INVISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLocationCategoryData(List<YPLocationCategorySearchBean> categoryData) {
        // Categories are stored in the shared adapter with no refresh call here; they appear on
        // the adapter's next redraw.
        mAdapter.setCategoryData(categoryData);
    }

    @Override
    public void setCityInfo(List<YPCityInfoBean> citys) {
        if (citys.size() == 1) {
            locationId = citys.get(0).getId();
            ypCityBannerPresenter.getCityBanner(locationId);
            SPUtils.save("locationId",locationId);
            ypLocationCategoryPresenter.getLocationCategoryData(String.valueOf(locationId));
            ypSearchLocationPresenter.getCityLocation(String.valueOf(locationId), 1, 3, "");
            pageIndex = 1;
            mAdapter.clearData();
            mAdapter.setCityId(locationId);
            mAdapter.notifyDataSetChanged();
            getPresenter().getSeriesListWithCity(pageIndex, String.valueOf(locationId));
        } else if (citys.size() == 0) {
            // No match sets locationId to 0, which blocks the onResume refresh, clears the series
            // list and the nearby locations, and requests categories for id 0.
            locationId = 0;
            pageIndex = 1;
            mAdapter.clearData();
            ypLocationCategoryPresenter.getLocationCategoryData(String.valueOf(0));
            mAdapter.notifyDataSetChanged();
            MyToast.show("暂无套系");
            locationTrend.clear();
            mAdapter.setPunchLocation(locationTrend);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setSeriesList(SeriesBean seriesBean) {
        // Any response ends the load-more state, so a later onError does not roll back a page that
        // already succeeded.
        loadingMore = false;
        List<SeriesBean.ResultBean> result = seriesBean.getResult();
        // A non-empty page is appended and paging is re-enabled; an empty first page leaves the
        // no-more flag as it was, while an empty later page, for example page 4 after three full
        // pages, marks the end.
        if (result.size() > 0) {
            srlView.setNoMoreData(false);
            seriesBeans.addAll(result);
            mAdapter.notifyDataSetChanged();
        } else {
            if (pageIndex > 1) {
                srlView.setNoMoreData(true);
            }
        }
    }

    @Override
    public void setCityLocation(YPSearchLocationBean locationData) {
        // The shared list is emptied and pushed to the adapter before the new results are added,
        // so a new city never shows nearby locations left over from the old one.
        locationTrend.clear();
        mAdapter.setPunchLocation(locationTrend);
        mAdapter.notifyDataSetChanged();
        List<YPSearchLocationBean.ResultBean> result = locationData.getResult();
        locationTrend.addAll(result);
        mAdapter.setPunchLocation(locationTrend);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setHotCityInfo(List<HomeBanner.ItemsBean> list) {
        // Builds all three popup lists once the hot cities arrive; the province list covers the
        // first four country entries of location.json, and the city list starts with the first
        // province's cities.
        YPHotCityAdapter ypHotCityAdapter = new YPHotCityAdapter(mContext, list, R.layout.yp_recycle_item_hot_city);
        rvHot.setAdapter(ypHotCityAdapter);
        ypHotCityAdapter.setOnHotCity(this);

        List<LocationBean.CountryBean.ProvincesBean> provinceBean = parseData();
        provinceAdapter = new YPProvinceAdapter(mContext, provinceBean, R.layout.yp_recycle_province_item);
        rvProvince.setAdapter(provinceAdapter);
        provinceAdapter.setOnSelectProvince(this);
        List<LocationBean.CountryBean.ProvincesBean.CitiesBean> cities = getCities(0);
        cityAdapter = new YPCityAdapter(mContext, cities, R.layout.yp_recycle_city_item);
        rvCity.setAdapter(cityAdapter);
        cityAdapter.setOnSelectCity(this);

        // When the province list stops scrolling, the first fully visible province becomes the
        // selected one and the city grid is refilled with its cities.
        rvProvince.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    provinceAdapter.setonSelectPosition(firstCompletelyVisibleItemPosition);
                    provinceAdapter.notifyDataSetChanged();
                    List<LocationBean.CountryBean.ProvincesBean.CitiesBean> cities = getCities(firstCompletelyVisibleItemPosition);
                    cityAdapter.clearData();
                    cityAdapter.addData(cities);
                }
            }
        });
    }

    /**
     * Reads the bundled location.json through Gson on every call, and joins the province lists of
     * the first four country entries in order; getCities calls this again each time.
     */
    public List<LocationBean.CountryBean.ProvincesBean> parseData() {
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String JsonData = getJsonDataUtil.getJson(Objects.requireNonNull(getActivity()), "location.json");
        Gson gson = new Gson();
        LocationBean locationBean = gson.fromJson(JsonData, LocationBean.class);
        // The cast relies on Gson having built the country list as an ArrayList.
        ArrayList<LocationBean.CountryBean> country = (ArrayList<LocationBean.CountryBean>) locationBean.getCountry();
        List<LocationBean.CountryBean.ProvincesBean> provincesBeans = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            LocationBean.CountryBean countryBean = country.get(i);
            List<LocationBean.CountryBean.ProvincesBean> provincesBean = countryBean.getProvinces();
            provincesBeans.addAll(provincesBean);
        }
        return provincesBeans;
    }

    /**
     * n indexes the flattened province list from parseData, so province positions in rvProvince
     * map directly to this index.
     */
    public List<LocationBean.CountryBean.ProvincesBean.CitiesBean> getCities(int n) {
        List<LocationBean.CountryBean.ProvincesBean> provincesBeans = parseData();
        LocationBean.CountryBean.ProvincesBean provincesBean = provincesBeans.get(n);
        List<LocationBean.CountryBean.ProvincesBean.CitiesBean> cities = provincesBean.getCities();
        return cities;
    }

    private YPProvinceAdapter provinceAdapter;
    private YPCityAdapter cityAdapter;

    @Override
    public void selectProvince(int positon) {
        // Both adapters exist only after setHotCityInfo has run, so a province tap that comes
        // before the hot-city response is ignored.
        if (cityAdapter == null || provinceAdapter == null) {
            return;
        }
        cityAdapter.clearData();
            provinceAdapter.setonSelectPosition(positon);
            // Scrolling the province list can also fire its idle listener, which selects the first
            // fully visible province and reloads the city grid.
            rvProvince.smoothScrollToPosition(positon);
            provinceAdapter.notifyDataSetChanged();
            List<LocationBean.CountryBean.ProvincesBean.CitiesBean> cities = getCities(positon);
            cityAdapter.addData(cities);
    }

    @Override
    public void selectCity(String city) {
        switchCityData(city);
    }

    @Override
    public void selectHotCity(String city) {
        switchCityData(city);
    }

    /**
     * The name shown and given to the adapter changes at once, but only a pick made while the
     * popup is open looks up the id, saves the name and closes the popup; the change event is
     * posted either way.
     */
    private void switchCityData(String city){
        currentCity = city;
        tvCity.setText(currentCity);
        mAdapter.setCurrentCity(currentCity);
        mAdapter.notifyDataSetChanged();
        if (pop != null && pop.isShowing()) {
            ypGetCityPresenter.getCityInfo(currentCity);
            SPUtils.save("cityName", currentCity);
            pop.dismiss();
        }
        EventBus.getDefault().post(new YPChangeCityEvent(city));
    }

    @Override
    public void setCityBanner(List<BannerBean> result) {
        // Banners are stored in the shared adapter without a refresh call here; they show on its
        // next redraw.
        mAdapter.setBannerData(result);
    }


}
