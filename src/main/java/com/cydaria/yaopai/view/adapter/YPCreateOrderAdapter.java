/*
 * Shows an order summary as one header row above a list of label/value rows. Position 0 shows the
 * series held in mBean, and each later position p pairs label p-1 from the yp_create_order string
 * array with dataList[p-1]. getItemCount adds one row for the header, and getItemViewType,
 * onBindViewHolder and bindData all apply that one-row shift. setBean must be called before the
 * header is bound.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.SeriesDetailBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 描述:  创建订单 RecyclerView 适配器
 */

public class YPCreateOrderAdapter extends BaseRecyclerAdapter<String, BasePresenter,IView> {

     /**
      * 索引为0,HEADER_VIEW type
      */
     private final static int HEADER_VIEW = 0x0000;
     /**
      * 常规的view,及不是HEADER_VIEW
      */
     private final static int COMMON_VIEW = 0x0001;
     /**
      * Loaded once from resources; label i describes data item i, so the array and the data list
      * are expected to line up by index.
      */
     private final List<String> orderInfo;
     /**
      * Read without a check whenever the header binds, so it must be set through setBean first.
      */
     private SeriesDetailBean mBean;

     @Override
     public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          View itemView;
          // The header uses its own layout; every other row uses the layout id given to the
          // constructor.
          if (viewType == HEADER_VIEW) {
               itemView = layoutInflater.inflate(R.layout.yp_layout_order_head, parent, false);
               return new CommonViewHolder(itemView);
          } else {
               itemView = layoutInflater.inflate(layoutId, parent, false);
               return new CommonViewHolder(itemView);
          }
     }

     public YPCreateOrderAdapter(Context context, List<String> data, int layoutResId) {
          super(context, data, layoutResId);
          orderInfo = Arrays.asList(context.getResources().getStringArray(R.array.yp_create_order));
     }

     @Override
     protected void bindData(CommonViewHolder holder, String data, int position) {
          // Header binding ignores the data argument, which onBindViewHolder passes as null.
          if (getItemViewType(position) == HEADER_VIEW) {
               holder.setText(R.id.tv_name, mBean.getUserInfo().getNickname());
               holder.setText(R.id.tv_price, "￥" + mBean.getPrice());
               holder.setText(R.id.tv_series_title, mBean.getName());
               PicassoUtils.RoundView(mContext,mBean.getCover(),(ImageView) holder.getView(R.id.iv_image),4);
               holder.setOnClickListener(R.id.tv_name,v -> {
                    YPCarefullySelectedHomePageActivity.start(mContext, mBean.getUserInfo().getId());
               });
          } else {
               // This is shifted by one for the header: position 3 shows label 2 beside
               // dataList[2].
               holder.setText(R.id.tv_type, orderInfo.get(position - 1));
               holder.setText(R.id.tv_value, data);
          }
     }

     @Override
     public void onBindViewHolder(CommonViewHolder holder, int position) {
          setHolder(holder);
          if (getItemViewType(position) == HEADER_VIEW) {
               bindData(holder, null, position);
          } else {
               // The same one-row shift maps an adapter position to its data item.
               bindData(holder, dataList.get(position-1), position);
          }
     }

     @Override
     public int getItemCount() {
          // The header is counted even when the data list is empty, so at least one row always
          // shows.
          return dataList.size() + 1;
     }

     public void setBean(SeriesDetailBean bean) {
          mBean = bean;
     }

     @Override
     public int getItemViewType(int position) {
          if (position == 0) {
               return HEADER_VIEW;
          }
          return COMMON_VIEW;
     }
}
