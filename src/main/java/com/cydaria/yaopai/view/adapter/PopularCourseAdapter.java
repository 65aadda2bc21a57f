/*
 * Supplies DefaultAdapter with holders that show a popular tutorial as a cover picture with its
 * title, its author, and its price alongside its enrolment count. getHolder returns a new
 * ViewHolder for each call. Its initView inflates the row, caches the child views and builds one
 * layout-parameter object. refreshView then writes one TutorialBean.ResultBean into those views.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

public class PopularCourseAdapter extends DefaultAdapter {
    private Context context;

    public PopularCourseAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseHolder getHolder(int position) {
        return new ViewHolder();
    }

    private class ViewHolder extends BaseHolder<TutorialBean.ResultBean> {
        private TextView title;
        private TextView count;
        private TextView author;
        private ImageView cover;
        private RelativeLayout rl_container;
        /**
         * Built once per holder in initView and reapplied to the container on every refreshView.
         */
        private RelativeLayout.LayoutParams params;

        @Override
        protected View initView() {
            View view = View.inflate(context, R.layout.item_popular, null);
            int screenWidth = UiUtils.getScreenWidth();
            params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The height is 9/16 of the screen width with integer division; a 1080 px wide screen
            // gives 1080*9/16 = 607 px.
            params.height = (screenWidth * 9 / 16);
            cover = (ImageView) view.findViewById(R.id.iv_cover);
            rl_container = (RelativeLayout) view.findViewById(R.id.rl_container);
            title = (TextView) view.findViewById(R.id.tv_title);
            count = (TextView) view.findViewById(R.id.tv_salescount);
            author = (TextView) view.findViewById(R.id.tv_author);
            return view;
        }

        @Override
        protected void refreshView(TutorialBean.ResultBean bean, int position) {
            rl_container.setLayoutParams(params);
            title.setText(bean.Title);
            // The author's nickname is shown after a fixed "#by " prefix.
            author.setText("#by " + bean.User.Nickname);
            // Joins the price and the enrolment count with tab-padded slashes, e.g. Price 29 and
            // SalesCount 100 give ￥29, a tab, a slash, a tab, then 100 followed by the enrolled
            // suffix.
            count.setText("￥" + bean.Price + "\t/\t" + bean.SalesCount + "人报名");
            // A fixed image-processing query is appended to the cover URL before it is loaded into
            // cover.
            PicassoUtils.loadImageView(context, bean.Cover+"?imageView2/0/h/1024/q/100/format/jpg/interlace/1", cover);
        }
    }

}
