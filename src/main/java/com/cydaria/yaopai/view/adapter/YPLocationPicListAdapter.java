/*
 * Shows a location's photos as one top item holding the first three pictures, then one item for
 * each remaining picture. getItemCount and onBindViewHolder shift by two so that adapter positions
 * after 0 read list indexes from 3 up. Each image is laid out as a square sized from the screen
 * width. Each opens the large-photo screen at its own index in the full list.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.YPPunchTrendPictureBean;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPLargeLocationPicActivity;

import java.util.ArrayList;
import java.util.List;

public class YPLocationPicListAdapter extends BaseRecyclerAdapter<YPPunchTrendPictureBean.ResultBean,BasePresenter,IView>{

    /**
     * Position 0 alone is ITEM_TOP; every other position is ITEM_COMMON.
     */
    private static int ITEM_TOP = 1;
    private static int ITEM_COMMON = 2;

    public YPLocationPicListAdapter(Context context, List<YPPunchTrendPictureBean.ResultBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The top item inflates its own three-picture layout; every other item uses the layoutId
        // passed to the constructor.
        if (viewType == ITEM_TOP){
            View item = LayoutInflater.from(mContext).inflate(R.layout.yp_recycle_item_pic_top, parent, false);
            return new CommonViewHolder(item);
        }else {
            View item = layoutInflater.inflate(layoutId, parent, false);
            return new CommonViewHolder(item);
        }

    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        setHolder(holder);
        if (getItemViewType(position) == ITEM_TOP){
            bindData(holder,dataList.get(position),position);
        }else {
            // the top item already shows the first three pictures
            if (dataList.size()>2){
                // Position p reads index p+2. Position 1 reads index 3, and the last position,
                // size-3, reads index size-1.
                bindData(holder,dataList.get(position+2),position);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0){
            return ITEM_TOP;
        }else {
            return ITEM_COMMON;
        }
    }

    @Override
    public int getItemCount() {
        // Five pictures give 3 items: the top item plus indexes 3 and 4. Two pictures or one give
        // only the top item, and an empty list gives 0.
        if (dataList.size()>2){
            return dataList.size()-2;
        }else {
            return Math.min(dataList.size(), 1);
        }
    }

    @Override
    protected void bindData(CommonViewHolder holder, YPPunchTrendPictureBean.ResultBean s, final int position) {
        if (getItemViewType(position) == ITEM_TOP){
            // Screen width minus 10dp. loadPic divides by three, so iv_one gets two thirds of this
            // width and the other two views a third each.
            final int width = UiUtils.getScreenWidth()- UiUtils.dip2px(mContext,10);
            // The click handlers cast dataList to ArrayList, so the list given to the constructor
            // must be an ArrayList.
            if (dataList.size()>2){
                loadPic((ImageView) holder.getView(R.id.iv_one),width*2,dataList.get(0).getURL());
                loadPic((ImageView)holder.getView(R.id.iv_two),width,dataList.get(1).getURL());
                loadPic((ImageView)holder.getView(R.id.iv_three),width,dataList.get(2).getURL());
                // 单击事件监听
                holder.setOnClickListener(R.id.iv_one,view -> YPLargeLocationPicActivity.start(mContext,(ArrayList<YPPunchTrendPictureBean.ResultBean>)dataList,0));
                holder.setOnClickListener(R.id.iv_two,view -> YPLargeLocationPicActivity.start(mContext,(ArrayList<YPPunchTrendPictureBean.ResultBean>)dataList,1));
                holder.setOnClickListener(R.id.iv_three,view -> YPLargeLocationPicActivity.start(mContext,(ArrayList<YPPunchTrendPictureBean.ResultBean>)dataList,2));
            }
            // With exactly two pictures only iv_one and iv_two are filled, and with one only
            // iv_one.
            if (dataList.size() == 2){
                loadPic((ImageView) holder.getView(R.id.iv_one),width*2,dataList.get(0).getURL());
                loadPic((ImageView)holder.getView(R.id.iv_two),width,dataList.get(1).getURL());
                // 单击事件监听
                holder.setOnClickListener(R.id.iv_one,view -> YPLargeLocationPicActivity.start(mContext,(ArrayList<YPPunchTrendPictureBean.ResultBean>)dataList,0));
                holder.setOnClickListener(R.id.iv_two,view -> YPLargeLocationPicActivity.start(mContext,(ArrayList<YPPunchTrendPictureBean.ResultBean>)dataList,1));
            }
            if (dataList.size() == 1){
                loadPic((ImageView) holder.getView(R.id.iv_one),width*2,dataList.get(0).getURL());
                // 单击事件监听
                holder.setOnClickListener(R.id.iv_one,view -> YPLargeLocationPicActivity.start(mContext,(ArrayList<YPPunchTrendPictureBean.ResultBean>)dataList,0));
            }

        }else {
            // Common items use screen width minus 4dp. A tap opens the large view at position+2,
            // the same list index this picture was read from.
            int width = UiUtils.getScreenWidth()-UiUtils.dip2px(mContext,4);
            loadPic((ImageView) holder.getView(R.id.iv_pic),width,s.getURL());
            // 单击事件监听
            holder.setOnClickListener(R.id.iv_pic,view -> YPLargeLocationPicActivity.start(mContext,(ArrayList<YPPunchTrendPictureBean.ResultBean>)dataList,position+2));
        }

    }
    /**
     * Sets width and height to width/3 by integer division: 1080 gives a 360 by 360 square. The
     * image is then loaded through GlideUtils.showQiniu.
     */
    private void loadPic(ImageView imageView,int width,String url){
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width / 3;
        params.height = params.width;
        imageView.setLayoutParams(params);
        GlideUtils.showQiniu(mContext,imageView,url);
    }
}
