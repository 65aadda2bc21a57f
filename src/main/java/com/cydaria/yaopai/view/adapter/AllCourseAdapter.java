/*
 * Lists tutorials as cards, one per TutorialBean.ResultBean, each built by a VideoHolder. initView
 * inflates item_allcourse and binds its views through ButterKnife. refreshView then fills them
 * from the bean: sales count, title, an HTML description rendered in a WebView, a cover image, and
 * a price or free label. Tapping the card opens ZhiBo_CourseDetails_Activity with the tutorial id.
 * The adapter's context is shared by every holder for inflating, loading images, reading colors
 * and starting the activity.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;
import com.cydaria.yaopai.view.ui.activity.ZhiBo_CourseDetails_Activity;

/**
 * 视频教程/全部课程
 */

public class AllCourseAdapter extends DefaultAdapter {

    Context context;

    public AllCourseAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseHolder getHolder(int position) {
        // Every position gets the same holder type, because this list has only one row layout.
        return new VideoHolder();
    }

    public class VideoHolder extends BaseHolder<TutorialBean.ResultBean> {

        @BindView(R.id.iv_image)
        ImageView ivImage;

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_desc)
        WebView tvDesc;

        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_free)
        TextView tvFree;
        @BindView(R.id.tv_num)
        TextView tvNum;

        @BindView(R.id.cardView)
        CardView cardView;

        @Override
        protected View initView() {
            // Inflating with a null parent means no layout params from the list are applied here.
            View view = LayoutInflater.from(context).inflate(R.layout.item_allcourse, null);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        protected void refreshView(final TutorialBean.ResultBean bean, int position) {
            // For example, SalesCount 12 is shown as "12人学过".
            tvNum.setText(bean.SalesCount + "人学过");//销量

            tvTitle.setText(bean.Title);
            tvDesc.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
            //webview加载html
            tvDesc.loadDataWithBaseURL(null, bean.Description, "text/html", "utf-8", null);
            //禁用javascript
            tvDesc.getSettings().setJavaScriptEnabled(false);
            // Returning true consumes the long press, so the WebView's own long-press handling,
            // such as text selection, never starts.
            tvDesc.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;//禁用长按
                }
            });


            //加载视频封面
            String cover = bean.Cover + "?imageView2/0/h/1024/q/100/format/jpg/interlace/1";
            // The cover URL, with its fixed query string appended, is loaded into ivImage through
            // PicassoUtils.
            PicassoUtils.RoundView(context, cover, ivImage);

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ZhiBo_CourseDetails_Activity.class);
                    // The detail screen receives the bean's Id under the key "tutorialId". bean is
                    // final, so the listener captures this row's item, and a recycled card gets a
                    // fresh listener on its next refresh.
                    intent.putExtra("tutorialId", bean.Id);
                    context.startActivity(intent);
                }
            });

            //是否免费教程
            if (bean.SpecialChannelEnabled) {
                //免费教程
                tvFree.setVisibility(View.VISIBLE);
            } else {
                //付费教程
                tvFree.setVisibility(View.GONE);
                //价格为0 显示免费文字
                if (bean.PriceZeroed) {
                    // Color and text are set together in both branches, so a recycled row never
                    // keeps the other branch's color; for example, Price 30 with PriceZeroed false
                    // shows "￥30" in all_price.
                    tvPrice.setTextColor(context.getResources().getColor(R.color.home_yellow));
                    tvPrice.setText("免费");
                } else {
                    tvPrice.setTextColor(context.getResources().getColor(R.color.all_price));
                    tvPrice.setText("￥" + bean.Price);
                }

            }

        }
    }

}
