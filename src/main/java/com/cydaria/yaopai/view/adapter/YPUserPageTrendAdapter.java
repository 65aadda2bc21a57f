/*
 * Backs a recycler list of TrendBaen rows through the shared base adapter, which receives the
 * context, the data list and the row layout id from the constructor.
 */
package com.cydaria.yaopai.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ypdialog.YPTrendRatingDialog;
import com.cydaria.yaopai.view.ypdialog.YPUnFollowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有的动态
 */
public class YPUserPageTrendAdapter extends BaseRecyclerAdapter<TrendBaen, BasePresenter, IView> {

    private TrendBaen mData;
    private int ratingIndex;
    private long trendId;
    private YPUnFollowDialog dialog;
    private int mPosition;
    private List<TrendBaen.TagsBean> tags = new ArrayList<>();
    private YPTrendRatingDialog ypTrendRatingDialog;

    public YPUserPageTrendAdapter(Context context, List<TrendBaen> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    /**
     * The annotations silence the lint warning about concatenated text in setText and mark the
     * method as needing API 21 (Lollipop) or higher.
     */
    @Override
    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void bindData(CommonViewHolder holder, TrendBaen data, int position) {
    }

}
