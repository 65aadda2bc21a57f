/*
 * Fills notification rows about comments with the commenter's avatar, nickname and formatted time,
 * the comment text coloured by UiUtils.changeTextColor, and the article's cover. getHolder
 * supplies a new mNoticeHolder. initView inflates layout_item_msg_pinglun and binds its fields
 * through ButterKnife, and refreshView rebinds them for each item. Tapping the avatar opens
 * WoDe_PersonHomePage_Activity for the commenter.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.ArticleCommentBean;
import com.cydaria.yaopai.model.utils.DateUtil;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;
import com.cydaria.yaopai.view.ui.activity.WoDe_PersonHomePage_Activity;

public class MsgAtAdapter extends DefaultAdapter {

    private Context context;

    public MsgAtAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseHolder getHolder(int position) {
        return new mNoticeHolder();
    }

    public class mNoticeHolder extends BaseHolder<ArticleCommentBean.ResultBean> {

        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_cover)
        ImageView ivCover;

        @Override
        protected View initView() {
            View view = View.inflate(context, R.layout.layout_item_msg_pinglun, null);
            ButterKnife.bind(this, view);

            return view;
        }


        @Override
        protected void refreshView(final ArticleCommentBean.ResultBean resultBean, int position) {
            // FromUser must be non-null, because the avatar, nickname and click target all come
            // from it.
            PicassoUtils.CircleImage(context, resultBean.FromUser.Avatar, ivAvatar);
            tvTime.setText(DateUtil.formatTime(resultBean.CreatedAt));
            tvNickname.setText(resultBean.FromUser.Nickname);

            if (resultBean.Article != null) {//文章删除的情况下传回来的就是null
                tvDesc.setVisibility(View.GONE);
                // When Comment is null, tvContent is left unchanged.
                if (resultBean.Comment != null) {
                    SpannableString stringBuilder = UiUtils.changeTextColor(context, resultBean.Comment.Content);
                    tvContent.setText(stringBuilder);
                }
                PicassoUtils.loadImageView(context, resultBean.Article.Cover, ivCover);
            } else {
                // A deleted article clears ivCover, so a recycled row does not show an earlier
                // cover.
                ivCover.setImageDrawable(null);
                tvContent.setText("该文章已删除");
            }
            // The listener is replaced on every bind, so it captures this row's resultBean and not
            // that of a recycled row.
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, WoDe_PersonHomePage_Activity.class);
                    // The commenter's id goes under teacherId, the same extra key DaRenAdapter
                    // uses to open the home page.
                    intent.putExtra("teacherId", resultBean.FromUserId);
                    context.startActivity(intent);
                }
            });
        }
    }
}
