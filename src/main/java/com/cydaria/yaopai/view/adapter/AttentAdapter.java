/*
 * Binds each trend of a followed-users feed into a recycled row. A row shows the author header,
 * tag and @mention spans, a photo wall or a sized video cover, and like and comment counters. Taps
 * open profile, viewer, player, detail or comment screens. Like, share and the more menu go
 * through YpRecommAdapterPresent, whose callbacks come back to this class as its view: they change
 * the TrendBaen at the given position in getData() and refresh the list. Row 0 can also show a
 * panel of suggested users from mUserBeans until it is closed, and its "more" link joins the ids
 * from setcourseUserIds into one search request.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.BaseContents;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.ReleaseResultBean;
import com.cydaria.yaopai.model.bean.ShareBean;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.eventbus.DeleteThrend;
import com.cydaria.yaopai.model.eventbus.GetTrendLikePointsEvent;
import com.cydaria.yaopai.model.utils.DensityUtil;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.TimeUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.MorePopuWindowPresent;
import com.cydaria.yaopai.mvp.presenter.YpRecommAdapterPresent;
import com.cydaria.yaopai.mvp.views.YpRecommAdapterView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.myview.AtSpanClickableSpan;
import com.cydaria.yaopai.view.myview.CircleImageView;
import com.cydaria.yaopai.view.myview.MorePopuWindow;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;
import com.cydaria.yaopai.view.ui.activity.YPTrendDetailActivity;
import com.cydaria.yaopai.view.ui.activity.YpCommentActivity;
import com.cydaria.yaopai.view.ui.activity.YpLikeActivity;
import com.cydaria.yaopai.view.ui.activity.YpLookLagreActionActivity;
import com.cydaria.yaopai.view.ui.activity.YpVideoPlayActivity;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as both the list adapter and its own MVP view. createPresenter hands getMvpView() to the
 * presenter, and results return through the callbacks at the end of the class.
 */
public class AttentAdapter extends BaseRecyclerAdapter<TrendBaen,YpRecommAdapterPresent,YpRecommAdapterView> implements YpRecommAdapterView {


    /**
     * True while the suggested-users panel may show on row 0. Only the iv_close handler sets it to
     * false, and nothing in this class sets it back.
     */
    private boolean tag=true;
    /**
     * Held by reference and given to the nested YpAttentCourseAdapter each time row 0 is bound
     * with the panel shown.
     */
    private List<UserBean> mUserBeans;

    public AttentAdapter(Context context, List<TrendBaen> list,List<UserBean> mUserBeans, int layoutId) {
        super(context, list, layoutId);
        this.mUserBeans=mUserBeans;
    }

