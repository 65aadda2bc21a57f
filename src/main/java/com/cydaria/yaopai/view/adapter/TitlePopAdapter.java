/*
 * Shows a pop-up list of titles, one TextView row per PopBean. getHolder returns a new ViewHolder
 * each time. Its initView inflates item_title_pop and keeps the title view, and refreshView writes
 * the bean's title into it.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.PopBean;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

public class TitlePopAdapter extends DefaultAdapter {
    Context context;

    public TitlePopAdapter(Context context) {
        super(context);
        this.context=context;
    }

    /**
     * The type argument is ignored, so all rows share one layout.
     */
    @Override
    protected BaseHolder getHolder(int i) {
        return new ViewHolder();
    }

    private class ViewHolder extends BaseHolder<PopBean> {

        private View dot;
        private TextView tv_title;

        @Override
        protected View initView() {
            View view = View.inflate(context, R.layout.item_title_pop, null);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            return view;
        }

        @Override
        protected void refreshView(PopBean objects, int position) {
            tv_title.setText(objects.title);
        }
    }
}
