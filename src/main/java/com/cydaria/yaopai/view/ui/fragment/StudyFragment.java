/*
 * Builds the study screen: a header with the current user's avatar, nickname, a description and a
 * medal icon, above a ViewPager with two tabs. The tabs are favorites (ShouCangFragment) and
 * purchase records (YPCoursePaidListFragment). onCreateView binds views, installs the toolbar as
 * the action bar of the hosting YpCourseActivity, and then runs initData. initData fills the page
 * list and titles before wiring the indicator and pager, fetches the user, and registers a
 * broadcast receiver. The login broadcast that reloads the favorites tab also refreshes this
 * header when it carries isHomeButton and not isBack.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.MyFragmentAdapter;
import com.cydaria.yaopai.view.myview.IndicatorView;
import com.cydaria.yaopai.view.ui.activity.YpCourseActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StudyFragment extends Fragment {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_medal)
    ImageView iv_medal;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    private ArrayList<String> mTitleDataList;
    private UpDataInFoReceiver updataInfoReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_study, container, false);
        ButterKnife.bind(this, inflate);
        Toolbar toolbar = (Toolbar) inflate.findViewById(R.id.studybar);

        ((YpCourseActivity)getActivity()).setSupportActionBar(toolbar);
        initView();
        initData();
        initLisener();
        return inflate;
    }

    private void initData() {
        // Pages and titles must be filled before initViewPagerIndicator, which reads both. Their
        // indexes line up: 0 is favorites and 1 is purchases.
        fillfragment();
        initIndicatorTitle();
        initViewPagerIndicator();
        requestCurrentUser();
        registerUpDataInfoReceiver();

    }
    /**
     * Child pages in tab order. As a field initializer it already exists when onCreateView runs.
     */
    List<Fragment> fragments = new ArrayList<>();
    private void fillfragment() {
        fragments.add(new ShouCangFragment());
        fragments.add(new YPCoursePaidListFragment());
    }
    private void initIndicatorTitle() {
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("我的收藏");
        mTitleDataList.add("购买记录");
    }



    private void initViewPagerIndicator() {
        //初始化MagicIndicator
        IndicatorView.magicIndicator(magicIndicator,mViewPager,mTitleDataList,1,14, UiUtils.getScreenWidth(),true);
        //初始化MyFragmentAdapter适配器
        mViewPager.setAdapter(new MyFragmentAdapter(getChildFragmentManager(), (ArrayList<Fragment>) fragments));
    }
    private void requestCurrentUser() {
        NetUtils.getPostFormBuilder()
                .addParams("api","User.CurrentUser")
                .addParams("fields","Id,Avatar,Nickname,PersonalStatus,Role")
                .build()
                .execute(new GenericsCallback<UserBean>(new JsonGenericsSerializator(),ivAvatar) {
                    @Override
                    public void onResponse(UserBean response, int id) {
                        String avatar = response.Avatar;
                        String name = response.Nickname;
                        String desc = response.PersonalStatus;
                        String role = response.Role;
                        // A response without Role is treated as not a photographer.
                        if(role != null && role.contains("Photographer")){
                            // Any Role containing "Photographer" as a substring shows the medal,
                            // while every other value hides it.
                            iv_medal.setVisibility(View.VISIBLE);
                        }else{
                            iv_medal.setVisibility(View.GONE);
                        }
                        // Without an avatar URL, the image view keeps whatever it showed before.
                        if (avatar != null){
                            PicassoUtils.CircleImage(getContext(),avatar,ivAvatar);
                        }
                        // A null Nickname leaves the name empty, because TextView shows null text
                        // as empty.
                        tvName.setText(name);
                        tvDesc.setText(getString(R.string.study_desc));

                    }
                });

    }
    /**
     * 注册广播
     */
    private void registerUpDataInfoReceiver(){
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("com.yaopai.loginreceiver");
        updataInfoReceiver=new UpDataInFoReceiver();
        // Registered on the hosting activity, matching the unregister call in onDestroy.
        getActivity().registerReceiver(updataInfoReceiver,intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (updataInfoReceiver!=null){
            getActivity().unregisterReceiver(updataInfoReceiver);
        }
    }

    /**
     * The same action and extras handling as the favorites tab's receiver, but here only the
     * header request is repeated.
     */
    public class UpDataInFoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isHomeButton = intent.getBooleanExtra("isHomeButton", false);
            boolean isBack = intent.getBooleanExtra("isBack", false);
            if(isBack){
                return;
            }
            if (isHomeButton){
                requestCurrentUser();
            }

        }
    }
    private void initLisener() {
    }

    private void initView() {
    }
}
