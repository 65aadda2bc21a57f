/*
 * Binds one course review per row: the buyer's avatar and nickname, the formatted time, the
 * content, and a rating shown both as text and as a ClipDrawable bar. An optional AddOn follow-up
 * review fills its own section with content, rating bar and time. Replies are inflated one view
 * each into ll_container, with official replies and buyer replies using different layouts.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.DateUtil;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;

import java.util.List;

public class CourseAssessAdapter extends BaseRecyclerAdapter<TutorialBean.ResultBean, BasePresenter, IView> {

    public CourseAssessAdapter(Context context, List<TutorialBean.ResultBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, TutorialBean.ResultBean resultBean, int position) {
        holder.setText(R.id.tv_content, resultBean.Content);

        String time = DateUtil.formatTime(resultBean.CreatedAt);
        holder.setText(R.id.tv_time, time);
        holder.setText(R.id.tv_name, resultBean.Buyer.Nickname);
        holder.setText(R.id.tv_content, resultBean.Content);
        GlideUtils.showHead(mContext, (ImageView) holder.getView(R.id.iv_image),resultBean.Buyer.Avatar);
        ClipDrawable drawable = (ClipDrawable) ((ImageView) holder.getView(R.id.iv_man)).getDrawable();
        // ClipDrawable levels run from 0 to 10000, so rating/5 sets the visible fraction. The cast
        // applies to Rating before the multiply, so any fraction is dropped first. For example,
        // 4.5 becomes 4 and gives level 8000, while the text still shows 4.5.
        drawable.setLevel((int) resultBean.Rating * 10000 / 5);
        holder.setText(R.id.tv_assess_point, String.valueOf(resultBean.Rating));
        if (resultBean.AddOn != null) {
            holder.setViewVisibility(R.id.rl_addon, View.VISIBLE);
            holder.setText(R.id.tv_add_content, resultBean.AddOn.Content);
            ClipDrawable d = (ClipDrawable) ((ImageView) holder.getView(R.id.iv_add_man)).getDrawable();
            // The same rating-to-level scaling is applied to the follow-up review's bar.
            d.setLevel((int) resultBean.AddOn.Rating * 10000 / 5);
            holder.setText(R.id.tv_add_points, String.valueOf(resultBean.AddOn.Rating));
            holder.setText(R.id.tv_add_time, DateUtil.formatTime(resultBean.AddOn.CreatedAt));
        } else {
            holder.setViewVisibility(R.id.rl_addon, View.GONE);
        }
        LinearLayout ll = (LinearLayout) holder.getView(R.id.ll_container);
        // Recycled rows would otherwise keep the reply views of an earlier review.
        ll.removeAllViews();
        if(resultBean.Replies!=null){
            for (int i = 0; i < resultBean.Replies.size(); i++) {
                // Only "Official" and "Buyer" replies produce views, and any other type is
                // skipped. A buyer reply is labelled with the review's buyer nickname, not a name
                // taken from the reply itself.
                if (resultBean.Replies.get(i).Type.equals("Official")) {
                    View view = View.inflate(mContext, R.layout.comment_header, null);
                    ll.addView(view);
                    TextView tv = (TextView) view.findViewById(R.id.tv_official_reply);
                    tv.setText(resultBean.Replies.get(i).Content);
                } else if (resultBean.Replies.get(i).Type.equals("Buyer")) {
                    View view = View.inflate(mContext, R.layout.comment_reply, null);
                    ll.addView(view);
                    TextView tv = (TextView) view.findViewById(R.id.reply);
                    TextView tvContent = (TextView) view.findViewById(R.id.tv_customer_reply);
                    TextView time1 = (TextView) view.findViewById(R.id.tv_c_time);
                    tv.setText(resultBean.Buyer.Nickname);
                    time1.setText(DateUtil.formatTime(resultBean.Replies.get(i).CreatedAt));
                    tvContent.setText(resultBean.Replies.get(i).Content);
                }
            }
        }
    }
}
