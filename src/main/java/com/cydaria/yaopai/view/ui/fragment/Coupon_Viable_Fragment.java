/*
 * Lists coupons requested with the expiry filter "Started", ten per page, and sends a tap on a
 * coupon to where it can be used. initData requests page 1 and creates the adapter. initListener
 * installs refresh and load-more and the adapter's item listener, so it must run after initData.
 * pageIndex is shared between the listeners and the callbacks, which roll it back on error. Each
 * branch of an item tap finishes the host activity after starting the next screen or sending a
 * broadcast.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.listener.MyRefreshListener;
import com.cydaria.yaopai.model.bean.CouponBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.CouponListAdapter;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;
import com.cydaria.yaopai.view.ui.activity.YPTutorialDetailActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

public class Coupon_Viable_Fragment extends Fragment {

	@BindView(R.id.lv_view)
	ListView mListView;
	@BindView(R.id.refresh)
	TwinklingRefreshLayout refresh;
    @BindView(R.id.rl_none)
    RelativeLayout rl_none;
    int pageIndex=1;
	private CouponListAdapter mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// 显示布局
		View view = inflater.inflate(R.layout.fragment_viable, container,false);
		// 使用注解方式注入
		ButterKnife.bind(this, view);
		initData();
		initListener();
		// 返回视图
		return view;
	}

	private void initData() {
        // The request goes out before mAdapter is assigned; its callback uses mAdapter, so this
        // depends on the response being handled only after this method has returned.
        pageIndex=1;
        requestTutorialCouponSearch(false);
        mAdapter = new CouponListAdapter(getActivity());
        // "viable" lets the adapter present these coupons as usable and report taps through its
        // item listener.
        mAdapter.couponType("viable");
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(rl_none);
	}

	private void initListener() {
		refresh.setOnRefreshListener(new MyRefreshListener(){
			@Override
			public void loadMore() {
				pageIndex+=1;
				requestTutorialCouponSearch(false);
			}
			@Override
			public void reFresh() {
                pageIndex=1;
				requestTutorialCouponSearch(true);
			}
		});
		// mAdapter is created in initData, so this would throw if initListener ran first.
		mAdapter.setOnItemViewClickListener(new CouponListAdapter.OnItemViewClickListener() {
			@Override
			public void onClick(View v, String TutorialId, String photographerId) {
				// The choice is made in order: a non-empty tutorial id opens that tutorial,
				// otherwise a non-empty photographer id opens that home page, otherwise a
				// broadcast is sent.
				if (TutorialId!=null&&!TutorialId.equals("")){
					YPTutorialDetailActivity.start(getActivity(),TutorialId);
					getActivity().finish();

				}else if (photographerId!=null&&!photographerId.equals("")){
					Intent intent = new Intent(getActivity(), YPCarefullySelectedHomePageActivity.class);
					// The photographer id is passed under the extra key "teacherId".
					intent.putExtra("teacherId", photographerId);
					startActivity(intent);
					getActivity().finish();
				}else {
					// With neither id set, the coupon is not tied to a tutorial or photographer,
					// so only a broadcast with the CHANGE_MAIN_RADIOBUTTON action is sent.
					Intent intent = new Intent();
					intent.setAction(Constants.CHANGE_MAIN_RADIOBUTTON);
					getActivity().sendBroadcast(intent);
					getActivity().finish();
				}
			}
		});
	}

	private void requestTutorialCouponSearch(final boolean isrefresh) {
		String token = SharedPrefsUtil.getValue(getActivity(), "token", "");
		OkHttpUtils.post().url(Constants.DEV_BASE_URL)
				.addHeader("Authorization", "Bearer "+token)
				.addParams("api", "TutorialCoupon.Search")
				.addParams("pageIndex", pageIndex+"")
				.addParams("pageSize", String.valueOf(10))
				.addParams("expires", "Started")
				.addParams("fields", "AmountLimit,Cover,CreatedAt,Description,Enabled,ExpiresBegin,ExpiresEnd,Id,OrderId,RuleId,Scene,SpecificPhotographerId,SpecificTutorialId,Title," +
						"Value,State,UpdatedAt,Used,UsedAt,UserId")
				.build()
				.execute(new GenericsCallback<CouponBean>(new JsonGenericsSerializator(),refresh) {
					@Override
					public void onResponse(CouponBean tResponse, int id) {
                        ArrayList<CouponBean.CouponResultBean> datas = tResponse.Result;
						mAdapter.addData(datas, isrefresh);
                        UiUtils.noMore(datas,pageIndex,mListView);
                    }

					@Override
					public void onError(Call call, Exception e, int id) {
						super.onError(call, e, id);
						// This undoes the load-more step so that the same page is asked for again;
						// the first page stays at 1.
						if (pageIndex > 1) {
							pageIndex--;
						}
					}
				});
	}
}
