/*
 * Binds tutorial tag beans into list rows. Each row puts the tag name in a text view and hands the
 * icon URL to GlideUtils for the image view. A tap on the row root opens the course-type detail
 * screen with the tag id as a string and the tag name.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.YPTutorialTagBean;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPCourseTypeDetailActivity;

import java.util.List;

public class YPStudyCourseTypeAdapter extends BaseRecyclerAdapter<YPTutorialTagBean,BasePresenter,IView>{
    public YPStudyCourseTypeAdapter(Context context, List<YPTutorialTagBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, YPTutorialTagBean data, int position) {
        holder.setText(R.id.tv_type_name,data.getTagName());
        GlideUtils.show(mContext,holder.getView(R.id.iv_icon),data.getTagIcon());
        // The id goes through String.valueOf, so an id of 42 reaches the detail screen as "42".
        holder.setOnClickListener(R.id.rl_root, view -> YPCourseTypeDetailActivity.start(mContext,String.valueOf(data.getId()),data.getTagName()));
    }
}
