/*
 * Lists location type names as selectable chips, with the one equal to the stored type drawn in
 * the checked style. Tapping any chip closes the type screen and posts that name in an event.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.eventbus.YPLocationTypeEvent;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPLocationTypeActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YPLocationSelectTypeAdapter extends BaseRecyclerAdapter<String,BasePresenter,IView>{

    /**
     * Stays null until setType is called, and while it is null no chip matches, so all chips are
     * drawn unchecked.
     */
    private String type;

    public YPLocationSelectTypeAdapter(Context context, List<String> list, int layoutId) {
        super(context, list, layoutId);
    }
    @Override
    protected void bindData(CommonViewHolder holder, String s, int position) {
        TextView tvType = (TextView) holder.getView(R.id.tv_type);
        // s.equals is called on each list entry, so the list must not hold null strings.
        if (s.equals(type)){
            tvType.setTextColor(mContext.getResources().getColor(R.color.white));
            tvType.setBackground(mContext.getResources().getDrawable(R.drawable.yp_type_check));
        }else {
            tvType.setTextColor(mContext.getResources().getColor(R.color.dark));
            tvType.setBackground(mContext.getResources().getDrawable(R.drawable.yp_type_uncheck));
        }

        holder.setText(R.id.tv_type,s);
        // The context is cast to the type activity, so the adapter must be created with that
        // activity as its host.
        holder.setOnClickListener(R.id.tv_type,view -> {
            ((YPLocationTypeActivity)mContext).finish();
            EventBus.getDefault().post(new YPLocationTypeEvent(s));
        });
    }

    public void setType(String type) {
        this.type = type;
    }
}
