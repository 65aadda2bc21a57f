/*
 * Fills rows of a user list: each row shows the avatar, nickname, article and follower counts, and
 * a follow toggle. getHolder supplies a new ViewHolder. Its initView inflates the row once and
 * binds its fields, and refreshView rebinds them for each position. Tapping the row opens
 * WoDe_PersonHomePage_Activity for that user. Tapping the follow icon flips Followed on the bean
 * and sends a Message to the handler given through setHandler.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;
import com.cydaria.yaopai.view.ui.activity.WoDe_PersonHomePage_Activity;

public class DaRenAdapter extends DefaultAdapter {

    Context context;

    /**
     * The follow click listener sends to this without a null check, so setHandler must run before
     * the first follow tap.
     */
    Handler handler;



    public void setHandler(Handler handler){
        this.handler=handler;
    }



    public DaRenAdapter(Context context) {
        super(context);
        this.context = context;

    }

    @Override
    protected BaseHolder getHolder(int position) {
        // Every call returns a fresh holder; position does not choose the holder type.
        return new ViewHolder();
    }

    public class ViewHolder extends BaseHolder<UserBean> {

        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.rl_bg)
        RelativeLayout rlBg;
        @BindView(R.id.iv_guanzhu)
        ImageView ivGuanzhu;

        /**
         * The row background as inflated, kept so refreshView can put it back after position 0 has
         * been given the checked drawable.
         */
        private Drawable defaultBg;

        @Override
        protected View initView() {
            View view = View.inflate(context, R.layout.item_daren_layout, null);
            ButterKnife.bind(this, view);
            // Captured right after binding, before any refreshView has changed the background.
            defaultBg = rlBg.getBackground();
            return view;
        }



        @Override
        protected void refreshView(final UserBean resultBean, final int position) {

            // Only position 0 gets the checked background here; other positions get the
            // layout's original background back, since rows are recycled.
            if (position == 0) {
                rlBg.setBackgroundResource(R.drawable.daren_bg_checked);
            } else {
                rlBg.setBackgroundDrawable(defaultBg);
            }
            tvName.setText(resultBean.Nickname);
            PicassoUtils.CircleImage(context, resultBean.Avatar, ivAvatar);
            // Example: 12 articles and 30 followers give "12 创作 · 30 关注". Statistic must be
            // non-null here.
            tvCount.setText(resultBean.Statistic.ArticleListsCount + " 创作 · " +
                    resultBean.Statistic.FollowersCount + " 关注");

            // A new listener replaces the previous one on every bind, so the captured resultBean
            // always matches the row's current user.
            rlBg.setOnClickListener(new View.OnClickListener() {//跳转到个人首页
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, WoDe_PersonHomePage_Activity.class);
                    intent.putExtra("teacherId", resultBean.Id);
                    context.startActivity(intent);
                }
            });
           // The icon is set from Followed on every bind, because a recycled row still shows the
           // previous user's icon.
           if (resultBean.Followed) {
                ivGuanzhu.setImageResource(R.mipmap.dr_yiguanzhu);
           } else {
               ivGuanzhu.setImageResource(R.mipmap.dr_guanzhu);
            }
            ivGuanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                   String token = SharedPrefsUtil.getValue(context, "token", "");//判断登录
                   String myUserId = SharedPrefsUtil.getValue(context, "userId", "");
                   // Following yourself is refused before any state change or message.
                   if(myUserId.equals(resultBean.Id)){
                       MyToast.show("不能关注自己");
                       return;
                   }
                    // what 1 means the user was followed and is now unfollowed; what 2 means a new
                    // follow. The icon changes only when a token is present, but Followed flips
                    // either way.
                    Message msg = new Message();

                    if (resultBean.Followed) {
                        msg.what=1;
                        if (!token.equals("")) {
                            ivGuanzhu.setImageResource(R.mipmap.dr_guanzhu);
                        }
                        resultBean.Followed = false;
                    } else {
                        msg.what=2;

                        if (!token.equals("")) {
                            ivGuanzhu.setImageResource(R.mipmap.dr_yiguanzhu);
                        }
                        resultBean.Followed = true;
                    }
                    // The handler receives the target user's id under teacherId, the same key the
                    // row click puts in its Intent.
                    Bundle bundle=new Bundle();
                    bundle.putString("teacherId",resultBean.Id);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            });
        }
    }
}
