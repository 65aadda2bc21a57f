/*
 * Shows a location's check-in photos as rounded thumbnails, and any tap opens the full photo
 * screen for the stored location id. The last item also carries a caption with the total photo
 * count. For that reason setLocationId and setTotal should be set before binding.
 */
package com.cydaria.yaopai.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.YPPunchTrendPictureBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPLocationPicActivity;

import java.util.List;

public class YPLocationPicAdapter extends BaseRecyclerAdapter<YPPunchTrendPictureBean.ResultBean,BasePresenter,IView> {

    private String locationId;
    /**
     * Count written into the last item's caption; 0 until setTotal is called.
     */
    private int total;

    public YPLocationPicAdapter(Context context, List<YPPunchTrendPictureBean.ResultBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindData(CommonViewHolder holder, YPPunchTrendPictureBean.ResultBean resultBean, final int position) {
        TextView tvNum = (TextView) holder.getView(R.id.tv_num);
        ImageView imageView = (ImageView) holder.getView(R.id.iv_pic);
        PicassoUtils.RoundView(mContext,resultBean.getURL(),imageView,6);
        // The listener reads getLocationId when tapped rather than when bound, so a later
        // setLocationId applies to views already bound.
        holder.setOnClickListener(R.id.iv_pic,view -> YPLocationPicActivity.start(mContext,getLocationId()));

        // Only the last position in dataList gets the count caption.
        if (position == dataList.size()-1){
            tvNum.setVisibility(View.VISIBLE);
            // Totals above 99 put "+" after the number, so 120 gives "120+". Totals of 99 or less
            // put it first, so 42 gives "+42". Either way a newline and a fixed caption follow.
            if (getTotal() > 99){
                tvNum.setText(getTotal() + "+\n打卡照片");
            }else {
                tvNum.setText("+" + getTotal() + "\n打卡照片");
            }
        }
    }

    public String getLocationId() {
        return locationId;
    }

    public int getTotal() {
        return total;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
