/*
 * Binds purchased-course rows: a rounded cover, a price tag, the title, the seller, the sales
 * count and a review button whose label and style follow the two review flags. Tapping the button
 * opens the review screen, and tapping the row opens the course detail.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.PingJia_Activity;
import com.cydaria.yaopai.view.ui.activity.YPTutorialDetailActivity;

import java.util.List;

/**
 * 描述: 已购列表 适配器 带评价 or 追评
 */

public class YPCoursePaidListAdapter extends BaseRecyclerAdapter<TutorialBean.ResultBean, BasePresenter,IView> {
     /**
      * This is held as a field but set on every bind before use, so it only carries the current
      * row's label.
      */
     private String courseTag;

     public YPCoursePaidListAdapter(Context context, List<TutorialBean.ResultBean> data, int layoutResId) {
          super(context, data, layoutResId);
     }

     @Override
     protected void bindData(CommonViewHolder holder, final TutorialBean.ResultBean data, int position) {
          PicassoUtils.RoundView(mContext,data.Cover,(ImageView) holder.getView(R.id.iv_image),8);
          // The checks run in order: the "Special" payment channel shows 邀请, a zeroed price shows
          // 免费, and anything else shows ￥ plus the price (Price 99 gives ￥99). Only the first two
          // set the free colour.
          if (data.PaymentChannel.equals("Special")){
               courseTag = "邀请";
               ((TextView) holder.getView(R.id.tv_price)).setTextColor(mContext.getResources().getColor(R.color.zhibo_free));
          }else if (data.PriceZeroed){
               courseTag = "免费";
               ((TextView) holder.getView(R.id.tv_price)).setTextColor(mContext.getResources().getColor(R.color.zhibo_free));
          }else {
               courseTag = "￥" + data.Price;
          }
          holder.setText(R.id.tv_price, courseTag);
          holder.setText(R.id.tv_title,data.Title);
          holder.setText(R.id.tv_author,data.Seller.Nickname);
          // The sales count is written only when the nested Tutorial object is present.
          if (data.Tutorial!=null){
               holder.setText(R.id.tv_salescount,""+data.Tutorial.SalesCount);
          }
          // The two flags map to three states: both true gives 已评价 on a grey outline, both false
          // gives 评价 in gold, and reviewed without an add-on gives 追评 in gold. A lone add-on flag
          // changes nothing.
          if (data.Reviewed&&data.ReviewAddOned){
               holder.setText(R.id.tv_isreview,"已评价");
               ((TextView) holder.getView(R.id.tv_isreview)).setTextColor(mContext.getResources().getColor(R.color.color_9));
               holder.setBackGroundRes(R.id.tv_isreview,R.drawable.yuan_kongxing_tag);
          }else if (!data.Reviewed&&!data.ReviewAddOned){
               holder.setText(R.id.tv_isreview,"评价");
               ((TextView) holder.getView(R.id.tv_isreview)).setTextColor(mContext.getResources().getColor(R.color.color_gold));
               holder.setBackGroundRes(R.id.tv_isreview,R.drawable.yuan_yellow_tag);
          }else if (data.Reviewed&&!data.ReviewAddOned){ //可以追评
               holder.setText(R.id.tv_isreview,"追评");
               ((TextView) holder.getView(R.id.tv_isreview)).setTextColor(mContext.getResources().getColor(R.color.color_gold));
               holder.setBackGroundRes(R.id.tv_isreview,R.drawable.yuan_yellow_tag);
          }
          holder.setOnClickListener(R.id.tv_isreview, new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                    // The review screen opens unless both reviews are done, keyed by TutorialId
                    // under "courseId". isReviewAdd=true is added only when a first review exists,
                    // marking a follow-up review.
                    if (!data.Reviewed||!data.ReviewAddOned){
                         Intent intent = new Intent(mContext, PingJia_Activity.class);
                         intent.putExtra("courseId",data.TutorialId);
                         if (data.Reviewed&&!data.ReviewAddOned){
                              intent.putExtra("isReviewAdd",true);
                         }
                         mContext.startActivity(intent);
                    }
               }
          });
          // A tap anywhere on the row opens the tutorial detail for TutorialId.
          holder.setOnClickListener(R.id.rl_container, new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                    YPTutorialDetailActivity.start(mContext, data.TutorialId);
               }
          });
     }
}
