/*
 * Shows one circle by id. initView reads the id and an optional cached bean from the intent.
 * initData draws the header from that bean at once, builds two pages of works sorted by creation
 * time and by like count, and asks the presenter for fresh data. Results arrive through the
 * TrendDescView callbacks requestSuccess, attentSuccess and unattentSuccess; these replace or
 * patch mBean, redraw the header and report new counts over EventBus to the list that opened the
 * page. EventBus events also toggle the release button and trigger refetches.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.TrendTagBean;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.bean.UserBeans;
import com.cydaria.yaopai.model.eventbus.GetTrendLikePointsEvent;
import com.cydaria.yaopai.model.eventbus.HintButon;
import com.cydaria.yaopai.model.eventbus.TrendEventBus;
import com.cydaria.yaopai.model.eventbus.UpTrendDescEventBus;
import com.cydaria.yaopai.model.eventbus.UpTrendListDataThrend;
import com.cydaria.yaopai.model.utils.DensityUtil;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.TrendDescPresenter;
import com.cydaria.yaopai.mvp.views.TrendDescView;
import com.cydaria.yaopai.view.adapter.MyFragmentAdapter;
import com.cydaria.yaopai.view.myview.CircleImageView;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.cydaria.yaopai.view.myview.PileLayout;
import com.cydaria.yaopai.view.ui.fragment.TrendDescThrendFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈子详情：头部（封面、名称、成员与作品数、加入按钮、前四位成员头像），
 * 下面“最新 / 最热”两页作品，底部“发布作品”按钮发到本圈子。
 * extras：id（圈子 id 字符串），可选 data（TrendTagBean.ResultBean）、position、childPosition、
 * type（1 圈子列表，2 我的圈子列表）、mine（自己创建的圈子）。
 */
public class TrendDescActivity extends AbstractBaseActivity<TrendDescPresenter, TrendDescView> implements TrendDescView {