    @Override
    protected void bindData(final CommonViewHolder holder, final TrendBaen trendBaen, final int position) {

        GlideUtils.showHeadQiniu(mContext, (CircleImageView) holder.getView(R.id.iv_head), trendBaen.getUser().getAvatar());
        holder.setText(R.id.tv_yp_nickname, trendBaen.getUser().getNickname());
        holder.setText(R.id.tv_yp_time, TimeUtils.getTime(trendBaen.getCreatedAt()));
        // The check uses contains, so any role string holding "Photographer" counts. Photographers
        // show the post time; everyone else shows their personal status in its place.
        if (trendBaen.getUser().getRole().contains("Photographer")) {
            holder.setViewVisibility(R.id.tv_yp_time, View.VISIBLE);
            holder.setViewVisibility(R.id.tv_yp_state, View.GONE);
        } else {
            holder.setViewVisibility(R.id.tv_yp_time, View.GONE);
            holder.setViewVisibility(R.id.tv_yp_state, View.VISIBLE);
            holder.setText(R.id.tv_yp_state, trendBaen.getUser().getPersonalStatus());
        }
        // These count texts are set again by the 99+ logic further down. That later text wins, so
        // the leading space here never reaches the screen.
        holder.setText(R.id.cb_like, " " + trendBaen.getLikeCount());
        holder.setCheckBox(R.id.cb_like, trendBaen.isLiked());
        holder.setViewVisibility(R.id.cb_attent, trendBaen.getUser().isFollowed() ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_message, trendBaen.getCommentCount() + "");

        // tv_nodatauser is hidden on every row of this feed.
        holder.setViewVisibility(R.id.tv_nodatauser,View.GONE);
        TextView tvTag = (TextView) holder.getView(R.id.tv_trend);
        if (trendBaen.isHomeRecommended()){
            holder.setViewVisibility(R.id.iv_jingxuan,View.VISIBLE);
        }else {
            holder.setViewVisibility(R.id.iv_jingxuan,View.GONE);
        }
        // With no tags the tag line is hidden. Otherwise it starts with a grey four-character
        // prefix, and one clickable blue span is appended per tag.
        if (trendBaen.getTags() == null || trendBaen.getTags().size() <= 0) {
            tvTag.setVisibility(View.GONE);
        } else {
            holder.setViewVisibility(R.id.tv_trend, View.VISIBLE);
            SpannableStringBuilder style=new SpannableStringBuilder("来自圈子");
            // The range 0..4 covers exactly the four characters of the prefix text.
            style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_9)),0,4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.setText(R.id.tv_trend,style);
            for (int i = 0; i < trendBaen.getTags().size(); i++) {
                // The text is " #" plus the tag name, cut to 6 characters plus "..". For example,
                // " #Portrait" (10 chars) becomes " #Port..", so at most four name characters
                // survive; " #Cat" stays as is.
                String tag = " #"+trendBaen.getTags().get(i).getName();
                if (tag.length() > 6) {
                    tag = tag.substring(0, 6) + "..";
                }
                // Tag spans pass 1 as the last AtSpanClickableSpan argument, while @mention spans
                // below pass 0.
                SpannableString spanableInfo = new SpannableString(tag);
                //给话题设置点击事件
                spanableInfo.setSpan(new AtSpanClickableSpan(mContext, trendBaen.getTags().get(i).getId()+"",1), 0, tag.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //添加不同显示效果
                spanableInfo.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.yp_blue)), 0,
                        tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Appends after the prefix set through the holder, so the tags follow "来自圈子" on
                // one line.
                tvTag.append(spanableInfo);
            }
            //必须设置此句代码，才能响应事件
            tvTag.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // The trend content is read as a JSON array of ReleaseResultBean. A parse failure leaves
        // resultBeen null, and the content-type branch below then settles whether the photo wall
        // shows.
        List<ReleaseResultBean> resultBeen=null;
        try {
            resultBeen = JSON.parseArray(trendBaen.getContent(), ReleaseResultBean.class);
        } catch (Exception e) {
            holder.setViewVisibility(R.id.cartview_wall,View.GONE);
            resultBeen=null;
            holder.setViewVisibility(R.id.cartview_wall,View.VISIBLE);
        }
        // Available width is the screen width less DensityUtil.dp2px(30). It is used both for the
        // photo wall and for the video cover box.
        int deviceWidth= mContext.getResources().getDisplayMetrics().widthPixels;
        int width = deviceWidth -DensityUtil.dp2px(30);

        // Photo rows whose content did not parse fall back to one cover image in iv_pic. Parsed
        // rows hide the single-picture card and let the presenter fill ll_piclist instead.
        if (trendBaen.getContentType().equals("Photo")) {
            if (resultBeen==null){
                holder.setViewVisibility(R.id.cartview_wall,View.GONE);
                GlideUtils.showQiniu(mContext,(ImageView) holder.getView(R.id.iv_pic),trendBaen.getCover());
            }else{
                holder.setViewVisibility(R.id.cartview_wall,View.VISIBLE);
                LinearLayout LlPic=(LinearLayout)holder.getView(R.id.ll_piclist);
                holder.setViewVisibility(R.id.card_view_pic,View.GONE);
                // The presenter builds the picture views inside LlPic at the given width. The
                // DeleteThrend it receives carries this row's position.
                getPresenter().addView(resultBeen,LlPic,width,trendBaen,mContext,4,new DeleteThrend(position,2));
            }
        }else{
            // Other content types show a 16:9-like cover box, with height = width × 0.56. For
            // example, a width of 990 gives a height of (int)(990 × 0.56f) = 554.
            holder.setViewVisibility(R.id.card_view_pic,View.VISIBLE);
            holder.setViewVisibility(R.id.cartview_wall,View.GONE);
            ViewGroup.LayoutParams layoutParams =holder.getView(R.id.rl_videopic).getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = (int) (width*0.56f);
            holder.getView(R.id.rl_videopic).setLayoutParams(layoutParams);
            GlideUtils.show(mContext, (ImageView) holder.getView(R.id.iv_pic), trendBaen.getCover());
        }


        // The play icon shows only for "Video". For video rows, tv_img_num takes the time field of
        // the first parsed content entry when one exists.
        switch (trendBaen.getContentType()) {
            case "Photo":
                holder.setViewVisibility(R.id.iv_play, View.GONE);
                break;
            case "Video":
                holder.setViewVisibility(R.id.iv_play, View.VISIBLE);
                if(resultBeen!=null && !resultBeen.isEmpty()) {
                    holder.setText(R.id.tv_img_num, resultBeen.get(0).getTime());
                }
                break;
            default:
                break;
        }

        // The review line is hidden only when the description is empty and there are no called
        // users. getCallUsers() is sized without a null check, so it must return a list.
        if(TextUtils.isEmpty(trendBaen.getDescription())&&trendBaen.getCallUsers().size()<=0){
            holder.setViewVisibility(R.id.tv_yp_review, View.GONE);
        }else {
            holder.setViewVisibility(R.id.tv_yp_review, View.VISIBLE);
            TextView tv=(TextView)holder.getView(R.id.tv_yp_review);
            if(!TextUtils.isEmpty(trendBaen.getDescription())) {
                // The whole description is coloured color_3 before any mentions are appended after
                // it.
                SpannableStringBuilder style=new SpannableStringBuilder(trendBaen.getDescription());
                style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_3)),0,trendBaen.getDescription().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.setText(R.id.tv_yp_review,style);
            } else {
                // The text is cleared so that the appended @mentions make up the whole line.
                tv.setText("");
            }
            List<TrendBaen.CallUsersBean> callUsers=trendBaen.getCallUsers();
                for (int i = 0; i < callUsers.size(); i++) {
                    // Unlike tags, mention text " @nickname" is not shortened.
                    String call = " @"+callUsers.get(i).getNickname();
                    SpannableString spanableInfo = new SpannableString(call);
                    //给@用户名设置点击事件
                    spanableInfo.setSpan(new AtSpanClickableSpan(mContext, callUsers.get(i).getId()+"",0), 0, call.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //添加不同显示效果
                    spanableInfo.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.at_blue)), 0,
                            call.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv.append(spanableInfo);
                }
            //必须设置此句代码，才能响应事件
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        }

        //评论，点赞数大于99的时候设置
        SpannableString spannableString = new SpannableString("99+");
        // Characters 2..3 of "99+" are the "+". It is shrunk to 70% and raised as a superscript.
        spannableString.setSpan(new RelativeSizeSpan(0.7f), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new SuperscriptSpan(), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Counts above 99 show the "99+" span: 150 shows as "99+", while 99 shows as "99". The
        // same span object serves both the comment and like views.
        if (trendBaen.getCommentCount() > 99) {
            holder.setText(R.id.tv_message, spannableString);
        } else {
            holder.setText(R.id.tv_message, trendBaen.getCommentCount() + "");
        }

        if (trendBaen.getLikeCount() > 99) {
            holder.setText(R.id.cb_like, spannableString);
        } else {
            holder.setText(R.id.cb_like, trendBaen.getLikeCount() + "");
        }



        // Only row 0 shows the suggested-users panel, and only while tag is true. Each bind of
        // that row builds a new YpAttentCourseAdapter over mUserBeans.
        if (position==0&&tag){
            holder.setViewVisibility(R.id.ll_attentnodata,View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            RecyclerView rv = (RecyclerView) holder.getView(R.id.rv_list_attent);
            rv.setLayoutManager(linearLayoutManager);
            final YpAttentCourseAdapter youshaAdapter = new YpAttentCourseAdapter(mContext, mUserBeans, R.layout.item_attent_course);
            rv.setAdapter(youshaAdapter);
        }else {
            holder.setViewVisibility(R.id.ll_attentnodata,View.GONE);
        }


        // Listeners are set again on every bind. Each one captures this row's trend and position.
        holder.setOnClickListener(R.id.iv_head, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(mContext, YPCarefullySelectedHomePageActivity.class);
                // The author's user id is passed under the key "teacherId".
                intent.putExtra("teacherId",trendBaen.getUser().getId());
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.iv_pic, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Photo trends open the large-image screen with the whole trend, its position and
                // a DeleteThrend(position,1). Other types re-parse the content and play the first
                // entry's URL. The tap does nothing if parsing fails or the list is empty.
                if ("Photo".equals(trendBaen.getContentType())) {
                    Intent intent = new Intent(mContext, YpLookLagreActionActivity.class);
                    intent.putExtra("desc", trendBaen);
                    intent.putExtra("pos", position);
                    intent.putExtra("delete",new DeleteThrend(position,1));
                    mContext.startActivity(intent);
                } else {
                    List<ReleaseResultBean> resultBeen = null;
                    try {
                        resultBeen = JSON.parseArray(trendBaen.getContent(), ReleaseResultBean.class);
                    } catch (Exception e) {
                        resultBeen = null;
                    }
                    if (resultBeen == null || resultBeen.isEmpty()) {
                        return;
                    }
                    Intent intent = new Intent(mContext, YpVideoPlayActivity.class);
                    intent.putExtra("vieopath", resultBeen.get(0).getURL());
                    mContext.startActivity(intent);
                }
            }
        });

        holder.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole list is refreshed so row 0 rebinds without the panel.
                tag=false;
                notifyDataSetChanged();
            }
        });
        holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen is started by the trend id as a string.
                YPTrendDetailActivity.start(mContext,trendBaen.getId()+"");
            }
        });
        holder.setOnClickListener(R.id.tv_message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, YpCommentActivity.class);
                intent.putExtra("trendId",trendBaen.getId());
                intent.putExtra("commCont",trendBaen.getCommentCount());
                intent.putExtra("data",trendBaen);
                // The comment screen receives the full trend, its comment count and a DeleteThrend
                // carrying this position.
                intent.putExtra("eventbus",new DeleteThrend(position,1));
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.iv_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter gets the like checkbox view along with the trend.
                getPresenter().share(mContext, trendBaen, holder.getView(R.id.cb_like));
            }
        });

        holder.setOnClickListener(R.id.iv_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //动态
                View contentViws = LayoutInflater.from(mContext).inflate(R.layout.popu_more, null);
                MorePopuWindow morePopuWindow = new MorePopuWindow(mContext, contentViws, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                morePopuWindow.setBackgroundAlpha(0.7f);//透明度
                String Masterid = trendBaen.getUser().getId();
                // 0 and 8 equal View.VISIBLE and View.GONE. The value is 0 only when the stored
                // "user_id" matches the trend's author id.
                int show = SPUtils.getString("user_id").equals(Masterid) ? 0 : 8;
                ShareBean shareBean = new ShareBean();
                shareBean.setThrendId(trendBaen.getId()+"");
                if (trendBaen.getUser().getRole().contains("Photographer")){
                    // Photographer authors get the "摄影师" prefix before their nickname in the share
                    // title.
                    shareBean.setTitle(String.format("%s刚刚发布了新的摄影作品，快来帮他打分吧！","摄影师"+trendBaen.getUser().getNickname()));
                }else {
                    shareBean.setTitle(String.format("%s刚刚发布了新的摄影作品，快来帮他打分吧！",trendBaen.getUser().getNickname()));
                }

                shareBean.setDesc(trendBaen.getContent());
                shareBean.setImage(trendBaen.getCover());
                // The share link is BaseContents.ThrendShareLink formatted with the trend id.
                shareBean.setShareUrl(String.format(BaseContents.ThrendShareLink,trendBaen.getId()+""));
                // The presenter is cast to MorePopuWindowPresent here. If it did not implement
                // that type, this tap would throw ClassCastException.
                morePopuWindow.setThrendId(shareBean, (MorePopuWindowPresent) getPresenter(), trendBaen.getContentType(), show, position, trendBaen.isFavorited());
                morePopuWindow.showAtLocation((View) holder.getView(R.id.iv_more), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        holder.setOnClickListener(R.id.cb_like, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox has already toggled when onClick runs. So checked means the user just
                // liked, and "Trend.Like" is sent; otherwise "Trend.UnLike".
                if (((CheckBox) holder.getView(R.id.cb_like)).isChecked()) {
                    getPresenter().like("Trend.Like", trendBaen.getId()+"", position);
                } else {
                    getPresenter().like("Trend.UnLike", trendBaen.getId()+"", position);
                }
            }
        });
        holder.setOnClickListener(R.id.tv_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the stored ids with commas, so ["3","7"] gives "3,7". An empty list leaves
                // ids null. setcourseUserIds must have been called before this tap, since the list
                // is read without a check.
                String ids=null;
                for (int i=0;i<AttentAdapter.this.ids.size();i++){
                    if(i==0){
                        ids=AttentAdapter.this.ids.get(i);
                    }else{
                        ids=ids+","+AttentAdapter.this.ids.get(i);
                    }
                }
                // The search request is passed to YpLikeActivity as a JSON string under "map",
                // along with a title and tag 1.
                Map<String, String> stringStringMap = new HashMap<>();
                stringStringMap.put("api", "User.Search");
                stringStringMap.put("ids", ids);
                stringStringMap.put("fields", "Id,Avatar,Followed,MutualFollowed,Nickname,PersonalStatus");
                Intent intent = new Intent(mContext, YpLikeActivity.class);
                intent.putExtra("map", JSON.toJSONString(stringStringMap));
                intent.putExtra("title", "更多有趣的人");
                intent.putExtra("tag",1);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void likeSuccess(boolean b,int pos,int likeNum) {
        // The count is updated in memory instead of reloading: liked is set and the count goes up
        // by one. likeNum from the presenter is then posted on EventBus as a "Trend.Like" points
        // event. pos must still index getData().
        TrendBaen trendBaen=getData().get(pos);
        trendBaen.setLiked(true);
        trendBaen.setLikeCount(trendBaen.getLikeCount()+1);
        notifyDataSetChanged();
        EventBus.getDefault().post(new GetTrendLikePointsEvent("Trend.Like",likeNum));
    }

    @Override
    public void likeDefault(String errorMsg, int pos, CheckBox checkBox) {
    }

    @Override
    public void unLikeSuccess(boolean b,int pos) {
        TrendBaen trendBaen=getData().get(pos);
        trendBaen.setLiked(false);
        // The decrement stops at zero, so a count of 0 stays 0 rather than going to -1.
        trendBaen.setLikeCount(trendBaen.getLikeCount()>0?trendBaen.getLikeCount()-1:0);
        notifyDataSetChanged();
    }

    @Override
    public void collectResult(boolean b,int pos) {
        // Only the local favourite flag changes, which the more menu reads on its next opening
        // through isFavorited().
        TrendBaen trendBaen=getData().get(pos);
        trendBaen.setFavorited(true);
        notifyDataSetChanged();
    }

    @Override
    public void likeSuccess(String errorMsg, int pos, CheckBox checkBox) {
    }

    @Override
    public void uncollectResult(boolean b,int pos) {
        // Clears the local favourite flag and refreshes, mirroring collectResult.
        TrendBaen trendBaen=getData().get(pos);
        trendBaen.setFavorited(false);
        notifyDataSetChanged();
    }

    @Override
    public void deleteResult(boolean b,int pos) {

    }

    @Override
    public void attentResult(boolean b,int pos) {

    }

    @Override
    public YpRecommAdapterPresent createPresenter() {
        // The presenter is built around this adapter's own MVP view, so its results arrive in the
        // callbacks above.
        return new YpRecommAdapterPresent(getMvpView());
    }

    /**
     * Ids of suggested users, supplied through setcourseUserIds and read only by the tv_more click
     * handler.
     */
    private List<String> ids;


    public void setcourseUserIds(List<String> ids) {
        this.ids=ids;
    }
}
