/*
 * Shows up to three users, each with an avatar, a name, a follow button, and either a medal or a
 * personal status line. Tapping the avatar opens the user's home page. Tapping the button sends a
 * User.Follow or User.Unfollow form request, chosen from the bean's Followed flag. The button
 * image is not changed at tap time. The callback updates the bean only on success and then calls
 * notifyDataSetChanged, so the next bind draws the icon from the bean.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.CheckBean;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;

import java.util.List;

import okhttp3.Call;

public class YpAttentCourseAdapter extends BaseRecyclerAdapter<UserBean, BasePresenter, IView> {

    public YpAttentCourseAdapter(Context context, List<UserBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, final UserBean data, final int position) {

        ImageView avatar = (ImageView) holder.getView(R.id.iv_avatar);
        GlideUtils.showHeadQiniu(mContext, avatar, data.Avatar);
        holder.setText(R.id.tv_name, data.Nickname);

        ImageView attent = (ImageView) holder.getView(R.id.cb_attent);
        // MutualFollowed is checked last, so it overrides both the followed and the not-followed
        // icon.
        if (data.Followed) {
            attent.setImageResource(R.mipmap.yp_icon_new_followed);
        } else {
            attent.setImageResource(R.mipmap.yp_icon_new_follow);
        }
        if (data.MutualFollowed) {
            attent.setImageResource(R.mipmap.button_mutual_follow);
        }

        // Roles are matched by substring, so any role containing "Photographer" shows the medal
        // and other users show PersonalStatus instead. Both branches set both views, so recycled
        // holders are reset.
        if (data.Role.contains("Photographer")) {
            holder.setViewVisibility(R.id.iv_medal, View.VISIBLE);
            holder.setViewVisibility(R.id.tv_personal, View.GONE);
        } else {
            holder.setViewVisibility(R.id.iv_medal, View.GONE);
            holder.setViewVisibility(R.id.tv_personal, View.VISIBLE);
            holder.setText(R.id.tv_personal, data.PersonalStatus);
        }


        holder.setOnClickListener(R.id.iv_avatar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, YPCarefullySelectedHomePageActivity.class);
                // The user id goes in the "teacherId" extra.
                intent.putExtra("teacherId", data.Id);
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.cb_attent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.Followed) {
                    attent("User.Unfollow", data.Id, position,holder.getView(R.id.cb_attent));
                } else {
                    attent("User.Follow", data.Id, position,holder.getView(R.id.cb_attent));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the list at three rows even when getData holds more. Example: five users show the
        // first three, and two users show both.
        if (getData().size() > 3) {
            return 3;
        } else {
            return super.getItemCount();
        }
    }

    /**
     * position is the index captured at bind time and picks the bean to update, so the data list
     * must keep its order while a request is in flight. api also decides which fields change and
     * which toast shows.
     */
    private void attent(final String api, final String id, final int position, View view) {
        NetUtils.getPostFormBuilder().addParams("api", api)
                .addParams("userId", id).build()
                .execute(new GenericsCallback<CheckBean>(new JsonGenericsSerializator(), view) {
                    @Override
                    public void onResponse(CheckBean bean, int id) {
                        if (bean.isSuccess()) {
                            UserBean userBean = dataList.get(position);
                            if (api.equals("User.Unfollow")) {
                                userBean.Followed = false;
                                // Unfollow also clears MutualFollowed, so the mutual icon goes
                                // away. Follow sets only Followed and leaves MutualFollowed as it
                                // was.
                                userBean.MutualFollowed = false;
                            } else {
                                userBean.Followed = true;
                            }
                        } else {
                            if (api.equals("User.Unfollow")) {
                                MyToast.show("取消关注失败");
                            } else {
                                MyToast.show("关注失败");
                            }
                        }
                        // This runs on success and on failure, and onError calls it too, so every
                        // request ends with the rows redrawn from the beans.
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
