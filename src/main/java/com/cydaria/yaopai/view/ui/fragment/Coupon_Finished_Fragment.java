/*
 * Shows a paged list of coupons requested with the expiry filter "Finished", ten per page, from
 * the coupon search API. onCreateView binds views, then initData builds the adapter and loads page
 * 1, and initListener hooks up pull-to-refresh and load-more. The shared pageIndex field is the
 * page the next request asks for. The listeners move it before each request, and the error
 * callback steps it back so that a failed load-more asks for the same page next time.
 */
package com.cydaria.yaopai.view.ui.fragment;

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
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

public class Coupon_Finished_Fragment extends Fragment {

	@BindView(R.id.lv_view)
	ListView mListView;
	@BindView(R.id.refresh)
	TwinklingRefreshLayout refresh;
    @BindView(R.id.rl_none)
    RelativeLayout rl_none;
	/**
	 * One-based page number sent with each request; it starts at 1 and is reset to 1 on every
	 * refresh.
	 */
	int pageIndex=1;
	private CouponListAdapter mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// 显示布局
		View view = inflater.inflate(R.layout.fragment_finished, container,false);
		// 使用注解方式注入
		ButterKnife.bind(this, view);
		initData();
		initListener();
		// 返回视图
		return view;
	}

	private void initData() {
		mAdapter = new CouponListAdapter(getActivity());
		// Tells the adapter which list it serves; the viable list passes "viable", and the used
		// list sets nothing.
		mAdapter.couponType("finished");
		mListView.setAdapter(mAdapter);
        // The ListView shows rl_none instead of rows whenever the adapter reports no items.
        mListView.setEmptyView(rl_none);
		pageIndex=1;
		// The first load passes false as the refresh flag, the same flag a load-more uses.
		requestTutorialCouponSearch(false);
	}

	private void initListener() {
		refresh.setOnRefreshListener(new MyRefreshListener(){
			@Override
			public void loadMore() {
				// Advance before requesting: with pages 1 and 2 shown, a load-more sets pageIndex
				// to 3 and asks for the next ten coupons.
				pageIndex+=1;
				requestTutorialCouponSearch(false);
			}
			@Override
			public void reFresh() {
				pageIndex=1;
				requestTutorialCouponSearch(true);
			}
		});
	}

	/**
	 * isrefresh is captured by the callback and handed to addData, so the adapter can tell a
	 * refresh apart from a load-more or the first load.
	 */
	private void requestTutorialCouponSearch(final boolean isrefresh) {
		String token = SharedPrefsUtil.getValue(getActivity(), "token", "");
		OkHttpUtils.post().url(Constants.DEV_BASE_URL)
				.addHeader("Authorization", "Bearer "+token)
				.addParams("api", "TutorialCoupon.Search")
				.addParams("pageIndex", pageIndex+"")
				.addParams("pageSize", String.valueOf(10))
				.addParams("expires", "Finished")
				.addParams("fields", "AmountLimit,Cover,CreatedAt,Description,Enabled,ExpiresBegin,ExpiresEnd,Id,OrderId,RuleId,Scene,SpecificPhotographerId,SpecificTutorialId,Title," +
						"Value,State,UpdatedAt,Used,UsedAt,UserId")
				.build()
				.execute(new GenericsCallback<CouponBean>(new JsonGenericsSerializator(),refresh) {
					@Override
					public void onResponse(CouponBean tResponse, int id) {
                        ArrayList<CouponBean.CouponResultBean> datas = tResponse.Result;
						mAdapter.addData(datas, isrefresh);
                        // pageIndex is read when the response arrives, so it is the value the
                        // listeners last set.
                        UiUtils.noMore(datas,pageIndex,mListView);
                    }

					@Override
					public void onError(Call call, Exception e, int id) {
						super.onError(call, e, id);
						// This undoes the step made by loadMore; for example, a failed request for
						// page 3 puts pageIndex back to 2. Page 1 is left as it is.
						if (pageIndex > 1) {
							pageIndex--;
						}
					}
				});
	}
}
