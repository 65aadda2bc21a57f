/*
 * Lists popup entries by title and marks one of them as checked. Each row compares its own index
 * with an int kept in shared preferences under the key from positionKey. The matching row shows
 * its dot and the checked text colour; every other row hides the dot and uses the unchecked
 * colour. To change the checked entry, write that stored value; rows pick it up when they are
 * refreshed.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.PopBean;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

public class PopAdapter extends DefaultAdapter {



    Context context;
    public PopAdapter(Context context) {
        super(context);
        this.context=context;
    }


    /** The stored value that holds the checked entry's index. */
    protected String positionKey() {
        // A subclass can override this to keep its own checked index under a different key.
        return "hot_position";
    }

    @Override
    protected BaseHolder getHolder(int viewType) {
        return new ViewHolder();
    }



    private class ViewHolder extends BaseHolder<PopBean> {
        private View dot;
        private TextView tv_title;

        @Override
        protected View initView() {
            View convertView = View.inflate(context,R.layout.item_pop,null);
            tv_title= (TextView) convertView.findViewById(R.id.tv_title);
            dot= convertView.findViewById(R.id.dot);

            return convertView;
        }

        @Override
        protected void refreshView(PopBean popBean, int position) {

            // When nothing is stored, the default 0 applies, so the first row shows as checked.
            if(SharedPrefsUtil.getValue(UiUtils.getContext(),positionKey(),0)==position){
                dot.setVisibility(View.VISIBLE);
                tv_title.setTextColor(context.getResources().getColor(R.color.tab_checked));
            }else{
                dot.setVisibility(View.GONE);
                tv_title.setTextColor(context.getResources().getColor(R.color.tab_unchecked));
            }


            // The title is set on every refresh, after the checked state has been applied.
            tv_title.setText(popBean.title);
        }
    }
}
