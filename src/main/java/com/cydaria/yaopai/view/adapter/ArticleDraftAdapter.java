/*
 * Binds draft rows and turns taps into messages for the page's handler, which carries out the edit
 * or delete. Tapping the row opens the draft for editing at once. The delete button first asks for
 * confirmation in a dialog. send drops messages while no handler has been added.
 */
package com.cydaria.yaopai.view.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.ArticleBean;
import com.cydaria.yaopai.model.utils.DateUtil;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

/**
 * 文章草稿列表。通过 handler 通知页面：
 * what 1 删除草稿（"draftId"、"position"），what 2 继续编辑（"bean" 为整条草稿）。
 */
public class ArticleDraftAdapter extends DefaultAdapter {

    private Context context;
    private Handler handler;

    public ArticleDraftAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void addHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected BaseHolder getHolder(int position) {
        return new ViewHolder();
    }

    class ViewHolder extends BaseHolder<ArticleBean.ResultBean> {
        private ImageView ivCover;
        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvDelete;

        @Override
        protected View initView() {
            View view = View.inflate(context, R.layout.item_article_draft, null);
            ivCover = view.findViewById(R.id.iv_cover);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTime = view.findViewById(R.id.tv_time);
            tvDelete = view.findViewById(R.id.tv_delete);
            return view;
        }

        @Override
        protected void refreshView(final ArticleBean.ResultBean bean, final int position) {
            // A draft with an empty title is listed as "无标题".
            tvTitle.setText(TextUtils.isEmpty(bean.Title) ? "无标题" : bean.Title);
            // Shows the last update time, falling back to the creation time when UpdatedAt is
            // empty.
            String time = TextUtils.isEmpty(bean.UpdatedAt) ? bean.CreatedAt : bean.UpdatedAt;
            tvTime.setText("保存于 " + DateUtil.formatTime2min(time));
            // With no cover the image is removed from the layout rather than left blank; rounded
            // with radius 4.
            if (TextUtils.isEmpty(bean.Cover)) {
                ivCover.setVisibility(View.GONE);
            } else {
                ivCover.setVisibility(View.VISIBLE);
                PicassoUtils.RoundView(context, bean.Cover, ivCover, 4);
            }
            getRootView().setOnClickListener(v -> {
                Message message = new Message();
                message.what = 2;
                Bundle bundle = new Bundle();
                // Passed whole as a Serializable, so the page gets every field of the draft
                // without fetching it again.
                bundle.putSerializable("bean", bean);
                message.setData(bundle);
                send(message);
            });
            tvDelete.setOnClickListener(v -> new AlertDialog.Builder(context)
                    .setMessage("确认要删除此草稿吗?")
                    .setPositiveButton("删除", (dialog, which) -> {
                        Message message = new Message();
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("draftId", bean.Id);
                        // The position is captured when the row is bound; if the list changes
                        // before the user confirms, it still holds the old index.
                        bundle.putInt("position", position);
                        message.setData(bundle);
                        send(message);
                    })
                    .setNegativeButton("取消", null)
                    .show());
        }
    }

    /**
     * Silently discards the message when no handler has been added.
     */
    private void send(Message message) {
        if (handler != null) {
            handler.sendMessage(message);
        }
    }
}
