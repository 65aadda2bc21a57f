/*
 * Lists series search results, each showing a cover, a title and, when present, the owner's
 * nickname and avatar. A row has two tap targets: the arrow opens the series detail page, and the
 * row itself hands the chosen series back to whoever is listening on the EventBus and closes the
 * search screen.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.SeriesBean;
import com.cydaria.yaopai.model.eventbus.YPSeriesSearchEvent;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPSeriesDetailActivity;
import com.cydaria.yaopai.view.ui.activity.YPSeriesSearchActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YPSeriesSearchAdapter extends BaseRecyclerAdapter<SeriesBean.ResultBean, BasePresenter, IView> {


    public YPSeriesSearchAdapter(Context context, List<SeriesBean.ResultBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, SeriesBean.ResultBean item, int position) {

        // The cover loads before the user-info branch, so it is refreshed on every bind, including
        // for recycled rows.
        PicassoUtils.RoundView(mContext, item.getCover(), (ImageView) holder.getView(R.id.iv_cover), 4);

        holder.setText(R.id.tv_title, item.getName());
        // Name and avatar are set only when user info exists; otherwise they are cleared so a
        // recycled row does not keep the previous row's values.
        if (item.getUserInfo() != null) {
            holder.setText(R.id.tv_name, item.getUserInfo().getNickname());
            GlideUtils.showHeadQiniu(mContext, holder.getView(R.id.iv_avatar), item.getUserInfo().getAvatar());
        } else {
            holder.setText(R.id.tv_name, "");
            ((ImageView) holder.getView(R.id.iv_avatar)).setImageDrawable(null);
        }

        // The iv_go target leaves the search screen open and starts the detail page.
        holder.setOnClickListener(R.id.iv_go, view -> {
            YPSeriesDetailActivity.start(mContext, String.valueOf(item.getId()));
        });

        // Posts the picked name and id, then finishes the host. The cast needs mContext to be a
        // YPSeriesSearchActivity, and any other context throws ClassCastException.
        holder.setOnClickListener(R.id.rl_root, view -> {
            EventBus.getDefault().post(new YPSeriesSearchEvent(item.getName(), item.getId()));
            ((YPSeriesSearchActivity) mContext).finish();
        });
    }
}
