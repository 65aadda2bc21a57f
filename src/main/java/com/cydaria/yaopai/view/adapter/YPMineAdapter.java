/*
 * Shows a fixed set of entries, each string in dataList being a label. The row's position picks
 * both the icon from type_icon and the activity launched from activitys when the row is tapped.
 * The labels must therefore come in the same order as the icons and activities.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.MineTrendActivity;
import com.cydaria.yaopai.view.ui.activity.WoDe_Article_Activity;
import com.cydaria.yaopai.view.ui.activity.WoDe_ShouCangCourseList_Activity;
import com.cydaria.yaopai.view.ui.activity.YpCourseActivity;

import java.util.ArrayList;
import java.util.List;

public class YPMineAdapter extends BaseRecyclerAdapter<String, BasePresenter, IView> {

    /**
     * Indexed by adapter position together with activitys, so a dataList with more than four
     * entries would index past both.
     */
    private Integer[] type_icon = new Integer[]{R.mipmap.icon_mine_collection, R.mipmap.icon_mine_circle, R.mipmap.icon_mine_course, R.mipmap.icon_mine_article};
    private List<Class<?>> activitys = new ArrayList<>();

    public YPMineAdapter(Context context, List<String> dataList, int itemLayoutRes) {
        super(context, dataList, itemLayoutRes);
        activitys.add(WoDe_ShouCangCourseList_Activity.class);
        activitys.add(MineTrendActivity.class);
        activitys.add(YpCourseActivity.class);
        activitys.add(WoDe_Article_Activity.class);
    }

    @Override
    protected void bindData(CommonViewHolder holder, String bean, final int position) {
        holder.setText(R.id.tv_type_name, bean);
        PicassoUtils.loadresView(mContext, type_icon[position], (ImageView) holder.getView(R.id.iv_icon));
        // The lambda captures the position from this bind, and that position selects the activity
        // class to start.
        holder.setOnClickListener(R.id.rl_root, v -> {
            Intent intent = new Intent(mContext, activitys.get(position));
            mContext.startActivity(intent);
        });
    }
}
