/*
 * Builds a list of service rows, where each row's position selects its icon and its destination
 * activity. Whether the user is a photographer is read from SPUtils once, in the constructor. That
 * flag decides both which icon array is used and how activitys is filled: photographers get eight
 * entries, with YPTakePhotoOrderActivity first twice, and others get seven. Tapping a row starts
 * the activity at its position, first saving an isPhotographerOrder flag for the order rows. The
 * IM_Activity row is the exception and calls UiUtils.show53IM instead. The dataList labels must
 * follow the same order and length.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.IM_Activity;
import com.cydaria.yaopai.view.ui.activity.SetActivity;
import com.cydaria.yaopai.view.ui.activity.WoDe_Coupon_Activity;
import com.cydaria.yaopai.view.ui.activity.WoDe_FeedBack_Activity;
import com.cydaria.yaopai.view.ui.activity.YPAuthenticationSuccessActivity;
import com.cydaria.yaopai.view.ui.activity.YPMyAccountActivity;
import com.cydaria.yaopai.view.ui.activity.YPTakePhotoOrderActivity;

import java.util.ArrayList;
import java.util.List;

public class YPMineMoreServiceAdapter extends BaseRecyclerAdapter<String, BasePresenter, IView> {

    /**
     * Seven icons for non-photographers. The photographer array prepends one more, so each array
     * lines up with activitys index for index in its mode.
     */
    Integer[] type_icon_order = new Integer[]{R.mipmap.yp_icon_order, R.mipmap.icon_qianbao, R.mipmap.icon_youhuiquan, R.mipmap.icon_renzheng, R.mipmap.icon_kefu, R.mipmap.icon_fankui, R.mipmap.yp_icon_mine_set};
    Integer[] type_photography_icon_order = new Integer[]{R.mipmap.yp_icon_photography_order, R.mipmap.yp_icon_order, R.mipmap.icon_qianbao, R.mipmap.icon_youhuiquan, R.mipmap.icon_renzheng, R.mipmap.icon_kefu, R.mipmap.icon_fankui, R.mipmap.yp_icon_mine_set};
    List<Class<?>> activitys;
    private boolean isPhotographer;
    private boolean realNameVerified;


    public YPMineMoreServiceAdapter(Context context, List<String> dataList, int itemLayoutRes) {
        super(context, dataList, itemLayoutRes);
        activitys = new ArrayList<>();
        // Read only here, so a later change to the stored flag takes effect only in the next
        // adapter instance.
        isPhotographer = SPUtils.getBoolean("isPhotographer");
        // Photographers get YPTakePhotoOrderActivity at both index 0 and index 1. The two rows
        // differ only in the isPhotographerOrder value saved before launch.
        if (isPhotographer) {
            activitys.add(YPTakePhotoOrderActivity.class);
        }
        activitys.add(YPTakePhotoOrderActivity.class);
        activitys.add(YPMyAccountActivity.class); //我的钱包
        activitys.add(WoDe_Coupon_Activity.class);//优惠券
        activitys.add(YPAuthenticationSuccessActivity.class);//实名认证
        activitys.add(IM_Activity.class);//客服
        activitys.add(WoDe_FeedBack_Activity.class);//意见反馈
        activitys.add(SetActivity.class);  //设置

    }

    public boolean isRealNameVerified() {
        return realNameVerified;
    }

    public void setRealNameVerified(boolean realNameVerified) {
        this.realNameVerified = realNameVerified;
    }

    @Override
    protected void bindData(CommonViewHolder holder, String bean, final int position) {
        holder.setText(R.id.tv_name, bean);
        if (isPhotographer) {
            PicassoUtils.loadresView(mContext, type_photography_icon_order[position], (ImageView) holder.getView(R.id.iv_icon));
        } else {
            PicassoUtils.loadresView(mContext, type_icon_order[position], (ImageView) holder.getView(R.id.iv_icon));
        }
        holder.setOnClickListener(R.id.rl_root, v -> {
            Intent intent = new Intent(mContext, activitys.get(position));
            // Row indexes shift by one between the two modes, which is why the IM slot is 5 here
            // and 4 in the other branch.
            if (isPhotographer) {
                if (position == 0) {
                    // Saved before startActivity, so the flag is already stored when the order
                    // screen starts: true for the photographer order row and false for the other
                    // order row.
                    SPUtils.save("isPhotographerOrder", true);
                    mContext.startActivity(intent);
                } else if (position == 1) {
                    SPUtils.save("isPhotographerOrder", false);
                    mContext.startActivity(intent);
                } else if (position == 5) {
                    // The intent built for IM_Activity is not started for this row; show53IM is
                    // called in its place.
                    UiUtils.show53IM(mContext);
                } else {
                    mContext.startActivity(intent);
                }

            } else {
                if (position == 0) {
                    SPUtils.save("isPhotographerOrder", false);
                    mContext.startActivity(intent);
                } else if (position == 4) {
                    UiUtils.show53IM(mContext);
                } else {
                    mContext.startActivity(intent);
                }
            }
        });


    }
}
