/*
 * Fills rows of a list of @-mention messages and routes taps to the mentioned content. bindData
 * builds a line from the sender's nickname plus where the mention happened, colours the nickname
 * blue, and loads avatar, picture, time and content; an item without a sender shows a deleted
 * notice instead. Two click handlers open the sender's home page, or the article or trend detail
 * chosen by the call type.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.ConnentMessBean;
import com.cydaria.yaopai.model.utils.DateUtil;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.ArticleDetailActivity;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;
import com.cydaria.yaopai.view.ui.activity.YPTrendCardActivity;

import java.util.List;

public class AtMessAdapter extends BaseRecyclerAdapter<ConnentMessBean.ResultBean, BasePresenter, IView> {
    public AtMessAdapter(Context context, List<ConnentMessBean.ResultBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, ConnentMessBean.ResultBean item, int position) {
        if (item.getFromUser() != null) {
            PicassoUtils.CircleImage(mContext, item.getFromUser().getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
            String info = "";
            // Starts with the nickname so the blue span below can cover characters 0 to nickname
            // length; for example nickname "Ann" with TrendCall gives "Ann在 动态中@了你", with its
            // first 3 characters coloured.
            info = item.getFromUser().getNickname() + "在";
            // An unrecognised call type adds nothing, leaving only the nickname followed by the
            // closing text.
            switch (item.getCallType()) {
                case "ArticleCall":
                    info += " 文章";
                    break;
                case "ArticleCommentCall":
                    info += " 文章评论";
                    break;
                case "TrendCall":
                    info += " 动态";
                    break;
                case "TrendCommentCall":
                    info += " 动态评论";
                    break;
            }
            info += "中@了你";
            SpannableString styledText = new SpannableString(info);
            styledText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.yp_blue)), 0, item.getFromUser().getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.tv_name, styledText);
            PicassoUtils.loadImageView(mContext, item.getPicture(), (ImageView) holder.getView(R.id.iv_picture));
            holder.setText(R.id.tv_time, DateUtil.formatTime(item.getCreatedAt()));
        } else {
            // Without a sender, only this notice and the content text are set for the row.
            holder.setText(R.id.tv_name, "该文章已删除");
        }
        holder.setText(R.id.tv_Content, item.getContent());
        holder.setOnClickListener(R.id.iv_avatar, v -> {
            // Tapping the avatar does nothing for a message whose sender is missing.
            if (item.getFromUser() == null) {
                return;
            }
            Intent iTeacher = new Intent(mContext, YPCarefullySelectedHomePageActivity.class);
            iTeacher.putExtra("teacherId", item.getFromUser().getId() + "");
            mContext.startActivity(iTeacher);
        });
        holder.setOnClickListener(R.id.ll_root, v -> {
            Intent intent = null;
            // Article comments carry the article id in extension rather than data; trend mentions
            // and trend comments both pass data as trendId.
            switch (item.getCallType()) {
                case "ArticleCall":
                    intent = new Intent(mContext, ArticleDetailActivity.class);
                    intent.putExtra("articleId", String.valueOf(item.getData()));
                    break;
                case "ArticleCommentCall":
                    intent = new Intent(mContext, ArticleDetailActivity.class);
                    intent.putExtra("articleId", String.valueOf(item.getExtension()));
                    break;
                case "TrendCall":
                    intent = new Intent(mContext, YPTrendCardActivity.class);
                    intent.putExtra("trendId", item.getData());
                    break;
                case "TrendCommentCall":
                    intent = new Intent(mContext, YPTrendCardActivity.class);
                    intent.putExtra("trendId", item.getData());
                    break;
            }
            // Unrecognised call types leave intent null, so the tap is ignored.
            if (intent == null) {
                return;
            }
            mContext.startActivity(intent);
        });
    }
}
