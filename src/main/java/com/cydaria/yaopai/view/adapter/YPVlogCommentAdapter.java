/*
 * Binds the comments under a vlog: text with @mentions drawn in blue and made clickable, the
 * avatar, name, time and like count, and the author, photographer and VIP badges. The adapter also
 * serves as the YPTrendCommentLikeView for a presenter it creates itself. A like tap updates the
 * view and the item, then sends a like or unlike call through that presenter. A row tap posts a
 * delete event for the current user's own comment, or a CommentClick carrying the nickname
 * otherwise, and remove() drops a row once it is deleted.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.CommentListBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.eventbus.CommentClick;
import com.cydaria.yaopai.model.eventbus.YPTrendCommentDeleteEvent;
import com.cydaria.yaopai.model.utils.DateUtil;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.YPTrendCommentLikePresenter;
import com.cydaria.yaopai.mvp.views.YPTrendCommentLikeView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.myview.AtSpanClickableSpan;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class YPVlogCommentAdapter extends BaseRecyclerAdapter<CommentListBean.ResultBean, YPTrendCommentLikePresenter, YPTrendCommentLikeView> implements YPTrendCommentLikeView {
    /**
     * Created in the constructor with this adapter as its view; its results come back to
     * setCommentData.
     */
    private YPTrendCommentLikePresenter ypTrendCommentLikePresenter;

    public YPVlogCommentAdapter(Context context, List<CommentListBean.ResultBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
        ypTrendCommentLikePresenter = new YPTrendCommentLikePresenter(this);
    }

    @Override
    protected void bindData(CommonViewHolder holder, CommentListBean.ResultBean item, int position) {
        //正则判断@文本内容
        Pattern pattern = Pattern.compile("@\\d+\\|");
        // Mentions are stored in the raw content as "@<digits>|" markers, and this matcher runs
        // over that raw content.
        Matcher matcher = pattern.matcher(item.getContent());

        //替换后的文本内容
        String replaceText = item.getContent();
        //被@的用户id
        List<String> replaceStr = new ArrayList<>();
        while (matcher.find()) {
            // Example: "hi @123|Tom ok" yields the id "123" and the text "hi @Tom ok".
            // String.replace swaps every copy of the marker at once, but each match still adds its
            // id to the list.
            replaceStr.add(matcher.group().replace("|", "").replace("@", ""));
            //找到所有@\d+|，并将所有@\d+|替换为@
            replaceText = replaceText.replace(matcher.group(), "@");
        }

        //找出文本内容里的@名称，因为是简单匹配，所以要先将@\d+|替换掉，否则如果名字也是数字的话会检索出用户名和@\d+|重合结果会出错
        Pattern pattern1 = Pattern.compile("@\\S+\\s");
        // The second pattern matches "@", a run of non-space characters and one whitespace
        // character. The trailing space is part of the span, and a name at the very end of the
        // text with no whitespace after it is not matched.
        Matcher matcher1 = pattern1.matcher(replaceText);
        // Counts name matches in order, so the k-th "@name " gets the k-th extracted id.
        int tempStart = 0;

        //用新替换好的字符串生成样式
        SpannableString span = new SpannableString(replaceText);
        while (matcher1.find()) {
            // Name matches beyond the number of ids stay plain text, but they still advance the
            // counter.
            if (replaceStr.size() - 1 >= tempStart) {
                //给@蓝色字体样式（避免下标越界，replaceStr的temp值始终小于matcher所找到的值）
                span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.yp_blue)),
                        matcher1.start(), matcher1.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                //给@设置查看他人页的点击事件
                span.setSpan(new AtSpanClickableSpan(mContext, replaceStr.get(tempStart), 0), matcher1.start(),
                        matcher1.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tempStart++;
        }

        ((TextView) holder.getView(R.id.tv_content)).setMovementMethod(LinkMovementMethod.getInstance());   // 文本显示
        // LinkMovementMethod is set just before, so the clickable spans respond to taps.
        holder.setText(R.id.tv_content, span);

        //加载头像
        GlideUtils.showHeadQiniu(mContext, (ImageView) holder.getView(R.id.iv_avatar), item.getUser().getAvatar());

        holder.setText(R.id.tv_author, item.getUser().getNickname());

        holder.setText(R.id.tv_time, DateUtil.formatTime2min(item.getCreatedAt()));
        TextView thumbTv = (TextView) holder.getView(R.id.tv_like_num);
        thumbTv.setText(String.valueOf(item.getLikeCount()));

        //如果UserId和TrendUserId相等就为创作者并显示创作者标签
        if (item.getUser().getId().equals(String.valueOf(item.getTrendUserId()))) {
            holder.setViewVisibility(R.id.iv_author, View.VISIBLE);
        } else {
            holder.setViewVisibility(R.id.iv_author, View.GONE);
        }
        if (item.getAccount().PhotographerVerified) {
            holder.setViewVisibility(R.id.iv_select_photographer, View.VISIBLE);
        } else {
            holder.setViewVisibility(R.id.iv_select_photographer, View.GONE);
        }

        String vipEndAt = item.getAccount().VipEndAt;
        long curTimeLong = DateUtil.getCurTimeLong();
        // The VIP badge shows only when VipEndAt, parsed with the ISO-like pattern, is later than
        // now. An end time one hour ahead gives a positive difference and shows the badge; a null
        // or empty value hides it.
        if (!TextUtils.isEmpty(vipEndAt)) {
            if (DateUtil.getStringToDate(vipEndAt, "yyyy-MM-dd'T'HH:mm:ss") - curTimeLong > 0) {
                holder.setViewVisibility(R.id.iv_vlog_v, View.VISIBLE);
            } else {
                holder.setViewVisibility(R.id.iv_vlog_v, View.GONE);
            }
        } else {
            holder.setViewVisibility(R.id.iv_vlog_v, View.GONE);
        }


        holder.setOnClickListener(R.id.iv_avatar, v -> {
            YPCarefullySelectedHomePageActivity.start(mContext, item.getUser().getId());
        });

        // The initial like state comes from the item, and the click handler below keeps the item
        // in step.
        if (item.isLiked()) {
            thumbTv.setSelected(true);
            thumbTv.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.yp_icon_comment_support), null, null);
        } else {
            thumbTv.setSelected(false);
            thumbTv.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.yp_icon_comment_unsupport), null, null);
        }
        // Example: a count of "5" becomes "6" with item set to liked, then the presenter is asked
        // for "TrendComment.Like" on this comment's id; unliking runs the reverse. Because item is
        // updated too, a rebind keeps the new state.
        holder.setOnClickListener(R.id.tv_like_num, view -> {

            if (thumbTv.isSelected()) {
                thumbTv.setSelected(false);
                thumbTv.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.yp_icon_comment_unsupport), null, null);
                thumbTv.setText(String.valueOf(Integer.parseInt(thumbTv.getText().toString()) - 1));
                item.setLiked(false);
                item.setLikeCount(Integer.parseInt(thumbTv.getText().toString()));
                ypTrendCommentLikePresenter.getCommentLikeData("TrendComment.UnLike", String.valueOf(item.getId()), 1);
            } else {
                thumbTv.setSelected(true);
                thumbTv.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.yp_icon_comment_support), null, null);
                thumbTv.setText(String.valueOf(Integer.parseInt(thumbTv.getText().toString()) + 1));
                item.setLiked(true);
                item.setLikeCount(Integer.parseInt(thumbTv.getText().toString()));
                ypTrendCommentLikePresenter.getCommentLikeData("TrendComment.Like", String.valueOf(item.getId()), 1);
            }
        });

        //点击自己的评论发送删除事件，否则发送回复事件
        LinearLayout root = (LinearLayout) holder.getView(R.id.ll_root);
        root.setOnClickListener(v -> {
            // The current user id is read from SharedPreferences at tap time, not at bind time.
            String userId = SPUtils.getString("user_id");

            if (item.getUser().getId().equals(userId)) {
                // Carries the bind-time position so the receiver can pass it back to remove().
                EventBus.getDefault().post(new YPTrendCommentDeleteEvent(String.valueOf(item.getId()), position));
            } else {
                EventBus.getDefault().post(new CommentClick(item.getUser().getNickname()));
            }
        });
    }


    @Override
    public void setCommentData(StateBean data) {

    }

    /**
     * dataList.remove(int) throws when the position is out of range. The full notifyDataSetChanged
     * after notifyItemRemoved rebinds every row, so each row's captured position is refreshed
     * after the shift.
     */
    public void remove(int position) {
        dataList.remove(position);
        //刷新被删除的地方
        notifyItemRemoved(position);
        //刷新全部数据
        notifyDataSetChanged();
    }


}
