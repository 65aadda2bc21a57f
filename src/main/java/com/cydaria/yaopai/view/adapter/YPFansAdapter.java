/*
 * Binds follow and fan rows with a nickname, an avatar, a subtitle and a follow button that is
 * hidden on the logged-in user's own row. A follow tap updates the icon and the bean at once and
 * posts YPUserFollowEvent. An unfollow first asks for confirmation in showDelDialog. The follow
 * request itself is left to whatever handles the event.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.eventbus.YPUserFollowEvent;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 摄影师 关注/粉丝 列表适配器
 */

public class YPFansAdapter extends BaseRecyclerAdapter<TutorialBean.ResultBean, BasePresenter,IView> {
     /**
      * isAt picks the subtitle: the follower count when true and the personal status when false.
      * isFans is only stored and exposed.
      */
     private boolean isAt;
     private boolean isFans;

     /**
      *
      * @param context  上下文
      * @param data   集合
      * @param layoutResId   布局
      */
     public YPFansAdapter(Context context, List<TutorialBean.ResultBean> data, int layoutResId) {
          super(context, data, layoutResId);
     }

     @Override
     protected void bindData(CommonViewHolder holder, final TutorialBean.ResultBean data, int position) {
          holder.setText(R.id.tv_points,data.Nickname);
          if(isAt){
               holder.setText(R.id.tv_describe, data.Statistic.FollowersCount+"人关注");
          }else{
               holder.setText(R.id.tv_describe, data.PersonalStatus);
          }
          GlideUtils.showHead(mContext,(ImageView) holder.getView(R.id.iv_image),data.Avatar);
          // The button is hidden only when the row's id equals the logged-in id stored under
          // "user_id".
          if (!data.Id.equals(SPUtils.getString("user_id"))){
               holder.setViewVisibility(R.id.iv_qiandao, View.VISIBLE);
          }else{
               holder.setViewVisibility(R.id.iv_qiandao, View.GONE);
          }
          // The selected state mirrors Followed. The mutual-follow icon replaces the followed icon
          // but leaves the selected state unchanged, so Followed and MutualFollowed both true show
          // the mutual icon while selected.
          if (data.Followed){
               holder.getView(R.id.iv_qiandao).setSelected(true);
               holder.setImageResource(R.id.iv_qiandao,R.mipmap.yp_icon_new_followed);
          }else {
               holder.getView(R.id.iv_qiandao).setSelected(false);
               holder.setImageResource(R.id.iv_qiandao,R.mipmap.yp_icon_new_follow);
          }
          if (data.MutualFollowed){
               holder.setImageResource(R.id.iv_qiandao,R.mipmap.icon_mutualatt);
          }
          // Photographer rows swap tv_describe for tv_detail. A null role counts as not a
          // photographer.
          if (data.Role!=null&&data.Role.contains("Photographer")){
               holder.setViewVisibility(R.id.tv_describe,View.GONE);
               holder.setViewVisibility(R.id.tv_detail,View.VISIBLE);
          }else{
               holder.setViewVisibility(R.id.tv_describe,View.VISIBLE);
               holder.setViewVisibility(R.id.tv_detail,View.GONE);
          }
          holder.setOnClickListener(R.id.iv_qiandao,v -> {
               // The selected state, not the bean, decides between the unfollow dialog and an
               // immediate follow.
               if (holder.getView(R.id.iv_qiandao).isSelected()){ //取消关注
                    showDelDialog(holder,data);
               }else{ //关注
                    holder.getView(R.id.iv_qiandao).setSelected(true);
                    holder.setImageResource(R.id.iv_qiandao,R.mipmap.yp_icon_new_followed);
                    data.Followed = true;
                    EventBus.getDefault().post(new YPUserFollowEvent("User.Follow",data.Id));
               }
          });
          holder.setOnClickListener(R.id.ll_root,v -> {
               YPCarefullySelectedHomePageActivity.start(mContext, data.Id);
          });
     }

     /**
      * On confirm, it posts the unfollow event and then clears both follow flags and resets the
      * icon and selected state. Cancel only dismisses the dialog.
      */
     private void showDelDialog(CommonViewHolder holder,TutorialBean.ResultBean data){
          AlertDialog.Builder build = new AlertDialog.Builder(mContext);
          build.setMessage("确定要取消关注吗?");
          build.setPositiveButton("确认", (dialog, which) -> {
               EventBus.getDefault().post(new YPUserFollowEvent("User.Unfollow",data.Id));
               data.Followed = false;
               data.MutualFollowed = false;
               holder.setImageResource(R.id.iv_qiandao,R.mipmap.yp_icon_new_follow);
               holder.getView(R.id.iv_qiandao).setSelected(false);
          });
          build.setNegativeButton("取消", (dialog, which) -> {
               dialog.dismiss();
          });
          build.create().show();
     }

     public boolean isAt() {
          return isAt;
     }

     public void setAt(boolean at) {
          isAt = at;
     }

     public boolean isFans() {
          return isFans;
     }

     public void setFans(boolean fans) {
          isFans = fans;
     }
}
