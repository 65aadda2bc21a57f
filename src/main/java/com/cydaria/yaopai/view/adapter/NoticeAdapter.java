/*
 * Lists notices as swipe-to-delete rows. Each row is a HorizontalScrollView whose content fills
 * the screen width, with the delete button past the right edge. A touch listener snaps the row
 * fully open or closed on release. refreshView resets the scroll and binds the title, time,
 * content and unread dot. A delete tap reports the notice to the page through the Handler given to
 * addHandler. setImageView marks the loaded notices read in place, and the change shows once the
 * list is redrawn.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.DateUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

/**
 * 通知列表：标题、时间、内容，未读的带红点。向左滑出“删除”，点删除通过 handler 发出
 * what 1，data 里带 "contentId"（通知 id）和 "position"。
 */
public class NoticeAdapter extends DefaultAdapter<TutorialBean.ResultBean> {

    private Context context;
    /**
     * Null until addHandler is called; until then, a delete tap only closes the row.
     */
    private Handler handler;

    public NoticeAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void addHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * true：把当前显示的通知都标成已读（去掉红点），调用后需 notifyDataSetChanged
     */
    public void setImageView(boolean allRead) {
        // Only true has an effect. false leaves every IsRead flag as it is, so this never marks a
        // notice unread. It changes the same bean objects that getDatas holds, which is why a
        // later notifyDataSetChanged hides the dots.
        if (allRead) {
            for (TutorialBean.ResultBean bean : getDatas()) {
                bean.IsRead = true;
            }
        }
    }

    @Override
    protected BaseHolder getHolder(int position) {
        return new NoticeHolder();
    }

    class NoticeHolder extends BaseHolder<TutorialBean.ResultBean> {
        private HorizontalScrollView hsvRoot;
        private ImageView ivDot;
        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvContent;
        private TextView tvDelete;

        @Override
        protected View initView() {
            View view = View.inflate(context, R.layout.layout_item_notice, null);
            hsvRoot = view.findViewById(R.id.hsv_root);
            LinearLayout llContent = view.findViewById(R.id.ll_content);
            ivDot = view.findViewById(R.id.iv_dot);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTime = view.findViewById(R.id.tv_time);
            tvContent = view.findViewById(R.id.tv_content);
            tvDelete = view.findViewById(R.id.tv_delete);

            // 内容占满一屏宽，删除按钮在屏幕外，左滑才露出来
            llContent.getLayoutParams().width = UiUtils.getScreenWidth();
            // 松手时要么完全展开删除按钮，要么收回
            hsvRoot.setOnTouchListener((v, event) -> {
                int action = event.getActionMasked();
                // Only release and cancel trigger the snap; moves are left to normal scrolling.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    // Posted so the snap runs after the scroll view has handled this same release,
                    // because the listener is called before the view's own touch handling. For
                    // example, with a 200px delete button, releasing at scrollX 120 (more than
                    // half, 100) snaps open to 200, while 80 snaps back to 0.
                    hsvRoot.post(() -> {
                        int deleteWidth = tvDelete.getWidth();
                        hsvRoot.smoothScrollTo(hsvRoot.getScrollX() > deleteWidth / 2 ? deleteWidth : 0, 0);
                    });
                }
                // Returning false passes the event on to the scroll view, so dragging still works.
                return false;
            });
            return view;
        }

        @Override
        protected void refreshView(final TutorialBean.ResultBean bean, final int position) {
            // 复用的条目先收起删除按钮
            hsvRoot.scrollTo(0, 0);
            // A null or empty title falls back to the generic notice label.
            tvTitle.setText(TextUtils.isEmpty(bean.Title) ? "通知" : bean.Title);
            tvTime.setText(DateUtil.formatTime2min(bean.CreatedAt));
            tvContent.setText(bean.Content);
            ivDot.setVisibility(bean.IsRead ? View.GONE : View.VISIBLE);
            // The position sent is the one captured at this bind, so the page must resolve it
            // against the list as it was when the row was last bound.
            tvDelete.setOnClickListener(v -> {
                // The row closes before the message is sent, and also when no handler is set.
                hsvRoot.scrollTo(0, 0);
                if (handler == null) {
                    return;
                }
                Message message = new Message();
                message.what = 1;
                Bundle bundle = new Bundle();
                bundle.putString("contentId", bean.Id);
                bundle.putInt("position", position);
                message.setData(bundle);
                handler.sendMessage(message);
            });
        }
    }
}
