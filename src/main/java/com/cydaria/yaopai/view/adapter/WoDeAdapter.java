/*
 * Supplies DefaultAdapter with rows built from WoDeItemBean entries, each showing the entry's
 * name. A notice count kept on the adapter through setNoticenum is read by a holder when it
 * refreshes, and only the first row uses it. That row shows a badge with the count when the count
 * is above zero and hides the badge otherwise.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.WoDeItemBean;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

public class WoDeAdapter extends DefaultAdapter {
    /**
     * Shared by all holders. setNoticenum does not redraw, so a new value appears only when row 0
     * is refreshed again.
     */
    private int noticenum;

    public int getNoticenum() {
        return noticenum;
    }

    public void setNoticenum(int noticenum) {
        this.noticenum = noticenum;
    }

    public WoDeAdapter(Context context) {
        super(context);
        this.context = context;
    }

    Context context;

    @Override
    protected BaseHolder getHolder(int position) {
        return new WoDeHolder();
    }


    class WoDeHolder extends BaseHolder<WoDeItemBean> {

        private TextView tv_item;
        private TextView tv_cache;
        private RelativeLayout rl_notice;
        private TextView tv_noticenum;

        @Override
        protected View initView() {
            // The child views are looked up once here and reused on every refreshView of this
            // holder.
            View view = View.inflate(context, R.layout.item_wode, null);
            tv_item = (TextView) view.findViewById(R.id.tv_item);
            tv_cache = (TextView) view.findViewById(R.id.tv_cache);
            rl_notice = (RelativeLayout) view.findViewById(R.id.rl_notice);
            tv_noticenum = (TextView) view.findViewById(R.id.tv_noticenum);
            return view;
        }

        @Override
        protected void refreshView(WoDeItemBean data, int position) {
            tv_item.setText(data.name);
            // Only position 0 touches the badge; a count of 3 shows "3", and a count of 0 hides
            // the badge with GONE so it takes no space.
            if (position == 0) {
                if (getNoticenum() > 0) {
                    rl_notice.setVisibility(View.VISIBLE);
                    tv_noticenum.setText(getNoticenum() + "");
                } else {
                    rl_notice.setVisibility(View.GONE);
                }
            }
        }
    }
}
