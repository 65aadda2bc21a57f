/*
 * Shows a tutorial's introduction: title, sales count, level, the teacher's profile with a follow
 * toggle, an HTML description, a five-star rating and a horizontal list of buyers. initData reads
 * the "tutorialId" extra and starts two requests. The detail goes through a fresh
 * YPTutorialDetailPresenter and the buyer list through the buyer presenter made in initView, and
 * their answers land in setTutorialData and setBuyerData. setTutorialData stores the teacher's
 * userId, which the follow toggle and the avatar click then send on.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.mvp.presenter.YPTutorialBuyerPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTutorialDetailPresenter;
import com.cydaria.yaopai.mvp.presenter.YPUserFollowPresenter;
import com.cydaria.yaopai.mvp.views.YPTutorialBuyerView;
import com.cydaria.yaopai.mvp.views.YPTutorialDetailView;
import com.cydaria.yaopai.mvp.views.YPUserFollowView;
import com.cydaria.yaopai.view.adapter.YPTutorialDetailStudentAdapter;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class YPTutorialIntroduceFragment extends AbstractBaseFragment<YPTutorialDetailPresenter, YPTutorialDetailView>
        implements YPTutorialDetailView, YPTutorialBuyerView ,YPUserFollowView{

    @BindView(R.id.ll_student)
    LinearLayout ll_student;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_baoming)
    TextView tvBaoming;
    @BindView(R.id.tv_level)
    TextView tvLevel;

    /**
     * 讲师
     */
    @BindView(R.id.iv_teacher)
    ImageView ivTeacher;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_qianming)
    TextView tvQianming;
    @BindView(R.id.iv_guanzhu)
    ImageView ivGuanzhu;
    @BindView(R.id.webview)
    WebView mWebview;

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.pingfen1)
    ImageView pingfen1;
    @BindView(R.id.pingfen2)
    ImageView pingfen2;
    @BindView(R.id.pingfen3)
    ImageView pingfen3;
    @BindView(R.id.pingfen4)
    ImageView pingfen4;
    @BindView(R.id.pingfen5)
    ImageView pingfen5;
    @BindView(R.id.tv_points)
    TextView tvPoints;


    private YPTutorialDetailStudentAdapter mAdapter;
    /**
     * Teacher id from the latest setTutorialData call; it stays null until that reply arrives and
     * is passed as is to follow requests and the home-page launch.
     */
    private String userId;
    /**
     * Shared with the adapter, which appends buyers to it through addData.
     */
    private List<TutorialBean.ResultBean> studentList = new ArrayList<>();
    private YPTutorialBuyerPresenter ypTutorialBuyerPresenter;
    private YPUserFollowPresenter ypUserFollowPresenter;

    @Override
    protected void initView(View view) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvView.setLayoutManager(mLayoutManager);
        mAdapter = new YPTutorialDetailStudentAdapter(getActivity(), studentList, R.layout.yp_recycle_item_student);
        rvView.setAdapter(mAdapter);

        ypTutorialBuyerPresenter = new YPTutorialBuyerPresenter(this);
        ypUserFollowPresenter = new YPUserFollowPresenter(this);
    }

    @Override
    protected void initData() {
        // requireNonNull throws NullPointerException if the fragment is not attached to an
        // activity when data loading starts.
        final String tutorialId = Objects.requireNonNull(getActivity()).getIntent().getStringExtra("tutorialId");
        getPresenter().getTutorialDetail(tutorialId);
        ypTutorialBuyerPresenter.getTutorialBuyer(tutorialId);

    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    @Override
    public YPTutorialDetailPresenter getPresenter() {
        // Returns a new detail presenter on each call rather than a stored one.
        return new YPTutorialDetailPresenter(this);
    }

    @OnClick({R.id.iv_guanzhu, R.id.iv_teacher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_guanzhu:
                // The icon's selected state serves as the follow flag; it and the image flip at
                // once, before the follow or unfollow request is sent.
                if (ivGuanzhu.isSelected()) {
                    ivGuanzhu.setSelected(false);
                    ivGuanzhu.setImageResource(R.mipmap.dr_guanzhu);
                    ypUserFollowPresenter.getUserFollow("User.Unfollow", userId);

                } else {
                    ivGuanzhu.setSelected(true);
                    ivGuanzhu.setImageResource(R.mipmap.dr_yiguanzhu);

                    ypUserFollowPresenter.getUserFollow("User.Follow", userId);
                }
                break;
            case R.id.iv_teacher:
                YPCarefullySelectedHomePageActivity.start(getActivity(), userId);
                break;
        }
    }

    /**
     * Draws the rating from a string such as "3.6": the first character is the whole part, and the
     * third is the tenths digit. The string needs at least three characters, a single-digit whole
     * part and digits at positions 0 and 2. Stars are only ever set to full or half here, never
     * reset.
     */
    private void setPointsIcon(String point) {
        List<ImageView> listIamgeList = new ArrayList<>();
        listIamgeList.add(pingfen1);
        listIamgeList.add(pingfen2);
        listIamgeList.add(pingfen3);
        listIamgeList.add(pingfen4);
        // List order maps index to star, so index n is star n+1.
        listIamgeList.add(pingfen5);

        // For "3.6", newPoint is 3 and last is 6.
        int newPoint = Integer.parseInt(point.substring(0, 1));
        int last = Integer.parseInt(point.substring(2, 3));
        // Tenths 4 to 6 round to a half: "3.6" gives full stars at indexes 0 to 2, a half star at
        // index 3 (pingfen4) and the text "3.5". A half star needs newPoint of 4 or less to stay
        // inside the five-star list.
        if (last > 3 && last < 7) {
            listIamgeList.get(newPoint).setImageResource(R.mipmap.pingfen_ban);
            for (int i = 0; i < newPoint; i++) {
                listIamgeList.get(i).setImageResource(R.mipmap.pingfen_man);
            }
            tvPoints.setText(newPoint + "." + "5");
        } else if (last < 4) {
            for (int i = 0; i < newPoint; i++) {
                listIamgeList.get(i).setImageResource(R.mipmap.pingfen_man);
            }
            tvPoints.setText(newPoint + "." + "0");
        } else {
            // Tenths 7 to 9 round up: "2.8" gives three full stars and "3.0".
            for (int i = 0; i < newPoint + 1; i++) {
                listIamgeList.get(i).setImageResource(R.mipmap.pingfen_man);
            }
            tvPoints.setText(newPoint + 1 + "." + "0");
        }
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void setTutorialData(TutorialBean tutorialBean) {
        String title = tutorialBean.Title;
        userId = tutorialBean.UserId;
        String baoming = tutorialBean.SalesCount;
        String level = tutorialBean.Level;
        // User fields are read directly, so a reply without User throws NullPointerException here.
        String nickName = tutorialBean.User.Nickname;
        String role = tutorialBean.User.Role;
        tvTitle.setText(title);
        tvBaoming.setText(baoming + "人学过");

        // Only "Easy", "Normal" and "Hard" are translated; any other level text is shown
        // unchanged.
        if ("Easy".equals(level)) {
            level = "初级入门";
        } else if ("Normal".equals(level)) {
            level = "进阶提高";
        } else if ("Hard".equals(level)) {
            level = "高级精品";
        }
        tvLevel.setText(level);

        GlideUtils.showHead(getActivity(), ivTeacher, tutorialBean.User.Avatar);
        tvNickname.setText(nickName);
        tvQianming.setText(tutorialBean.User.PersonalStatus);
        // The follow icon starts from the server's Followed flag, which the click handler then
        // toggles locally.
        if (tutorialBean.User.Followed) {

            ivGuanzhu.setSelected(true);
            ivGuanzhu.setImageResource(R.mipmap.dr_yiguanzhu);
        } else {
            ivGuanzhu.setSelected(false);
            ivGuanzhu.setImageResource(R.mipmap.dr_guanzhu);

        }
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.SMALLER);
        // The description is rendered as HTML with no base URL and with JavaScript turned off.
        webSettings.setJavaScriptEnabled(false);
        mWebview.loadDataWithBaseURL(null, tutorialBean.Description, "text/html", "utf-8", null);
        //禁止用户选择文字
        mWebview.setOnLongClickListener(view -> true);

        // A null or empty role leaves both views' visibility as the layout set it. A role
        // containing "Photographer" shows tv_date and hides the signature, and any other role does
        // the reverse.
        if (!TextUtils.isEmpty(role)) {
            if (role.contains("Photographer")) {
                tv_date.setVisibility(View.VISIBLE);
                tvQianming.setVisibility(View.GONE);
            } else {
                tvQianming.setVisibility(View.VISIBLE);
                tv_date.setVisibility(View.GONE);
            }
        }
        // AverageRating must match the format setPointsIcon parses.
        setPointsIcon(tutorialBean.AverageRating);
    }


    @Override
    public void setPaidHistory(StateBean stateBean) {

    }

    @Override
    public void userFollow(StateBean stateBean) {

    }

    @Override
    public void setBuyerData(List<TutorialBean.ResultBean> resultBeans) {
        // Appends, so a repeated buyer reply adds to the row instead of replacing it.
        mAdapter.addData(resultBeans);

    }

    @Override
    protected int getLayoutID() {
        return R.layout.yp_fragment_tutorial_introduce;
    }

}
