/*
 * Shows the membership benefits screen: the current user's name, avatar and membership status,
 * plus a horizontal list of courses. initView asks a YPCurrentUserPresenter for the user, and the
 * result arrives in setDataFromNet. That method picks the tier icons and the remaining-days text
 * from the membership start and end timestamps. initData sets up the course list and asks the
 * course presenter for page 1, whose results are appended in getSetDataFromNet. The buttons open
 * the join dialog, open a web page, or close the screen and post an event.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.eventbus.YPSpendYBViewMoreEvent;
import com.cydaria.yaopai.model.utils.DateUtil;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPCourseSearchPresenter;
import com.cydaria.yaopai.mvp.presenter.YPCurrentUserPresenter;
import com.cydaria.yaopai.mvp.views.YPCourseSearchView;
import com.cydaria.yaopai.mvp.views.YPCurrentUserView;
import com.cydaria.yaopai.view.adapter.YPStudyVipAdapter;
import com.cydaria.yaopai.view.ypdialog.YPVipJoinDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 会员权益页：显示会员状态和课程列表
 */

public class YPVipEquityActivity extends AbstractBaseActivity<YPCourseSearchPresenter, YPCourseSearchView>
        implements YPCourseSearchView, YPCurrentUserView {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.btn_join)
    Button btnJoin;
    @BindView(R.id.iv_service)
    ImageView ivService;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_vip_privilege)
    ImageView ivVipPrivilege;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Always passed as 1; nothing in this class advances it.
     */
    private int pageIndex = 1;
    private YPStudyVipAdapter ypStudyVipAdapter;
    /**
     * Handed to the adapter in initData as its backing list.
     */
    List<TutorialBean.ResultBean> resultBeans = new ArrayList<>();
    @BindView(R.id.tv_date)
    TextView tvDate;

    @Override
    protected int getLayoutId() {
        return R.layout.yp_activity_vip_equity;
    }

    @Override
    protected void initView() {
         // The activity passes itself as the YPCurrentUserView, so the fetched user comes back
         // through setDataFromNet.
         new YPCurrentUserPresenter(this).getDataFromNet();
    }

    @Override
    protected void initListener() {
        super.initListener();
        btnJoin.setOnClickListener((View view)->{
            showJoinDialog();
        });
        // The screen is finished first, then YPSpendYBViewMoreEvent(2) is posted so that
        // subscribers elsewhere can react. Its meaning is defined by those subscribers.
        ivMore.setOnClickListener((v)->{
            finish();
            EventBus.getDefault().post(new YPSpendYBViewMoreEvent(2));
        });
        ivService.setOnClickListener((v)->{
            // Opens WoDe_ServiceActivity with a fixed page address and title passed as extras.
            Intent intent = new Intent(this, WoDe_ServiceActivity.class);
            intent.putExtra("url","https://store.example/goods/detail");
            intent.putExtra("title","YAOPAI商城");
            startActivity(intent);
        });

    }

    private void showJoinDialog() {
        YPVipJoinDialog instance = YPVipJoinDialog.getInstance(this);
        instance.show();
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvView.setLayoutManager(layoutManager);
        ypStudyVipAdapter = new YPStudyVipAdapter(this, resultBeans, R.layout.yp_recycle_vip_course);
        rvView.setAdapter(ypStudyVipAdapter);
        // Requests page pageIndex (1) with a zero, an empty string and the "热门好课" label as the
        // remaining query arguments.
        getPresenter().getData(pageIndex, 0, "", "热门好课");
    }


    @Override
    public YPCourseSearchPresenter getPresenter() {
        // Builds a new presenter on every call rather than returning a stored one.
        return new YPCourseSearchPresenter(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, YPVipEquityActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void getSetDataFromNet(ArrayList<TutorialBean.ResultBean> list) {
        // An empty page leaves the adapter unchanged. Non-empty pages are appended, not
        // substituted.
        if (list.size() > 0) {
            ypStudyVipAdapter.addData(list);
        }
    }

    @Override
    public void setDataFromNet(UserBean userBean) {
        String vipEndAt = userBean.Account.VipEndAt;
        String vipBeginAt = userBean.Account.VipBeginAt;
        boolean photographerSelected = userBean.Account.PhotographerSelected;
        tvName.setText(userBean.Nickname);
        GlideUtils.showHead(this, ivAvatar, userBean.Avatar);
        // Both dates must be present to count as a member. If either is null, the user is shown as
        // not a member.
        if (vipEndAt != null && vipBeginAt !=null) {
            // The leading 18 characters of each timestamp are parsed with this pattern into epoch
            // milliseconds.
            long time = DateUtil.getStringToDate(vipEndAt.substring(0, 18), "yyyy-MM-dd'T'HH:mm:ss");
            long startTime = DateUtil.getStringToDate(vipBeginAt.substring(0, 18), "yyyy-MM-dd'T'HH:mm:ss");
            long currentTimeLong = DateUtil.getCurTimeLong();
            // Membership counts as active only while the current time is strictly before the end
            // time. Otherwise the expired branch runs.
            if (currentTimeLong < time) {
                // Whole days remaining, truncated. For example, 36 hours left gives 129,600,000 /
                // 86,400,000 = 1 day.
                long i = (time - currentTimeLong) / 24 / 3600 / 1000;
                // The membership span in units of 100 seconds. The threshold 80352 equals 93 days
                // (8,035,200 s / 100). A 365-day span gives 315360 and takes the year branch,
                // while a 90-day span gives 77760 and takes the quarter branch.
                long j = (time - startTime)/100/1000;
                if (j > 80352) {
                    ivService.setImageResource(R.mipmap.yp_icon_wode_vipcard_365);
                    ivVipPrivilege.setImageResource(R.mipmap.yp_icon_wode_vipprivilege_365);
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.yp_icon_vip_year);
                    tvDate.setText("会员期限：" + i + "天");
                    tvDate.setTextColor(this.getResources().getColor(R.color.yb_vip_text_date));
                    tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    ivService.setImageResource(R.mipmap.yp_icon_wode_vipcard_90);
                    ivVipPrivilege.setImageResource(R.mipmap.yp_icon_wode_vipprivilege_90);
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.yp_icon_vip_quarter);
                    tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    tvDate.setTextColor(this.getResources().getColor(R.color.yb_vip_text_date));
                    tvDate.setText("会员期限：" + i + "天");
                }
            } else {
                // The expired branch changes only the date text, its colour and the card icon. The
                // name badge and privilege image keep their layout defaults.
                tvDate.setText("会员已过期");
                tvDate.setTextColor(this.getResources().getColor(R.color.color_9));
                ivService.setImageResource(R.mipmap.yp_icon_wode_vipcard_not);
            }
        } else {
            tvDate.setText("您还不是会员");
            tvDate.setTextColor(this.getResources().getColor(R.color.color_9));
            ivService.setImageResource(R.mipmap.yp_icon_wode_vipcard_not);
        }
    }

    @Override
    public void registerType(StateBean stateBean) {

    }
}
