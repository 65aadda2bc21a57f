/*
 * Fills the course list from TutorialBean.ResultBean items. Each holder inflates the row once, and
 * refreshView writes the title, sign-up count, lecturer name and avatar, cover, and a price label.
 * The price label picks between invite-free, free and the listed price, each with its own color.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

/**
 * 课程列表：封面、标题、讲师、报名人数和价格（邀请免费、免费或标价）。
 */
public class ZhiBoVideoAdapter extends DefaultAdapter {

    Context context;

    public ZhiBoVideoAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseHolder getHolder(int position) {
        return new VideoHolder();
    }

    /**
     * The adapter is raw, so items reach refreshView through an unchecked cast and must be
     * TutorialBean.ResultBean.
     */
    private class VideoHolder extends BaseHolder<TutorialBean.ResultBean> {
        private ImageView ivImage;
        private ImageView ivAvatar;
        private TextView tvTitle;
        private TextView tvAuthor;
        private TextView tvSalescount;
        private TextView tvPrice;

        @Override
        protected View initView() {
            // Inflated with no parent, so the root element's layout params from the layout file
            // are not applied.
            View view = LayoutInflater.from(context).inflate(R.layout.item_zhibo_video, null);
            ivImage = (ImageView) view.findViewById(R.id.iv_image);
            ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvAuthor = (TextView) view.findViewById(R.id.tv_author);
            tvSalescount = (TextView) view.findViewById(R.id.tv_salescount);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            return view;
        }

        @Override
        protected void refreshView(TutorialBean.ResultBean bean, int position) {
            tvTitle.setText(bean.Title);
            // For example, SalesCount 8 gives "8人报名".
            tvSalescount.setText(bean.SalesCount + "人报名");
            // The lecturer name and avatar are only written when User is present.
            if (bean.User != null) {
                tvAuthor.setText(bean.User.Nickname);
                PicassoUtils.CircleImage(context, bean.User.Avatar, ivAvatar);
            }
            PicassoUtils.loadImageView(context, bean.Cover, ivImage);
            // The order sets the priority: SpecialChannelEnabled wins over PriceZeroed, and
            // PriceZeroed wins over Price. A course with both flags set shows the invite label.
            // Each branch sets its own color, so a reused row does not keep the old one.
            if (bean.SpecialChannelEnabled) {
                tvPrice.setText("邀请免费");
                tvPrice.setTextColor(context.getResources().getColor(R.color.zhibo_free));
            } else if (bean.PriceZeroed) {
                tvPrice.setText("免费");
                tvPrice.setTextColor(context.getResources().getColor(R.color.zhibo_free));
            } else {
                tvPrice.setText("￥" + bean.Price);
                tvPrice.setTextColor(context.getResources().getColor(R.color.all_price));
            }
        }
    }
}
