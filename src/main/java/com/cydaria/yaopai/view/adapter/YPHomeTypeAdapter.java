/*
 * Binds each trend-tag result to a card showing a rounded logo, the creator's round avatar, the
 * tag name and its follower count followed by "人". Tapping the logo opens TrendDescActivity for
 * that tag.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.Intent;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TrendTagBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.TrendDescActivity;

import java.util.List;

public class YPHomeTypeAdapter extends BaseRecyclerAdapter<TrendTagBean.ResultBean, BasePresenter, IView> {

    public YPHomeTypeAdapter(Context context, List<TrendTagBean.ResultBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, TrendTagBean.ResultBean mBean, int position) {
        PicassoUtils.RoundView(mContext, mBean.getLogo(), holder.getView(R.id.iv_pic), 9);
        // getCreator() must be non-null for every bean, or binding this row throws before the text
        // fields are filled.
        PicassoUtils.CircleImage(mContext, mBean.getCreator().getAvatar(), holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_tagname, mBean.getName());
        holder.setText(R.id.tv_join_num, mBean.getFollowCount()+"人");
        holder.setOnClickListener(R.id.iv_pic,view ->{
            Intent intent = new Intent(mContext, TrendDescActivity.class);
            // The tag id is converted to text, so the "id" extra always holds a String rather than
            // a number.
            intent.putExtra("id",String.valueOf(mBean.getId()));
            mContext.startActivity(intent);
        });
    }


}
