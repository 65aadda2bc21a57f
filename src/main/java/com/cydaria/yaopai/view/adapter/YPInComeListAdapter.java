/*
 * Renders one row per bill record in the user's funds history. The record's Type string is first
 * mapped to an internal code, and that code then picks the label text. The Increased flag alone
 * decides the sign and the add or reduce icon. A tap opens YPBillDetailActivity for the record's
 * Id.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.DateUtil;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPBillDetailActivity;

import java.util.List;

/**
 * 我的收入
 * */
public class YPInComeListAdapter extends BaseRecyclerAdapter<TutorialBean.ResultBean, BasePresenter, IView> {


    public YPInComeListAdapter(Context mContext, List<TutorialBean.ResultBean> dataList, int layoutId) {
        super(mContext, dataList, layoutId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, TutorialBean.ResultBean mBean, int position) {
        TextView tvAmount = holder.getView(R.id.tv_amount);
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        // Type strings not listed below leave type at -1, which no label case matches, so tv_type
        // is not set for them. A null Type would throw NullPointerException, because switching on
        // a String calls hashCode.
        int type = -1;
        switch (mBean.Type) {
            case "TutorialOrder":
                //课程订单收入
                type = 0;
                break;
            case "TutorialOrderPay":
                //课程订单支出
                type = 2;
                break;
            case "UserWithdraw":
                //提现
                type = 1;
                break;
            case "SeriesOrder":
                //约拍订单
                type = 5;
                break;
            case "ArticleTip":
                //文章打赏收入
                type = 3;
                break;
            case "ArticleTipPay":
                //文章打赏支出
                type = 4;
                break;
        }

        switch (type) {
            case 0:
                //课程订单收入
                holder.setText(R.id.tv_type,"课程订单收入");
                break;
            case 1:
                //提现
                holder.setText(R.id.tv_type,"提现");
                break;
            case 2:
                //课程订单支出
                holder.setText(R.id.tv_type,"课程订单支出");
                break;
            case 3:
                //文章打赏收入
                holder.setText(R.id.tv_type,"文章打赏收入");
                break;
            case 4:
                //文章打赏支出
                holder.setText(R.id.tv_type,"文章打赏支出");
                break;
            // Order records (code 5) have no fixed direction, so the label is chosen by Increased
            // instead.
            case 5:
                if (mBean.Increased){
                    holder.setText(R.id.tv_type,"约拍订单收入");
                }else {
                    holder.setText(R.id.tv_type,"约拍订单支出");
                }
                break;
        }


        // The sign comes from Increased, not from Funds, which is inserted unchanged. For example,
        // Funds "20" with Increased false shows "-20".
        if (mBean.Increased){
            tvAmount.setText(String.format("+%s",mBean.Funds));
            ivIcon.setImageResource(R.mipmap.yp_icon_add);
        }else {
            tvAmount.setText(String.format("-%s",mBean.Funds));
            ivIcon.setImageResource(R.mipmap.yp_icon_reduce);
        }

        // Records without a creation time keep whatever tv_time already shows.
        if (mBean.CreatedAt!=null){
            holder.setText(R.id.tv_time, DateUtil.formatTime(mBean.CreatedAt));
        }
        holder.setOnClickListener(R.id.rl_root,v->{
            YPBillDetailActivity.start(mContext,mBean.Id,false);
        });
    }
}
