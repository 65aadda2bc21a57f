/*
 * Binds a trend's comments into a RecyclerView and shows one placeholder row when the list is
 * empty. Each comment row shows the avatar, nickname, time and like count. Its text has every
 * "@id|" marker reduced to "@", and the name that follows is coloured and made clickable. Tapping
 * the like count sends a like or unlike request through giveLike, which updates the bean at that
 * position and redraws. Tapping the avatar opens a homepage activity. Tapping the row posts an
 * EventBus event: a delete event if the stored "user_id" matches the comment's author, otherwise a
 * reply click.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.CheckBean;
import com.cydaria.yaopai.model.bean.CommentListBean;
import com.cydaria.yaopai.model.eventbus.CommentClick;
import com.cydaria.yaopai.model.eventbus.CommentDeleteEvent;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.TimeUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.myview.AtSpanClickableSpan;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class YpCommentAdapter extends BaseRecyclerAdapter<CommentListBean.ResultBean, BasePresenter, IView> {

    /**
     * Passed unchanged into CommentDeleteEvent; it stays null until setTypeView is called.
     */
    private String typeView;

    public String getTypeView() {
        return typeView;
    }

    public void setTypeView(String typeView) {
        this.typeView = typeView;
    }

    public YpCommentAdapter(Context context, List<CommentListBean.ResultBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns 0 only when dataList is empty, so this branch inflates the
        // shared no-data layout instead of layoutId.
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_nodata, parent, false);
            CommonViewHolder holder = new CommonViewHolder(view);
            ImageView imageView = (ImageView) holder.getView(R.id.nodata);
//            列表为空时的占位图
            imageView.setImageResource(R.mipmap.yp_icon_no_comment_trend);
            return holder;
        } else {
            View view = layoutInflater.inflate(layoutId, parent, false);
            CommonViewHolder holder = new CommonViewHolder(view);
            return holder;
        }
    }

    @Override
    protected void bindData(CommonViewHolder holder, final CommentListBean.ResultBean data, final int position) {
        // Placeholder rows (type 0) get no binding at all.
        if (holder.getItemViewType() == 1) {
            GlideUtils.show(mContext, (ImageView) holder.getView(R.id.iv_head), data.getUser().getAvatar());
            holder.setText(R.id.tv_nickname, data.getUser().getNickname());
            holder.setText(R.id.tv_date, TimeUtils.getTimeMDHm(data.getCreatedAt()));
            ((TextView) holder.getView(R.id.vb_zan)).setSelected(data.isLiked());
            holder.setText(R.id.vb_zan, String.valueOf(data.getLikeCount()));
            // Matches "@", one or more digits, then "|", for example "@123|".
            String aite = "@\\d+\\|";
            StringBuffer sb = new StringBuffer();
            Pattern p_at = Pattern.compile(aite);
            Matcher m = p_at.matcher(data.getContent());
            // "@用户id|" 替换为 "@"，并按顺序记录被@用户的 id
            String newContent = data.getContent();
            List<String> ids = new ArrayList<>();
            // Example: content "hi @12|Tom ok" gives ids ["12"] and newContent "hi @Tom ok". Each
            // replace swaps every copy of that exact marker text for "@".
            while (m.find()) {
                ids.add(m.group().replace("|", "").replace("@", ""));
                newContent = newContent.replace(m.group(), "@");

            }
            // A name runs from "@" through non-whitespace and includes the first whitespace
            // character. A mention at the very end of the text with no trailing whitespace is
            // therefore not matched.
            Pattern p_name = Pattern.compile("@\\S+\\s");
            Matcher m_name = p_name.matcher(newContent);
            SpannableString spannable = new SpannableString(newContent);
            int index = 0;
            // The n-th name match pairs with the n-th id by index. Matches beyond the number of
            // ids stay unstyled, but index still advances.
            while (m_name.find()) {
                if (ids.size() - 1 >= index) {
                    spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.yp_blue)), m_name.start(), m_name.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new AtSpanClickableSpan(mContext, ids.get(index), 0), m_name.start(), m_name.end(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                index++;
            }
            TextView tv_content = (TextView) holder.getView(R.id.tv_mess);
            // Without LinkMovementMethod, the TextView would not pass taps on to the clickable
            // spans.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            holder.setText(R.id.tv_mess, spannable);

            SharedPrefsUtil.getValue(mContext, "userId", "");
            holder.setOnClickListener(R.id.vb_zan, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The selected state was set from isLiked during binding, so it picks Unlike
                    // for a liked comment and Like otherwise.
                    boolean selected = ((TextView) v).isSelected();
                    final Map<String, String> map = new HashMap<>();
                    if (selected) {
                        map.put("api", "TrendComment.UnLike");
                    } else {
                        map.put("api", "TrendComment.Like");
                    }
                    map.put("commentId", String.valueOf(data.getId()));
                    giveLike(map, position, v);
                }
            });
            holder.setOnClickListener(R.id.iv_head, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, YPCarefullySelectedHomePageActivity.class);
                    intent.putExtra("teacherId", data.getUser().getId());
                    mContext.startActivity(intent);
                }
            });
            holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compares the comment author's id with the "user_id" stored in preferences.
                    String user_id = SPUtils.getString("user_id");
                    if (data.getUser().getId().equals(user_id)) {
                        // position is the value captured at bind time, not re-read at click time.
                        EventBus.getDefault().post(new CommentDeleteEvent(String.valueOf(data.getId()), getTypeView(), position));
                    } else {
                        EventBus.getDefault().post(new CommentClick(data.getUser().getNickname()));
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reports one item for an empty list so the type-0 placeholder row is shown.
        if (dataList.size() == 0) return 1;
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (dataList.size() == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * 点赞 / 取消点赞
     */
    private void giveLike(final Map<String, String> map, final int pos, final View view) {
        // Posts the form built from map. onResponse applies the change to the bean at pos without
        // reading the CheckBean and redraws. onError only redraws, which resets the like view's
        // selected state from the unchanged bean.
        NetUtils.getPostFormBuilder()
                .params(map)
                .build()
                .execute(new GenericsCallback<CheckBean>(new JsonGenericsSerializator(), view) {
                    @Override
                    public void onResponse(CheckBean response, int id) {
                        // Chooses by the api that was sent. Example: likeCount 4 becomes 5 on Like
                        // and 3 on UnLike.
                        if (map.get("api").equals("TrendComment.Like")) {
//                            点赞
                            getData().get(pos).setLiked(true);
                            getData().get(pos).setLikeCount(getData().get(pos).getLikeCount() + 1);
                        } else {
//                            取消点赞
                            getData().get(pos).setLiked(false);
                            getData().get(pos).setLikeCount(getData().get(pos).getLikeCount() - 1);
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        notifyDataSetChanged();
                    }
                });
    }
}
