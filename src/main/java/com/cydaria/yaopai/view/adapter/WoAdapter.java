/*
 * Builds a list of labelled rows from WoDeItemBean, each showing its name, with extra text beside
 * two of the rows. WoDeHolder inflates item_wode and keeps the label view and the extra-text view.
 * refreshView sets the label, then, by position, fills the extra text from the saved "phoneno"
 * string or from CacheDataManager's total cache size, or hides it. What each row shows therefore
 * depends on its place in the data.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.WoDeItemBean;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;
import com.cydaria.yaopai.view.myview.CacheDataManager;

public class WoAdapter extends DefaultAdapter{
    Context context;

    public WoAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseHolder getHolder(int type) {
        // All view types share WoDeHolder, so rows differ only by position.
        return new WoDeHolder();
    }

    class WoDeHolder extends BaseHolder<WoDeItemBean>{
        private TextView tv_item;
        private TextView tv_cache;
        @Override
        protected View initView() {
            View view = View.inflate(context, R.layout.item_wode,null);
            tv_item = (TextView) view.findViewById(R.id.tv_item);
            tv_cache = (TextView) view.findViewById(R.id.tv_cache);
            return view;
        }

        @Override
        protected void refreshView(WoDeItemBean objects, int position) {
            tv_item.setText(objects.name);
            // Row 0 shows the stored phone number and row 2 shows the total cache size. Every
            // other row hides the extra text, so recycled views do not keep stale values.
            if (position==0) {
                tv_cache.setVisibility(View.VISIBLE);
                tv_cache.setText(SPUtils.getString("phoneno"));
            }else if (position==2){
                tv_cache.setVisibility(View.VISIBLE);
                try {
                    // If computing the size throws, the stack trace is printed and tv_cache keeps
                    // whatever text it already had, now visible.
                    tv_cache.setText(CacheDataManager.getTotalCacheSize(context));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                tv_cache.setVisibility(View.GONE);
            }
        }
    }

}
