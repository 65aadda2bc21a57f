/*
 * Binds VIP tutorial results into cells. Each cell loads the cover through PicassoUtils.RoundView
 * with 6 as its rounding argument and shows the title. Only the cover image is given a click
 * listener, and it opens the tutorial detail screen with the item id.
 */
package com.cydaria.yaopai.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.YPCourseSearchPresenter;
import com.cydaria.yaopai.mvp.views.YPCourseSearchView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPTutorialDetailActivity;

import java.util.List;

public class YPStudyVipAdapter extends BaseRecyclerAdapter<TutorialBean.ResultBean,YPCourseSearchPresenter,YPCourseSearchView>{
    public YPStudyVipAdapter(Context context, List<TutorialBean.ResultBean > dataList, int layoutId) {
        super(context, dataList, layoutId);
    }
    @SuppressLint("SetTextI18n")
    @Override
    protected void bindData(CommonViewHolder holder, TutorialBean.ResultBean data, int position) {
        PicassoUtils.RoundView(mContext, data.Cover, ((ImageView) holder.getView(R.id.iv_cover)),6);
        holder.setText(R.id.tv_title, data.Title);
        // The listener sits on iv_cover rather than a row root, so in this binding only the cover
        // responds to taps.
        holder.setOnClickListener(R.id.iv_cover, view -> {
            YPTutorialDetailActivity.start(mContext,data.Id);
        });
    }
}
