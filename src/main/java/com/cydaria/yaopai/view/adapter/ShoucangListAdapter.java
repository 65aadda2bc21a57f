/*
 * Shows a list of collected tutorial courses, one row per TutorialBean.ResultBean. getHolder gives
 * every row type the same WoDeHolder. Its initView inflates the row layout and binds the annotated
 * fields through ButterKnife. refreshView then fills those fields from a bean and makes the row
 * open that course's detail screen. The adapter's context is shared with each holder for
 * inflating, loading images, reading resources and starting the activity.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;
import com.cydaria.yaopai.view.ui.activity.YPTutorialDetailActivity;

public class ShoucangListAdapter extends DefaultAdapter{
    Context context;


    public ShoucangListAdapter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected BaseHolder getHolder(int type) {
        return new WoDeHolder();
    }

    /**
     * The annotated fields stay package-private because the matching ViewBinding class assigns
     * them directly.
     */
    class WoDeHolder extends BaseHolder<TutorialBean.ResultBean>{
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.tv_salescount)
        TextView tvSalescount;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.rl_container)
        RelativeLayout rlContainer;

        private String courseTag;

        @Override
        protected View initView() {
            View view = View.inflate(context, R.layout.yp_recycle_item_course_collection,null);
            // This fills ivCover through rlContainer, so it must run before refreshView touches
            // any of them.
            ButterKnife.bind(this,view);
            return view;
        }

        @Override
        protected void refreshView(final TutorialBean.ResultBean items, int position) {
            PicassoUtils.RoundView(context, items.Cover, ivCover,8);
            // Free courses show 免费 in the zhibo_free color. Any other course shows its price with
            // a ￥ prefix, so Price "9.9" becomes "￥9.9".
            if (items.PriceZeroed){
                courseTag="免费";
                tvPrice.setTextColor(context.getResources().getColor(R.color.zhibo_free));
            }else {
                courseTag="￥"+items.Price;
            }
            tvPrice.setText(courseTag);
            tvTitle.setText(items.Title);
            tvSalescount.setText(items.SalesCount);
            tvAuthor.setText(items.User.Nickname);
            //跳转课程详情
            rlContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // items is captured on each bind, and each bind replaces the row's listener,
                    // so a reused row opens the course it now shows.
                    YPTutorialDetailActivity.start(context,items.Id);
                }
            });
        }
    }

}
