/*
 * Binds circle tiles, each with a name and a banner image sized to a third of the screen width.
 * Tapping a tile opens TrendDescActivity with the tag id passed as a string extra under the key
 * "id".
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TrendTagBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.TrendDescActivity;

import java.util.List;

public class YPCityCircleAdapter extends BaseRecyclerAdapter<TrendTagBean.ResultBean, BasePresenter, IView> {
    public YPCityCircleAdapter(Context context, List<TrendTagBean.ResultBean> dataList, int array) {
        super(context, dataList, array);
    }

    @Override
    protected void bindData(CommonViewHolder holder, TrendTagBean.ResultBean item, int position) {
        holder.setText(R.id.tv_name, item.getName());
        ImageView iv_cover = (ImageView) holder.getView(R.id.iv_cover);
        ViewGroup.LayoutParams layoutParams = iv_cover.getLayoutParams();
        // Width is one third of the screen width less 42dp, and the height is 7/11 of that width:
        // 1080px at 3x density gives (1080 - 126) / 3 = 318 wide and 318 * 7 / 11 = 202 high.
        layoutParams.width = (UiUtils.getScreenWidth() - UiUtils.dip2px(mContext, 42)) / 3;
        layoutParams.height = layoutParams.width * 7 / 11;
        iv_cover.setLayoutParams(layoutParams);
        PicassoUtils.RoundViewNoScale(mContext, item.getBanner(), iv_cover, 4);
        holder.setOnClickListener(R.id.ll_root, v -> {
            Intent intent = new Intent(mContext, TrendDescActivity.class);
            // The id is put in as a String, so the receiving activity has to read it as a string
            // extra.
            intent.putExtra("id", String.valueOf(item.getId()));
            mContext.startActivity(intent);
        });
    }
}
