/*
 * Drives a horizontal strip of sample-show cards where exactly one position is highlighted. The
 * selected card is scaled up, shows its overlay and gets a wider root. Tapping a card moves the
 * highlight and broadcasts the chosen position through the EventBus, so other parts of the screen
 * can follow the selection.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.YPSeriesDetailSampleShowBean;
import com.cydaria.yaopai.model.eventbus.YPSeriesSampleShowEvent;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YPSeriesStyleAdapter extends BaseRecyclerAdapter<YPSeriesDetailSampleShowBean, BasePresenter, IView> {
    /**
     * Index of the highlighted card, starting at the first one; it is compared with the bind
     * position, not with an item.
     */
    private int select = 0;

    public YPSeriesStyleAdapter(Context context, List<YPSeriesDetailSampleShowBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, YPSeriesDetailSampleShowBean item, int position) {
        holder.setText(R.id.tv_title, item.getTitle());

        RelativeLayout rl_root = holder.getView(R.id.rl_root);
        CardView cardView = holder.getView(R.id.cv_view);
        // Reads the first picture unconditionally, so every item needs a non-empty picture list or
        // binding throws.
        PicassoUtils.RoundView(mContext, item.getPic().get(0).getUrl(), (ImageView) holder.getView(R.id.iv_style_pic), 4);

        // Both branches set scale, overlay and width, so a recycled view never keeps the previous
        // row's highlight. The selected root is 140 dp wide and the others are 120 dp, all 100 dp
        // tall.
        if (position == select) {
            cardView.setScaleY(1.2f);
            cardView.setScaleX(1.2f);
            holder.getView(R.id.flt).setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = rl_root.getLayoutParams();
            layoutParams.width = UiUtils.dip2px(mContext, 140);
            layoutParams.height = UiUtils.dip2px(mContext, 100);
            rl_root.setLayoutParams(layoutParams);
        } else {
            cardView.setScaleY(1.0f);
            cardView.setScaleX(1.0f);
            holder.getView(R.id.flt).setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = rl_root.getLayoutParams();
            layoutParams.width = UiUtils.dip2px(mContext, 120);
            layoutParams.height = UiUtils.dip2px(mContext, 100);
            rl_root.setLayoutParams(layoutParams);
        }

        holder.setOnClickListener(R.id.iv_style_pic, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound. The highlight is updated
                // first, then the event is posted.
                setSelect(position);

                EventBus.getDefault().post(new YPSeriesSampleShowEvent(position));
            }
        });
    }

    public void setSelect(int select) {
        this.select = select;
        // Rebinds every row so the previously selected card shrinks back as the new one grows.
        notifyDataSetChanged();
    }
}
