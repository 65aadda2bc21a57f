/*
 * Binds mission rows: the name, the points reward, a current/max progress count with the current
 * part coloured, an icon, and an action button whose text and look follow the mission's progress
 * status. A button tap reads the status and mission type and passes them, with the reward and a
 * success message, to onClickEvent. With status None that method opens a task screen or posts a
 * MoreTrend event; with Finished it posts a GetPointsEvent to claim the reward. Received missions
 * ignore taps. After a None tap the hosting YPMineYBActivity is finished when it is the context.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.MissionBean;
import com.cydaria.yaopai.model.eventbus.GetPointsEvent;
import com.cydaria.yaopai.model.eventbus.MoreTrend;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPCreateTrendActivity;
import com.cydaria.yaopai.view.ui.activity.YPMineYBActivity;
import com.cydaria.yaopai.view.ui.activity.YpReleaseActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YBTaskAdapter extends BaseRecyclerAdapter<MissionBean.ResultBean,BasePresenter,IView> {

    /**
     * Success message chosen from the mission type on each tap and handed to onClickEvent; it is
     * one field for all rows, so it holds whatever the last tap set.
     */
    String desc = "";

    public YBTaskAdapter(Context context, List<MissionBean.ResultBean> dataList, int array) {
        super(context, dataList, array);
    }

    @Override
    protected void bindData(CommonViewHolder holder, MissionBean.ResultBean resultBean, final int position) {
        holder.setText(R.id.tv_type, resultBean.getName());
        holder.setText(R.id.tv_num, "+" + resultBean.getPoints());

        SpannableString spannableString = new SpannableString(resultBean.getMissionProgress().getCurrentCount() + "/" + resultBean.getMaxCount());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFF5A623"));
        // The span covers only the digits of the current count: for "3/10" it runs from index 0 to
        // 1, so only "3" takes the colour.
        spannableString.setSpan(colorSpan, 0, String.valueOf(resultBean.getMissionProgress().getCurrentCount()).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tv_task_num, spannableString);
        TextView task_send = (TextView) holder.getView(R.id.task_send);

        GlideUtils.show(mContext, (ImageView) holder.getView(R.id.iv_icon), resultBean.getButtonIcon());

        // A status other than None, Finished or Received leaves the button's text, colour and
        // background unchanged.
        switch (resultBean.getMissionProgress().getStatus()) {
            case "None":
                holder.setText(R.id.task_send, resultBean.getButtonName());
                task_send.setTextColor(mContext.getResources().getColor(R.color.home_yellow));
                holder.setBackGroundRes(R.id.task_send, R.drawable.wode_jinbi_uncheck);
                break;
            case "Finished":
                holder.setText(R.id.task_send, "领取奖励");
                holder.setBackGroundRes(R.id.task_send, R.drawable.yb_finish_bg);
                task_send.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            case "Received":
                // Received rows reuse the button name with every "去" replaced by "已".
                holder.setText(R.id.task_send, resultBean.getButtonName().replace("去", "已"));
                task_send.setTextColor(mContext.getResources().getColor(R.color.color_cc));
                holder.setBackGroundRes(R.id.task_send, R.drawable.wode_jinbi_uncheck);
                break;
        }
        holder.setOnClickListener(R.id.task_send, v -> {

            String missionId = resultBean.getMissionProgress().getMissionId();
            String missionProgress = resultBean.getMissionProgress().getStatus();
            int point = resultBean.getPoints();

            // Received missions stop here, before any navigation, event post or finish.
            if (missionProgress.equals("Received")) {
                return;
            }

            // Only these four types reach onClickEvent; any other type does nothing here, though a
            // None status still reaches the finish check below.
            switch (resultBean.getType()) {
                case "TrendTag":
                    desc = "成立圈子成功！";
                    onClickEvent(missionId, missionProgress, "TrendTag",point,desc);
                    break;
                case "TrendShareWithFriends":
                    desc = "分享作品成功！";
                    onClickEvent(missionId, missionProgress, "TrendShareWithFriends",point,desc);
                    break;
                case "TrendPublish":
                    desc = "发布作品成功！";
                    onClickEvent(missionId, missionProgress, "TrendPublish",point,desc);
                    break;
                case "TrendTagFollow":
                    desc = "加入圈子成功！";
                    onClickEvent(missionId, missionProgress, "TrendTagFollow",point,desc);
                    break;
            }
            // The host is closed only after a None tap, which has just opened a task screen or
            // posted a MoreTrend event; isInstance guards the cast when the context is another
            // activity.
            if(missionProgress.equals("None")&&YPMineYBActivity.class.isInstance(mContext)){
                ((YPMineYBActivity)mContext).finish();
            }
        });
    }

    /**
     * 在这里添加 每个按钮的点击事件
     */
    private void onClickEvent(String missionId, String missionProgress, String type, int point, String content) {

        // None starts the task: TrendTag opens YPCreateTrendActivity, TrendPublish opens
        // YpReleaseActivity, and TrendShareWithFriends and TrendTagFollow post MoreTrend with 0
        // and 2 for a subscriber to handle.
        if (missionProgress.equals("None")) {
            switch (type) {
                case "TrendTag":       //成立圈子
                    YPCreateTrendActivity.start(mContext);
                    break;
                case "TrendShareWithFriends":  //分享作品
                    EventBus.getDefault().post(new MoreTrend(0));
                    break;
                case "TrendPublish":  //发布作品
                    mContext.startActivity(new Intent(mContext, YpReleaseActivity.class));
                    break;
                case "TrendTagFollow":     //加入圈子
                    EventBus.getDefault().post(new MoreTrend(2));
                    break;
            }

        } else if (missionProgress.equals("Finished")) { //  领取奖励
            // Finished claims the reward: the event carries the mission id, the success text and
            // the points, and a subscriber does the claim; this row is not changed here.
            EventBus.getDefault().post(new GetPointsEvent(missionId, content, point));
        }
    }


}
