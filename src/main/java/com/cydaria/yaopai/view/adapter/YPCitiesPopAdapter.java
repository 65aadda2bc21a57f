/*
 * Lists cities for a picker, with one extra header row above the data. Position 0 inflates a
 * header holding a nested three-column grid of fixed hot cities, and every later position shows
 * the dataList entry at position-1. getItemViewType, onCreateViewHolder, onBindViewHolder and
 * getItemCount all share this one-row offset, so a change to one must be made in all four. Tapping
 * any city, in the grid or in the list, posts a YPChangeCityEvent with the city name on EventBus.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.YPCityInfoBean;
import com.cydaria.yaopai.model.eventbus.YPChangeCityEvent;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YPCitiesPopAdapter extends BaseRecyclerAdapter<YPCityInfoBean, BasePresenter, IView> {
    private static int HOT_ITEM = 1;
    private static int COMMON_ITEM = 2;
    List<YPCityInfoBean> hots = new ArrayList<>();
    private String currentCity;

    public YPCitiesPopAdapter(Context context, List<YPCityInfoBean> dataList, int array) {
        super(context, dataList, array);
        addHotCity();
    }

    /**
     * Resets hots to three fixed entries; clearing first keeps a repeated call from adding
     * duplicates. It is called once, from the constructor.
     */
    private List<YPCityInfoBean> addHotCity() {
        hots.clear();
        YPCityInfoBean e3 = new YPCityInfoBean(10002, "北京");
        hots.add(e3);
        YPCityInfoBean e4 = new YPCityInfoBean(10169, "郑州");
        hots.add(e4);
        YPCityInfoBean e5 = new YPCityInfoBean(10006, "上海");
        hots.add(e5);
        return hots;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == HOT_ITEM) {
            view = LayoutInflater.from(mContext).inflate(R.layout.yp_recycle_city_pop_head_layout, parent, false);
            return new CommonViewHolder(view);
        } else {
            view = layoutInflater.inflate(layoutId, null);
            return new CommonViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HOT_ITEM;
        } else {
            return COMMON_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        setHolder(holder);
        if (position == 0) {
            // The header has no data item, so bindData gets null and has to branch on position,
            // not on the item.
            bindData(holder, null, position);
        } else {
            // Shifted by one for the header: position 3 shows dataList.get(2).
            YPCityInfoBean o = dataList.get(position - 1);
            bindData(holder, o, position);
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty list still shows the hot-city grid.
        return dataList.size() + 1;
    }

    /**
     * Converts the text to pinyin with no separator and returns an empty string if the conversion
     * throws.
     */
    public static String getPingYin(String inputString) {
        try {
            return Pinyin.toPinyin(inputString, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected void bindData(CommonViewHolder holder, YPCityInfoBean item, int position) {
        if (position > 0) {
            TextView viewById = (TextView) holder.getView(R.id.tv_pop_city);
            viewById.setText(item.getCn());
            // The index letter is the first character of the city name's pinyin spelling.
            holder.setText(R.id.tv_char, Pinyin.toPinyin(item.getCn(), "").charAt(0) + "");
            // The letter shows only on items flagged with isCheck; that flag is set outside this
            // adapter.
            if (item.isCheck()) {
                holder.setViewVisibility(R.id.tv_char, View.VISIBLE);
            } else {
                holder.setViewVisibility(R.id.tv_char, View.GONE);
            }
            holder.setOnClickListener(R.id.rv_city, v -> EventBus.getDefault().post(new YPChangeCityEvent(item.getCn())));
        } else {
            RecyclerView mRecyclerViewHot = (RecyclerView) holder.getView(R.id.rv_hot);
            // The hot cities fill a three-column grid of city rows without index letters.
            mRecyclerViewHot.setLayoutManager(new GridLayoutManager(mContext, 3));
            // A new inner adapter over hots is built on every header bind, and it reuses this
            // adapter's row layout.
            mRecyclerViewHot.setAdapter(new BaseRecyclerAdapter<YPCityInfoBean, BasePresenter, IView>(mContext, hots, layoutId) {
                @Override
                protected void bindData(CommonViewHolder hotHolder, YPCityInfoBean hot, int hotPosition) {
                    hotHolder.setText(R.id.tv_pop_city, hot.getCn());
                    hotHolder.setViewVisibility(R.id.tv_char, View.GONE);
                    hotHolder.setOnClickListener(R.id.rv_city, v -> EventBus.getDefault().post(new YPChangeCityEvent(hot.getCn())));
                }
            });
        }
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }
}
