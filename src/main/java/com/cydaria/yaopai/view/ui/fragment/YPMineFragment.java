/*
 * Builds the user's own profile screen. Each onResume, if a token is stored, fetches the current
 * user, and setDataFromNet fills in the header, picks the service list, caches profile fields in
 * SPUtils and works out VIP status. Changing the avatar is a chain: onActivityResult takes the
 * picked image's compressed path, the storage-token presenter uploads it, upLoadSuccess passes the
 * returned url to the update-info presenter, and updateInfoSuccess shows a toast. Registering with
 * EventBus in initView and unregistering in onDestroy lets Notiface events update the message
 * badge meanwhile.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.eventbus.Notiface;
import com.cydaria.yaopai.model.utils.DateUtil;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.mvp.presenter.YPCurrentUserPresenter;
import com.cydaria.yaopai.mvp.presenter.YPStorageTokenPresenter;
import com.cydaria.yaopai.mvp.presenter.YPUserUpdateInfoPresenter;
import com.cydaria.yaopai.mvp.views.YPCurrentUserView;
import com.cydaria.yaopai.mvp.views.YPStorageTokenView;
import com.cydaria.yaopai.mvp.views.YPUserUpdateInfoView;
import com.cydaria.yaopai.view.adapter.YPMineAdapter;
import com.cydaria.yaopai.view.adapter.YPMineMoreServiceAdapter;
import com.cydaria.yaopai.view.ui.activity.SetActivity;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;
import com.cydaria.yaopai.view.ui.activity.YPFansActivity;
import com.cydaria.yaopai.view.ui.activity.YPMineYBActivity;
import com.cydaria.yaopai.view.ui.activity.YPUserUpdateInfoActivity;
import com.cydaria.yaopai.view.ui.activity.YPVipEquityActivity;
import com.cydaria.yaopai.view.ui.activity.YpMessageActivity;
import com.cydaria.yaopai.view.ypdialog.YPVipDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 我的
 */
