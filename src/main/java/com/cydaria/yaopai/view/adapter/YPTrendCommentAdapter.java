/*
 * Renders the comments on a trend, each with avatar, nickname, time, like state and a message
 * whose mentions become blue clickable spans. Mentions arrive in the content as "@<digits>|"
 * markers. bindData collects those digits in order, replaces each marker with a bare "@", and then
 * pairs each "@nickname " run with the collected id at the same index. Likes, deletes and replies
 * are posted on the default EventBus for a subscriber elsewhere, while an avatar tap opens a
 * home-page activity directly. The like handler changes the bean and then redraws the whole list.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.CommentListBean;
import com.cydaria.yaopai.model.eventbus.CommentClick;
import com.cydaria.yaopai.model.eventbus.YPTrendCommentDeleteEvent;
import com.cydaria.yaopai.model.eventbus.YPTrendCommentLikeEvent;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.TimeUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.myview.AtSpanClickableSpan;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class YPTrendCommentAdapter extends BaseRecyclerAdapter<CommentListBean.ResultBean, BasePresenter, IView> {

    private static final int VIEW_TYPE_HEARD = 0;
    private static final int VIEW_TYPE_ITEM =  1;

    public YPTrendCommentAdapter(Context context, List<CommentListBean.ResultBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @NotNull
    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item, whatever its view type, uses the single row layout passed to the
        // constructor.
        View view = layoutInflater.inflate(layoutId, parent, false);
        return new CommonViewHolder(view);
    }


    @Override
    protected void bindData(CommonViewHolder holder, CommentListBean.ResultBean data, int position) {
        GlideUtils.show(mContext, holder.getView(R.id.iv_avatar), data.getUser().getAvatar());
        //昵称
        holder.setText(R.id.tv_name, data.getUser().getNickname());
        //时间
        holder.setText(R.id.tv_time, TimeUtils.getTimeMDHm(data.getCreatedAt()));

        TextView vb_zan = holder.getView(R.id.vb_zan);
        // The selected state mirrors isLiked and is what the like click handler reads to choose
        // between like and unlike.
        vb_zan.setSelected(data.isLiked());
        holder.setText(R.id.vb_zan, String.valueOf(data.getLikeCount()));


        //***********************艾特的处理*********************************/
        //"@用户ID|" 匹配器匹配
        Matcher matcher = Pattern.compile("@\\d+\\|").matcher(data.getContent());
        //正常字符串
        String msgContent = data.getContent();
        //艾特的用户ID集合
        List<String> atUserIds = new ArrayList<>();

        // Each match is one id marker taken from the raw content; for "@123|" the id collected is
        // "123".
        while (matcher.find()) {
            //原始字符串
            String userId = matcher.group();
            //去除|
            userId = userId.replace("|", "");
            //去除@
            userId = userId.replace("@", "");
            // Ids are stored in the order they are found, which is what later pairs the n-th id
            // with the n-th nickname match.
            atUserIds.add(userId);
            //将数据ID替换为@
            msgContent = msgContent.replace(matcher.group(), "@");
        }
        //获取艾特的用户昵称
        //@用户名称  去除末尾空格 最后一个字符为昵称的尾巴
        Matcher nickMatcher = Pattern.compile("@\\S+\\s").matcher(msgContent);

        // Spans are laid over the rewritten text so that nickMatcher offsets line up with it. For
        // example, "hi @7|Ann ok" becomes "hi @Ann ok", the match "@Ann " covers offsets 3 to 8,
        // and it gets id "7".
        SpannableString spannableString = new SpannableString(msgContent);
        int clickIndex = 0;
        while (nickMatcher.find()) {
            //当前昵称有对应的用户ID
            if (atUserIds.size() - 1 >= clickIndex) {
                // Pairing is purely by order, so a nickname match beyond the number of collected
                // ids gets no span. The colour and clickable spans cover the same range, including
                // the trailing whitespace character.
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.yp_blue)), nickMatcher.start(), nickMatcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AtSpanClickableSpan(mContext, atUserIds.get(clickIndex), 0), nickMatcher.start(), nickMatcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // The index advances on every nickname match, paired or not, so each id stays tied to
            // its match position.
            clickIndex++;
        }
        TextView view= holder.getView(R.id.tv_mess);
        // Without LinkMovementMethod the clickable spans would not receive touches.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        holder.setText(R.id.tv_mess, spannableString);

        holder.setOnClickListener(R.id.vb_zan, v -> {
            // The selected flag set during binding decides the direction of this tap.
            if (v.isSelected()) {
                //设置未点赞
                EventBus.getDefault().post(new YPTrendCommentLikeEvent("TrendComment.UnLike", String.valueOf(data.getId())));
                // The bean is updated in place so the next rebind shows the new state; a liked
                // comment with 5 likes becomes unliked with 4.
                data.setLiked(false);
                data.setLikeCount(data.getLikeCount() - 1);
            } else {
                //设置点赞
                EventBus.getDefault().post(new YPTrendCommentLikeEvent("TrendComment.Like", String.valueOf(data.getId())));
                //设置为点赞
                data.setLiked(true);
                data.setLikeCount(data.getLikeCount() + 1);
            }
            // This rebinds every row, not just the tapped one, which re-runs the mention parsing
            // for all visible items.
            notifyDataSetChanged();
        });

        //点击头像回到 榜单主页
        holder.setOnClickListener(R.id.iv_avatar, v -> {
            // The author's user id is passed under the "teacherId" extra.
            Intent intent = new Intent(mContext, YPCarefullySelectedHomePageActivity.class);
            intent.putExtra("teacherId", data.getUser().getId());
            mContext.startActivity(intent);
        });
        //根据登录CID判断是否属于自己的评论
        holder.setOnClickListener(R.id.ll_root, v -> {
            // The stored "user_id" is compared with the comment author's id. A match posts a
            // delete event with the position captured when this row was bound; otherwise a
            // CommentClick carrying the author's nickname is posted.
            String cid = SPUtils.getString("user_id");
            if (data.getUser().getId().equals(cid)) {
                //删除评论EventBus
                EventBus.getDefault().post(new YPTrendCommentDeleteEvent(String.valueOf(data.getId()), position));
            } else {
                //艾特别人
                EventBus.getDefault().post(new CommentClick(data.getUser().getNickname()));
            }
        });
    }


    @Override
    public int getItemCount() {
        // There is one row per comment and no extra header row.
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_ITEM;
    }
}
