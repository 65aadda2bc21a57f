/*
 * Shows the reviews of one tutorial and lets the user post a first review or a follow-up. initData
 * asks the presenter two things: whether the user may review, answered in setTutorialAssessCheck,
 * which relabels or hides the assess entry; and page 1 of the review list, appended by
 * setTutorialAssessList. Tapping the entry opens a rating dialog: its star grid sets rating and
 * its submit button sends the text and rating. setTutorialReviewInsert may then open a coupon
 * dialog, and it resets paging and reloads both the check and the list.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.StarBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;
import com.cydaria.yaopai.mvp.presenter.YPTutorialDetailAssessPresenter;
import com.cydaria.yaopai.mvp.views.YPTutorialDetailAssessView;
import com.cydaria.yaopai.view.adapter.CourseAssessAdapter;
import com.cydaria.yaopai.view.adapter.PingJiaStarAdapter;
import com.cydaria.yaopai.view.ui.activity.Dialog_Coupon_Activity;
import com.cydaria.yaopai.view.ypdialog.RateDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class YPTutorialDetailAssessFragment extends AbstractBaseFragment<YPTutorialDetailAssessPresenter, YPTutorialDetailAssessView>
        implements YPTutorialDetailAssessView {


    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.rl_assess)
    RelativeLayout rlAssess;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.srl_view)
    SmartRefreshLayout srlView;
    /**
     * Set each time the dialog is built and read by the submit handler.
     */
    private EditText et_feed;
    private String tutorialId;
    private int pageIndex = 1;
    /**
     * True while a load-more page request is out, so onError knows to roll the page back.
     */
    private boolean loadingMore;
    /**
     * Star score from 1 to 5 sent with a review. It stays 1 if no star is tapped, and as a field
     * it keeps the last tapped value across dialogs.
     */
    private int rating = 1;
    /**
     * Comma-separated coupon ids built in setTutorialReviewInsert and passed to the coupon dialog;
     * it is appended to and not reset here.
     */
    String couponIds = "";

    private CourseAssessAdapter mAdapter;
    ArrayList<TutorialBean.ResultBean> assessList = new ArrayList();
    private boolean isReview; //是否可以评价
    private boolean addOnResult;  //是否可以追加评价

    @Override
    public YPTutorialDetailAssessPresenter getPresenter() {
        return new YPTutorialDetailAssessPresenter(this);
    }

    @Override
    protected void initView(View view) {
        initRefreshLayout(srlView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvView.setLayoutManager(linearLayoutManager);
        // The adapter wraps assessList from the start, so later pages go through mAdapter.addData
        // and clearData rather than a new adapter.
        mAdapter = new CourseAssessAdapter(getActivity(), assessList, R.layout.item_courseassess);
        rvView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        tutorialId = Objects.requireNonNull(getActivity()).getIntent().getStringExtra("tutorialId");
        // Two separate requests: one decides what the assess entry shows, the other fills the
        // list.
        getPresenter().getTutorialAssessCheck(tutorialId);
        getPresenter().getTutorialAssessList(pageIndex, tutorialId);
    }

    @Override
    protected void initListener() {
        super.initListener();
        rlAssess.setOnClickListener(view -> showPingJiaDialog());
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_courseassess;
    }

    @Override
    public void downOnRefresh() {
        super.downOnRefresh();
        // A pull-down restarts from page 1 and empties the adapter before the request, so the
        // answer replaces the list rather than being appended to it.
        pageIndex = 1;
        mAdapter.clearData();
        getPresenter().getTutorialAssessList(pageIndex, tutorialId);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        pageIndex += 1;
        // Marks the request so onError can step pageIndex back; setTutorialAssessList clears the
        // flag.
        loadingMore = true;
        getPresenter().getTutorialAssessList(pageIndex, tutorialId);
    }

    @Override
    public void onError(int resId, String err) {
        super.onError(resId, err);
        // Only a failed load-more rolls back. For example, pageIndex 3 goes back to 2, so the same
        // page is asked for again; a failed refresh leaves pageIndex at 1.
        if (loadingMore && pageIndex > 1) {
            loadingMore = false;
            pageIndex--;
        }
    }

    private void showPingJiaDialog() {
        final RateDialog mDialog = new RateDialog(getContext());
        List<StarBean> lists = new ArrayList<>();
        // Five blank stars, one per score; the grid position plus one is the rating.
        for (int i = 0; i < 5; i++) {
            lists.add(new StarBean());
        }
        final LinearLayout layout = mDialog.findViewById(R.id.ll_pingjia_dialog);
        RelativeLayout rlNormal = mDialog.findViewById(R.id.rl_normal);
        GridView gridview = mDialog.findViewById(R.id.gv_view);
        TextView tipCancle = mDialog.findViewById(R.id.tip_cancle);
        TextView tv_fontcount = mDialog.findViewById(R.id.tv_fontcount);
        final TextView tv_level_assess = mDialog.findViewById(R.id.tv_level_assess);
        et_feed = mDialog.findViewById(R.id.et_feed);
        // The dialog's left button is relabelled as the submit button and is handled by
        // onClickLeft.
        tipCancle.setText("提交");
        final PingJiaStarAdapter sAdapter = new PingJiaStarAdapter(getActivity());
        sAdapter.addData(lists, false);
        gridview.setAdapter(sAdapter);
        // The dialog shows its rating layout and hides its normal layout.
        layout.setVisibility(View.VISIBLE);
        rlNormal.setVisibility(View.GONE);

        et_feed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                tv_fontcount.setText(charSequence.length() + "/100");
                // Past 100 characters the user only gets a toast; the text is not cut and submit
                // is not blocked.
                if (charSequence.length() > 100) {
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
                String content = et_feed.getText().toString().trim();
                // A first review takes priority. If that is not allowed, a follow-up is sent when
                // allowed; with neither, the dialog just closes without a request.
                if (isReview) {
                    getPresenter().getTutorialReviewInsert("TutorialReview.Insert", tutorialId, content, rating);
                    mDialog.dismiss();
                    return;
                } else if (addOnResult) {
                    getPresenter().getTutorialReviewInsert("TutorialReviewAddOn.Insert", tutorialId, content, rating);
                }
                mDialog.dismiss();
            }

            @Override
            public void onClickRight() {
            }
        });
        mDialog.show();

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Example: tapping the third star gives i = 2, so rating becomes 3, the adapter
                // marks position 2 and the label for index 2 is shown.
                rating = i + 1;
                sAdapter.setPosition(i);
                sAdapter.notifyDataSetChanged();
                String assess = "";
                if (i == 0) {
                    assess = "较差";
                } else if (i == 1) {
                    assess = "一般";
                } else if (i == 2) {
                    assess = "良好";
                } else if (i == 3) {
                    assess = "推荐";
                } else if (i == 4) {
                    assess = "极佳";
                }
                tv_level_assess.setText(assess);
            }
        });
    }

    @Override
    public void setTutorialAssessCheck(StateBean bean) {
        // Result true leaves the entry as it is. Otherwise, a follow-up right relabels it, and
        // with no right at all the entry is hidden.
        isReview = bean.Result;
        addOnResult = bean.AddOnResult;
        if (isReview) {
            return;
        } else {
            if (addOnResult) {
                tvText.setText("追加评价");
            } else {
                rlAssess.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setTutorialAssessList(ArrayList<TutorialBean.ResultBean> list) {
        loadingMore = false;
        if (list.size() > 0) {
            // Pages hold up to 10 reviews. Fewer than 10 marks the end, so pulling up no longer
            // loads.
            if (list.size() < 10) {
                srlView.setNoMoreData(true);
            } else {
                srlView.setNoMoreData(false);
            }
            mAdapter.addData(list);
        } else {
            srlView.setNoMoreData(true);
        }
    }

    @Override
    public void setTutorialReviewInsert(String method, TutorialBean bean) {
        // A response without an Id is ignored: no toast and no reload.
        if (bean.Id != null) {
            if (method.equals("TutorialReview.Insert")) {
                tvText.setText("追加评价");
                ArrayList<TutorialBean.ExtrasBean> extras = bean.Extras;
                if (extras.size() > 0) {
                    // Only extras of type TutorialCoupon contribute. A comma follows each one
                    // unless it is the last element of Extras, so coupons A and B at indices 0 and
                    // 1 of two extras give "A,B".
                    for (int i = 0; i < extras.size(); i++) {
                        if (extras.get(i).Type.equals("TutorialCoupon")) {
                            if (i == extras.size() - 1) {
                                couponIds += extras.get(i).CouponId;
                            } else {
                                couponIds += extras.get(i).CouponId + ",";
                            }
                        }
                    }
                    // The coupon dialog opens only when at least one coupon id has been collected.
                    if (!couponIds.equals("")) {
                        Intent intent = new Intent(getContext(), Dialog_Coupon_Activity.class);
                        intent.putExtra("couponIds", couponIds);
                        startActivity(intent);
                    }
                }
            } else if (method.equals("TutorialReviewAddOn.Insert")) {
                rlAssess.setVisibility(View.GONE);
            }
            MyToast.show("已提交评价");
            // After any successful submit, paging restarts and the check is asked again, so the
            // entry reflects whether a follow-up is still allowed.
            pageIndex = 1;
            mAdapter.clearData();
            getPresenter().getTutorialAssessCheck(tutorialId);
            getPresenter().getTutorialAssessList(pageIndex, tutorialId);
        }
    }
}
