/*
 * Lists a tutorial's lessons, each with a numbered title and a formatted duration. A tap on a
 * lesson opens nothing directly. It posts a YPTutorialItemPlayEvent on the default EventBus with
 * the lesson's video id, title, preview flag, duration and preview value for a subscriber to act
 * on.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.eventbus.YPTutorialItemPlayEvent;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YPTutorialDetailListAdapter extends BaseRecyclerAdapter<TutorialBean.ItemsBean,BasePresenter,IView> {
    public YPTutorialDetailListAdapter(Context context, List<TutorialBean.ItemsBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, TutorialBean.ItemsBean data, int position) {

        // The field values are read when the row is tapped, from the bean bound to this row.
        holder.setOnClickListener(R.id.rl_root, view -> {
            String id = data.VideoViewId;
            String title = data.Title;
            boolean hasPreview = data.HasPreview;
            int duration = data.Duration;
            int preview = data.Preview;
            EventBus.getDefault().post(new YPTutorialItemPlayEvent(id, title,hasPreview, duration,preview));
        });
        // Lesson numbers come straight from the adapter position, so the first row reads "课时0、 "
        // followed by the title.
        holder.setText(R.id.tv_item, "课时" + position + "、" + " " + data.Title);
        // UiUtils.secToTime formats the Duration field, and the empty-string prefix turns its
        // result into text.
        holder.setText(R.id.tv_duration, "" + UiUtils.secToTime(data.Duration));

    }
}
