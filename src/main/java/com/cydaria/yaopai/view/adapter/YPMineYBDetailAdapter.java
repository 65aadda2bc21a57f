/*
 * Lists the user's coin transactions under a header row that shows the total. Adapter position 0
 * is the header, and each later position p shows dataList entry p-1. That is why getItemCount adds
 * one and onBindViewHolder passes a null bean for the header. Rows display the operation label,
 * two formatted forms of the creation time, the points and a fixed status text. The date line is
 * shown on the first entry and wherever an entry's date differs from the one before it.
 * setTotalCoins must be called before the header is bound for it to show a number.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.YBDetailBean;
import com.cydaria.yaopai.model.utils.DateUtil;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;

import java.util.List;

/**
 * 我的邀币明细
 */

public class YPMineYBDetailAdapter extends BaseRecyclerAdapter<YBDetailBean, BasePresenter, IView> {

    /**
     * View type codes returned by getItemViewType and read back in onCreateViewHolder.
     */
    private static final int HEADER_VIEW = 0;
    private static final int COMMON_VIEW = 1;
    /**
     * Header text. If setTotalCoins was never called, string concatenation renders it as "null"
     * before the suffix.
     */
    private String total;

    public YPMineYBDetailAdapter(Context context, List<YBDetailBean> dataList, int itemLayoutRes) {
        super(context, dataList, itemLayoutRes);
    }

    /**
     * The header gets its own layout whatever layoutId is; every other view type uses the row
     * layout passed to the constructor.
     */
    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //头部标记
        if (viewType == HEADER_VIEW) {
            View itemView = layoutInflater.inflate(R.layout.layout_ybdetail_head, parent, false);
            return new CommonViewHolder(itemView);
        }
        View itemView = layoutInflater.inflate(layoutId, parent, false);
        return new CommonViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        //设置当前显示的holder
        setHolder(holder);
        if (getItemViewType(position) == HEADER_VIEW) {
            bindData(holder, null, position);
        } else {
            // Subtracts one to skip the header, so position 1 binds dataList.get(0).
            bindData(holder, dataList.get(position - 1), position);
        }
    }

    @Override
    protected void bindData(CommonViewHolder holder, YBDetailBean bean, final int position) {
        // bean is null for the header, so this branch uses only total.
        if (getItemViewType(position) == HEADER_VIEW) {
            holder.setText(R.id.tv_total, total + "邀币");
        } else {
            TextView tvTime = (TextView) holder.getView(R.id.tv_time2);
            TextView tvTitle = (TextView) holder.getView(R.id.tv_title);

            String createdAt = bean.getCreatedAt();
            String opration = bean.getOpration();
            setOpration(opration, tvTitle);
            String s = DateUtil.formatTime2Hour(createdAt);
            String s1 = DateUtil.formatTime2Ten(createdAt);
            // The first entry always shows its date. Later entries compare their formatTime2Ten
            // value with the previous entry, at dataList index position-2; dates A, A, B at
            // positions 1, 2, 3 give shown, hidden, shown. Each data position from 1 to
            // dataList.size() falls into one of the three branches, so a recycled holder never
            // keeps stale visibility.
            if (position == 1) {
                holder.setViewVisibility(R.id.tv_time2, View.VISIBLE);
            } else if (position > 1 && position < dataList.size()) {
                String time1 = DateUtil.formatTime2Ten(dataList.get(position).getCreatedAt());
                String time2 = s1;
                String time3 = DateUtil.formatTime2Ten(dataList.get(position - 2).getCreatedAt());
                if (!time2.equals(time3)) {
                    holder.setViewVisibility(R.id.tv_time2, View.VISIBLE);
                } else {
                    holder.setViewVisibility(R.id.tv_time2, View.GONE);

                }
            } else if (position == dataList.size()) {
                String time2 = s1;
                String time3 = DateUtil.formatTime2Ten(dataList.get(position - 2).getCreatedAt());
                if (!time2.equals(time3)) {
                    holder.setViewVisibility(R.id.tv_time2, View.VISIBLE);
                } else {
                    holder.setViewVisibility(R.id.tv_time2, View.GONE);

                }

            }


            holder.setText(R.id.tv_time, s);
            tvTime.setText(s1);
            holder.setText(R.id.tv_num, bean.getPoints() + "邀币");
            holder.setText(R.id.tv_state, "已结算");
        }
    }

    /**
     * 明细类型
     * <p>
     * "None": "无",
     * "TrendPublish": "动态发布",
     * "TrendLike": "动态点赞",
     * "TrendComment": "动态评论",
     * "TrendTag": "成立圈子",
     * "TrendShareWithFriends": "动态分享朋友圈",
     * "TrendTagShareWithFriends": "圈子分享朋友圈",
     * "TrendTagFollow": "加入圈子",
     * "MissionTrendPublish": "动态发布 -新手任务",
     * "MissionTrendTag": "成立圈子 -新手任务",
     * "MissionTrendShareWithFriends": "动态分享朋友圈 -新手任务",
     * "MissionTrendTagFollow": "加入圈子 -新手任务",
     * "TutorialOrder": "积分支付",
     * "Invitation": "邀请好友"
     */
    private void setOpration(String opration, TextView tvTitle) {
        // Switching on a null String throws NullPointerException, so opration must be non-null. A
        // value not listed sets nothing and leaves the TextView's previous text, which on a
        // recycled row is another entry's label.
        switch (opration) {
            case "None":
                tvTitle.setText("无");
                break;
            case "TrendPublish":
                tvTitle.setText("动态发布");
                break;
            case "TrendLike":
                tvTitle.setText("动态点赞");
                break;
            case "TrendComment":
                tvTitle.setText("动态评论");
                break;
            case "TrendTag":
                tvTitle.setText("成立圈子");
                break;
            case "TrendShareWithFriends":
                tvTitle.setText("动态分享朋友圈");
                break;
            case "TrendTagShareWithFriends":
                tvTitle.setText("圈子分享朋友圈");
                break;
            case "TrendTagFollow":
                tvTitle.setText("加入圈子");
                break;
            case "MissionTrendPublish":
                tvTitle.setText("动态发布 -新手任务");
                break;
            case "MissionTrendTag":
                tvTitle.setText("成立圈子 -新手任务");
                break;
            case "MissionTrendShareWithFriends":
                tvTitle.setText("动态分享朋友圈 -新手任务");
                break;
            case "MissionTrendTagFollow":
                tvTitle.setText("加入圈子 -新手任务");
                break;
            case "TutorialOrder":
                tvTitle.setText("积分支付");
                break;
            case "Invitation":
                tvTitle.setText("邀请好友");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty list still shows one row.
        return getData().size() + 1;
    }

    public void setTotalCoins(String total) {
        this.total = total;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_VIEW;
        } else {
            return COMMON_VIEW;
        }
    }


}