    @BindView(R.id.custom_toolbar)
    CustomToolBar mCustomToolBar;
    @BindView(R.id.iv_banner)
    ImageView mIvBanner;
    @BindView(R.id.iv_logo)
    CircleImageView mIvLogo;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.tv_attent)
    TextView mTvAttent;
    @BindView(R.id.pile_layout)
    PileLayout mPileLayout;
    @BindView(R.id.tv_usernum)
    TextView mTvUsernum;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpage)
    ViewPager mViewpage;
    @BindView(R.id.tv_release)
    TextView mTvRelease;

    /**
     * Request code for the edit screen; onActivityResult refetches only when this code returns
     * with RESULT_OK.
     */
    private static final int REQUEST_EDIT = 0x31;

    private String mId;
    /**
     * Last known circle data, from the intent or the server. It stays null until one of them
     * provides it; showHeader and the follow callbacks expect it to be set.
     */
    private TrendTagBean.ResultBean mBean;
    /**
     * Row of the calling list, -1 when the page was not opened from a row; mChildPosition is the
     * inner index and also defaults to -1.
     */
    private int mPosition;
    private int mChildPosition;
    private int mType;
    private boolean mMine;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trend_desc;
    }

    @Override
    public TrendDescPresenter createPresenter() {
        return new TrendDescPresenter(getMvpView());
    }

    @Override
    protected void initView() {
        setImmBar();
        mId = getIntent().getStringExtra("id");
        mPosition = getIntent().getIntExtra("position", -1);
        mChildPosition = getIntent().getIntExtra("childPosition", -1);
        mType = getIntent().getIntExtra("type", 0);
        mMine = getIntent().getBooleanExtra("mine", false);
        Object data = getIntent().getSerializableExtra("data");
        if (data instanceof TrendTagBean.ResultBean) {
            mBean = (TrendTagBean.ResultBean) data;
            // An explicit id extra wins; the bean's id is used only when that extra is missing or
            // empty.
            if (TextUtils.isEmpty(mId)) {
                mId = String.valueOf(mBean.getId());
            }
        }
        mCustomToolBar.setTitle("圈子详情");
        mCustomToolBar.setRightText("编辑");
        mCustomToolBar.setRightV(View.GONE);
        EventBus.getDefault().register(this);
    }

    /**
     * Stops the page before any request when there is no usable id. The text "null" also counts as
     * missing, since String.valueOf of a null reference yields it.
     */
    @Override
    protected void initData() {
        // 没有圈子 id 无法请求详情和作品列表
        if (TextUtils.isEmpty(mId) || "null".equals(mId)) {
            MyToast.show("圈子不存在");
            finish();
            return;
        }
        // showHeader reads mBean directly, so the cached header is drawn only when a bean came
        // with the intent; otherwise the header waits for requestSuccess.
        if (mBean != null) {
            showHeader();
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Both pages show the same circle and differ only in the sort key; their order must match
        // the titles list below.
        fragments.add(TrendDescThrendFragment.Companion.setInit("orderByCreatedAt", mId));
        fragments.add(TrendDescThrendFragment.Companion.setInit("orderByLikeCount", mId));
        List<String> titles = new ArrayList<>();
        titles.add("最新");
        titles.add("最热");
        mViewpage.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        // Called after setAdapter so the tabs are built from the adapter's titles.
        mTablayout.setupWithViewPager(mViewpage);
        getPresenter().getData(mId);
    }

    @Override
    protected void initListener() {
        // 只有自己创建的圈子显示“编辑”，打开编辑页并带上当前资料
        mCustomToolBar.setOnRightClickListener(() -> {
            // Guards the click even though the button is hidden for other users' circles, because
            // the header may not have been drawn yet.
            if (mBean == null || !isMine()) {
                return;
            }
            // Example: opened from my circles with type 2, mine true and position 3, the editor
            // gets 3; the same page opened with type 1 sends -1.
            Intent intent = new Intent(mContext, YpCreateTrendEditActivity.class);
            intent.putExtra("data", mBean);
            // 只有从“我创建的”列表进来时 position 才是那张列表里的行号
            intent.putExtra("position", mType == 2 && mMine ? mPosition : -1);
            startActivityForResult(intent, REQUEST_EDIT);
        });
    }

    @OnClick({R.id.tv_attent, R.id.tv_release})
    public void onViewClicked(View view) {
        // Both buttons require a stored token; without one, the login selector opens and nothing
        // else happens.
        if (TextUtils.isEmpty(SPUtils.getString("token"))) {
            YPLoginSeleterActivity.start(mContext);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_attent:
                if (mBean == null) {
                    return;
                }
                // The action is chosen from the current followed flag; the matching success
                // callback then updates mBean.
                getPresenter().attent(mBean.isFollowed() ? "TrendTag.UnFollow" : "TrendTag.Follow", mBean.getId());
                break;
            case R.id.tv_release:
                // 发布到本圈子：发布页会把这个圈子放在第一个并锁定
                Intent intent = new Intent(mContext, YpReleaseActivity.class);
                intent.putExtra("trendId", mId);
                if (mBean != null) {
                    intent.putExtra("trendName", mBean.getName());
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public void requestSuccess(TrendTagBean.ResultBean resultBean, UserBeans userBean) {
        // A null result leaves the current header and member avatars unchanged.
        if (resultBean == null) {
            return;
        }
        mBean = resultBean;
        showHeader();
        // A missing user list clears the avatar row rather than keeping the old avatars.
        showUsers(userBean == null ? null : userBean.getResult());
        notifyCallerList();
    }

    @Override
    public void attentSuccess() {
        // Counts are patched locally first so the header updates at once. Example: followCount
        // "12" becomes "13"; an unreadable count is read as 0 and becomes "1".
        mBean.setFollowed(true);
        mBean.setFollowCount(String.valueOf(toInt(mBean.getFollowCount()) + 1));
        showHeader();
        // Posted only when joining; leaving posts nothing.
        EventBus.getDefault().post(new GetTrendLikePointsEvent("TrendTag.Follow", 0));
        // 重新拉取详情，成员头像和人数以服务器为准
        getPresenter().getData(mId);
    }

    @Override
    public void unattentSuccess() {
        mBean.setFollowed(false);
        // Clamped so leaving never shows a negative count: "0" stays "0".
        mBean.setFollowCount(String.valueOf(Math.max(0, toInt(mBean.getFollowCount()) - 1)));
        showHeader();
        getPresenter().getData(mId);
    }

    @Override
    public void collectResult(boolean isSuccess, int actionType) {
    }

    @Override
    public void uncollectResult(boolean isSuccess, int actionType) {
    }

    @Override
    public void deleteResult(boolean isSuccess, int actionType) {
    }

    /**
     * 列表停止滚动时显示发布按钮，滚动中隐藏。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HintButon event) {
        mTvRelease.setVisibility(event.getV());
    }

    /**
     * 圈子里新发了作品，作品数变了，重新拉取头部。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpTrendDescEventBus event) {
        getPresenter().getData(mId);
    }

    /**
     * 编辑页保存成功后重新拉取头部。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            getPresenter().getData(mId);
        }
    }

    private boolean isMine() {
        // A true mine extra decides alone. Otherwise the stored user_id must match the creator's
        // id, and an empty user_id always gives false.
        if (mMine) {
            return true;
        }
        String userId = SPUtils.getString("user_id");
        return mBean != null && mBean.getCreator() != null && !TextUtils.isEmpty(userId)
                && userId.equals(mBean.getCreator().getId());
    }

    /**
     * Needs mBean set. Example: followCount "12", trendCount "x" and viewCount 30 give "12成员 · 0作品
     * · 浏览30"; viewCount is appended as is, not through toInt.
     */
    private void showHeader() {
        mTvName.setText(mBean.getName());
        mCustomToolBar.setTitle(TextUtils.isEmpty(mBean.getName()) ? "圈子详情" : mBean.getName());
        mTvInfo.setText(toInt(mBean.getFollowCount()) + "成员 · " + toInt(mBean.getTrendCount()) + "作品 · 浏览" + mBean.getViewCount());
        // 圈子没有自己的头像时用创建者头像
        String logo = mBean.getLogo();
        if (TextUtils.isEmpty(logo) && mBean.getCreator() != null) {
            logo = mBean.getCreator().getAvatar();
        }
        GlideUtils.showHeadQiniu(mContext, mIvLogo, logo);
        // The banner falls back to the logo, which may itself be the creator's avatar.
        GlideUtils.showQiniu(mContext, mIvBanner, TextUtils.isEmpty(mBean.getBanner()) ? logo : mBean.getBanner());
        // 自己创建的圈子不能退出，只显示“编辑”
        if (isMine()) {
            mTvAttent.setVisibility(View.GONE);
            mCustomToolBar.setRightV(View.VISIBLE);
        } else {
            mTvAttent.setVisibility(View.VISIBLE);
            mTvAttent.setSelected(mBean.isFollowed());
            mTvAttent.setText(mBean.isFollowed() ? "已加入" : "加入");
            mCustomToolBar.setRightV(View.GONE);
        }
        mTvUsernum.setText(toInt(mBean.getFollowCount()) + "人已加入");
    }

    private void showUsers(List<UserBean> users) {
        // Cleared first so repeated refreshes don't stack avatars.
        mPileLayout.removeAllViews();
        if (users == null) {
            return;
        }
        int size = DensityUtil.dp2px(28);
        // At most four avatars of 28dp each: a list of seven users shows the first four.
        for (int i = 0; i < users.size() && i < 4; i++) {
            CircleImageView civ = new CircleImageView(mContext);
            civ.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            mPileLayout.addView(civ);
            GlideUtils.showHead(mContext, civ, users.get(i).Avatar);
        }
    }

    /**
     * 把新的成员数和作品数告诉打开本页的列表：我的圈子列表（type 2）收 TrendEventBus，
     * 圈子首页列表（type 1 或头部推荐）收 UpTrendListDataThrend。
     */
    private void notifyCallerList() {
        // Nothing to report when the page was not opened from a list row.
        if (mPosition < 0 && mChildPosition < 0) {
            return;
        }
        // Counts go through toInt, so an unreadable value is sent as "0".
        String followCount = String.valueOf(toInt(mBean.getFollowCount()));
        String trendCount = String.valueOf(toInt(mBean.getTrendCount()));
        if (mType == 2) {
            EventBus.getDefault().post(new TrendEventBus(mPosition, followCount, trendCount, 1));
        } else if (mType == 1 || mChildPosition >= 0) {
            EventBus.getDefault().post(new UpTrendListDataThrend(followCount, mPosition, trendCount, mChildPosition));
        }
    }

    /**
     * Parses a count string and treats null, empty and unparsable text as 0: " 5 " gives 5, while
     * "5.0" or a value beyond int range gives 0.
     */
    private static int toInt(String s) {
        try {
            return TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
