/*
 * Settings screen with a three-entry list, a push on/off icon and a sign-out row. initData fills
 * the list with the names for rebinding the phone, about, and clearing the cache. An item tap
 * either opens an activity chosen by position or, for the third entry, asks for confirmation and
 * clears the cache on a background thread, which reports back through the main-thread handler.
 * Sign-out sends the stored token to the server, and only a successful reply blanks the saved
 * credentials. The reply's handler then notifies other screens through a broadcast and events,
 * signs out of the third-party SDKs, and closes the screen.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.WoDeItemBean;
import com.cydaria.yaopai.model.eventbus.YPExitLoginEvent;
import com.cydaria.yaopai.model.eventbus.YPSpendYBViewMoreEvent;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.WoAdapter;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.cydaria.yaopai.view.myview.CacheDataManager;
import com.cydaria.yaopai.view.ypdialog.RateDialog;
import com.example.weblibrary.CallBack.ServiceCallback;
import com.example.weblibrary.Manager.VP53Manager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youzan.sdk.YouzanSDK;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *      description : 设置界面
 */
public class SetActivity extends BaseActivity {
    @BindView(R.id.lv_view)
    ListView mListView;
    @BindView(R.id.ll_exit)
    LinearLayout mExit;
    private WoAdapter mAdapter;
    /**
     * Target activities indexed by list position; it starts empty and is filled in the item click
     * listener.
     */
    private ArrayList<Class<?>> activityClass;
    private String token;
    @BindView(R.id.iv_push)
    ImageView iv_push;

