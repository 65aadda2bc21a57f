/*
 * Binds one recommended-user card with avatar, name, status, a follow toggle and a delete button.
 * The follow toggle keeps the icon's selected flag, its image and the bean's public Followed field
 * in step, then posts a YPUserFollowEvent on EventBus. Delete removes the item from the adapter's
 * own list and redraws every row. Tapping the card opens the user's home page with the bean's Id.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.eventbus.YPUserFollowEvent;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YPRecommendUserAdapter extends BaseRecyclerAdapter<UserBean, BasePresenter, IView> {

    public YPRecommendUserAdapter(Context mContext, List<UserBean> dataList, int layoutResId) {
        super(mContext, dataList, layoutResId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, UserBean bean, int position) {
        RelativeLayout relativeLayout = holder.getView(R.id.rl_view);
        // The cast holds only when rl_view is the item's root view placed directly in the
        // RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) relativeLayout.getLayoutParams();
        // Only the item bound at position 0 gets a 10dp start margin here.
        if(position==0){
            layoutParams.setMarginStart(UiUtils.dip2px(mContext, 10));
        }
        GlideUtils.showHead(mContext, holder.getView(R.id.iv_avatar), bean.Avatar);
        holder.setText(R.id.tv_name, bean.Nickname);
        holder.setText(R.id.tv_personalstatus, bean.PersonalStatus);
        holder.setOnClickListener(R.id.rl_root, v -> {
            YPCarefullySelectedHomePageActivity.start(mContext, bean.Id);
        });
        ImageView iv_follow = holder.getView(R.id.iv_follow);
        // The selected flag is set along with the icon because the follow click handler decides by
        // the view's flag, not by the bean.
        if (bean.Followed) {
            holder.setImageResource(R.id.iv_follow, R.mipmap.yp_home_user_icon_follow);
            iv_follow.setSelected(true);
        } else {
            iv_follow.setSelected(false);
            holder.setImageResource(R.id.iv_follow, R.mipmap.yp_home_user_icon_unfollow);
        }
        // A tap flips the selected flag, swaps the icon and updates bean.Followed, so a later
        // rebind shows the same state. It then posts "User.Unfollow" or "User.Follow" with the
        // bean's Id.
        holder.setOnClickListener(R.id.iv_follow, v -> {
            if(iv_follow.isSelected()){
                iv_follow.setSelected(false);
                holder.setImageResource(R.id.iv_follow, R.mipmap.yp_home_user_icon_unfollow);
                bean.Followed = false;
                EventBus.getDefault().post(new YPUserFollowEvent("User.Unfollow",bean.Id));
            }else{
                iv_follow.setSelected(true);
                holder.setImageResource(R.id.iv_follow, R.mipmap.yp_home_user_icon_follow);
                bean.Followed = true;
                EventBus.getDefault().post(new YPUserFollowEvent("User.Follow",bean.Id));
            }
        });
        holder.setOnClickListener(R.id.iv_delete, v -> {
            // Removes the entry at the position captured when this row was bound.
            // notifyDataSetChanged then rebinds every visible row so positions line up again.
            dataList.remove(position);
            notifyDataSetChanged();
        });

    }
}
