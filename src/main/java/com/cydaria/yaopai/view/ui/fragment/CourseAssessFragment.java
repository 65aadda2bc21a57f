/*
 * Shows the paged list of reviews for one tutorial and lets the signed-in user rate it. The
 * tutorial id comes from the host activity's "tutorialId" intent extra. onCreateView binds the
 * views, then initData adds a tappable header, fires the review check and loads page 1; the
 * refresh listener pages through the shared pageIndex. The check's flags (isReview, addOnResult)
 * decide whether a header tap submits a first review, a follow-up or nothing, and whether the
 * header stays. After a successful submit the check runs again and page 1 reloads, so the header
 * and list follow the server.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.listener.MyRefreshListener;
import com.cydaria.yaopai.model.bean.StarBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.CourseAssessListAdapter;
import com.cydaria.yaopai.view.adapter.PingJiaStarAdapter;
import com.cydaria.yaopai.view.ui.activity.Dialog_Coupon_Activity;
import com.cydaria.yaopai.view.ypdialog.RateDialog;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CourseAssessFragment extends Fragment{
    @BindView(R.id.lv_view)
    ListView lvView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    /**
     * One-based page sent to TutorialReview.Search. loadMore raises it before requesting, and a
     * failed request lowers it again when it is above 1.
     */
    private int pageIndex = 1;
    private String tutorialId;
    private CourseAssessListAdapter mAdapter;
    private View headerview;
    private TextView click_pingjia;
    /**
     * Set only from the check response; when true, the dialog's submit sends a first review.
     */
    private boolean isReview;
    TextView listnum;
    private EditText et_feed;
    /**
     * Star rating sent with a submission, 1 to 5, taken as grid position plus one. It stays at its
     * last value between dialog openings, and is 1 if no star was ever tapped.
     */
    private int rating = 1;
    /**
     * Set only from the check response; when isReview is false, this decides whether a follow-up
     * review can be sent.
     */
    private boolean addOnResult;
    private List<StarBean> starList;
    private List<ImageView> imageList;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_courseassess,container,false);
        // Binding has to happen before initData, which uses lvView, refresh and rl_nodata straight
        // away.
        ButterKnife.bind(this,view);
        initData();
        initListener();
        return view;
    }
    private void initData() {
        headerview = View.inflate(getActivity(), R.layout.item_assess_layout,null);
        click_pingjia = (TextView)headerview.findViewById(R.id.tv_text);
        listnum = (TextView)headerview.findViewById(R.id.listnum);
        // The header is added before setAdapter, an order older ListView versions require.
        lvView.addHeaderView(headerview);
        mAdapter = new CourseAssessListAdapter(getContext());
        lvView.setAdapter(mAdapter);
        lvView.setEmptyView(rl_nodata);
        tutorialId = getActivity().getIntent().getStringExtra("tutorialId");
        pageIndex = 1;
        // Both requests are started together, and their responses can arrive in either order.
        requestTutorialReviewCheck();
        requestTutorialReviewSearch(false);
    }
    private void initListener() {
        refresh.setOnRefreshListener(new MyRefreshListener(){
            @Override
            public void loadMore() {
                pageIndex++;
                requestTutorialReviewSearch(false);
            }
            @Override
            public void reFresh() {
                // Pull-to-refresh goes back to page 1 and passes true so the adapter's contents
                // are refreshed instead of extended.
                pageIndex = 1;
                requestTutorialReviewSearch(true);
            }

        });
        headerview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    showPingJiaDialog();
            }
        });
    }
    /**
     * Posts TutorialReview.Search for the current pageIndex, ten reviews per page, with the listed
     * fields. isRefresh is forwarded to the adapter's addData. When it is true, the adapter is
     * also set on the list again, which puts the list back at the top.
     */
    private void requestTutorialReviewSearch(final boolean isRefresh){
        OkHttpUtils
                .post()
                .url(Constants.DEV_BASE_URL)
                .addParams("api","TutorialReview.Search")
                .addParams("tutorialId",tutorialId)
                .addParams("pageIndex", "" + pageIndex)
                .addParams("pageSize", String.valueOf(10))
                .addParams("fields", "Content,Rating,Buyer.Avatar,Buyer.Nickname,CreatedAt,AddOn.Id,AddOn.Rating,AddOn.CreatedAt,AddOn.Content,Replies.Content,Replies.Replied,Replies.Type,Replies.CreatedAt,Replies.Id")
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(),refresh) {
                    @Override
                    public void onResponse(TutorialBean response, int id) {
                        ArrayList<TutorialBean.ResultBean> list = response.Result;
                        mAdapter.addData(list,isRefresh);
                        if(isRefresh){
                            lvView.setAdapter(mAdapter);
                        }
                        UiUtils.noMore(list,pageIndex,lvView);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Rolling back makes the next loadMore ask for the same page again: a
                        // failure on page 3 leaves pageIndex at 2, and the following loadMore
                        // requests 3. Page 1 is never lowered.
                        super.onError(call, e, id);
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }
                });
    }
    /**
     * Asks, with the saved bearer token (an empty string if none is stored), whether the current
     * user may write a first review or a follow-up for this tutorial.
     */
    private void requestTutorialReviewCheck(){
        String token = SharedPrefsUtil.getValue(getContext(), "token", "");
        OkHttpUtils
                .post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api","TutorialReview.Check")
                .addParams("tutorialId",tutorialId)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(),refresh) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        isReview = response.Result;
                        addOnResult = response.AddOnResult;
                        // Keep the header while a review or a follow-up review can still be written
                        if (isReview){

                        }else {
                            // A follow-up is still allowed, so the header is relabelled with the
                            // follow-up caption. If neither review is allowed, the header is
                            // removed, so the dialog can no longer be opened.
                            if (addOnResult){
                                click_pingjia.setText("追加评价");
                            }else {
                                lvView.removeHeaderView(headerview);
                            }
                        }
                    }
                });
    }
    /**
     * Builds a new rating dialog on every header tap. Five fresh StarBeans fill the star grid, a
     * text counter tracks the comment, and tapping a star sets rating and its label. Submitting
     * goes through onClickLeft, which picks the API from the flags the last check stored.
     */
    private void showPingJiaDialog(){
        final RateDialog mDialog = new RateDialog(getContext());
        starList = new ArrayList<>();
        // One StarBean per grid cell; cell i stands for rating i + 1.
        for(int i=0;i<5;i++){
            StarBean starBean = new StarBean();
            starList.add(starBean);
        }
        LinearLayout ll_pingjia_dialog = (LinearLayout)mDialog.findViewById(R.id.ll_pingjia_dialog);
        RelativeLayout rlNormal = (RelativeLayout)mDialog.findViewById(R.id.rl_normal);
        GridView gv_view = (GridView)mDialog.findViewById(R.id.gv_view);
        TextView tv_cancle = (TextView)mDialog.findViewById(R.id.tip_cancle);
        final TextView tv_fontcount = (TextView)mDialog.findViewById(R.id.tv_fontcount);
        final TextView tv_level_assess = (TextView)mDialog.findViewById(R.id.tv_level_assess);
        et_feed = (EditText)mDialog.findViewById(R.id.et_feed);
        tv_cancle.setText("提交");
        final PingJiaStarAdapter sAdapter = new PingJiaStarAdapter(getActivity());
        sAdapter.addData(starList,false);
        gv_view.setAdapter(sAdapter);
        // Shows the rating layout and hides the dialog's normal layout.
        ll_pingjia_dialog.setVisibility(View.VISIBLE);
        rlNormal.setVisibility(View.GONE);
        et_feed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the current length over 100, for example "37/100". Going over 100 only
                // raises a toast: the text is not cut and submitting is not blocked here.
                tv_fontcount.setText(charSequence.length()+"/100");
                if (charSequence.length()>100){
                    MyToast.show("评价内容不能超过100字");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mDialog.setMyClickListener(new RateDialog.onClickRateDialog() {
            @Override
            public void onClickLeft() {
                  // A first review wins over a follow-up. If neither flag is set, the dialog
                  // closes without sending anything.
                  if (isReview){

                      requestTutorialReviewInsert("TutorialReview.Insert");
                      mDialog.dismiss();
                  }else {
                      if (addOnResult){

                          requestTutorialReviewInsert("TutorialReviewAddOn.Insert");
                      }
                      mDialog.dismiss();
                  }
            }

            @Override
            public void onClickRight() {

            }
        });
        mDialog.show();

        // The listener is attached after show(), which still works because it only fires on later
        // taps.
        gv_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The tapped position becomes the rating: the third star (i = 2) gives
                        // rating 3 and the third label. The index is also passed to the adapter,
                        // and the grid is redrawn.
                        rating = i + 1;
                        sAdapter.setPosition(i);
                        sAdapter.notifyDataSetChanged();
                        String content = "";
                        if (i == 0){
                            content = "较差";
                        }else if(i == 1){
                            content = "一般";
                        }else if(i == 2){
                            content = "良好";
                        }else if(i == 3){
                            content = "推荐";
                        }else if(i == 4){
                            content = "极佳";
                        }
                        tv_level_assess.setText(content);
            }
        });
    }
    /**
     * Comma-joined coupon ids gathered from insert responses. As a field, it keeps its value
     * across submissions made while this fragment lives.
     */
    String couponIds = "";
    /**
     * Posts the trimmed comment and the current rating to the given API (first review or
     * follow-up) with the bearer token. The response is treated as a success only when it carries
     * an Id.
     */
    private void requestTutorialReviewInsert(final String api) {

        String content = et_feed.getText().toString().trim();
        String token = SharedPrefsUtil.getValue(getContext(), "token", "");
        OkHttpUtils
                .post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", api)
                .addParams("tutorialId",tutorialId)
                .addParams("content", ""+content)
                .addParams("rating", ""+rating)
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(),refresh) {
                    @Override
                    public void onResponse(TutorialBean response, int id) {
                        if (response.Id != null){

                            if (api.equals("TutorialReview.Insert")){
                                click_pingjia.setText("追加评价");
                                ArrayList<TutorialBean.ExtrasBean> extrasBeanArrayList = response.Extras;
                                // Gathers the CouponId of every extra of type TutorialCoupon. For
                                // example, coupons A at index 0 and B at index 1 give "A,B".
                                if (extrasBeanArrayList.size()>0) {
                                    for (int i = 0; i < extrasBeanArrayList.size(); i++) {
                                        if (extrasBeanArrayList.get(i).Type.equals("TutorialCoupon")) {

                                            if (i == extrasBeanArrayList.size() - 1) {
                                                couponIds = couponIds + extrasBeanArrayList.get(i).CouponId;
                                            } else {
                                                couponIds = couponIds + extrasBeanArrayList.get(i).CouponId + ",";
                                            }
                                        }
                                    }
                                    // The coupon screen opens only when at least one coupon id has
                                    // been gathered.
                                    if (!couponIds.equals("")) {

                                        Intent intent = new Intent(getContext(),Dialog_Coupon_Activity.class);
                                        intent.putExtra("couponIds",couponIds);
                                        startActivity(intent);
                                    }
                                }
                            }else if (api.equals("TutorialReviewAddOn.Insert")){

                                // After a follow-up the header is taken away at once, before the
                                // re-check answers.
                                lvView.removeHeaderView(headerview);
                            }

                            MyToast.show("已提交评价");
                            // Re-checking refreshes isReview and addOnResult for the next header
                            // tap. Reloading page 1 as a refresh puts the new review in the list.
                            requestTutorialReviewCheck();
                            pageIndex = 1;
                            requestTutorialReviewSearch(true);
                        }
                    }
                });

    }
}
