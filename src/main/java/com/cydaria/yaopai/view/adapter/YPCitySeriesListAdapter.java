/*
 * Shows a city page as one header row followed by series cards. Position 0 is the header, and
 * every later position p binds dataList[p - 1], so the item count is the list size plus one. The
 * header shows a banner, a horizontal category list, a horizontal list of check-in spots or a
 * placeholder that opens location creation, and a "more" link. It reads everything from adapter
 * fields filled through the setters. setBannerData and setCategoryData call notifyDataSetChanged;
 * the city, city id and spot setters only store values, which are used on the next bind. Cards are
 * sized for a two-column grid. The header is made full-span by casting its layout params to
 * StaggeredGridLayoutManager.LayoutParams, so the parent list must use that layout manager.
 */
package com.cydaria.yaopai.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.BannerBean;
import com.cydaria.yaopai.model.bean.SeriesBean;
import com.cydaria.yaopai.model.bean.YPLocationCategorySearchBean;
import com.cydaria.yaopai.model.bean.YPSearchLocationBean;
import com.cydaria.yaopai.model.utils.BannerUtils;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.WoDe_BannerLinkActivity;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;
import com.cydaria.yaopai.view.ui.activity.YPCreateLocationActivity;
import com.cydaria.yaopai.view.ui.activity.YPPunchLocationActivity;
import com.cydaria.yaopai.view.ui.activity.YPSeriesDetailActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * project_name：YaoPai
 * class_describe：城市页   系列列表
 */
public class YPCitySeriesListAdapter extends BaseRecyclerAdapter<SeriesBean.ResultBean, BasePresenter, IView> {
    /**
     * View type for position 0, compared in onCreateViewHolder, onBindViewHolder and bindData.
     */
    private static int CITY_HEADER = 1;
    /**
     * View type for every series card after the header.
     */
    private static int COMMENT_TYPE = 2;
    /**
     * Banner items in slide order; entry i is the item behind slide i in bannerStr.
     */
    private List<BannerBean.ItemsBean> mItems = new ArrayList<>();
    /**
     * Check-in spots shown in the header; an empty list shows the placeholder image instead.
     */
    private List<YPSearchLocationBean.ResultBean> punchLocation = new ArrayList<>();
    /**
     * City name used in header and card labels; it starts empty, so card category labels are
     * skipped until it is set.
     */
    private String currentCity = "";
    /**
     * City id passed to the "more" and create-location screens; it stays 0 until setCityId is
     * called.
     */
    private int cityId;

    private List<YPLocationCategorySearchBean> categoryList = new ArrayList<>();

    /**
     * Image URLs for the banner, built from mItems in the same order.
     */
    private List<String> bannerStr = new ArrayList<>();

    public YPCitySeriesListAdapter(Context mContext, List<SeriesBean.ResultBean> dataList, int layoutId) {
        super(mContext, dataList, layoutId);
    }

    /**
     * Returns the live list, so changes made by a caller show up on the next header bind.
     */
    public List<YPLocationCategorySearchBean> getCategoryList() {
        return categoryList;
    }

