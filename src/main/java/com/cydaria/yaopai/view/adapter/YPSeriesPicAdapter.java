/*
 * Lays out a series detail page as one vertical list: a service header row, one row per picture in
 * dataList, then a detail row, a "why" row and a related-series row. getItemViewType maps each
 * position to one of those row kinds, and getItemCount adds the four extra rows, so the two must
 * change together. The header, detail and related rows build nested RecyclerViews from lists the
 * host passes in through the setters. bindData reads those lists at bind time, so they should be
 * set before the rows are bound.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.SeriesBean;
import com.cydaria.yaopai.model.bean.YPSeriesDetailPicBean;
import com.cydaria.yaopai.model.bean.YPSeriesDetailSampleShowBean;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class YPSeriesPicAdapter extends BaseRecyclerAdapter<YPSeriesDetailPicBean, BasePresenter, IView> {

    /**
     * View type codes shared by getItemViewType, onCreateViewHolder and bindData; a row's kind is
     * decided by its position alone.
     */
    private final int ITEM_SERVICE = 0;
    private final int ITEM_SERVICE_TWO = 1;
    private final int ITEM_PIC = 2;
    private final int ITEM_DETAIL = 3;
    private final int ITEM_WHY = 4;
    private final int ITEM_RELATIVE = 5;
    /**
     * Data for the nested lists. Each starts empty so the size checks in bindData pass before any
     * setter has run, and each setter replaces the stored reference rather than copying into it.
     */
    private List<String> serviceList = new ArrayList<>();
    private List<String> serviceTwoList = new ArrayList<>();
    private List<YPSeriesDetailSampleShowBean> samplesShows = new ArrayList<>();
    private List<YPSeriesDetailPicBean> otherFeatures = new ArrayList<>();
    private List<YPSeriesDetailPicBean> styles = new ArrayList<>();
    private List<SeriesBean.ResultBean> relativeList = new ArrayList<>();

    /**
     * layoutId is inflated only for picture rows; the other row kinds use fixed layouts chosen in
     * onCreateViewHolder.
     */
    public YPSeriesPicAdapter(Context context, List<YPSeriesDetailPicBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @NotNull
    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Picture rows are inflated against the parent without attaching, so their XML layout
        // params apply. The other rows use View.inflate with no root, and any type not listed,
        // including ITEM_WHY, falls to the default layout.
        switch (viewType) {
            case ITEM_PIC:
                return new CommonViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
            case ITEM_SERVICE: {
                return new CommonViewHolder(View.inflate(mContext, R.layout.yp_include_series_service, null));
            }
            case ITEM_DETAIL: {
                return new CommonViewHolder(View.inflate(mContext, R.layout.yp_include_series_detail_layout, null));
            }
            case ITEM_RELATIVE: {
                return new CommonViewHolder(View.inflate(mContext, R.layout.yp_include_series_relative_layout, null));
            }
            default:
                return new CommonViewHolder(View.inflate(mContext, R.layout.yp_include_series_why_layout, null));
        }

    }

    @Override
    protected void bindData(CommonViewHolder holder, YPSeriesDetailPicBean item, int position) {

        if (getItemViewType(position) == ITEM_SERVICE) {
            // Each nested list is attached only when its data is non-empty; otherwise the inflated
            // layout is left as it is.
            if (getServiceList().size() > 0) {
                RecyclerView rv_service = holder.getView(R.id.rv_service);
                rv_service.setLayoutManager(new GridLayoutManager(mContext, 3));
                rv_service.setAdapter(new YPSeriesServiceAdapter(mContext, getServiceList(), R.layout.yp_recycle_item_series_service));
            }

            if (getServiceTwoList().size() > 0) {
                RecyclerView rv_service_two = holder.getView(R.id.rv_service_more);
                rv_service_two.setLayoutManager(new LinearLayoutManager(mContext));
                rv_service_two.setAdapter(new YPSeriesServiceTwoAdapter(mContext, getServiceTwoList(), R.layout.yp_recycle_item_series_service_two));
            }

            if (getOtherFeatures().size() > 0) {
                RecyclerView rv_other = holder.getView(R.id.rv_cover);
                rv_other.setLayoutManager(new LinearLayoutManager(mContext));
                rv_other.setAdapter(new YPSeriesOtherAdapter(mContext, getOtherFeatures(), R.layout.yp_recycle_item_series_other));
            }

            // Banner height is 21% of the screen width; for a 1080 px screen, 1080 * 0.21 = 226.8
            // and the int cast truncates it to 226.
            ImageView iv_art = holder.getView(R.id.iv_enjoy);
            ViewGroup.LayoutParams arl = iv_art.getLayoutParams();
            arl.width = UiUtils.getScreenWidth();
            arl.height = (int) (arl.width * 0.21);
            iv_art.setLayoutParams(arl);

            // The style strip is attached even when samplesShows is empty, and it scrolls
            // horizontally.
            RecyclerView recyclerView3 = holder.getView(R.id.rv_style);
            recyclerView3.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recyclerView3.setAdapter(new YPSeriesStyleAdapter(mContext, getSamplesShows(), R.layout.yp_recycle_series_style));

        } else if (getItemViewType(position) == ITEM_PIC) {

            // Calls that pass no item leave a picture row untouched.
            if (item != null) {
                ImageView iv_pic = holder.getView(R.id.iv_pic);
                ViewGroup.LayoutParams layoutParams = iv_pic.getLayoutParams();
                // The image spans the screen minus 12 dp. At 1080 px wide and density 3 that is
                // 1080 - 36 = 1044 px.
                layoutParams.width = UiUtils.getScreenWidth() - UiUtils.dip2px(mContext, 12);
                // Height keeps the image's aspect ratio, multiplying before dividing so integer
                // division loses less. An 800x600 image at 1044 px wide gives 1044 * 600 / 800 =
                // 783. A zero width would divide by zero, so it falls back to 4:3 instead.
                if (item.getWidth() != 0)
                    layoutParams.height = layoutParams.width * item.getHeight() / item.getWidth();
                else
                    layoutParams.height = layoutParams.width * 3 / 4;

                iv_pic.setLayoutParams(layoutParams);
                GlideUtils.showQiniu(mContext, iv_pic, item.getUrl());
            }

        } else if (getItemViewType(position) == ITEM_WHY) {

            // The "why" image is 0.8 of the screen width (1080 gives 864), and the order-process
            // image below it is 0.27 (1080 * 0.27 = 291.6, truncated to 291).
            ImageView iv_art = holder.getView(R.id.iv_why);
            ViewGroup.LayoutParams arl = iv_art.getLayoutParams();
            arl.width = UiUtils.getScreenWidth();
            arl.height = (int) (arl.width * 0.8);
            iv_art.setLayoutParams(arl);

            ImageView iv_ord = holder.getView(R.id.iv_order_process);
            ViewGroup.LayoutParams arl_ord = iv_ord.getLayoutParams();
            arl_ord.width = UiUtils.getScreenWidth();
            arl_ord.height = (int) (arl_ord.width * 0.27);
            iv_ord.setLayoutParams(arl_ord);

        } else if (getItemViewType(position) == ITEM_RELATIVE) {

            if (getRelativeList().size() > 0) {
                RecyclerView rv_relative = holder.getView(R.id.rv_relative);
                rv_relative.setLayoutManager(new GridLayoutManager(mContext, 2));
                rv_relative.setAdapter(new YPSeriesRelativeAdapter(mContext, getRelativeList(), R.layout.yp_recycle_series_relative));
            }

        } else if (getItemViewType(position) == ITEM_DETAIL) {

            ImageView iv_detail = holder.getView(R.id.iv_detail);
            // The detail image is shown only together with a non-empty styles list, and it is
            // hidden otherwise.
            if (getStyles().size() > 0) {
                iv_detail.setVisibility(View.VISIBLE);
                RecyclerView rv_detail = holder.getView(R.id.rv_detail);
                rv_detail.setLayoutManager(new LinearLayoutManager(mContext));
                rv_detail.setAdapter(new YPSeriesDetailAdapter(mContext, getStyles(), R.layout.yp_recycle_series_detail));
            } else {
                iv_detail.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // Four rows are added to the pictures: the header, detail, why and related rows. With 3
        // pictures the count is 7.
        return dataList.size() + 4;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        setHolder(holder);
        switch (getItemViewType(position)) {
            case ITEM_PIC:
            case ITEM_SERVICE:
                bindData(holder, null, position);
                // Picture row p shows dataList[p - 1] because position 0 is the service header.
                // position > 0 holds for every picture row.
                if (dataList.size() > 0 && position > 0)
                    bindData(holder, dataList.get(position - 1), position);
                bindData(holder, null, position);
                bindData(holder, null, position);
                bindData(holder, null, position);

                break;

            case ITEM_RELATIVE:

                bindData(holder, null, position);
                break;

            case ITEM_DETAIL:
                bindData(holder, null, position);
                bindData(holder, null, position);
                bindData(holder, null, position);
                break;

            case ITEM_WHY:
                bindData(holder, null, position);
                bindData(holder, null, position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With n pictures, 0 is the header, 1..n are pictures, n+1 is detail, n+2 is why and n+3
        // is relative. With n = 0 this gives 0 header, 1 detail, 2 why and 3 relative, matching a
        // count of 4.
        if (position == 0)
            return ITEM_SERVICE;
        else if (position == dataList.size() + 2)
            return ITEM_WHY;
        else if (position == dataList.size() + 3)
            return ITEM_RELATIVE;
        else if (position == dataList.size() + 1)
            return ITEM_DETAIL;
        else
            return ITEM_PIC;
    }

    public List<YPSeriesDetailSampleShowBean> getSamplesShows() {
        return samplesShows;
    }

    /**
     * Like the other setters, this only swaps the stored list and does not notify. Rows already
     * bound keep their nested adapters until they are bound again.
     */
    public void setSamplesShows(List<YPSeriesDetailSampleShowBean> samplesShows) {
        this.samplesShows = samplesShows;
    }

    public List<String> getServiceTwoList() {
        return serviceTwoList;
    }

    private List<SeriesBean.ResultBean> getRelativeList() {
        return relativeList;
    }

    public void setRelativeList(List<SeriesBean.ResultBean> relativeList) {
        this.relativeList = relativeList;
    }

    private List<String> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<String> serviceList) {
        this.serviceList = serviceList;
    }

    public void setServiceTwoList(List<String> serviceTwoList) {
        this.serviceTwoList = serviceTwoList;
    }

    public List<YPSeriesDetailPicBean> getOtherFeatures() {
        return otherFeatures;
    }

    public List<YPSeriesDetailPicBean> getStyles() {
        return styles;
    }

    public void setOtherFeatures(List<YPSeriesDetailPicBean> otherFeatures) {
        this.otherFeatures = otherFeatures;
    }

    public void setStyles(List<YPSeriesDetailPicBean> styles) {
        this.styles = styles;
    }


}
