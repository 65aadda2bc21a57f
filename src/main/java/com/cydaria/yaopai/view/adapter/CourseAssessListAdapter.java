/*
 * Shows a list of course reviews, where each row carries the review's star rating, text and time,
 * an optional follow-up review, and a stack of reply rows built from its Replies list. getHolder
 * hands out a new WoDeHolder for each call. Its initView inflates item_list_courseassess and
 * caches the child views, and refreshView fills them from one TutorialBean.ResultBean. Tapping the
 * reply prompt under an official reply passes the review's Id to the OnReplyListener set through
 * setOnReplyListener.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.DateUtil;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

public class CourseAssessListAdapter extends DefaultAdapter {
    private Context context;
    /**
     * Receives taps on the reply prompt of official replies. It must be set before such a prompt
     * can be tapped, because the click handler calls it directly.
     */
    private OnReplyListener mReplyListener;
    public void setOnReplyListener(OnReplyListener replyListener) {
        mReplyListener = replyListener;
    }

    /**
     * The context is kept for inflating rows and reply views and for loading cover images.
     */
    public CourseAssessListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseHolder getHolder(int position) {
        return new WoDeHolder();
    }

    /**
     * Looks up each child view once in initView, so that refreshView only writes data into the
     * cached fields.
     */
    class WoDeHolder extends BaseHolder<TutorialBean.ResultBean> {
        private ImageView iv_course_thumb;
        private TextView tv_coursetitle;
        private TextView tv_content;
        private TextView tvpoints;
        private RelativeLayout rl_addon;
        private TextView tv_date;//评价时间
        private TextView tv_add_content;//评价追加的内容
        private TextView tv_add_time;//评价追加的时间
        private LinearLayout ll_container;//回复内容存放处
        private TextView tv_add_points;//评价追加的分数
        private ImageView iv_add_man;
        private ImageView iv_man;

        @Override
        protected View initView() {
            View holderView = View.inflate(context, R.layout.item_list_courseassess, null);
            rl_addon = (RelativeLayout) holderView.findViewById(R.id.rl_addon);
            // tv_date is looked up under the id R.id.tv_time.
            tv_date = (TextView) holderView.findViewById(R.id.tv_time);
            iv_course_thumb = (ImageView) holderView.findViewById(R.id.iv_course_thumb);
            tv_content = (TextView) holderView.findViewById(R.id.tv_content);
            tv_coursetitle = (TextView) holderView.findViewById(R.id.tv_coursetitle);
            tvpoints = (TextView) holderView.findViewById(R.id.tvpoints);
            iv_man = (ImageView) holderView.findViewById(R.id.iv_man);
            iv_add_man = (ImageView) holderView.findViewById(R.id.iv_add_man);
            tv_add_content = (TextView) holderView.findViewById(R.id.tv_add_content);
            tv_add_time = (TextView) holderView.findViewById(R.id.tv_add_time);
            tv_add_points = (TextView) holderView.findViewById(R.id.tv_add_points);

            ll_container = (LinearLayout) holderView.findViewById(R.id.ll_container);
            return holderView;
        }

        @Override
        protected void refreshView(TutorialBean.ResultBean data, int position) {
            //评价部分
            tv_content.setText(data.Content);
            // Wraps the course title in 《》 brackets. PaidHistory must be non-null for every
            // review.
            tv_coursetitle.setText("《" + data.PaidHistory.Title + "》");
            String evacaluationTime = DateUtil.formatTime(data.CreatedAt);
            tv_date.setText(evacaluationTime);
            PicassoUtils.loadImageView(context, data.PaidHistory.Cover, iv_course_thumb);

            ((ClipDrawable) iv_man.getDrawable()).setLevel((int) data.Rating * 10000 / 5);
            // Appending "" turns the number into a String, because setText with an int would treat
            // it as a resource id.
            tvpoints.setText(data.Rating + "");

            //追加评价部分
            if (data.AddOn != null) {
                rl_addon.setVisibility(View.VISIBLE);
                tv_add_points.setText(data.AddOn.Rating + "");//分数
                tv_add_content.setText(data.AddOn.Content + "");//评价内容

                ((ClipDrawable) iv_add_man.getDrawable()).setLevel((int) data.AddOn.Rating * 10000 / 5);//分数
                tv_add_points.setText(data.AddOn.Rating + "");
                String addTime = DateUtil.formatTime(data.AddOn.CreatedAt);
                tv_add_time.setText(addTime);
            } else {
                rl_addon.setVisibility(View.GONE);
            }

            //回复部分
            ll_container.removeAllViews();//每次进来移除所有布局重新加载
            // With a null Replies list the container stays empty after the clear above. Each
            // reply's Type must be non-null because it is compared with equals. Types other than
            // "Official" and "Buyer" add no view.
            if (data.Replies != null) {
                for (int i = 0; i < data.Replies.size(); i++) {
                    if (data.Replies.get(i).Type.equals("Official")) {
                        View headerview = View.inflate(context, R.layout.comment_header, null);
                        ll_container.addView(headerview);
                        TextView tv_officia_reply = (TextView) headerview.findViewById(R.id.tv_official_reply);
                        TextView tv_reply_reply = (TextView) headerview.findViewById(R.id.tv_reply_reply);
                        // The prompt is shown only while the official reply has not yet been
                        // answered. A freshly inflated header is used each time, so an answered
                        // reply keeps the layout's own visibility for the prompt.
                        if (!data.Replies.get(i).Replied) {
                            tv_reply_reply.setVisibility(View.VISIBLE);
                            tv_reply_reply.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Passes the Id of the whole review, not of the individual
                                    // reply.
                                    mReplyListener.OnReplyListener(data.Id);
                                }
                            });
                        }
                        tv_officia_reply.setText(data.Replies.get(i).Content);
                    } else if (data.Replies.get(i).Type.equals("Buyer")) {
                        View contentView = View.inflate(context, R.layout.comment_reply, null);
                        ll_container.addView(contentView);
                        TextView tv_customer = (TextView) contentView.findViewById(R.id.reply);
                        TextView tv_customer_reply = (TextView) contentView.findViewById(R.id.tv_customer_reply);
                        // The name on a buyer reply comes from the review's Buyer, not from the
                        // reply itself.
                        tv_customer.setText(data.Buyer.Nickname);
                        TextView tv_c_time = (TextView) contentView.findViewById(R.id.tv_c_time);
                        tv_c_time.setText(DateUtil.formatTime(data.Replies.get(i).CreatedAt));
                        tv_customer_reply.setText(data.Replies.get(i).Content);
                    }
                }
            }

        }
    }

    /**
     * Callback that gets the review Id when the user chooses to answer an official reply.
     */
    public interface OnReplyListener {
        void OnReplyListener(String id);
    }
}
