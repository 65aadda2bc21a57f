/*
 * Shows locations as fixed-width tiles with a name, rounded logo and join count, and tapping a
 * tile opens that location's detail screen. The class is package-private, so only adapters in this
 * package can create it.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.YPSearchLocationBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.ScreenUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPLocationDetailActivity;

import java.util.List;

class YPLocationTrendAdapter extends BaseRecyclerAdapter<YPSearchLocationBean.ResultBean,BasePresenter,IView> {

    public YPLocationTrendAdapter(Context context, List<YPSearchLocationBean.ResultBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, YPSearchLocationBean.ResultBean s, int pos) {
        holder.setText(R.id.tv_name, s.getName());
        LinearLayout llRoot = (LinearLayout) holder.getView(R.id.ll_root);
        // The width is screen width minus 62dp, split three ways. If 62dp is 186px on a 1080px
        // screen, each tile is (1080-186)/3 = 298px.
        ViewGroup.LayoutParams layoutParams = llRoot.getLayoutParams();
        // three items per screen width
        layoutParams.width = (ScreenUtil.getScreenWidth(mContext) - UiUtils.dip2px(mContext,62)) / 3;
        llRoot.setLayoutParams(layoutParams);
        // The null check runs before equals, so a location without a type goes to the else branch
        // instead of throwing.
        if (s.getType() != null && s.getType().equals("photo")){
            PicassoUtils.RoundView(mContext,s.getLogo(),(ImageView) holder.getView(R.id.iv_pic),4);
        }else {
            PicassoUtils.RoundView(mContext,s.getLogo(),(ImageView) holder.getView(R.id.iv_pic),4);
        }

        // The join count is followed by fixed text.
        holder.setText(R.id.tv_join_num,s.getJoinCount()+"人打卡");
        // The tile root, ll_root, is the tap target, and it passes the location id converted to a
        // string.
        holder.setOnClickListener(R.id.ll_root,view -> YPLocationDetailActivity.start(mContext,String.valueOf(s.getId())));
    }
}