    @Override
    public void initView() {
        // The toolbar id comes from the picture library's R class, not the app's own.
        setToolbarNoEN(com.luck.picture.lib.R.id.toolbar,"设置");
        // The icon shows the current JPush state: the closed image while push is stopped, the open
        // image otherwise.
        if (JPushInterface.isPushStopped(getApplicationContext())){
            iv_push.setImageResource(R.mipmap.close_push);
        }else {
            iv_push.setImageResource(R.mipmap.open_push);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

            // Needs mAdapter to have been created before the first resume, or this throws
            // NullPointerException.
            mAdapter.notifyDataSetChanged();

    }

    @Override
    public void initData() {
        mAdapter = new WoAdapter(this);
        mListView.setAdapter(mAdapter);

        // The array order fixes the positions: 0 is phone rebinding, 1 is about, and 2 is clearing
        // the cache.
        String[] strName = {"手机换绑", "关于我们","清除缓存"};
        ArrayList<WoDeItemBean> woDeItemBeen = new ArrayList<>();
        for (int i = 0; i < strName.length; i++) {
            WoDeItemBean woDeItemBean = new WoDeItemBean();
            woDeItemBean.setName(strName[i]);
            woDeItemBeen.add(woDeItemBean);
        }

        mAdapter.addData(woDeItemBeen, false);
        activityClass = new ArrayList<>();

    }

    /**
     * An unbound Handler attaches to the looper of the thread that creates it. Here that is the
     * thread constructing the activity, so messages from the cache thread are handled on it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0, sent after a cache clear that checks as successful, is acted on; the
            // toast and list refresh run here.
            if (msg.what==0){
                MyToast.show("清理完成");
                mAdapter.notifyDataSetChanged();
            }

        }
    };

    boolean isFirst = true;

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indices 0 and 1 always hold these two classes, because any later clicks only
                // append after them. So positions 0 and 1 open the rebind and about screens.
                activityClass.add(WoDe_ReBindActivity.class);
                activityClass.add(WoDe_GuanYuActivity.class);

                // Position 2 has no entry in activityClass, so it is sent to the confirmation
                // dialog instead of the list lookup.
                if (position == 2) {
                    showDialog();
                } else {
                    Intent intent = new Intent(SetActivity.this, activityClass.get(position));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Reuses RateDialog as a yes/no prompt by swapping its image and title and showing its
     * positive button.
     */
    private void showDialog() {
        final RateDialog mDialog = new RateDialog(this);

        ImageView by_icon = mDialog.findViewById(R.id.tip_image);
        TextView tip_title = mDialog.findViewById(R.id.tip_title);
        RelativeLayout positiveButton = mDialog.findViewById(R.id.positiveButton);
        positiveButton.setVisibility(View.VISIBLE);

        by_icon.setImageResource(R.mipmap.clear_cache);
        tip_title.setText("要清除缓存吗？");
        mDialog.setMyClickListener(new RateDialog.onClickRateDialog() {
            @Override
            public void onClickLeft() {
                mDialog.dismiss();
            }

            @Override
            public void onClickRight() {
                // Clearing runs on a new thread so the file work stays off the UI thread; the
                // dialog closes at once without waiting for the result.
                new Thread(new clearCache()).start();

                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * All callbacks are empty; the listener exists only to be passed to deleteOauth during
     * sign-out.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {


        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };
    class clearCache implements Runnable {

        @Override
        public void run() {
            try {
                //清除缓存
                CacheDataManager.clearAllCache(SetActivity.this);
                // Success is judged by the size text starting with "0". If it does not, or if
                // clearing throws, no message is sent and the user sees no toast.
                if (CacheDataManager.getTotalCacheSize(SetActivity.this).startsWith("0")) {
                    //执行成功（发送通知给应用主线程）
                    handler.sendEmptyMessage(0);
                }
            } catch (Exception e) {

            }
        }
    }

    @OnClick({R.id.ll_exit,R.id.iv_push})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_exit:
                // Stored in the field because RequestUserSignOut reads it for the Authorization
                // header.
                token = SharedPrefsUtil.getValue(this, "token", "");
                if (!TextUtils.isEmpty(token)) {
                    // The push alias is deleted, with sequence 1, before the server call, whether
                    // or not the sign-out succeeds.
                    JPushInterface.deleteAlias(mContext,1);
                    RequestUserSignOut();
                } else {
                    MyToast.show("尚未登录任何用户");
                }

                break;
            case R.id.iv_push:
                // Each tap flips the state and sets the icon to the new state, matching the check
                // made in initView.
                if (JPushInterface.isPushStopped(getApplicationContext())){
                    iv_push.setImageResource(R.mipmap.open_push);
                    JPushInterface.resumePush(getApplicationContext());

                }else{
                    iv_push.setImageResource(R.mipmap.close_push);
                    JPushInterface.stopPush(getApplicationContext());
                }

                break;
        }


            }
    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }
    public void RequestUserSignOut() {
        // Posts api=User.SignOut to the base URL with the token as a Bearer credential, and the
        // callback parses the reply into a StateBean.
        OkHttpUtils.post().url(Constants.DEV_BASE_URL).addHeader("Authorization", "Bearer " + token).addParams("api", "User.SignOut").build().execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), mListView) {
            @Override
            public void onResponse(StateBean response, int id) {
                // A reply without Success changes nothing, and the user stays signed in locally.
                if (response.Success) {
                    // Credentials live in two stores under different key names ("user_id" here,
                    // "userId" below), so both must be blanked.
                    SPUtils.save("token", "");
                    SPUtils.save("user_id", "");
                    SPUtils.save("phoneno", "");
                    SPUtils.save("current_name", "");

                    SharedPrefsUtil.putValue(SetActivity.this, "token", "");
                    SharedPrefsUtil.putValue(SetActivity.this, "userId", "");
                    MyToast.show("退出成功");
                    //发送退出登录广播
                    Intent intent = new Intent();
                    // Shop_Activity registers for this action and re-syncs its store login when it
                    // arrives.
                    intent.setAction("com.yaopai.loginreceiver");
                    intent.putExtra("isExit", true);
                    sendBroadcast(intent);

                    SPUtils.save("Avatar", "");
                    EventBus.getDefault().post(new YPExitLoginEvent(true));
                    //退出登录
                    YouzanSDK.userLogout(UiUtils.getContext());
                    //友盟登出授权
                    UMShareAPI.get(SetActivity.this).deleteOauth(SetActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);

                    EventBus.getDefault().post(new YPSpendYBViewMoreEvent(0));
                    //退出VP53
                    VP53Manager.getInstance().quitService(new ServiceCallback() {
                        @Override
                        public void onQuitSuccess() {
                        }

                        @Override
                        public void onQuitFailed() {

                        }
                    });

                    finish();

                }
            }

        });
    }

}
