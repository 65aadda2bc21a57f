/*
 * Binds each favorited trend row with the author avatar, name, time, description and cover (plus a
 * play badge for videos), the like and comment counts, the follow state and clickable tag links,
 * then wires taps to the detail, comment, follow, like and share popup actions. The adapter is the
 * view for two presenters built in the constructor, and getPresenter builds a new popup presenter
 * on each share tap. Follow and like taps change the row at once, before any result returns. Of
 * the callbacks it implements, only userFollow acts: on success it posts a refresh event so
 * listeners can reload the collected list.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.BaseContents;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.CollectTrendBean;
import com.cydaria.yaopai.model.bean.ShareBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.eventbus.YPRefreshCollectTrendEvent;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.TimeUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.MorePopuWindowPresent;
import com.cydaria.yaopai.mvp.presenter.YPTrendCommentLikePresenter;
import com.cydaria.yaopai.mvp.presenter.YPUserFollowPresenter;
import com.cydaria.yaopai.mvp.views.MorePopuWindowView;
import com.cydaria.yaopai.mvp.views.YPTrendCommentLikeView;
import com.cydaria.yaopai.mvp.views.YPUserFollowView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.myview.AtSpanClickableSpan;
import com.cydaria.yaopai.view.myview.MorePopuWindow;
import com.cydaria.yaopai.view.ui.activity.YPTrendDetailActivity;
import com.cydaria.yaopai.view.ui.activity.YpCommentActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 收藏 作品列表适配器
 */