public class YPMineFragment extends AbstractBaseFragment<YPCurrentUserPresenter, YPCurrentUserView>
        implements YPCurrentUserView, YPStorageTokenView, YPUserUpdateInfoView {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    /**
     * The current user's id from setDataFromNet. It stays null until the first response, and the
     * fans, follow and points screens are opened with it.
     */
    private String teacherId;
    @BindView(R.id.desc)
    RelativeLayout desc;
    @BindView(R.id.rl_follow)
    RelativeLayout rlFollow;
    @BindView(R.id.rl_fans)
    RelativeLayout rlFans;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_goto_vip)
    ImageView ivGotoVip;
    @BindView(R.id.tv_mineinfo)
    TextView tvMineinfo;
    @BindView(R.id.tv_desc_more)
    TextView tvDescMore;
    /**
     * Set to the year-card or quarter-card label when a VIP span is active.
     */
    private String vipType;
    private YPUserUpdateInfoPresenter ypUserUpdateInfoPresenter;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.rl_sett)
    RelativeLayout rlSett;
    @BindView(R.id.rl_mess)
    RelativeLayout rlMess;
    @BindView(R.id.tv_medal)
    TextView tvMedal;
    @BindView(R.id.tv_yb)
    TextView tvYb;
    @BindView(R.id.rl_yb)
    RelativeLayout rlYb;
    @BindView(R.id.tv_reddot)
    TextView tvReddot;
    @BindView(R.id.rv_view_more_service)
    RecyclerView rvViewMoreService;
    /**
     * Service lists for ordinary users and for photographers, loaded once in initView.
     * setDataFromNet chooses between them.
     */
    private List<String> moreService;
    private List<String> morePhotographyService;
    private YPMineMoreServiceAdapter moreServiceAdapter;
    /**
     * Kept between onActivityResult and upLoadSuccess, so the avatar view can show the local file
     * as soon as the upload finishes.
     */
    private String imgPath;
    private YPStorageTokenPresenter ypStorageTokenPresenter;
    private int ybpoint;

    /**
     * 获取布局文件
     */
    @Override
    protected int getLayoutID() {
        return R.layout.yp_fragment_mine;
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView(View view) {
        // Paired with the unregister in onDestroy. Notiface events reach onMessageEvent only
        // between the two.
        EventBus.getDefault().register(this);
        moreService = Arrays.asList(getResources().getStringArray(R.array.more_service));
        morePhotographyService = Arrays.asList(getResources().getStringArray(R.array.more_photography_service));
        // The two helper presenters are built once and reused. getPresenter builds a new
        // current-user presenter on every call.
        ypStorageTokenPresenter = new YPStorageTokenPresenter(this);
        ypUserUpdateInfoPresenter = new YPUserUpdateInfoPresenter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        rvView.setLayoutManager(gridLayoutManager);
        List<String> mineTypes = Arrays.asList(getResources().getStringArray(R.array.mine_type));
        YPMineAdapter mineAdapter = new YPMineAdapter(getActivity(), mineTypes, R.layout.yp_recycle_item_mine_type);
        rvView.setAdapter(mineAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The adapter for this list is attached later, in setDataFromNet, once the user's
        // photographer status is known.
        rvViewMoreService.setLayoutManager(layoutManager);
    }

    /**
     * 处理其他逻辑
     */
    @Override
    protected void initData() {
        // Shows the stored count as a raw number. Unlike onMessageEvent, this path does not cap it
        // at "99+".
        if (SPUtils.getInt("notiface") > 0) {
            tvReddot.setVisibility(View.VISIBLE);
            int notifaceNum = SPUtils.getInt("notiface");
            tvReddot.setText(String.valueOf(notifaceNum));
        } else {
            tvReddot.setVisibility(View.GONE);
        }
    }

    @Override
    public YPCurrentUserPresenter getPresenter() {
        return new YPCurrentUserPresenter(this);
    }

    @Override
    public void setDataFromNet(UserBean bean) {
        //设置图片 名字，简介，用户id，关注数，粉丝数
        String name = bean.Nickname;
        teacherId = bean.Id;
        String avatar = bean.Avatar;
        com.cydaria.yaopai.api.SPUtils.save("Avatar", avatar);
        ybpoint = bean.Asset.Points;
        boolean authenticationState = bean.Account.RealNameVerified;      //实名认证状态
        boolean isPhotographyState = bean.Account.PhotographerVerified;    //是否为摄影师
        boolean isSelectedeState = bean.Account.PhotographerSelected;         //是否是精选摄影师

        if (!TextUtils.isEmpty(avatar)) {
            PicassoUtils.CircleImage(getActivity(), avatar, ivAvatar);
        } else {
            PicassoUtils.loadrescircleView(getActivity(), R.mipmap.yp_icon_head, ivAvatar);
        }
        tvAuthor.setText(name);

        // The service adapter is rebuilt on every response, so a change in photographer status
        // takes effect on the next resume.
        if (isPhotographyState) {
            com.cydaria.yaopai.api.SPUtils.save("isPhotographer", true);
            moreServiceAdapter = new YPMineMoreServiceAdapter(getActivity(), morePhotographyService, R.layout.yp_recycle_item_mine_more_service);
        } else {
            com.cydaria.yaopai.api.SPUtils.save("isPhotographer", false);
            moreServiceAdapter = new YPMineMoreServiceAdapter(getActivity(), moreService, R.layout.yp_recycle_item_mine_more_service);
        }
        // The badge is only added. A false flag leaves any drawable already on tvAuthor in place.
        if (isSelectedeState) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.yp_icon_care_select);
            drawable.setBounds(0, 0, UiUtils.dip2px(getActivity(), 66), UiUtils.dip2px(getActivity(), 16));
            tvAuthor.setCompoundDrawables(null, null, drawable, null);
        }
        rvViewMoreService.setAdapter(moreServiceAdapter);
        com.cydaria.yaopai.api.SPUtils.save("userId", teacherId);
        moreServiceAdapter.setRealNameVerified(authenticationState);
        moreServiceAdapter.notifyDataSetChanged();
        // Descriptions over 15 characters get the expand arrow that onViewClicked toggles between
        // the short and full text views.
        if (!TextUtils.isEmpty(bean.PersonalStatus)) {
            if (bean.PersonalStatus.length() > 15) {
                ivMore.setVisibility(View.VISIBLE);
            } else {
                ivMore.setVisibility(View.GONE);
            }
            tvDesc.setText(bean.PersonalStatus);
            tvDescMore.setText(bean.PersonalStatus);
        } else {
            tvDesc.setText("");
            ivMore.setVisibility(View.GONE);
        }
        SPUtils.save("phoneno", bean.Account.PhoneNo);
        SPUtils.save("Avatar", avatar);
        SPUtils.save("user_id", teacherId);
        SPUtils.save("current_name", name);

        tvFollow.setText(bean.Statistic.FollowingsCount);
        tvFans.setText(bean.Statistic.FollowersCount);
        tvYb.setText(String.valueOf(ybpoint));
        String vipEndAt = bean.Account.VipEndAt;
        String vipBeginAt = bean.Account.VipBeginAt;
        // With either date missing, the method stops here, and the stored "Vip" flag keeps its
        // previous value.
        if (vipEndAt == null) {
            return;
        }
        if (vipBeginAt == null) {
            return;
        }
        // Keeps the first 18 characters for parsing with the given pattern. Date strings shorter
        // than 18 characters would throw here.
        String vipEndTime = vipEndAt.substring(0, 18);
        String vipBeginTime = vipBeginAt.substring(0, 18);
        long vipEndTimeLong = DateUtil.getStringToDate(vipEndTime, "yyyy-MM-dd'T'HH:mm:ss");
        long vipBeginTimeLong = DateUtil.getStringToDate(vipBeginTime, "yyyy-MM-dd'T'HH:mm:ss");
        long curTimeLong = DateUtil.getCurTimeLong();
        boolean showVip = SPUtils.getBoolean("showVip");

        // VIP counts as active only while now is before the end time. The begin time is used only
        // to size the span.
        if (curTimeLong < vipEndTimeLong) {

            SPUtils.save("Vip", true);
            long timeDis = vipEndTimeLong - vipBeginTimeLong;
            // The span in milliseconds is divided by 100,000, so the threshold 80352 equals 93
            // days. A 365-day span gives 315,360 and the year icon, and a 90-day span gives 77,760
            // and the quarter icon.
            long day = timeDis / 100L / 1000L;

            if (day > 80352) {
                ivVip.setImageResource(R.mipmap.yp_icon_vip_year);
                vipType = "年卡";
            } else {
                ivVip.setImageResource(R.mipmap.yp_icon_vip_quarter);
                vipType = "季卡";
            }
            // While the stored "showVip" flag is true, the dialog opens on every profile response
            // that finds VIP active.
            if (showVip) {
                showVipDialog();
            }
        } else {
            SPUtils.save("Vip", false);
        }
    }

    private void showVipDialog() {
        // requireNonNull throws if the fragment is no longer attached to an activity when this
        // runs.
        YPVipDialog.getInstance(Objects.requireNonNull(getActivity())).show();
    }

    @Override
    public void registerType(StateBean bean) {

    }

    /**
     * tv_author is listed, but no case matches it, so tapping the name does nothing.
     */
    @OnClick({R.id.iv_avatar, R.id.iv_more, R.id.iv_edit, R.id.iv_goto_vip, R.id.rl_sett, R.id.rl_mess, R.id.tv_mineinfo, R.id.rl_fans, R.id.rl_follow, R.id.rl_yb, R.id.tv_author})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                // The view's selected state records whether the full description is currently
                // expanded.
                if (!ivMore.isSelected()) {
                    ivMore.setSelected(true);
                    ivMore.setImageResource(R.mipmap.icon_desc_up);
                    tvDesc.setVisibility(View.GONE);
                    tvDescMore.setVisibility(View.VISIBLE);
                } else {
                    ivMore.setSelected(false);
                    ivMore.setImageResource(R.mipmap.icon_desc_more);
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDescMore.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_goto_vip:
                YPVipEquityActivity.start(getActivity());
                break;
            case R.id.rl_sett:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.rl_mess:
                startActivity(new Intent(getActivity(), YpMessageActivity.class));
                break;
            case R.id.tv_mineinfo:
                // Uses the id cached under "user_id" rather than the teacherId field, so it still
                // works before this screen's first response.
                YPCarefullySelectedHomePageActivity.start(getActivity(), SPUtils.getString("user_id"));
                break;
            case R.id.rl_fans:
                YPFansActivity.start(getActivity(), teacherId, "fans");
                break;
            case R.id.rl_follow:
                YPFansActivity.start(getActivity(), teacherId, "guanzhu");
                break;
            case R.id.rl_yb:
                YPMineYBActivity.start(getActivity(), teacherId);
                break;
            case R.id.iv_edit:
            case R.id.iv_avatar:
                YPUserUpdateInfoActivity.start(getActivity());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, but only when a token is stored. Without one, the header
        // keeps its layout defaults.
        if (!TextUtils.isEmpty(SPUtils.getString("token")))
            getPresenter().getDataFromNet();
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Notiface mess) {
        if (mess.getMessNum() > 0) {
            tvReddot.setVisibility(View.VISIBLE);
            // Counts above 99 show as "99+" to fit the badge.
            if (mess.getMessNum() > 99) {
                tvReddot.setText("99+");
            } else {
                tvReddot.setText(String.valueOf(mess.getMessNum()));
            }
        } else {
            tvReddot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10003 is handled. The first picked item's compressed path is uploaded,
        // and an empty selection or a null path skips the upload.
        if (requestCode == 10003) {
            List<LocalMedia> mSelects = PictureSelector.obtainMultipleResult(data);
            if (mSelects == null || mSelects.size() <= 0) {
                return;
            }
            imgPath = mSelects.get(0).getCompressPath();
            if (imgPath != null) {
                ypStorageTokenPresenter.getUpLoadFile(imgPath);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check avoids unregistering a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void upLoadSuccess(String url) {
        // Shows the local file at imgPath rather than the uploaded url, then sends that url to the
        // server.
        GlideUtils.showHead(getActivity(), ivAvatar, imgPath);
        //接口请求完成，上传头像信息到自己服务器
        ypUserUpdateInfoPresenter.getUpdateInfo(url);
    }

    @Override
    public void updateInfoSuccess(StateBean bean) {
        // Only a successful update gives feedback. A failed one returns silently.
        if (bean.Success) {
            MyToast.show("更新完成");
        }
    }


}
