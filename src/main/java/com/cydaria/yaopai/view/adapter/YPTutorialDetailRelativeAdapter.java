/*
 * Binds one tutorial entry to each row of a recycler list: a price label, a medal, the title,
 * author and sales count, plus an avatar and a cover image. The price text is chosen first by
 * PointsEnabled and then by whether the relevant amount is above zero. Two taps are wired per row:
 * the avatar opens a home page activity with the author's id as "teacherId", and the whole row
 * opens the tutorial detail screen for the entry's Id.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;
import com.cydaria.yaopai.view.ui.activity.YPTutorialDetailActivity;

import java.util.List;

public class YPTutorialDetailRelativeAdapter extends BaseRecyclerAdapter<TutorialBean.ResultBean, BasePresenter, IView> {
    public YPTutorialDetailRelativeAdapter(Context context, List<TutorialBean.ResultBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, TutorialBean.ResultBean data, int position) {
        // Price, PointsPrice and Points arrive as strings and are parsed before any view is
        // touched; a null or non-numeric value makes parseFloat or parseInt throw, and the row is
        // not bound.
        float price = Float.parseFloat(data.Price);
        float pointsPrice = Float.parseFloat(data.PointsPrice);
        int point = Integer.parseInt(data.Points);
        TextView tv_price = holder.getView(R.id.tv_price);
        // Points pricing takes priority over the plain price. Example: pointsPrice 9.9 with 100
        // points shows "￥9.9+100邀币"; pointsPrice 0 with 100 points shows "100邀币".
        if (data.PointsEnabled == true) {
            if (pointsPrice > 0.0f) {
                holder.setText(R.id.tv_price, "￥" + pointsPrice + "+" + point + "邀币");
            } else {
                holder.setText(R.id.tv_price, point + "邀币");
            }
        } else {
            //普通价格
            if (price > 0.0f) {
                // Shows the raw Price string rather than the parsed float, so "10.00" is displayed
                // as "10.00" and not "10.0".
                tv_price.setText("￥" + data.Price);
                tv_price.setTextColor(mContext.getResources().getColor(R.color.all_price));
            } else {
                tv_price.setText("免费");
                tv_price.setTextColor(mContext.getResources().getColor(R.color.home_yellow));
            }
        }
        // When Role is null, the medal keeps whatever visibility the recycled view already had.
        String role = data.User.Role;
        if (role != null) {
            if (role.equals("Photographer")) {
                holder.setViewVisibility(R.id.iv_medal, View.VISIBLE);
            } else {
                holder.setViewVisibility(R.id.iv_medal, View.GONE);
            }
        }
        holder.setText(R.id.tv_title, data.Title);
        holder.setText(R.id.tv_author, data.User.Nickname);
        holder.setText(R.id.tv_salescount, data.SalesCount);

        ImageView ivAvatar = (ImageView) holder.getView(R.id.iv_avatar);
        ImageView imageView = (ImageView) holder.getView(R.id.iv_image);

        GlideUtils.showHead(mContext, ivAvatar, data.User.Avatar);
        GlideUtils.showQiniu(mContext, imageView, data.Cover);


        holder.setOnClickListener(R.id.iv_avatar, v -> {

            Intent intent = new Intent(mContext, YPCarefullySelectedHomePageActivity.class);
            intent.putExtra("teacherId", data.User.Id);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a Context that is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        });
        holder.setOnClickListener(R.id.ll_root, v -> {
            YPTutorialDetailActivity.start(mContext, data.Id);
        });

    }
}
