/*
 * Fills the rows of a paid-course list, with one WoDeHolder per row showing a
 * TutorialBean.ResultBean's cover, title, seller nickname, sales count, price label and review
 * button. DefaultAdapter asks getHolder for a holder; the holder's initView inflates and binds the
 * row, and its refreshView writes one item into it. Tapping the review button opens
 * PingJia_Activity for that course unless both review steps are done.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;
import com.cydaria.yaopai.view.ui.activity.PingJia_Activity;

public class PaidListAdapter extends DefaultAdapter {

	Context context;

	public PaidListAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected BaseHolder getHolder(int position) {
		// Returns a fresh holder on each call; position plays no part in choosing it.
		return new WoDeHolder();
	}

	class WoDeHolder extends BaseHolder<TutorialBean.ResultBean> {

		@BindView(R.id.iv_cover)
		ImageView ivCover;
		@BindView(R.id.tv_title)
		TextView tvTitle;
		@BindView(R.id.tv_author)
		TextView tvAuthor;
		@BindView(R.id.tv_salescount)
		TextView tvSalescount;
		@BindView(R.id.tv_price)
		TextView tvPrice;
		@BindView(R.id.tv_isreview)
		TextView tv_isreview;
		@BindView(R.id.rl_container)
		RelativeLayout rlContainer;
		private String courseTag;

		@Override
		protected View initView() {
			// Binding must follow inflation, because the @BindView fields are looked up in this
			// view.
			View view = View.inflate(context, R.layout.item_paidlist, null);
			ButterKnife.bind(this, view);
			return view;
		}

		@Override
		protected void refreshView(final TutorialBean.ResultBean items, int position) {
			PicassoUtils.RoundView(context, items.Cover, ivCover,8);
			// The price label is chosen in order. A Special PaymentChannel gives the invitation
			// label, and otherwise PriceZeroed gives the free label; both use the free colour. Any
			// other item shows ￥ plus Price, for example Price 99 shows ￥99. PaymentChannel must
			// be non-null.
			if (items.PaymentChannel.equals("Special")) {
				courseTag = "邀请";
				tvPrice.setTextColor(context.getResources().getColor(R.color.zhibo_free));
			} else {
				if (items.PriceZeroed) {
					courseTag = "免费";
					tvPrice.setTextColor(context.getResources().getColor(R.color.zhibo_free));
				} else {
					courseTag = "￥" + items.Price;
				}
			}
			tvPrice.setText(courseTag);
			tvTitle.setText(items.Title);
			// Tutorial and Seller must be non-null for these two lines.
			tvSalescount.setText(items.Tutorial.SalesCount);
			tvAuthor.setText(items.Seller.Nickname);
			//是否评价
			if (items.Reviewed&&items.ReviewAddOned){
				tv_isreview.setText("已评价");
				tv_isreview.setTextColor(context.getResources().getColor(R.color.tab_unchecked));
				tv_isreview.setBackground(context.getResources().getDrawable(R.drawable.yuan_kongxing_tag));
			}else if (!items.Reviewed&&!items.ReviewAddOned){
				tv_isreview.setText("评价");
				tv_isreview.setTextColor(context.getResources().getColor(R.color.color_gold));
				tv_isreview.setBackground(context.getResources().getDrawable(R.drawable.yuan_yellow_tag));
			}else if (items.Reviewed&&!items.ReviewAddOned){
				tv_isreview.setText("追评");
				tv_isreview.setTextColor(context.getResources().getColor(R.color.color_gold));
				tv_isreview.setBackground(context.getResources().getDrawable(R.drawable.yuan_yellow_tag));
			}

			tv_isreview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// A tap does nothing once both flags are set. Otherwise TutorialId goes to
					// PingJia_Activity as courseId, with isReviewAdd true added when only the
					// follow-up review remains.
					if (items.Reviewed&&items.ReviewAddOned) {
						//已完成评价，无需操作
					}else{
						Intent intent = new Intent(context, PingJia_Activity.class);
						intent.putExtra("courseId", items.TutorialId);
						if (items.Reviewed&&!items.ReviewAddOned){
							intent.putExtra("isReviewAdd",true);

						}
						context.startActivity(intent);
					}
				}
			});


		}
	}
}
