/*
 * Fills the newest-courses grid from TutorialBean.ResultBean items. Each holder inflates the
 * course cell once, and refreshView loads the rounded cover and writes the title, sign-up count
 * and price label.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

/**
 * 最新课程的宫格：封面、标题、报名人数和价格。
 */
public class NewCourseAdapter extends DefaultAdapter {

    Context context;

    public NewCourseAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseHolder getHolder(int position) {
        return new ViewHolder();
    }

    /**
     * The adapter is raw, so items reach refreshView through an unchecked cast and must be
     * TutorialBean.ResultBean.
     */
    private class ViewHolder extends BaseHolder<TutorialBean.ResultBean> {
        private ImageView iv_image;
        private TextView tv_title;
        private TextView tv_num;
        private TextView tv_price;

        @Override
        protected View initView() {
            View view = View.inflate(context, R.layout.item_jp_course_layout, null);
            iv_image = (ImageView) view.findViewById(R.id.iv_image);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            return view;
        }

        @Override
        protected void refreshView(TutorialBean.ResultBean bean, int position) {
            PicassoUtils.RoundView(context, bean.Cover, iv_image);
            tv_title.setText(bean.Title);
            // The count is joined with the sign-up suffix; for example, SalesCount 12 gives
            // "12人报名".
            tv_num.setText(bean.SalesCount + "人报名");
            // PriceZeroed takes priority: when it is true, the free label shows whatever Price
            // holds. Otherwise Price gets the yuan sign in front, so 99 gives "￥99".
            tv_price.setText(bean.PriceZeroed ? "免费" : "￥" + bean.Price);
        }
    }
}
