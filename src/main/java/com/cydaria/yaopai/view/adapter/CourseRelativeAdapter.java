/*
 * Lists related courses as rows showing the cover, title, price, teacher nickname and sales count,
 * and tapping a row opens YPTutorialDetailActivity for that course. getHolder supplies a new
 * ViewHolder for each call. Its initView inflates item_courserelative, and its refreshView fills
 * the row and attaches the click handler from a TutorialBean.ResultBean.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;
import com.cydaria.yaopai.view.myview.RoundImageView;
import com.cydaria.yaopai.view.ui.activity.YPTutorialDetailActivity;

public class CourseRelativeAdapter extends DefaultAdapter {
    private Context context;

    public CourseRelativeAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseHolder getHolder(int position) {
        return new ViewHolder();
    }

    class ViewHolder extends BaseHolder<TutorialBean.ResultBean> {
        private RoundImageView iv_cover;
        private TextView tv_price;
        private TextView tv_num;
        private TextView tv_title;
        private TextView tv_teacher;
        private RelativeLayout rl_container;

        @Override
        protected View initView() {
            View view = View.inflate(context, R.layout.item_courserelative, null);
            iv_cover = ((RoundImageView) view.findViewById(R.id.iv_cover));
            tv_title = ((TextView) view.findViewById(R.id.tv_title));
            tv_num = ((TextView) view.findViewById(R.id.tv_num));
            tv_teacher = ((TextView) view.findViewById(R.id.tv_teacher));
            tv_price = ((TextView) view.findViewById(R.id.tv_price));
            rl_container = ((RelativeLayout) view.findViewById(R.id.rl_container));
            return view;
        }

        @Override
        protected void refreshView(TutorialBean.ResultBean datas, int position) {
            // The container is made visible on every bind, whatever visibility it had before.
            rl_container.setVisibility(View.VISIBLE);
            PicassoUtils.loadImageView(context, datas.Cover, iv_cover);
            tv_title.setText(datas.Title);
            // Prefixes the price with the yuan sign, so a Price of 99 is shown as "￥99".
            tv_price.setText("￥" + datas.Price);
            // User must be non-null for each course.
            tv_teacher.setText(datas.User.Nickname);
            // Appends the "人学过" suffix, so a SalesCount of 12 is shown as "12人学过".
            tv_num.setText(datas.SalesCount + "人学过");

            rl_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the adapter's
                    // context is not an Activity.
                    Intent intent = new Intent(UiUtils.getContext(), YPTutorialDetailActivity.class);
                    // The detail screen receives the course Id under the key "tutorialId".
                    intent.putExtra("tutorialId", datas.Id);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
    }
}