    /**
     * Only position 0 is the header, so the header is always present, even when dataList is empty.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return CITY_HEADER;
        }
        return COMMENT_TYPE;
    }

    /**
     * The header uses its own fixed layout; cards use the layout id given to the constructor.
     */
    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CITY_HEADER) {
            View headerView = layoutInflater.inflate(R.layout.yp_recycle_item_layout_city_head, parent, false);
            CommonViewHolder headerViewHolder = new CommonViewHolder(headerView);
            return headerViewHolder;
        } else {
            View view = layoutInflater.inflate(layoutId, parent, false);
            CommonViewHolder viewHolder = new CommonViewHolder(view);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        setHolder(holder);
        // The header binds with null data; bindData reads data only in the card branch.
        if (getItemViewType(position) == CITY_HEADER) {
            bindData(holder, null, position);
            //占整行
            StaggeredGridLayoutManager.LayoutParams layoutParams =(StaggeredGridLayoutManager.LayoutParams) holder.getView(R.id.ll_root).getLayoutParams();
            layoutParams.setFullSpan(true);
        } else {
            // Positions are shifted by one for the header. For example, position 3 binds
            // dataList.get(2).
            bindData(holder, dataList.get(position - 1), position);
        }
    }

    /**
     * The extra one is the header row; an empty dataList still shows one row.
     */
    @Override
    public int getItemCount() {
        return dataList.size() + 1;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindData(CommonViewHolder holder, SeriesBean.ResultBean data, int position) {
        if (getItemViewType(position) == CITY_HEADER) {
            //banner 点击
            Banner banner = (Banner) holder.getView(R.id.banner);
            BannerUtils.setBanner(banner, bannerStr, true);
            // The clicked index is used directly on mItems; this matches because bannerStr and
            // mItems are filled together in setBannerData.
            banner.setOnBannerListener((index) -> {
                BannerBean.ItemsBean itemsBean = mItems.get(index);
                // Actions other than "Link", "User" and "Series" do nothing on click.
                switch (itemsBean.getAction()) {
                    case "Link":
                        Intent intent = new Intent(mContext, WoDe_BannerLinkActivity.class);
                        // The page URL is HTML_BASE_URL with the slide index appended; the item's
                        // data goes as a separate extra.
                        intent.putExtra("url", Constants.HTML_BASE_URL + index);
                        intent.putExtra("title", itemsBean.getTitle());
                        intent.putExtra("data", itemsBean.getData());
                        intent.putExtra("action", itemsBean.getAction());
                        mContext.startActivity(intent);
                        break;
                    case "User":
                        YPCarefullySelectedHomePageActivity.start(mContext, itemsBean.getData());
                        break;
                    case "Series":
                        YPSeriesDetailActivity.start(mContext, itemsBean.getData());
                        break;
                }
            });

            RecyclerView rvCategory = (RecyclerView) holder.getView(R.id.rv_category);
            // A new layout manager and a new category adapter are created on every header bind,
            // built over the current categoryList.
            rvCategory.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            rvCategory.setAdapter(new YPCategoriesAdapter(mContext, categoryList, R.layout.yp_recycle_item_categories));

            // The label is the current city name followed by "网红打卡地 | ".
            holder.setText(R.id.tv_city_location, getCurrentCity() + "网红打卡地 | ");
            RecyclerView rv_location = (RecyclerView) holder.getView(R.id.rv_location);
            rv_location.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

            // The spot list keeps its earlier adapter when the list is empty; only the
            // placeholder's visibility changes.
            if (getPunchLocation().size() > 0) {
                holder.setViewVisibility(R.id.iv_no_location, View.GONE);
                rv_location.setAdapter(new YPLocationTrendAdapter(mContext, getPunchLocation(), R.layout.yp_recycle_item_location_hot));
            } else {
                holder.setViewVisibility(R.id.iv_no_location, View.VISIBLE);
            }

            // "more" opens the check-in spot list for the current city id and name.
            holder.setOnClickListener(R.id.tv_more, v -> {
                YPPunchLocationActivity.start(mContext, String.valueOf(getCityId()), getCurrentCity());
            });

            // The placeholder opens location creation for the current city id, with false as the
            // flag.
            holder.setOnClickListener(R.id.iv_no_location, v -> {
                YPCreateLocationActivity.start(mContext, String.valueOf(getCityId()), false);
            });

        } else {
            // Same sizing as the feed cells. On a 1080-pixel screen the width is 531, and the
            // height is 708 for portrait covers or 531 otherwise.
            ViewGroup.LayoutParams layoutParams = holder.getView(R.id.iv_pic).getLayoutParams();
            layoutParams.width = (UiUtils.getScreenWidth() - 18) / 2;
            if (data.getCoverWidth() < data.getCoverHeight()) {
                layoutParams.height = layoutParams.width * 4 / 3;
            } else {
                layoutParams.height = (UiUtils.getScreenWidth() - 18) / 2;
            }
            holder.getView(R.id.iv_pic).setLayoutParams(layoutParams);

            // For example, 20 originals and 9 retouched give "原片20张 · 精修9张".
            holder.setText(R.id.tv_photo_num, "原片" + data.getOriginalPicturesCount() + "张 · 精修" + data.getRefinedPicturesCount() + "张");

            // The selected badge is shown only for series with selection enabled.
            if (data.isSelectedEnabled()) {
                holder.setViewVisibility(R.id.iv_select, View.VISIBLE);
            } else {
                holder.setViewVisibility(R.id.iv_select, View.GONE);
            }

            // The reason block is hidden when there is no must-shoot reason.
            if (!TextUtils.isEmpty(data.getMustShootReason())) {
                holder.setViewVisibility(R.id.rl_reason, View.VISIBLE);
                holder.setText(R.id.tv_reason, data.getMustShootReason());
            } else {
                holder.setViewVisibility(R.id.rl_reason, View.GONE);
            }

            if (!TextUtils.isEmpty(data.getFeatureTags())) {
                holder.setViewVisibility(R.id.ll_feature, View.VISIBLE);
                // Only the first two comma-separated tags are shown; "a,b,c" shows "a" and "b". A
                // string like "a," splits to one element and shows only "a".
                if (data.getFeatureTags().contains(",")) {
                    String[] strings = data.getFeatureTags().split(",");
                    holder.setText(R.id.tv_feature1, strings[0]);
                    if (strings.length > 1) {
                        holder.setViewVisibility(R.id.tv_feature2, View.VISIBLE);
                        holder.setText(R.id.tv_feature2, strings[1]);
                    } else {
                        holder.setViewVisibility(R.id.tv_feature2, View.GONE);
                    }
                } else {
                    holder.setText(R.id.tv_feature1, data.getFeatureTags());
                    holder.setViewVisibility(R.id.tv_feature2, View.GONE);
                }
            } else {
                holder.setViewVisibility(R.id.ll_feature, View.GONE);
            }

            GlideUtils.showQiniu(mContext, (ImageView) holder.getView(R.id.iv_pic), data.getCover());
            holder.setText(R.id.tv_title, data.getName());

            // A price containing ".00" loses its last three characters, so "199.00" shows as
            // "￥199". Other prices are shown unchanged.
            if (data.getPrice().contains(".00")) {
                holder.setText(R.id.tv_price, "￥" + data.getPrice().substring(0, data.getPrice().length() - 3));
            } else {
                holder.setText(R.id.tv_price, "￥" + data.getPrice());
            }

            TextView tv_category = (TextView) holder.getView(R.id.tv_category);

            // With an empty city name, tv_category is not set on this bind.
            if (!TextUtils.isEmpty(getCurrentCity())) {
                // Names without "市" are shown whole; otherwise the last character is dropped,
                // e.g. "上海市" shows as "上海".
                if (!getCurrentCity().contains("市")) {
                    tv_category.setText(getCurrentCity() + " · " + data.getPhotographyCategory());
                } else {
                    tv_category.setText(getCurrentCity().substring(0, getCurrentCity().length() - 1) + " · " + data.getPhotographyCategory());
                }
            }

            // Tapping a card opens the series detail screen with the series id as a string.
            holder.setOnClickListener(R.id.ll_root, v -> {
                YPSeriesDetailActivity.start(mContext, String.valueOf(data.getId()));
            });
        }
    }

    /**
     * Flattens the items of every banner, in order, into one slide list. For example, banners with
     * 2 and 3 items give 5 slides. The whole list is then refreshed so the header rebinds.
     */
    public void setBannerData(List<BannerBean> bannerList) {
        bannerStr.clear();
        mItems.clear();

        for (int i = 0; i < bannerList.size(); i++) {
            mItems.addAll(bannerList.get(i).getItems());
        }
        for (BannerBean.ItemsBean bean : mItems) {
            bannerStr.add(bean.getImage());
        }
        notifyDataSetChanged();
    }

    public void setCategoryData(List<YPLocationCategorySearchBean> data) {
        if (categoryList != data) {
            categoryList.clear();
        }
        // Unless it is the list passed in, the old list is cleared before the reference is
        // replaced, so if a caller still holds that old list it is emptied too; the header's
        // category adapter is rebuilt on the next bind.
        this.categoryList = data;
        // The refresh rebinds the header, which wraps the new list in a fresh category adapter.
        notifyDataSetChanged();
    }

    public List<YPSearchLocationBean.ResultBean> getPunchLocation() {
        return punchLocation;
    }

    /**
     * The list is stored by reference with no refresh; it appears on the next header bind.
     */
    public void setPunchLocation(List<YPSearchLocationBean.ResultBean> punchLocation) {
        this.punchLocation = punchLocation;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    /**
     * Stored without a refresh; the header label and card labels pick it up when they are next
     * bound.
     */
    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public int getCityId() {
        return cityId;
    }

    /**
     * Stored without a refresh; it is read only when the "more" link or placeholder is clicked.
     */
    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
