/*
 * Shows one course's details: title, learner count, level, teacher, HTML description, star rating
 * and avatars of recent buyers. The tutorialId extra from the host activity drives a chain of
 * requests: the course request fills fields and views, then starts the buyer search and the
 * follow-state lookup for the teacher. Those fields (userId, isFavorited, isFollow, cover, title,
 * Nickname, subTitle) are shared state that the click handlers later read. Favorite, follow and
 * share clicks send their own requests, and each success updates its flag and icon.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.listener.MyRefreshListener;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.ui.activity.WoDe_PersonHomePage_Activity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程介绍
 */

public class CourseIntroduceFragment extends Fragment {


    @BindView(R.id.iv_teacher)
    ImageView ivTeacher;
    @BindView(R.id.ll_student)
    LinearLayout ll_student;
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
    @BindView(R.id.iv_shoucang)
    ImageView ivShoucang;
    @BindView(R.id.iv_guanzhu)
    ImageView ivGuanzhu;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_baoming)
    TextView tvBaoming;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.hs_view)
    HorizontalScrollView hsView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.webview)
    WebView mWebview;
    /**
     * Rebuilt on every setPointsIcon call, so index 0..4 always maps to the first..fifth star
     * view.
     */
    private List<ImageView> imageList;
    /**
     * Read from shared preferences with "" as default; re-read before favoriting so a login made
     * after the fragment opened is used.
     */
    private String token;
    private String tutorialId;
    @BindView(R.id.tv_qianming)
    TextView tvQianming;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    /**
     * Teacher id taken from the course response; null until that response arrives, so a
     * teacher-icon or follow click before then sends a null id.
     */
    private String userId;
    private String Nickname;
    private String title;
    private String cover;
    /**
     * Mirrors the server's Favorited value and decides whether the favorite icon calls favorite or
     * unfavorite.
     */
    private boolean isFavorited;
    /**
     * Stays false until requestUserGet answers, so an early click on the follow icon always sends
     * User.Follow.
     */
    private boolean isFollow;
    private String subTitle;
    private String description;
    private TutorialBean bean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_courseintroduce, container, false);
        ButterKnife.bind(this, view);
        initData();
        initListener();
        return view;
    }

    /**
     * The token must be read before requestTutorialGet because that request puts it in the
     * Authorization header.
     */
    private void initData() {
        // Only pure scroll mode is turned on; with the empty callbacks below, pulling never
        // reloads the course.
        refresh.setPureScrollModeOn();
        token = SharedPrefsUtil.getValue(getContext(), "token", "");
        Intent intent = getActivity().getIntent();
        tutorialId = intent.getStringExtra("tutorialId");
        requestTutorialGet();//获取课程介绍信息
    }

    private void initListener() {
        refresh.setOnRefreshListener(new MyRefreshListener() {
            @Override
            public void reFresh() {
            }

            @Override
            public void loadMore() {
            }
        });
    }

    /**
     * 动态添加LinearLayout里的子布局(已购买学员头像)
     */
    private void fillScrollViewData(ArrayList<TutorialBean.ResultBean> result) {

        LinearLayout linearLayout = new LinearLayout(UiUtils.getContext());
        for (int i = 0; i < result.size(); i++) {
            final View hor_view = View.inflate(UiUtils.getContext(), R.layout.layout_hscrollview, null);
            ImageView iv_image = (ImageView) hor_view.findViewById(R.id.iv_image);
            // An empty avatar URL leaves the image view with its layout default instead of
            // loading.
            if (!TextUtils.isEmpty(result.get(i).Avatar)) {
                PicassoUtils.CircleImage(getActivity(), result.get(i).Avatar, iv_image);
            }
            // The listener needs a final copy of the loop index to find its own buyer when
            // clicked.
            final int finalI = i;
            hor_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UiUtils.getContext(), WoDe_PersonHomePage_Activity.class);
                    intent.putExtra("teacherId", result.get(finalI).Id);
                    startActivity(intent);
                }
            });
            linearLayout.addView(hor_view);
        }
        hsView.addView(linearLayout);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.iv_teacher, R.id.iv_guanzhu, R.id.iv_share, R.id.iv_shoucang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_teacher:
                Intent intent = new Intent(getActivity(), WoDe_PersonHomePage_Activity.class);
                intent.putExtra("teacherId", userId);
                startActivity(intent);
                break;
            // Chooses the request from the cached flag, which the success callbacks flip, so
            // repeated taps alternate between favorite and unfavorite.
            case R.id.iv_shoucang:
                token = SharedPrefsUtil.getValue(getContext(), "token", "");
                //没有收藏
                if (!isFavorited) {
                    requestTutorialFavorite();
                } else {
                    requestTutorialUnfavorite();
                }
                break;
            // The same method serves both actions; the API name passed in also tells the callback
            // which icon and flag to set.
            case R.id.iv_guanzhu:
                if (isFollow) {
                    requestIsUserUnfollow(userId, "User.Unfollow");
                } else {
                    requestIsUserUnfollow(userId, "User.Follow");
                }
                break;
            case R.id.iv_share:
                // Sharing first fetches the current user, because the share title includes that
                // user's nickname.
                requestCurrentUser();//当前用户信息
                break;
        }
    }

    /**
     * 获取课程信息
     */
    private void requestTutorialGet() {
        OkHttpUtils
                .post()
                .addHeader("Authorization", "Bearer " + token)
                .url(Constants.DEV_BASE_URL)
                .addParams("api", "Tutorial.Get")
                .addParams("id", tutorialId)
                .addParams("fields", "Id,Paid,AverageRating,Cover,SubTitle,Description,PriceZeroed," +
                        "Favorited,Level,Price,User.Role,User.Id,SalesCount,Title,OriginalPrice," +
                        "User.Id,User.Avatar,User.PersonalStatus,User.Nickname")
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(TutorialBean bean, int id) {
                        CourseIntroduceFragment.this.bean = bean;
                        String id1 = bean.Id;//课程id
                        title = bean.Title;
                        cover = bean.Cover;
                        String salesCount = bean.SalesCount;//课程收到付款笔数
                        String level = bean.Level;
                        subTitle = bean.SubTitle;
                        description = bean.Description;
                        Nickname = bean.User.Nickname;
                        String role = bean.User.Role;
                        boolean priceZeroed = bean.PriceZeroed;
                        tvTitle.setText(title);
                        tvBaoming.setText(salesCount + "人学过");
                        // Known levels map to display labels, for example "Normal" becomes 进阶提高;
                        // any other value is shown unchanged.
                        if ("Easy".equals(level)) {
                            level = "初级入门";
                        } else if ("Normal".equals(level)) {
                            level = "进阶提高";
                        } else if ("Hard".equals(level)) {
                            level = "高级精品";
                        }
                        tvLevel.setText(level);
                        PicassoUtils.CircleImage(getActivity(), bean.User.Avatar, ivTeacher);
                        tvNickname.setText(Nickname);
                        tvQianming.setText(bean.User.PersonalStatus);
                        WebSettings webSettings = mWebview.getSettings();
                        webSettings.setTextSize(WebSettings.TextSize.SMALLER);
                        // The description is HTML; with a null base URL any relative links in it
                        // do not resolve.
                        mWebview.loadDataWithBaseURL(null, bean.Description, "text/html", "utf-8", null);
                        mWebview.getSettings().setJavaScriptEnabled(false);
                        // 屏蔽长按
                        mWebview.setOnLongClickListener(new View.OnLongClickListener() {

                            // Returning true consumes the long press, so no text selection or
                            // context menu appears.
                            @Override
                            public boolean onLongClick(View arg0) {
                                return true;
                            }
                        });
                        userId = bean.User.Id;
                        //是否收藏
                        isFavorited = bean.Favorited;
                        if (bean.Favorited) {
                            ivShoucang.setImageResource(R.mipmap.yishoucang);
                        } else {
                            ivShoucang.setImageResource(R.mipmap.shoucang);
                        }
                        // A role containing "Photographer" shows tv_date and hides the signature;
                        // any other non-empty role does the reverse, and an empty role leaves both
                        // views as they were.
                        if (!TextUtils.isEmpty(role)) {
                            if (role.contains("Photographer")) {
                                tv_date.setVisibility(View.VISIBLE);
                                tvQianming.setVisibility(View.GONE);
                            } else {
                                tvQianming.setVisibility(View.VISIBLE);
                                tv_date.setVisibility(View.GONE);
                            }
                        }
                        String averageRating = bean.AverageRating;
                        setPointsIcon(averageRating);
                        // Runs only after the course response, since it needs the course id from
                        // the server.
                        requestTutorialPaidUserSearch(id1);//查询所有最新支付的用户
                        // userId is assigned above before this check, and requestUserGet reads
                        // that field.
                        if (userId != null) {
                            requestUserGet(userId);//获取是否已关注老师
                        }
                    }
                });
    }

    /**
     * 查询所有最新支付的用户
     */
    private void requestTutorialPaidUserSearch(String id) {
        OkHttpUtils
                .post()
                .url(Constants.DEV_BASE_URL)
                .addParams("api", "TutorialPaidHistory.BuyerSearch")
                .addParams("tutorialId", id)
                .addParams("pageIndex", "1")
                .addParams("pageSize", "10")
                .addParams("fields", "Id,Avatar")
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(TutorialBean bean, int id) {
                        ArrayList<TutorialBean.ResultBean> result = bean.Result;
                        fillScrollViewData(result);//添加学员头像的方法
                    }
                });
    }

    /**
     * 收藏
     */
    private void requestTutorialFavorite() {
        OkHttpUtils
                .post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "Tutorial.Favorite")
                .addParams("tutorialId", tutorialId)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(StateBean bean, int id) {
                        boolean success = bean.Success;
                        // A failed request leaves the flag and icon unchanged. On success it sends
                        // a broadcast with this action so components listening for it are
                        // notified.
                        if (success) {
                            isFavorited = true;
                            MyToast.show("已收藏");
                            ivShoucang.setImageResource(R.mipmap.yishoucang);
                            Intent intent = new Intent();
                            intent.setAction("com.yaopai.loginreceiver");
                            getActivity().sendBroadcast(intent);
                        }
                    }
                });
    }

    /**
     * 取消收藏
     */
    private void requestTutorialUnfavorite() {
        OkHttpUtils
                .post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "Tutorial.Unfavorite")
                .addParams("tutorialId", tutorialId)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(StateBean bean, int id) {
                        boolean success = bean.Success;
                        // Mirrors requestTutorialFavorite: only a successful response clears the
                        // flag, swaps the icon and sends the same broadcast.
                        if (success) {
                            isFavorited = false;
                            MyToast.show("已取消收藏");
                            ivShoucang.setImageResource(R.mipmap.shoucang);
                            Intent intent = new Intent();
                            intent.setAction("com.yaopai.loginreceiver");
                            getActivity().sendBroadcast(intent);
                        }
                    }
                });
    }

    /**
     * 显示课程评分
     */
    private void setPointsIcon(String averageRating) {
        imageList = new ArrayList<>();
        imageList.add(pingfen1);
        imageList.add(pingfen2);
        imageList.add(pingfen3);
        imageList.add(pingfen4);
        imageList.add(pingfen5);
        int points = Integer.parseInt(averageRating.substring(0, 1));
        int temp = Integer.parseInt(averageRating.substring(2, 3));
        // 小数位4-6显示半星，0-3舍去，7-9进为整星
        if (temp > 3 && temp < 7) {
            imageList.get(points).setImageResource(R.mipmap.pingfen_ban);
            for (int i = 0; i < points; i++) {
                imageList.get(i).setImageResource(R.mipmap.pingfen_man);
            }
            tvPoints.setText(points + ".5");
        } else if (temp < 4) {
            for (int i = 0; i < points; i++) {
                imageList.get(i).setImageResource(R.mipmap.pingfen_man);
            }
            tvPoints.setText(points + ".0");
        } else {
            for (int i = 0; i <= points; i++) {
                imageList.get(i).setImageResource(R.mipmap.pingfen_man);
            }
            tvPoints.setText((points + 1) + ".0");
        }
    }

    /**
     * Passed to every share panel opened here; errors show the same toast as a cancel.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            MyToast.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            MyToast.show("分享取消");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            MyToast.show("分享取消");
        }
    };

    /***
     * 获取当前用户信息
     */
    private void requestCurrentUser() {
        // Uses a fresh local token, not the field, so the request reflects the current login.
        String token = SharedPrefsUtil.getValue(getContext(), "token", "");
        OkHttpUtils
                .post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "User.CurrentUser")
                .addParams("fields", "Id,Avatar,Nickname")
                .build()
                .execute(new GenericsCallback<UserBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(UserBean bean, int id) {
                        String nickname = bean.Nickname;//当前登入的用户昵称
                        // cover is set only by the course response, so no share panel opens before
                        // the course has loaded.
                        if (cover != null) {
                            UMImage image = new UMImage(getContext(), cover);//分享的课程的封面
                            // The link is the share base URL followed by the course id; the title
                            // combines the current user's nickname, the teacher's nickname and the
                            // course title.
                            UMWeb web = new UMWeb(Constants.SHARE_COURSE_URL + tutorialId); //链接（课程id）
                            //课程标题：
                            web.setTitle(nickname + "邀您跟着" + Nickname + "学摄影" + " | " + title);
                            web.setThumb(image);  //缩略图
                            //课程副标题
                            web.setDescription(subTitle);
                            new ShareAction(getActivity()).withMedia(web).withText("邀拍")
                                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,
                                            SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                                    .setCallback(shareListener)
                                    .open();
                        }
                    }
                });
    }


    /**
     * 关注 和取消关注
     */
    private void requestIsUserUnfollow(String teacherId, final String strr) {
        NetUtils.getPostFormBuilder()
                .addParams("api", strr)
                .addParams("userId", teacherId)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(StateBean bean, int id) {
                        boolean success = bean.Success;
                        if (success) {
                            if (strr.equals("User.Unfollow")) {
                                ivGuanzhu.setImageResource(R.mipmap.dr_guanzhu);
                                MyToast.show("已取消关注");
                                isFollow = false;
                            } else {
                                ivGuanzhu.setImageResource(R.mipmap.dr_yiguanzhu);
                                isFollow = true;
                                MyToast.show("关注成功");
                            }
                        }
                    }
                });
    }


    /**
     * Asks whether the current user follows the teacher and sets isFollow and the follow icon; the
     * request reads the userId field, not the parameter.
     */
    private void requestUserGet(String userId) {
        NetUtils.getPostFormBuilder()
                .addParams("api", "User.Get")
                .addParams("id", this.userId)
                .addParams("fields", "Id,Avatar,Followed")
                .build()
                .execute(new GenericsCallback<UserBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(UserBean bean, int id) {
                        isFollow = bean.Followed;//是否已关注该用户
                        if (bean.Followed) {
                            ivGuanzhu.setImageResource(R.mipmap.dr_yiguanzhu);
                        } else {
                            ivGuanzhu.setImageResource(R.mipmap.dr_guanzhu);
                        }
                    }
                });
    }

}
