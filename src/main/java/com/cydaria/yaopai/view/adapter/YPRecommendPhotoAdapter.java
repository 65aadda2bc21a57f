/*
 * Binds one recommended-photographer row. It sizes the avatar and three photo slots from the
 * screen width, loads the avatar and up to three rounded photos, and fills in the nickname,
 * status, follow icon and role badge. Tapping the row opens the photographer's home page with the
 * id as a string. Tapping follow sends a logged-out user to login. Otherwise it flips the icon's
 * selected flag, its image and the bean's followed flag together, then posts a YPUserFollowEvent
 * on EventBus, because the adapter makes no network call of its own.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.YPRecommendPhotographerBean;
import com.cydaria.yaopai.model.eventbus.YPUserFollowEvent;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;
import com.cydaria.yaopai.view.ui.activity.YPLoginSeleterActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YPRecommendPhotoAdapter extends BaseRecyclerAdapter<YPRecommendPhotographerBean.ResultBean, BasePresenter, IView> {
    public YPRecommendPhotoAdapter(Context mContext, List<YPRecommendPhotographerBean.ResultBean> dataList, int layoutResId) {
        super(mContext, dataList, layoutResId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, final YPRecommendPhotographerBean.ResultBean data, int position) {
        ImageView iv_avatar = holder.getView(R.id.iv_avatar);
        ImageView iv_img_one = holder.getView(R.id.iv_img_one);
        ImageView iv_img_two = holder.getView(R.id.iv_img_two);
        ImageView iv_img_three = holder.getView(R.id.iv_img_three);

        // Every size below is a fraction of the screen width less 44dp, computed with int math.
        // Multiplying before dividing keeps precision. For example, a 1080px screen at density 3
        // gives 1080 - 132 = 948, so each square is 948 * 10 / 39 = 243px and the first photo's
        // left margin is 948 * 9 / 39 = 218px.
        int screenWidth = UiUtils.getScreenWidth() - UiUtils.dip2px(mContext, 44);
        ViewGroup.LayoutParams params = iv_avatar.getLayoutParams();
        params.width = screenWidth * 10 / 39;
        params.height = screenWidth * 10 / 39;
        iv_avatar.setLayoutParams(params);

        // Looks up the same avatar view again, so the image goes into the view just resized.
        GlideUtils.showHeadQiniu(mContext,holder.getView(R.id.iv_avatar),data.getAvatar());

        // The cast only holds when iv_img_one sits in a RelativeLayout; any other parent throws
        // ClassCastException. Only this slot gets a left margin here.
        RelativeLayout.LayoutParams itemparams = (RelativeLayout.LayoutParams) iv_img_one.getLayoutParams();
        itemparams.width = screenWidth * 10 / 39;
        itemparams.height = screenWidth * 10 / 39;
        itemparams.leftMargin = screenWidth * 9 / 39;
        iv_img_one.setLayoutParams(itemparams);

        ViewGroup.LayoutParams itemparams_two = iv_img_two.getLayoutParams();
        itemparams_two.width = screenWidth * 10 / 39;
        itemparams_two.height = screenWidth * 10 / 39;
        iv_img_two.setLayoutParams(itemparams_two);

        ViewGroup.LayoutParams itemparams_three = iv_img_three.getLayoutParams();
        itemparams_three.width = screenWidth * 10 / 39;
        itemparams_three.height = screenWidth * 10 / 39;
        iv_img_three.setLayoutParams(itemparams_three);

        // Up to the first three URLs load images. Slots are cleared first, so a recycled row does
        // not keep an earlier item's photos.
        iv_img_one.setImageDrawable(null);
        iv_img_two.setImageDrawable(null);
        iv_img_three.setImageDrawable(null);
        // When there are one or two URLs, the remaining slots stay blank from the clear above. Any
        // URLs after the third are ignored. Each photo is drawn with a corner value of 6.
        if (data.getUrls().size() > 0) {
            if (data.getUrls().size() == 1) {
                PicassoUtils.RoundView(mContext, data.getUrls().get(0).getURL(), iv_img_one, 6);
            } else if (data.getUrls().size() == 2) {
                PicassoUtils.RoundView(mContext, data.getUrls().get(0).getURL(), iv_img_one, 6);
                PicassoUtils.RoundView(mContext, data.getUrls().get(1).getURL(), iv_img_two, 6);
            } else if (data.getUrls().size() >= 3) {
                PicassoUtils.RoundView(mContext, data.getUrls().get(0).getURL(), iv_img_one, 6);
                PicassoUtils.RoundView(mContext, data.getUrls().get(1).getURL(), iv_img_two, 6);
                PicassoUtils.RoundView(mContext, data.getUrls().get(2).getURL(), iv_img_three, 6);
            }
        }

        TextView tvNickName = holder.getView(R.id.tv_nickname);
        ImageView iv_follow = holder.getView(R.id.iv_follow);


        tvNickName.setText(data.getNickname());
        holder.setText(R.id.tv_personalstatus, data.getPersonalStatus());
        // The selected flag is set along with the icon because the follow click handler reads the
        // view's flag, not the bean.
        if(data.isFollowed()){
            iv_follow.setImageResource(R.mipmap.yp_icon_new_followed);
            iv_follow.setSelected(true);
        }else{
            iv_follow.setImageResource(R.mipmap.yp_icon_new_follow);
            iv_follow.setSelected(false);
        }
        // The badge is set for this role and removed otherwise. getRole() must not be null.
        if (data.getRole().contains("SelectedPhotographer")) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.yp_icon_carefully_selected);
            tvNickName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            tvNickName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // The row's click opens the home page, passing the numeric id converted to a string.
        holder.setOnClickListener(R.id.rl_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YPCarefullySelectedHomePageActivity.start(mContext,String.valueOf(data.getId()));
            }
        });
        holder.setOnClickListener(R.id.iv_follow,v -> {
            // A missing or empty stored "token" means no login. The tap then only opens the login
            // screen and changes no state.
            if(TextUtils.isEmpty(SPUtils.getString("token"))){
                YPLoginSeleterActivity.start(mContext);
            }else{
                // The bean keeps the follow state of a tap, so a rebind shows it again.
                if(iv_follow.isSelected()){
                    iv_follow.setSelected(false);
                    holder.setImageResource(R.id.iv_follow,R.mipmap.yp_icon_new_follow);
                    data.setFollowed(false);
                    // The event carries the action name and the id as a string. Whatever
                    // subscribes to YPUserFollowEvent is expected to act on it.
                    EventBus.getDefault().post(new YPUserFollowEvent("User.Unfollow",String.valueOf(data.getId())));
                }else{
                    iv_follow.setSelected(true);
                    holder.setImageResource(R.id.iv_follow,R.mipmap.yp_icon_new_followed);
                    data.setFollowed(true);
                    EventBus.getDefault().post(new YPUserFollowEvent("User.Follow",String.valueOf(data.getId())));
                }
            }
        });

    }

}
