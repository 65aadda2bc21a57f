/*
 * Hosts four bottom tabs in the container fl_content. A RadioGroup check change calls showTab,
 * which creates each tab's fragment on first use, afterwards only hides and shows it, and tracks
 * the visible tab in mCurrent. Tabs can also be switched by a broadcast receiver and by EventBus
 * events; both are registered in initView and unregistered in onDestroy. The centre button opens
 * the login selector or the release editor, depending on the stored token. A Type/Id pair in the
 * launch intent opens a detail screen.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.eventbus.YPCollapsingAppbarEvent;
import com.cydaria.yaopai.model.eventbus.YPSpendYBViewMoreEvent;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.ui.fragment.YPCityDetailFragment;
import com.cydaria.yaopai.view.ui.fragment.YPHomeFragment;
import com.cydaria.yaopai.view.ui.fragment.YPMineFragment;
import com.cydaria.yaopai.view.ui.fragment.YPStudyFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 主界面：底部导航切换首页、学院、城市和我的四个页面，中间按钮进入发布动态。
 */
public class MainActivity extends AbstractBaseActivity<BasePresenter<IView>, IView> {

    @BindView(R.id.rb_menu_home)
    RadioButton rb_menu_home;
    @BindView(R.id.rb_menu_zhibo)
    RadioButton rbMenuZhibo;
    @BindView(R.id.rb_menu_shop)
    RadioButton rbMenuShop;
    @BindView(R.id.rb_menu_wode)
    RadioButton rbMenuWode;
    @BindView(R.id.rg_menu)
    RadioGroup rgMenu;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.iv_hint)
    ImageView mIvHint;

    /**
     * Indexed like the tabs: 0 home, 1 study, 2 city detail, 3 mine. An entry stays null until its
     * tab is first shown.
     */
    private final Fragment[] mFragments = new Fragment[4];
    /**
     * -1 means no tab has been shown yet, which makes showTab clear restored fragments on its
     * first run.
     */
    private int mCurrent = -1;
    /** 本次点击已切换了底部导航：单选框先通知切换，点击监听在后 */
    private boolean mSwitched;

    /**
     * 切换底部导航：文章、优惠券等页面返回时切到学院，登录成功后回到首页。
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other registered action, such as the login-success one, switches to home only
            // when its isHomeButton extra is true.
            if (Constants.CHANGE_MAIN_RADIOBUTTON.equals(intent.getAction())) {
                rbMenuZhibo.setChecked(true);
            } else if (intent.getBooleanExtra("isHomeButton", false)) {
                rb_menu_home.setChecked(true);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // The listener must be set before the setChecked below; otherwise checking home would not
        // reach showTab and no fragment would be shown.
        rgMenu.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_menu_home) {
                showTab(0);
            } else if (checkedId == R.id.rb_menu_zhibo) {
                showTab(1);
            } else if (checkedId == R.id.rb_menu_shop) {
                showTab(2);
            } else if (checkedId == R.id.rb_menu_wode) {
                showTab(3);
            }
        });
        rb_menu_home.setChecked(true);
        IntentFilter filter = new IntentFilter(Constants.CHANGE_MAIN_RADIOBUTTON);
        filter.addAction(Constants.lOGIN_SUCCESS_FILTER);
        registerReceiver(mReceiver, filter);
        EventBus.getDefault().register(this);
    }

    /**
     * 其他页面请求切换底部导航：0 首页，1 城市（约拍、选城市），2 学院。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewMore(YPSpendYBViewMoreEvent event) {
        (event.getSelector() == 1 ? rbMenuShop : event.getSelector() == 2 ? rbMenuZhibo : rb_menu_home).setChecked(true);
    }

    @Override
    protected void initData() {
        // Both extras may be absent; a missing Type makes openPushTarget do nothing.
        openPushTarget(getIntent().getStringExtra("Type"), getIntent().getStringExtra("Id"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 发布引导：第一条动态发布成功前一直显示
        mIvHint.setVisibility(SPUtils.getBoolean("CreateThrendGui") ? View.GONE : View.VISIBLE);
    }

    /**
     * Example: on home (mCurrent 0), choosing index 1 hides mFragments[0]; mFragments[1] is null,
     * so a YPStudyFragment is added and mCurrent becomes 1. Choosing the current tab returns at
     * once without touching mSwitched.
     */
    private void showTab(int index) {
        if (index == mCurrent) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrent >= 0) {
            transaction.hide(mFragments[mCurrent]);
        } else {
            // Tabs restored after a rotation are dropped, as new ones are made below.
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored.getId() == R.id.fl_content) {
                    transaction.remove(restored);
                }
            }
        }
        if (mFragments[index] == null) {
            mFragments[index] = index == 0 ? YPHomeFragment.getInstance() : index == 1 ? YPStudyFragment.getInstance()
                    : index == 2 ? YPCityDetailFragment.getInstance() : new YPMineFragment();
            transaction.add(R.id.fl_content, mFragments[index]);
        } else {
            transaction.show(mFragments[index]);
        }
        // Allows committing after the activity state was saved instead of throwing. For example,
        // the receiver can change tab while the activity is in the background. Such a change can
        // be lost on restore.
        transaction.commitAllowingStateLoss();
        mCurrent = index;
        // Posted reset: mSwitched stays true only while the current tap is handled, so the click
        // listener for the same tap sees that the tab just changed.
        mSwitched = true;
        rgMenu.post(() -> mSwitched = false);
    }

    @OnClick({R.id.rb_menu_home, R.id.rb_menu_fabu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A tap on home that came from another tab fires the check change first, which sets
            // mSwitched. So only a tap made while already on home posts the collapse event.
            case R.id.rb_menu_home:
                // 已在首页时再点一次，展开首页顶部并刷新推荐
                if (mCurrent == 0 && !mSwitched) {
                    EventBus.getDefault().post(new YPCollapsingAppbarEvent(true));
                }
                break;
            case R.id.rb_menu_fabu:
                // An empty stored token counts as logged out and sends the user to the login
                // selector instead of the editor.
                if (TextUtils.isEmpty(SPUtils.getString("token"))) {
                    startActivity(new Intent(this, YPLoginSeleterActivity.class));
                } else {
                    startActivity(new Intent(this, YpReleaseEditActivity.class).putExtra("contentType", "Photo"));
                }
                break;
        }
    }

    /**
     * 推送启动时 SplashActivity 传来的 Type 和 Id：打开对应的详情页，其余类型打开消息列表。
     */
    private void openPushTarget(String type, String id) {
        // Normal launches carry no Type, so nothing opens; id is passed on unchecked and may be
        // null.
        if (type == null) {
            return;
        }
        switch (type) {
            case "Trend":
            case "TrendRecommend":
                YPTrendDetailActivity.start(this, id);
                break;
            case "User":
            case "UserFollowed":
                YPCarefullySelectedHomePageActivity.start(this, id);
                break;
            case "Article":
                ArticleDetailActivity.start(this, id);
                break;
            case "Course":
                YPTutorialDetailActivity.start(this, id);
                break;
            case "Series":
                YPSeriesDetailActivity.start(this, id);
                break;
            case "TrendTag":
                startActivity(new Intent(this, TrendDescActivity.class).putExtra("id", id));
                break;
            // Any unlisted Type, including an empty string, falls back to the message list.
            default:
                startActivity(new Intent(this, YpMessageActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
