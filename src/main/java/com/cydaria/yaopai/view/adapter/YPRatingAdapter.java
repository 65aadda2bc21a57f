/*
 * Draws a row of rating stars and records the score the user taps. Tapping the star at position p
 * stores p in index, redraws every star so positions 0 to p are lit, and sets point to p + 1. Both
 * fields start at -1, which means no star is lit and no score has been chosen.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;

import java.util.List;

/**
 * @Description 评分
 */
public class YPRatingAdapter extends BaseRecyclerAdapter<Integer, BasePresenter, IView> {
    private int index = -1;
    private int point = -1;

    public YPRatingAdapter(Context context, List<Integer> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    public int getPoint() {
        return point;
    }

    /**
     * Setting point from outside does not change which stars are lit; only a tap updates index.
     */
    public void setPoint(int point) {
        this.point = point;
    }

    @Override
    protected void bindData(CommonViewHolder holder, final Integer obj, final int position) {
        ImageView iv_rating = (ImageView) holder.getView(R.id.iv_rating);
        // Lights every star up to and including the tapped one; e.g. tapping the third star
        // (position 2) lights positions 0, 1 and 2, and getPoint returns 3.
        if (position < index + 1) {
            iv_rating.setImageResource(R.mipmap.yp_icon_xing_on);
        } else {
            iv_rating.setImageResource(R.mipmap.yp_icon_score_off);
        }
        iv_rating.setOnClickListener(v -> {
            index = position;
            notifyDataSetChanged();
            setPoint(position + 1);
        });
    }
}
