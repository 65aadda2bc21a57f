/*
 * Builds the user's "mine" screen: a header that switches between logged-out and logged-in states,
 * profile details with follower, following and favorite counts, and a fixed six-row menu that
 * opens other screens. The saved token decides the state. An empty token means logged out, and a
 * non-empty one triggers a current-user request that fills the header and stores userId and the
 * verification flags. Menu rows and several header clicks check the token or userId before opening
 * their screen, and send the user to login otherwise. A broadcast receiver registered on the
 * application context re-runs the login check, and onDestroy unregisters it. onCreateView must set
 * token before the click handlers or onResume read it.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.bean.WoDeItemBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.view.adapter.WoDeAdapter;
import com.cydaria.yaopai.view.ui.activity.Dialog_Coupon_Activity;
import com.cydaria.yaopai.view.ui.activity.IM_Activity;
import com.cydaria.yaopai.view.ui.activity.LoginActivity;
import com.cydaria.yaopai.view.ui.activity.SetActivity;
import com.cydaria.yaopai.view.ui.activity.Shop_Activity;
import com.cydaria.yaopai.view.ui.activity.WoDe_Article_Activity;
import com.cydaria.yaopai.view.ui.activity.WoDe_Authentication_Activity;
import com.cydaria.yaopai.view.ui.activity.WoDe_Coupon_Activity;
import com.cydaria.yaopai.view.ui.activity.WoDe_Fans_Activity;
import com.cydaria.yaopai.view.ui.activity.WoDe_FeedBack_Activity;
import com.cydaria.yaopai.view.ui.activity.WoDe_MyAccount_Activity;
import com.cydaria.yaopai.view.ui.activity.WoDe_PersonHomePage_Activity;
import com.cydaria.yaopai.view.ui.activity.WoDe_ShouCangCourseList_Activity;
import com.cydaria.yaopai.view.ui.activity.WoDe_UserDetail_Activity;
import com.cydaria.yaopai.view.ui.activity.ZhiMa_Success_Activity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

@Deprecated
public class WoDeFragment extends Fragment {


    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.lv_view)
    ListView mListView;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.rl_unlogin)
    RelativeLayout rl_unLogin;
    @BindView(R.id.ll_logined)
    LinearLayout ll_logined;

    @BindView(R.id.iv_medal)
    ImageView ivMedal;

    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.tv_shoucang)
    TextView tvShoucang;

    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;

    @BindView(R.id.rl_fans)
    RelativeLayout rl_fans;
    @BindView(R.id.rl_guanzhu)
    RelativeLayout rl_guanzhu;
    @BindView(R.id.rl_shoucang)
    RelativeLayout rl_shoucang;

    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.ll_idea)
    LinearLayout ll_Idea;
    @BindView(R.id.ll_contact)
    LinearLayout ll_Contact;
    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;

    private WoDeAdapter mAdapter;
    /**
     * Null until the current-user response arrives; the fans and following clicks do nothing while
     * it is null, and the first two menu rows pass it as "teacherId".
     */
    private String userId;
    private UpDataInFoReceiver updataInfoReceiver;
    /**
     * Empty string means logged out; it is set by updataInfo and read with equals in the click
     * handlers and onResume, so it must be set before any of them run.
     */
    private String token;

    /**
     * When true, tapping the last menu row queries the photographer authentication state instead
     * of opening the authentication screen.
     */
    private boolean realNameVerified;
    private boolean photographerVerified;
    int pageIndex = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_wode, container, false);
        ButterKnife.bind(this, view);
        // initView runs before initData, so the first updataInfo sets token while mAdapter is
        // still null and skips the adapter reset.
        initView();
        initData();
        initListener();

        return view;
    }

    private void initView() {

        updataInfo();
    }


    private void initListener() {


        // Position i in this list must match row i of the names in initData; both hold six entries
        // in the same order, and the clicked position picks the class.
        final ArrayList activityList = new ArrayList();
        activityList.add(WoDe_PersonHomePage_Activity.class);//我的主页
        activityList.add(WoDe_Article_Activity.class);//我的文章
        activityList.add(WoDe_MyAccount_Activity.class);//我的账户
        activityList.add(WoDe_Coupon_Activity.class);//我的优惠券
        activityList.add(Shop_Activity.class);//商城
        activityList.add(WoDe_Authentication_Activity.class);//认证

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Without a token every row sends the user to the login screen instead.
                if (!token.equals("")) {
                    Intent intent = new Intent(getContext(), (Class<?>)activityList.get(i));
                    // The home-page and article rows get the user id as "teacherId"; it is null if
                    // the profile request has not finished yet.
                    if (i == 0 || i == 1) {
                        intent.putExtra("teacherId", userId);
                    }
                    // The last row is the authentication entry; a user whose real name is already
                    // verified gets a state lookup, and any other user opens the authentication
                    // screen directly.
                    if (i == activityList.size() - 1 && realNameVerified) {
                        requestPhotographerAuthenticationGet();
                    } else {
                        startActivity(intent);
                    }
                } else {
                    start2Activity(LoginActivity.class);
                }
            }
        });
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming move events stops the list from scrolling by drag, while down and up
                // events still pass through, so row taps keep working.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;//禁止ListView滑动
                }
                return false;
            }
        });
    }

    /**
     * Settings, details, login and favorites open without any check, contact and feedback need a
     * token, and fans and following need a loaded userId.
     */
    @OnClick({R.id.iv_set, R.id.ll_contact, R.id.ll_idea, R.id.rl_login, R.id.rl_shoucang, R.id.rl_guanzhu,
            R.id.rl_fans, R.id.ll_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_set:
                start2Activity(SetActivity.class);
                break;
            case R.id.ll_detail:
                Intent intent = new Intent(getContext(), WoDe_UserDetail_Activity.class);
                startActivity(intent);
                break;
            case R.id.ll_contact:
                if (!token.equals("")) {
                    start2Activity(IM_Activity.class);
                } else {
                    start2Activity(LoginActivity.class);
                }
                break;
            case R.id.ll_idea:
                if (!token.equals("")) {
                    Intent intent1 = new Intent(getContext(), WoDe_FeedBack_Activity.class);
                    startActivity(intent1);
                } else {
                    start2Activity(LoginActivity.class);
                }
                break;
            case R.id.rl_login:
                start2Activity(LoginActivity.class);
                break;
            case R.id.rl_shoucang:
                Intent intent2 = new Intent(getContext(), WoDe_ShouCangCourseList_Activity.class);
                startActivity(intent2);
                break;
            case R.id.rl_guanzhu:
                if (userId != null) {
                    Intent intent3 = new Intent(getContext(), WoDe_Fans_Activity.class);
                    intent3.putExtra("userId", userId);
                    intent3.putExtra("api", "guanzhu");
                    startActivity(intent3);
                }
                break;
            case R.id.rl_fans:
                if (userId != null) {
                    Intent intent4 = new Intent(getContext(), WoDe_Fans_Activity.class);
                    intent4.putExtra("userId", userId);
                    intent4.putExtra("api", "fans");
                    startActivity(intent4);
                }
                break;
        }
    }

    private void start2Activity(Class<?> activityClass) {
        startActivity(new Intent(getContext(), activityClass));
    }

    /**
     * 列表数据设置
     */
    public void initData() {

        mAdapter = new WoDeAdapter(getContext());
        mListView.setAdapter(mAdapter);

        // Row labels, in the same order as the activity classes in initListener.
        String[] names = {"我的主页", "我的文章", "我的账户", "我的优惠券", "YAOPAI商城", "认证摄影师"};
        ArrayList<WoDeItemBean> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            WoDeItemBean bean = new WoDeItemBean();
            bean.setName(names[i]);
            list.add(bean);
        }
        mAdapter.addData(list, false);

        refresh.setPureScrollModeOn();

        // Whenever the saved "couponIds" value is non-empty, the coupon dialog screen opens each
        // time this view is created and receives those ids.
        String couponIds = SharedPrefsUtil.getValue(getActivity(), "couponIds", "");
        if (!couponIds.equals("")) {
            Intent intent = new Intent(getActivity(), Dialog_Coupon_Activity.class);
            intent.putExtra("couponIds", couponIds);
            startActivity(intent);
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // 只注册一次，onDestroy 中注销
        if (updataInfoReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.yaopai.loginreceiver");
            updataInfoReceiver = new UpDataInFoReceiver();
            getActivity().getApplicationContext().registerReceiver(updataInfoReceiver, intentFilter);
        }

    }

    private void updataInfo() {
        // A missing "token" entry reads as an empty string, which is treated as logged out.
        token = SharedPrefsUtil.getValue(getContext(), "token", "");
        if (!token.equals("")) {
            rl_unLogin.setVisibility(View.GONE);
            ll_logined.setVisibility(View.VISIBLE);
            requestCurrentUser();
        } else {
            rl_unLogin.setVisibility(View.VISIBLE);
            ll_logined.setVisibility(View.GONE);
            // On the first call from initView the adapter does not exist yet; on later calls, such
            // as from the broadcast receiver, the notice count on the menu is reset to 0 after
            // logout.
            if (mAdapter != null) {
                mAdapter.setNoticenum(0);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    //网络请求：基本信息
    private void requestCurrentUser() {


        OkHttpUtils.post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "User.CurrentUser")
                .addParams("fields", "Id,Avatar,Nickname,PersonalStatus,Statistic.FollowersCount,Statistic.FollowingsCount,Statistic.TutorialFavoritesCount,Statistic.ArticleFavoritesCount,Account.PhoneNo,Account.RealNameVerified,Account.PhotographerVerified")
                .build()
                .execute(new GenericsCallback<UserBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(UserBean response, int id) {
                        // The response can arrive after the fragment has left its activity; with
                        // no context the UI and preference updates are skipped.
                        if (getContext() == null) {
                            return;
                        }

                        String Avatar = response.Avatar;
                        String Nickname = response.Nickname;
                        String PersonalStatus = response.PersonalStatus;
                        // The phone number is copied into preferences under "phonenum" on every
                        // successful profile load.
                        String phoneNo = response.Account.PhoneNo;
                        realNameVerified = response.Account.RealNameVerified;
                        photographerVerified = response.Account.PhotographerVerified;
                        SharedPrefsUtil.putValue(getContext(), "phonenum", phoneNo);

                        if (Avatar != null) {
                            PicassoUtils.CircleImage(getContext(), Avatar, ivAvatar);

                        }
                        tvName.setText(Nickname);
                        // A null signature is replaced by a prompt asking the user to write one.
                        if (PersonalStatus == null) {
                            tvDesc.setText("请填写个性签名，为自己打call！");
                        } else {
                            tvDesc.setText(PersonalStatus);
                        }

                        tvFans.setText(response.Statistic.FollowersCount);
                        tvGuanzhu.setText(response.Statistic.FollowingsCount);
                        tvShoucang.setText(response.Statistic.ArticleFavoritesCount + response.Statistic.TutorialFavoritesCount + "");

                        userId = response.Id;
                        // userId is kept both in this field, for later clicks, and in preferences
                        // under "userId".
                        SharedPrefsUtil.putValue(getContext(), "userId", userId);

                        // The medal shows only for verified photographers and is hidden again if a
                        // later response says otherwise.
                        if (photographerVerified) {
                            ivMedal.setVisibility(View.VISIBLE);
                        } else {
                            ivMedal.setVisibility(View.GONE);
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The receiver is unregistered only if onStart registered it, using the same application
        // context.
        if (updataInfoReceiver != null) {
            getActivity().getApplicationContext().unregisterReceiver(updataInfoReceiver);
        }
    }

    //接收广播，更新
    public class UpDataInFoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-reads the token and redraws the header, fetching the profile again when logged
            // in.
            updataInfo();
        }
    }


    //请求摄影师认证状态
    private void requestPhotographerAuthenticationGet() {
        // The reply field State selects the action: "None" opens the success screen with the
        // state, "Approved" shows a toast, and any other value does nothing.
        NetUtils.getPostFormBuilder()
                .addParams("api", "PhotographerAuthentication.Get")
                .addParams("fields", "State")
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        String state = response.State;
                        if (state.equals("None")) {
                            Intent intent = new Intent(getContext(), ZhiMa_Success_Activity.class);
                            intent.putExtra("state", state);
                            startActivity(intent);
                        } else if (state.equals("Approved")) {
                            MyToast.show("已认证");

                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is fetched again whenever the fragment resumes while logged in; on first
        // display this follows the request already sent from onCreateView.
        if (!token.equals("")) {
            requestCurrentUser();
        }
    }


}
