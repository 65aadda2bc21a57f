/*
 * Shows a paged list of coupons requested with the expiry filter "Pending", ten per page, and
 * supports pull-to-refresh and load-more. The view is bound first, then the adapter is attached
 * and page 1 is requested, and then the refresh listener is installed. The pageIndex field is
 * shared between the listeners and the request callback: listeners set it before each call, and a
 * failed request rolls it back by one page.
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

public class Coupon_Used_Fragment extends Fragment {

	@BindView(R.id.lv_view)
	ListView mListView;
	@BindView(R.id.refresh)
	TwinklingRefreshLayout refresh;
    @BindView(R.id.rl_none)
    RelativeLayout rl_none;
    /**
     * Page to request next; it is reset to 1 both on creation and on refresh.
     */
    int pageIndex=1;
	private CouponListAdapter mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 显示布局
		View view = inflater.inflate(R.layout.fragment_used, container,false);
		// 使用注解方式注入
		ButterKnife.bind(this, view);
		initData();
		initListener();
		// 返回视图
		return view;
	}

	private void initData() {
        mAdapter = new CouponListAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        // rl_none replaces the rows while the adapter is empty, including before the first
        // response arrives.
        mListView.setEmptyView(rl_none);
        pageIndex=1;
        //请求数据
        requestTutorialCouponSearch(false);
	}

	private void initListener() {
		refresh.setOnRefreshListener(new MyRefreshListener(){
			@Override
			public void loadMore() {
				// Incremented first, so the request built below already carries the new page
				// number; two load-mores after page 1 ask for page 3.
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
	 * Passing true makes addData treat the result as a refresh; false is used for the first page
	 * and for load-more.
	 */
	private void requestTutorialCouponSearch(final boolean isrefresh) {
		String token = SharedPrefsUtil.getValue(getActivity(), "token", "");
		OkHttpUtils.post().url(Constants.DEV_BASE_URL)
				.addHeader("Authorization", "Bearer "+token)
				.addParams("api", "TutorialCoupon.Search")
				.addParams("pageIndex", pageIndex+"")
				.addParams("pageSize", String.valueOf(10))
				.addParams("expires", "Pending")
				.addParams("fields", "AmountLimit,Cover,CreatedAt,Description,Enabled,ExpiresBegin,ExpiresEnd,Id,OrderId,RuleId,Scene,SpecificPhotographerId,SpecificTutorialId,Title," +
						"Value,State,UpdatedAt,Used,UsedAt,UserId")

				.build()
				.execute(new GenericsCallback<CouponBean>(new JsonGenericsSerializator(),refresh) {
					@Override
					public void onError(Call call, Exception e, int id) {
						super.onError(call, e, id);
						// Rolls back the failed page so the next load-more requests it again,
						// never going below 1.
						if (pageIndex > 1) {
							pageIndex--;
						}
					}

					@Override
					public void onResponse(CouponBean tResponse, int id) {
                        ArrayList<CouponBean.CouponResultBean> datas = tResponse.Result;
						mAdapter.addData(datas, isrefresh);
                        // The check for more pages uses the page count and the rows just received.
                        UiUtils.noMore(datas,pageIndex,mListView);
					}
				});
	}
}
