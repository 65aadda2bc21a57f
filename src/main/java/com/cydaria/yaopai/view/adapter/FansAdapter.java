/*
 * Lists users as rows showing the avatar, nickname, a description or photographer line, and a
 * follow button whose icon shows not followed, followed or mutual follow. Tapping the button
 * updates the row's data and icon at once. It then hands the work on to the Handler set through
 * addHandler, as what=2 to follow or what=1 to unfollow, with the user's id under "itemId".
 * Unfollowing first asks for confirmation in showDelDialog. Visitors with no stored userId are
 * sent to the login screen instead, and tapping the avatar opens that user's home page.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;
import com.cydaria.yaopai.view.ui.activity.YPLoginSeleterActivity;

public class FansAdapter extends DefaultAdapter {

    Context context;
    /**
     * Must be set through addHandler before any follow tap, because both the follow path and the
     * unfollow path call sendMessage on it directly.
     */
    Handler handler;
    boolean isfans;
    boolean isAt;//是否是@界面的粉丝
    boolean click_ok = false;

    public FansAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * With isAt true, rows show a follower count instead of the personal status.
     */
    public FansAdapter(Context context, boolean isAt) {
        super(context);
        this.context = context;
        this.isAt = isAt;
    }

    @Override
    protected BaseHolder getHolder(int position) {
        return new ViewHolder();
    }

    public void addHandler(Handler handler_) {
        this.handler = handler_;
    }

    public void isFans(boolean isFans_) {
        this.isfans = isFans_;
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in initView from the listed ids.
     */
    public class ViewHolder extends BaseHolder<TutorialBean.ResultBean> {
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_points)
        TextView tvPoints;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.iv_qiandao)
        ImageView ivQiandao;
        @BindView(R.id.tv_date)
        TextView tv_date;

        @Override
        protected View initView() {

            View view = View.inflate(context, R.layout.item_fans, null);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        protected void refreshView(final TutorialBean.ResultBean data, int position) {
            tvPoints.setText(data.Nickname);
            // With isAt set, a FollowersCount of 12 is shown as "12人关注". Statistic must then be
            // non-null.
            if (isAt)//@界面的粉丝
                tvDesc.setText(data.Statistic.FollowersCount + "人关注");
             else
                tvDesc.setText(data.PersonalStatus);// 个性标签

            PicassoUtils.CircleImage(context, data.Avatar, ivImage);
            String itemId = data.Id;

            // Hides the follow button on the current user's own row. This check reads "user_id"
            // through SPUtils, while the click handler reads "userId" through SharedPrefsUtil.
            if (data.Id.equals(SPUtils.getString("user_id"))) {
                ivQiandao.setVisibility(View.GONE);
            } else {
                ivQiandao.setVisibility(View.VISIBLE);
            }

            // The icons are chosen in order: Followed picks followed or not followed, and
            // MutualFollowed then overrides that. For example, Followed true with MutualFollowed
            // true ends on the mutual icon.
            if (data.Followed) {
                ivQiandao.setImageResource(R.mipmap.yp_icon_new_followed);
            } else {
                ivQiandao.setImageResource(R.mipmap.yp_icon_new_follow);
            }
            if (data.MutualFollowed)
                ivQiandao.setImageResource(R.mipmap.icon_mutualatt);

            // Photographers show tv_date instead of the description; the selected-photographer
            // icon is cleared for other photographers, so a reused row does not keep it.
            if (data.Role != null && data.Role.contains("Photographer")) {
                tv_date.setVisibility(View.VISIBLE);
                tvDesc.setVisibility(View.GONE);
                if (data.Role.contains("SelectedPhotographer")) {
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.yp_icon_carefully_selected);
                    tv_date.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    tv_date.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                }
            } else {
                tvDesc.setVisibility(View.VISIBLE);
                tv_date.setVisibility(View.GONE);
            }
            ivQiandao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty stored userId, the default here, means the visitor is not logged
                    // in.
                    String userId = SharedPrefsUtil.getValue(context, "userId", "");
                    if (userId.equals("")) { // 游客模式，直接跳到登陆界面
                        Intent intent1 = new Intent(context, YPLoginSeleterActivity.class);
                        context.startActivity(intent1);
                    } else {
                        // Tapping one's own row only shows a toast, and no message reaches the
                        // handler.
                        if (!userId.equals("") && userId.equals(data.Id)) {
                            MyToast.show("不允许关注自己");
                            return;
                        }
                        // A new Message is made for each tap. On the unfollow path, what and data
                        // are filled in only if the dialog is confirmed, so cancelling sends
                        // nothing.
                        final Message msg = new Message();
                        if (data.Followed) {
                            showDelDialog(msg, ivQiandao, data, itemId);
                        } else {
                            // Flips the icon and Followed before the handler acts, so the row
                            // shows the new state immediately. MutualFollowed is left as it was.
                            msg.what = 2;
                            ivQiandao.setImageResource(R.mipmap.yp_icon_new_followed);
                            data.Followed = true;
                            Bundle bundle = new Bundle();
                            bundle.putString("itemId", itemId);
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        }
                    }
                }
            });

            // Opens the user's home page with the id under "teacherId". Nothing starts when Id is
            // null.
            ivImage.setOnClickListener(view -> {
                Intent intent = new Intent(context, YPCarefullySelectedHomePageActivity.class);
                if (data.Id != null) {
                    intent.putExtra("teacherId", data.Id);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * On confirm, sets what=1, clears both Followed and MutualFollowed, restores the plain follow
     * icon and sends the id to the handler. On cancel, it only dismisses the dialog, and the row's
     * data and icon stay unchanged.
     */
    private void showDelDialog(final Message msg, final ImageView ivQiandao, final TutorialBean.ResultBean data, final String itemId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final String message = "确定要取消关注吗?";
        builder.setMessage(message);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                msg.what = 1;
                ivQiandao.setImageResource(R.mipmap.yp_icon_new_follow);
                data.Followed = false;
                data.MutualFollowed = false;
                click_ok = false;
                Bundle bundle = new Bundle();
                bundle.putString("itemId", itemId);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
