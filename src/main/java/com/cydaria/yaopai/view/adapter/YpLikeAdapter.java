/*
 * Binds a list of users, each with avatar, nickname, status and a follow button. The button is
 * hidden for the logged-in user, and its background shows one of three follow states. Tapping it
 * sends a follow or unfollow request through attent. On success, attent sets Followed and calls
 * getUser to fetch the fresh mutual-follow flag before redrawing. A failed request just redraws.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.CheckBean;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;

import java.util.List;

public class YpLikeAdapter extends BaseRecyclerAdapter<UserBean, BasePresenter, IView> {

    public YpLikeAdapter(Context context, List<UserBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, final UserBean data, final int position) {
        GlideUtils.showHead(mContext, ((ImageView) holder.getView(R.id.iv_head)), data.Avatar);
        holder.setText(R.id.tv_nickname, data.Nickname);
        holder.setText(R.id.tv_content, data.PersonalStatus);//具体内容
        // INVISIBLE rather than GONE keeps the button's space, so the current user's row keeps the
        // same layout.
        if (data.Id.equals(SPUtils.getString("user_id"))) {
            //自己
            holder.setViewVisibility(R.id.cb_attent, View.INVISIBLE);
        } else {
            holder.setViewVisibility(R.id.cb_attent, View.VISIBLE);
        }
        // There are three states: not followed, followed, and mutual. MutualFollowed is only
        // consulted when Followed is true.
        if (data.Followed) {
            holder.getView(R.id.cb_attent).setBackgroundResource(R.mipmap.yp_icon_new_follow);
            if (data.MutualFollowed) {
                holder.getView(R.id.cb_attent).setBackgroundResource(R.mipmap.icon_mutualatt);
            }
        } else {
            holder.getView(R.id.cb_attent).setBackgroundResource(R.mipmap.yp_icon_new_followed);
        }
        holder.setOnClickListener(R.id.cb_attent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads Followed at click time, so the bean's latest state chooses between
                // User.Follow and User.Unfollow.
                if (!data.Followed) {
                    attent("User.Follow", data.Id, position);
                } else {
                    attent("User.Unfollow", data.Id, position);
                }
            }
        });
        holder.setOnClickListener(R.id.iv_head, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, YPCarefullySelectedHomePageActivity.class);
                intent.putExtra("teacherId", data.Id);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 关注 / 取消关注
     */

    private void attent(final String api, final String userId, final int pos) {
        NetUtils.getPostFormBuilder()
                .addParams("api", api)
                .addParams("userId", userId)
                .build()
                .execute(new GenericsCallback<CheckBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onResponse(CheckBean response, int id) {
                        // Only a successful CheckBean changes the bean. For User.Follow the value
                        // stored is isSuccess(), which is true on this branch.
                        if (response.isSuccess() == true) {
                            if (api.equals("User.Follow")) {
                                getData().get(pos).Followed = response.isSuccess();
                            } else {
                                getData().get(pos).Followed = false;
                            }
                            // The redraw is deferred to getUser's response, so the row first
                            // appears with both the new Followed value and the server's
                            // MutualFollowed.
                            getUser(userId, pos);
                        } else {
                            // An unsuccessful result leaves the bean alone, and the redraw
                            // restores the button from it.
                            notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 查询用户信息
     */

    private void getUser(final String id, final int pos) {
        // Requests several fields, but only MutualFollowed from the reply is copied into the bean
        // at pos.
        NetUtils.getPostFormBuilder()
                .addParams("api", "User.Get")
                .addParams("id", id)
                .addParams("fields", "Id,Avatar,Followed,MutualFollowed,Nickname,PersonalStatus")
                .build()
                .execute(new GenericsCallback<UserBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onResponse(UserBean response, int id) {
                        // The fetched mutual-follow flag is copied into the list before a redraw.
                        UserBean userBean = getData().get(pos);
                        userBean.MutualFollowed = response.MutualFollowed;
                        notifyDataSetChanged();
                    }
                });
    }
}
