/*
 * Lists the lessons of one tutorial, one row per TutorialBean.ItemsBean. Each row is numbered from
 * its position and shows the lesson's duration as formatted by UiUtils.secToTime. Lessons with a
 * duration of zero are drawn in the zhibo_item_updata color with the duration hidden.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

public class CourseListAdapter extends DefaultAdapter {


    Context context;

    public CourseListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseHolder getHolder(int position) {
        return new WoDeHolder();
    }

    class WoDeHolder extends BaseHolder<TutorialBean.ItemsBean> {

        private TextView tv_item, tv_duration;
        /**
         * These are tv_item's text colors as inflated. They are kept so a recycled row can return
         * to them after showing a zero-duration lesson.
         */
        private ColorStateList defaultItemColors;

        @Override
        protected View initView() {
            View view = View.inflate(context, R.layout.item_courselist, null);
            tv_item = (TextView) view.findViewById(R.id.tv_item);
            defaultItemColors = tv_item.getTextColors();
            tv_duration = (TextView) view.findViewById(R.id.tv_duration);
            return view;
        }

        /**
         * Example: position 0 with Title "A" gives "课时1、 A".
         */
        @Override
        protected void refreshView(TutorialBean.ItemsBean itemsBean, int position) {

            //设置课时内容
            tv_item.setText("课时" + (position + 1) + "、 " + itemsBean.Title);
            //设置课时时长
            tv_duration.setText("" + UiUtils.secToTime(itemsBean.Duration));


            //时长为0时改变颜色并隐藏时长
            if (itemsBean.Duration == 0) {
                tv_item.setTextColor(context.getResources().getColor(R.color.zhibo_item_updata));
                // INVISIBLE rather than GONE keeps the duration's space, so the row layout does
                // not shift.
                tv_duration.setVisibility(View.INVISIBLE);
            } else {
                tv_item.setTextColor(defaultItemColors);
                tv_duration.setVisibility(View.VISIBLE);
            }
        }
    }

}
