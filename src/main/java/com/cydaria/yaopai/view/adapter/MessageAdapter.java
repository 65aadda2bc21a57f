/*
 * Shows message categories as rows with an icon, a name and a badge for unread notices.
 * DefaultAdapter asks getHolder for a holder per position, and every position gets a WoDeHolder.
 * initView inflates item_message and looks up its four views by id. refreshView fills them from a
 * MessageBean and hides the badge when there is nothing to show.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.MessageBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

public class MessageAdapter extends DefaultAdapter {
    Context context;

    public MessageAdapter(Context mContext) {
        super(mContext);
        context = mContext;
    }

    @Override
    protected BaseHolder getHolder(int position) {
        return new WoDeHolder();
    }

    class WoDeHolder extends BaseHolder<MessageBean> {

        private TextView tv_name;
        private ImageView iv_image;
        private TextView tv_noticenum;
        private RelativeLayout rl_notice;

        @Override
        protected View initView() {
            // The views are found by id and kept in fields, so refreshView can reuse them without
            // searching again.
            View view = View.inflate(context, R.layout.item_message, null);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            iv_image = (ImageView) view.findViewById(R.id.iv_image);
            tv_noticenum = (TextView) view.findViewById(R.id.tv_noticenum);
            rl_notice = (RelativeLayout) view.findViewById(R.id.rl_notice);
            return view;
        }

        @Override
        protected void refreshView(MessageBean bean, int position) {
            // imageId is passed to loadresView as the icon, so it names an image rather than a
            // URL.
            PicassoUtils.loadresView(context, bean.imageId, iv_image);
            tv_name.setText(bean.name);
            // The badge shows only for counts above zero. For example, 3 shows "3", while 0 or a
            // negative count hides the whole rl_notice container.
            if (bean.getNoticeNum() > 0) {
                rl_notice.setVisibility(View.VISIBLE);
                // Appending "" turns the int into a String. Passing the int alone would select
                // setText(int), which treats it as a resource id.
                tv_noticenum.setText(bean.getNoticeNum() + "");
            } else {
                rl_notice.setVisibility(View.GONE);
            }
        }
    }

}
