/*
 * Hosts a two-page pager (recommended and followed) with a tab strip and reacts to EventBus events
 * from elsewhere in the app. onCreateView binds views, registers with EventBus, installs the
 * toolbar on MainActivity and builds the pager. The fragment list and the title list are filled in
 * matching order before the adapter receives both. A "Trend.Like" event plays an animation on an
 * image owned by the activity, and an "addTrendPoints" event shows a points dialog that closes
 * itself. Registering in onCreateView is paired with unregistering in onDestroy.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.eventbus.GetTrendLikePointsEvent;
import com.cydaria.yaopai.view.adapter.MyFragmentAdapter;
import com.cydaria.yaopai.view.myview.RecyclerViewTabLayout;
import com.cydaria.yaopai.view.ui.activity.MainActivity;
import com.cydaria.yaopai.view.ypdialog.YaoBiDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends Fragment {

	@BindView(R.id.view_pager)
	ViewPager mViewPager;
	@BindView(R.id.rv_tablayout)
	RecyclerViewTabLayout rv_tablayout;

	/**
	 * This image is looked up in the host activity's layout, not this fragment's, so the host must
	 * be MainActivity.
	 */
	ImageView ivZhalie;

	/**
	 * Indexes here line up with mTitleDataList: 0 is the recommended page and 1 is the followed
	 * page.
	 */
	private List<Fragment> fragments = new ArrayList<>();
	private ArrayList<String> mTitleDataList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 显示布局
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		// 使用注解方式注入
		ButterKnife.bind(this, view);
		//在当前Fragment中注册EventBus
		EventBus.getDefault().register(this);
		//将Toolbar显示到界面
		Toolbar toolbar = (Toolbar) view.findViewById(R.id.seekbar);
		((MainActivity) getActivity ()).setSupportActionBar(toolbar);
		ivZhalie = (ImageView)((MainActivity)getActivity()).findViewById(R.id.iv_zhalie);
		// 初始化View的方法
		initView();
		// 设置数据的方法
		initData();
		// 设置监听的方法
		initListener();
		// 返回视图
		return view;
    }

	private void initData() {
		fillfragment();
		initIndicatorTitle();
		initViewPagerIndicator();
	}

	private void fillfragment() {
		YpRecommFragment ypRecommFragment = new YpRecommFragment();
		fragments.add(ypRecommFragment);
		AttentFragment attentFragment = new AttentFragment();
		fragments.add(attentFragment);
	}

	private void initIndicatorTitle() {
		mTitleDataList = new ArrayList<>();
		mTitleDataList.add("推荐");
		mTitleDataList.add("关注");
	}

	private void initViewPagerIndicator() {
		MyFragmentAdapter mAdapterMa = new MyFragmentAdapter(
				getChildFragmentManager(), (ArrayList<Fragment>) fragments, mTitleDataList);
		mViewPager.setAdapter(mAdapterMa);
		// The tab strip gets the same titles and follows the pager's current page.
		rv_tablayout.setViewPage(mViewPager, mTitleDataList);
	}

	private void initListener() {
	}

	private void initView() {
	}

	//定义监听接口
	interface OnSwitchTagListener{
		void onSwitchTag(String str);
	}

	public OnSwitchTagListener onSwitchTagListener;
	/**
	 * Position 1 selects the followed page; position 2 also passes re_class_id to
	 * onSwitchTagListener, which must be set through setOnSwitchTagListener before that call.
	 */
	public void changeFragment(int position,String re_class_id){
		if (position == 1){
			mViewPager.setCurrentItem(1);
		}else if (position == 2){
			mViewPager.setCurrentItem(2);
			onSwitchTagListener.onSwitchTag(re_class_id);
		}
	}
	//提供注册监听方法，注册监听
	public void setOnSwitchTagListener(OnSwitchTagListener onSwitchTagListener){
		this.onSwitchTagListener = onSwitchTagListener;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		//注销EventBus
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * MAIN delivery is needed because the handler starts animations and shows a dialog.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getPoint(final GetTrendLikePointsEvent event){
		if(event.getType().equals("Trend.Like")){
			Animation ani2 = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_home_jinbi);
			ivZhalie.startAnimation(ani2);
			ani2.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					// The image stays visible only while the animation runs and is hidden again
					// when it ends.
					ivZhalie.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					if (ivZhalie != null) {
						ivZhalie.setVisibility(View.GONE);
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
		}else if (event.getType().equals("addTrendPoints")){
			// Only positive awards show a dialog; exactly 10 points gets the first-publish
			// message, so 10 gives the first text and 5 gives the general one.
			if (event.getPoints()>0){
				if (event.getPoints()==10){
					showYPoints(event.getPoints(),"首次发布作品成功！");
				}else {
					showYPoints(event.getPoints(),"发布作品成功！");
				}

			}
		}
	}

	/**
	 * 获取积分提示弹窗
	 *
	 * @param jifen
	 */
	private void showYPoints(int jifen,String message) {
		final YaoBiDialog mYaoBiDialog = new YaoBiDialog(getActivity(), jifen,message);
		mYaoBiDialog.show();
		// The Handler posts to the calling thread's looper, so the dialog closes about 1500 ms
		// after it appears.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				mYaoBiDialog.dismiss();
			}
		}, 1500);
	}
}
