/*
 * Supplies DefaultAdapter with holders for ranked tutorial courses. getHolder returns a new
 * VideoHolder, whose initView inflates the row layout and lets ButterKnife fill the annotated
 * fields. refreshView then writes one TutorialBean.ResultBean into those fields: the enrolment
 * count, the title, the author, the cover, a price label and the author's avatar.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

public class RankingListAdapter extends DefaultAdapter {
    Context context;

    public RankingListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseHolder getHolder(int position) {
        return new VideoHolder();
    }

    public class VideoHolder extends BaseHolder<TutorialBean.ResultBean> {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        private View view;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.iv_share_free)
        ImageView ivShareFree;
        @BindView(R.id.rl_bg)
        RelativeLayout rlBg;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.tv_salescount)
        TextView tvSalescount;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_originalprice)
        TextView tvOriginalprice;
        @BindView(R.id.rl_user)
        RelativeLayout rlUser;

        @Override
        protected View initView() {
            // Inflated without a parent, so the root view comes back without layout parameters
            // from a container.
            view = LayoutInflater.from(context).inflate(R.layout.item_zhibo_video, null);
            // The width is the screen width minus UiUtils.dip2px(context, 14), and the height is
            // 9/16 of it; if that width is 1040 px, the height is 1040*9/16 = 585 px.
            int screenWidth = UiUtils.getScreenWidth() - UiUtils.dip2px(context, 14);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth, screenWidth * 9 / 16);
            // Binding must come after inflation, because ButterKnife looks the annotated views up
            // inside view.
            ButterKnife.bind(this, view);
            return view;
        }

        /**
         * The price label for the current bean, rebuilt on every refreshView.
         */
        private String courseTag;

        @Override
        protected void refreshView(TutorialBean.ResultBean bean, int position) {
            tvSalescount.setText(bean.SalesCount+"人报名");
            tvTitle.setText(bean.Title);
            tvAuthor.setText(bean.User.Nickname);
            PicassoUtils.loadImageView(context, bean.Cover+"?imageView2/0/h/1024/q/100/format/jpg/interlace/1", ivImage);
            // The special channel check comes first: its label and the free colour win even when
            // PriceZeroed is false.
            if (bean.SpecialChannelEnabled) {//特殊频道
                courseTag = "邀请免费";
                tvPrice.setTextColor(context.getResources().getColor(R.color.zhibo_free));
            } else {
                // Otherwise a zeroed price shows the free label in the free colour, and any other
                // price shows ￥ plus Price in the price colour, so each branch sets the text
                // colour.
                if (bean.PriceZeroed) {//免费
                    courseTag = "免费";
                    tvPrice.setTextColor(context.getResources().getColor(R.color.zhibo_free));
                } else {//付费
                    courseTag = "￥" + bean.Price;
                    tvPrice.setTextColor(context.getResources().getColor(R.color.all_price));
                }
            }
            tvPrice.setText(courseTag);
            // The avatar gets the same image query suffix as the cover and is loaded through
            // PicassoUtils.CircleImage into ivAvatar.
            PicassoUtils.CircleImage(context, bean.User.Avatar+"?imageView2/0/h/1024/q/100/format/jpg/interlace/1", ivAvatar);
        }
    }
}
