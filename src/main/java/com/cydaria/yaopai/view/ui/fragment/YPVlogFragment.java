/*
 * Shows a paged, two-column staggered grid of vlog trends with a banner section, and lets the user
 * pick one video to publish. initData asks for page 1 and for the banner items.
 * setTrendSearchVlogFromNet appends each page to datas, which the adapter shares, and an empty
 * page tells the refresh layout there is no more data. pageIndex moves forward in loadMore, resets
 * in downOnRefresh and steps back in onError. Publishing first checks camera and storage-read
 * permissions, requesting them under code 1002 and opening the video picker once they are granted.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.utils.GlideLoader;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.mvp.presenter.YPTrendSearchVlogPresenter;
import com.cydaria.yaopai.mvp.views.YPTrendSearchVlogView;
import com.cydaria.yaopai.view.adapter.YPVlogAdapter;
import com.cydaria.yaopai.view.myview.StaggeredDividerItemDecoration;
import com.lcw.library.imagepicker.ImagePicker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class YPVlogFragment extends AbstractBaseFragment<YPTrendSearchVlogPresenter, YPTrendSearchVlogView>
        implements YPTrendSearchVlogView {

    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.iv_add_vlog)
    ImageView iv_add_vlog;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srlView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    private YPVlogAdapter ypVlogAdapter;
    List<TrendBaen> datas = new ArrayList<>();
    /**
     * One-based page number of the last requested page; it never drops below 1.
     */
    private int pageIndex = 1;

    public static YPVlogFragment getInstance() {
        return new YPVlogFragment();
    }

    private StaggeredGridLayoutManager layoutManager;

    @Override
    protected void initView(View view) {
        initRefreshLayout(srlView);
        // Pull-down refresh is switched off after the base-class setup from initRefreshLayout.
        srlView.setEnableRefresh(false);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvView.setLayoutManager(layoutManager);
        rvView.addItemDecoration(new StaggeredDividerItemDecoration(getActivity(), 12, 2));

        ypVlogAdapter = new YPVlogAdapter(getActivity(), datas, R.layout.yp_recycle_vlog_item);
        rvView.setAdapter(ypVlogAdapter);
    }

    @Override
    protected void initData() {
        getPresenter().getTrendSearchVlog(pageIndex);
        getPresenter().getTrendSearchVlogBanner();
    }

    @Override
    protected void initListener() {
        super.initListener();
        rvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // One slot per span, because the grid has two columns and the layout manager fills
                // one position per span.
                int[] firstVisibleItems = new int[2];
                int[] last = new int[2];

                layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItems);
                layoutManager.findLastCompletelyVisibleItemPositions(last);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops with item 1 as the first fully visible item in either
                    // column, span assignments are recomputed so items near the top are laid out
                    // again.
                    if (firstVisibleItems[0] == 1 || firstVisibleItems[1] == 1) {
                        layoutManager.invalidateSpanAssignments();
                    }
                }

            }
        });
    }

    @Override
    public YPTrendSearchVlogPresenter getPresenter() {
        // Returns a new presenter on each call, so every page and banner request uses its own
        // instance.
        return new YPTrendSearchVlogPresenter(this);
    }

    /**
     * Request code handed to the picker together with the host activity.
     */
    private final int REQUEST_SELECT_VIDEO_CODE = 9;

    @OnClick({R.id.tv_publish, R.id.iv_add_vlog, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_publish:
            case R.id.iv_add_vlog:
                // If either permission is missing, all three are requested, including write
                // storage, which is not checked here.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // 如果没有获取访问摄像头的权限，就去提出申请
                    requestPermissions(
                            new String[]{Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
                } else {
                    getVideoLoader();

                }
                break;
            case R.id.iv_close:
                // Closing only hides the top bar; nothing restores it in this fragment.
                llTop.setVisibility(View.GONE);
                break;
        }
    }

    List<String> bannerImages = new ArrayList<>();
    List<String> bannerTitles = new ArrayList<>();
    List<String> bannerIds = new ArrayList<>();
    List<TrendBaen.UserBean> userBeans = new ArrayList<>();

    @Override
    public void setTrendSearchVlogBanner(List<TrendBaen> trendBaenList) {

        // Each trend adds one entry at the same index to four parallel lists. These lists are
        // fields, so each call appends to them instead of replacing them.
        for (int i = 0; i < trendBaenList.size(); i++) {
            bannerImages.add(trendBaenList.get(i).getCover());
            bannerTitles.add(trendBaenList.get(i).getDescription());
            bannerIds.add(String.valueOf(trendBaenList.get(i).getId()));
            // Only nickname, avatar and id are copied into a new UserBean.
            TrendBaen.UserBean userBean = new TrendBaen.UserBean();
            userBean.setNickname(trendBaenList.get(i).getUser().getNickname());
            userBean.setAvatar(trendBaenList.get(i).getUser().getAvatar());
            userBean.setId(trendBaenList.get(i).getUser().getId());
            userBeans.add(userBean);
        }
        ypVlogAdapter.setBanner(bannerImages);
        ypVlogAdapter.setTitle(bannerTitles);
        ypVlogAdapter.setUser(userBeans);
        ypVlogAdapter.setBannerId(bannerIds);
        ypVlogAdapter.notifyDataSetChanged();

    }


    private void getVideoLoader() {
        ImagePicker.getInstance()
                .setTitle("选择视频")//设置标题
                .showCamera(false)//设置是否显示拍照按钮
                .showImage(false)//设置是否展示图片
                .showVideo(true)//设置是否展示视频
                .setSingleType(true)//设置图片视频不能同时选择
                .setMaxCount(1)//设置最大选择数目
                .setImageLoader(new GlideLoader())//设置自定义图片加载器
                .start(getActivity(), REQUEST_SELECT_VIDEO_CODE);
    }


    @Override
    public void downOnRefresh() {
        super.downOnRefresh();
        // Paging restarts at 1 and the grid is emptied before page 1 is requested, so fresh
        // results do not follow stale ones.
        pageIndex = 1;
        ypVlogAdapter.clearData();
        getPresenter().getTrendSearchVlog(pageIndex);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // The page advances before the request; a failed request moves it back in onError.
        ++pageIndex;
        getPresenter().getTrendSearchVlog(pageIndex);
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // Undoes the advance made in loadMore; the floor of 1 keeps a failed first page from going
        // to 0.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void setTrendSearchVlogFromNet(List<TrendBaen> trendBaenList) {
        // A non-empty page is appended, and the adapter learns which page it now holds. An empty
        // page ends paging through setNoMoreData.
        if (trendBaenList.size() > 0) {
            datas.addAll(trendBaenList);
            ypVlogAdapter.setCurrentPageIndex(pageIndex);
            ypVlogAdapter.notifyDataSetChanged();

        } else {
            srlView.setNoMoreData(true);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1002) {
            // Results 0 and 1 are camera and read storage, in request order; the write-storage
            // result is not checked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // 获取动态权限成功后再进行下一步操作
                getVideoLoader();
            }
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_yp_vlog;
    }

}
