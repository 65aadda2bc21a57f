/*
 * Binds user search results to rows showing the avatar and nickname. Tapping the avatar opens that
 * user's home page. Each bindData call fills one row from one UserBean.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;

import java.util.List;

public class SearchUserAdapter extends BaseRecyclerAdapter<UserBean,BasePresenter,IView> {

    public SearchUserAdapter(Context context, List<UserBean> dataList, int resourceId) {
        super(context, dataList, resourceId);
    }

    @Override
    protected void bindData(CommonViewHolder holder, UserBean data, int position) {
        GlideUtils.showHeadQiniu(mContext,(ImageView) holder.getView(R.id.iv_avatar),data.Avatar);
        holder.setText(R.id.tv_name,data.Nickname);
        // Only the avatar responds to taps; the name does not.
        holder.setOnClickListener(R.id.iv_avatar,view -> {
            Intent intent = new Intent(mContext, YPCarefullySelectedHomePageActivity.class);
            // The user's id is passed to the home page under the "teacherId" key.
            intent.putExtra("teacherId", data.Id);
            mContext.startActivity(intent);
        });
    }
}