public class YPCollectTrendAdapter extends BaseRecyclerAdapter<CollectTrendBean.ResultBean, MorePopuWindowPresent, MorePopuWindowView>
          implements MorePopuWindowView, YPTrendCommentLikeView, YPUserFollowView {
     /**
      * Built once per adapter with this adapter as its view, so like and unlike requests from
      * every row go through it.
      */
     private final YPTrendCommentLikePresenter ypTrendCommentLikePresenter;
     private final YPUserFollowPresenter ypUserFollowPresenter;

     public YPCollectTrendAdapter(Context context, List<CollectTrendBean.ResultBean> data, int layoutResId) {
          super(context, data, layoutResId);
          // Both presenters are created after super() so they can take `this` as their view, and
          // they live as long as the adapter.
          ypTrendCommentLikePresenter = new YPTrendCommentLikePresenter(this);
          ypUserFollowPresenter = new YPUserFollowPresenter(this);
     }

     @Override
     protected void bindData(CommonViewHolder holder, final CollectTrendBean.ResultBean bean, int position) {
          holder.setText(R.id.tv_time, TimeUtils.getTime(bean.getCreatedAt()));
          GlideUtils.showHead(mContext, ((ImageView) holder.getView(R.id.icon)), bean.getUser().getAvatar());
          holder.setText(R.id.tv_describe, bean.getDescription());
          final TextView tv_like = (TextView) holder.getView(R.id.tv_like);
          final TextView tv_attent = (TextView) holder.getView(R.id.tv_attent);
          // The follow label comes from the bean, and its selected state also serves as the toggle
          // flag that the click handler below reads.
          if (bean.getUser().isFollowed()) {
               tv_attent.setSelected(true);
               tv_attent.setText("已关注");
          } else {
               tv_attent.setSelected(false);
               tv_attent.setText("+关注");
          }
          // Here the selected state means "liked" and picks the icon; the like click handler reads
          // it back instead of the bean.
          if (bean.isLiked()) {
               tv_like.setSelected(true);
               tv_like.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.yp_icon_trend_like), null, null, null);
          } else {
               tv_like.setSelected(false);
               tv_like.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.yp_icon_trend_unlike), null, null, null);
          }
          tv_like.setText(String.valueOf(bean.getLikeCount()));
          holder.setText(R.id.tv_message, String.valueOf(bean.getCommentCount()));
          holder.setText(R.id.tv_name, bean.getUser().getNickname());
          TextView tv_trend = (TextView) holder.getView(R.id.tv_trend);
          // The tags line is a grey "来自圈子" prefix followed by one clickable "#name" span per tag,
          // each padded by three spaces. The text is reset first so that rebinding a recycled view
          // does not append to old tags. For example, tags a and b give "来自圈子#a   #b   ".
          if (bean.getTags() != null && bean.getTags().size() > 0) {
               tv_trend.setVisibility(View.VISIBLE);
               tv_trend.setText("");
               SpannableString styledText = new SpannableString("来自圈子");
               // The range 0 to 4 covers exactly the four characters of the prefix.
               styledText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_9)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               tv_trend.append(styledText);
               for (CollectTrendBean.ResultBean.TagsBean resultBean : bean.getTags()) {
                    String name = "#" + resultBean.getName() + "   ";
                    SpannableString ss1 = new SpannableString(name);
                    // The clickable span covers the whole "#name   " string, trailing spaces
                    // included, and receives the tag id as a string.
                    ss1.setSpan(new AtSpanClickableSpan(mContext, String.valueOf(resultBean.getId()), 1), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_trend.append(ss1);
               }
               // Without LinkMovementMethod, the clickable spans would not receive taps.
               tv_trend.setMovementMethod(LinkMovementMethod.getInstance());
          } else {
               tv_trend.setVisibility(View.GONE);
          }
          // The cover loads the same way in both branches; only the play badge's visibility
          // depends on the content type.
          if (bean.getContentType().equals("Video")) {
               holder.setViewVisibility(R.id.iv_play, View.VISIBLE);
               GlideUtils.show(mContext, (ImageView) holder.getView(R.id.iv_pic), bean.getCover());
          } else {
               GlideUtils.show(mContext, (ImageView) holder.getView(R.id.iv_pic), bean.getCover());
               holder.setViewVisibility(R.id.iv_play, View.GONE);
          }
          holder.setOnClickListener(R.id.ll_root, v -> YPTrendDetailActivity.start(mContext, String.valueOf(bean.getId())));
          // The view's selected state, not the bean, decides the action: selected sends
          // User.Unfollow and unselected sends User.Follow. The label flips before the request is
          // made.
          holder.setOnClickListener(R.id.tv_attent, v -> {
               if (tv_attent.isSelected()) {
                    tv_attent.setText("+关注");
                    tv_attent.setSelected(false);
                    ypUserFollowPresenter.getUserFollow("User.Unfollow", String.valueOf(bean.getUser().getId()));
               } else {
                    tv_attent.setText("已关注");
                    tv_attent.setSelected(true);
                    ypUserFollowPresenter.getUserFollow("User.Follow", String.valueOf(bean.getUser().getId()));
               }
          });
          // The count is parsed from the label and moved by one, and both the view and the bean
          // are updated so a rebind shows the new value. For example, label "12" while unselected
          // sends Trend.Like and sets the label and the bean count to 13 with liked set to true.
          holder.setOnClickListener(R.id.tv_like, v -> {
               String like = tv_like.getText().toString();
               if (tv_like.isSelected()) {
                    tv_like.setSelected(false);
                    ypTrendCommentLikePresenter.getCommentLikeData("Trend.UnLike", String.valueOf(bean.getId()), 2);
                    tv_like.setText(String.valueOf(Integer.parseInt(like) - 1));
                    bean.setLiked(false);
                    bean.setLikeCount(Integer.parseInt(like) - 1);
                    tv_like.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.yp_icon_trend_unlike), null, null, null);
               } else {
                    tv_like.setSelected(true);
                    tv_like.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.yp_icon_trend_like), null, null, null);
                    ypTrendCommentLikePresenter.getCommentLikeData("Trend.Like", String.valueOf(bean.getId()), 2);
                    tv_like.setText(String.valueOf(Integer.parseInt(like) + 1));
                    bean.setLiked(true);
                    bean.setLikeCount(Integer.parseInt(like) + 1);
               }
          });
          // Opens the comment screen with the trend id under "trendId" and the current comment
          // count under "commCont".
          holder.setOnClickListener(R.id.tv_message, v -> {
               Intent intent = new Intent(mContext, YpCommentActivity.class);
               intent.putExtra("trendId", bean.getId());
               intent.putExtra("commCont", bean.getCommentCount());
               mContext.startActivity(intent);
          });
          holder.setOnClickListener(R.id.iv_share, v -> {
               View contentView = LayoutInflater.from(mContext).inflate(R.layout.popu_more, null);
               MorePopuWindow popu = new MorePopuWindow(mContext, contentView, WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT);
               popu.setBackgroundAlpha(0.7f);
               if (bean.getUser() == null) return;
               final String id = "" + bean.getUser().getId();
               // mod is VISIBLE only when the logged-in id stored under "user_id" equals the
               // author's id; it is handed to the popup.
               int mod = SPUtils.getString("user_id").equals(id) ? View.VISIBLE : View.GONE;
               ShareBean shareBean = new ShareBean();
               shareBean.setThrendId(String.valueOf(bean.getId()));
               // The share title puts "摄影师" before the nickname when the author's role string
               // contains "Photographer".
               if (bean.getUser().getRole().contains("Photographer")) {
                    shareBean.setTitle(String.format("%s刚刚发布了新的摄影作品，快来帮他打分吧！", "摄影师" + bean.getUser().getNickname()));
               } else {
                    shareBean.setTitle(String.format("%s刚刚发布了新的摄影作品，快来帮他打分吧！", bean.getUser().getNickname()));
               }
               shareBean.setDesc(bean.getContent());
               shareBean.setImage(bean.getCover());
               // The share URL is made by filling the trend id into the
               // BaseContents.ThrendShareLink format.
               shareBean.setShareUrl(String.format(BaseContents.ThrendShareLink, String.valueOf(bean.getId())));
               // The popup gets the share data, a new popup presenter, the content type, mod, 0
               // and the current favorited flag.
               popu.setThrendId(shareBean, getPresenter(), bean.getContentType(), mod, 0, bean.isFavorited());
               // tv_like only supplies a window token; the popup sits at the bottom centre of the
               // screen.
               popu.showAtLocation(tv_like, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
          });
     }

     /**
      * The delete, collect and uncollect popup callbacks have no effect in this list.
      */
     @Override
     public void deleteResult(boolean success, int position) {

     }

     @Override
     public void collectResult(boolean success, int position) {

     }

     @Override
     public void uncollectResult(boolean success, int position) {

     }

     /**
      * The like result is ignored because the row was already updated when it was tapped.
      */
     @Override
     public void setCommentData(StateBean stateBean) {

     }

     @Override
     public void userFollow(StateBean response) {
          // Only a successful follow change posts YPRefreshCollectTrendEvent(true). Otherwise the
          // label stays as it was flipped on tap.
          if (response.Success) {
               EventBus.getDefault().post(new YPRefreshCollectTrendEvent(true));
          }
     }

     @Override
     public MorePopuWindowPresent getPresenter() {
          // Each call returns a new presenter, so every share tap gets its own instance.
          return new MorePopuWindowPresent<>(this);
     }
}
