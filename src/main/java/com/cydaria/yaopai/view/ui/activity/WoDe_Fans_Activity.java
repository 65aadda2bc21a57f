/*
 * Lists the followers or the followed users of a given user, ten per page. The "api" extra chooses
 * the list: "fans" gives followers and any other value gives followings. initView reads the token
 * and extras and attaches the adapter. initListener wires pull-to-refresh (page 1, data replaced),
 * load-more (next page, data appended) and item clicks that open the person's home page. initData
 * loads the first page. The adapter gets a Handler through which follow and unfollow taps come
 * back as messages. A successful change reloads the list and sends a broadcast.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.listener.MyRefreshListener;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.view.adapter.FansAdapter;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;

import okhttp3.Call;

public class WoDe_Fans_Activity extends AbstractBaseActivity {

	@BindView(R.id.lv_view)
	ListView lvView;
	@BindView(R.id.refresh)
	TwinklingRefreshLayout refresh;

	/**
	 * One-based page number. It is raised before a load-more request and lowered again on error,
	 * so a failed page is requested again on the next load-more.
	 */
	private int pageIndex = 1;
	private String token;
	private String userId;
	private FansAdapter mAdapter;
	private String api;
	@BindView(R.id.custoolbar)
	CustomToolBar mCustoolbar;

	@Override
	public void initView() {

        setImmBar();

		token = SharedPrefsUtil.getValue(WoDe_Fans_Activity.this, "token", "");
		Intent intent = getIntent();
		userId = intent.getStringExtra("userId");
		api = intent.getStringExtra("api");

		if (api.equals("fans")) {
			mCustoolbar.setTitle("粉丝");
		} else {
			mCustoolbar.setTitle("关注");
		}

		mAdapter = new FansAdapter(this);
		lvView.setAdapter(mAdapter);
		lvView.setEmptyView(findViewById(R.id.ll_empty_view));
	}

	@Override
	protected void initListener() {

		MyRefreshListener myRefreshListener = new MyRefreshListener() {

			@Override
			public void reFresh() {
				pageIndex = 1;
				requestUserFollowerSearch(true);
			}

			@Override
			public void loadMore() {
				pageIndex += 1;
				requestUserFollowerSearch(false);
			}
		};
		refresh.setOnRefreshListener(myRefreshListener);

		lvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked user's Id is passed as "teacherId" to the home page screen.
				TutorialBean.ResultBean itemAtPosition = (TutorialBean.ResultBean) parent.getItemAtPosition(position);
				String teacherId = itemAtPosition.Id;
				Intent intent = new Intent(WoDe_Fans_Activity.this, WoDe_PersonHomePage_Activity.class);
				intent.putExtra("teacherId", teacherId);
				startActivity(intent);
			}
		});
	}

	@Override
	public void initData() {
		if (token == null || api == null) {
			return;
		}
		// The first load passes false, so the data is appended to the still-empty adapter.
		requestUserFollowerSearch(false);
	}

	private void requestUserFollowerSearch(final boolean isrefresh) {
		PostFormBuilder addHeader = OkHttpUtils.post().url(Constants.DEV_BASE_URL)
				.addHeader("Authorization", "Bearer " + token);
		// Same "fans" test as the toolbar title, so the title and the endpoint always agree.
		if (api.equals("fans")) {
			addHeader.addParams("api", "User.FollowerSearch");
		} else {
			addHeader.addParams("api", "User.FollowingSearch");
		}
		addHeader.addParams("pageIndex", "" + pageIndex).addParams("pageSize", "10").addParams("userId", userId)
				.addParams("fields",
						"Id,Avatar,Nickname,PersonalStatus,Followed,Role,Statistic.FollowersCount,Statistic.FollowingsCount,MutualFollowed,Statistic.TutorialFavoritesCount")
				.build().execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), refresh) {
					@Override
					public void onError(Call call, Exception e, int id) {
						super.onError(call, e, id);
						// Undoes the increment from loadMore. Example: a failed page 3 sets
						// pageIndex back to 2, so the next load-more asks for page 3 again. Page 1
						// is never lowered.
						if (pageIndex > 1) {
							pageIndex--;
						}
					}

					@Override
					public void onResponse(TutorialBean response, int id) {

						ArrayList<TutorialBean.ResultBean> result = response.Result;
						if (api.equals("fans")) {
							// Only the follower list switches the adapter into fans mode.
							mAdapter.isFans(true);
						}
						mAdapter.addData(result, isrefresh);
						// The handler is handed to the adapter after each page so its items can
						// post follow and unfollow messages.
						mAdapter.addHandler(handler);
					}
				});
	}

	/**
	 * Message 1 unfollows and message 2 follows the user whose id is in the "itemId" bundle entry;
	 * messages without that entry are ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Bundle data2 = msg.getData();
				String userId2 = data2.getString("itemId");
				if (userId2 != null) {
					requestUserUnfollow(userId2, "User.Unfollow");
				}
				break;

			case 2:
				Bundle data = msg.getData();
				String userId = data.getString("itemId");
				if (userId != null) {
					requestUserUnfollow(userId, "User.Follow");
				}

				break;
			default:
				break;
			}

		}
	};

	/**
	 * Sends either User.Unfollow or User.Follow, chosen by api. On success it shows a matching
	 * toast, reloads the list from page 1 through startRefresh, and broadcasts the
	 * "com.yaopai.loginreceiver" action. A response without Success changes nothing.
	 */
	private void requestUserUnfollow(String userId2, final String api) {
		OkHttpUtils.post().addHeader("Authorization", "Bearer " + token)
				.url(Constants.DEV_BASE_URL).addParams("api", api)
				.addParams("userId", userId2).build()
				.execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), refresh) {
					@Override
					public void onResponse(StateBean response, int id) {
						if (response.Success) {

							if (api.equals("User.Unfollow")) {
								MyToast.show("取消关注");
							} else {
								MyToast.show("关注成功");
							}
							refresh.startRefresh();

							Intent intent = new Intent();
							intent.setAction("com.yaopai.loginreceiver");
							sendBroadcast(intent);
						}
					}
				});
	}

	private void showDelDialog(String userId, String nickName) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		AlertDialog alertDialog = builder.setMessage("确定要取消关注吗?")
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		alertDialog.show();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the @BindView fields to this activity's views.
		ButterKnife.bind(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_wode_fans;
	}
}
