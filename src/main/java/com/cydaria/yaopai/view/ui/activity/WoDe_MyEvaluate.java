/*
 * Shows the signed-in buyer's tutorial reviews in a paged, pull-to-refresh list and lets the buyer
 * post a reply to one review. initData reads the stored userId, attaches the adapter and loads the
 * first page. Refresh, load-more, reply success and request failure all share and update
 * pageIndex, and each calls requestTutorialReviewSearch, whose isRefresh flag is handed to
 * mAdapter.addData. A reply tap in the adapter stores replyId and opens the input bar, and the
 * send button posts the typed text for that review. A layout-change listener on the root view
 * shows or hides the input bar as the root's bottom edge moves.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.listener.MyRefreshListener;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.KeyBoardUtils;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.CourseAssessListAdapter;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

public class WoDe_MyEvaluate extends BaseActivity implements View.OnLayoutChangeListener {

    @BindView(R.id.lv_view)
    ListView mListView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    private String userId;
    private CourseAssessListAdapter mAdapter;
    /**
     * Page numbers start at 1, and this value is the page the next search request will ask for.
     */
    private int pageIndex = 1;
    @BindView(R.id.rl_input)
    RelativeLayout rl_input;
    @BindView(R.id.et_reply)
    EditText et_reply;
    @BindView(R.id.btn_enter)
    Button btn_enter;
    /**
     * Set by the adapter's reply callback before the input bar is shown, and sent as reviewId when
     * the reply is posted.
     */
    private String replyId;
    private String replystr;
    private View activityRootView;
    /**
     * Both are filled in initView; keyHeight is the minimum bottom-edge shift that counts as the
     * soft keyboard opening or closing.
     */
    private int screenHeight = 0;
    private int keyHeight = 0;

    @Override
    public void initView() {
        //设置标题
        setToolbarNoEN(R.id.toolbar, "我的评价");
        activityRootView = findViewById(R.id.root_layout);
        //获取屏幕高度
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        //阀值设置为屏幕高度的1/3
        keyHeight = screenHeight / 3;
    }

    @Override
    public void initData() {
        // When nothing has been saved under "userId", this falls back to an empty string, and that
        // value is sent as buyerId.
        userId = SharedPrefsUtil.getValue(this, "userId", "");
        mAdapter = new CourseAssessListAdapter(this);
        mListView.setAdapter(mAdapter);

        View empty = findViewById(R.id.ll_empty);
        // The ListView shows ll_empty in place of rows whenever the adapter reports no items.
        mListView.setEmptyView(empty);

        // pageIndex is still 1 here, so the first page is loaded with isRefresh false.
        requestTutorialReviewSearch(false);
    }

    @Override
    protected void initListener() {
        refresh.setOnRefreshListener(new MyRefreshListener() {
            @Override
            public void reFresh() {
                // Pull-to-refresh starts again from page 1 and asks the adapter to refresh rather
                // than append.
                pageIndex = 1;
                requestTutorialReviewSearch(true);
            }

            @Override
            public void loadMore() {
                // The page is advanced before the request is sent, so the request asks for the
                // next page; onError moves it back if the load fails.
                pageIndex++;
                requestTutorialReviewSearch(false);
            }
        });
        mAdapter.setOnReplyListener(new CourseAssessListAdapter.OnReplyListener() {
            @Override
            public void OnReplyListener(String id) {
                // The input bar is shown and focused, and the keyboard is opened, so the reply can
                // be typed straight away.
                rl_input.setVisibility(View.VISIBLE);
                et_reply.requestFocus();
                KeyBoardUtils.openKeybord(et_reply, WoDe_MyEvaluate.this);
                replyId = id;
            }
        });
        et_reply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button looks enabled only while the field holds at least one character.
                if (s.length() > 0) {
                    btn_enter.setTextColor(getResources().getColor(R.color.dark));
                    btn_enter.setBackgroundResource(R.drawable.enter_tag);
                } else {
                    btn_enter.setTextColor(getResources().getColor(R.color.white));
                    btn_enter.setBackgroundResource(R.drawable.unenter_tag);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replystr = et_reply.getText().toString();
                // Empty input shows a toast and sends nothing; the text is not trimmed, so
                // whitespace-only input is still posted.
                if (replystr == null || replystr.length() == 0){
                    MyToast.show("请填写回复内容");
                } else {
                    requestTutorialReviewReplyBuyerInsert();
                }
            }
        });
    }

    private void requestTutorialReviewSearch(final boolean isRefresh) {
        // Asks for 10 reviews per page written by this buyer, and the fields list names the
        // review, add-on, reply and purchase properties to return.
        OkHttpUtils.post()
                .url(Constants.DEV_BASE_URL)
                .addParams("api", "TutorialReview.Search")
                .addParams("pageIndex", pageIndex + "")
                .addParams("buyerId", userId)
                .addParams("pageSize", String.valueOf(10))
                .addParams("fields", "Content,Rating,Id,Buyer.Avatar,Buyer.Nickname,CreatedAt,AddOn.Id,AddOn.Rating,AddOn.CreatedAt,AddOn." +
                        "Content,Replies.Content,Replies.Replied,Replies.Type,Replies.CreatedAt,Replies.Id,PaidHistory.Title,PaidHistory.Cover")
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(TutorialBean response, int id) {
                        ArrayList<TutorialBean.ResultBean> result = response.Result;
                        mAdapter.addData(result, isRefresh);
                        // The fetched rows and the page number are passed to UiUtils.noMore
                        // together with the list.
                        UiUtils.noMore(result, pageIndex, mListView);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Undoes the increment from loadMore: a failed load of page 3 sets
                        // pageIndex back to 2, and page 1 is never lowered to 0.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }
                });
    }
    private void requestTutorialReviewReplyBuyerInsert() {
        // The stored login token is sent as a Bearer Authorization header.
        String token = SharedPrefsUtil.getValue(this, "token", "");
        Log.d("rain",replyId);
        OkHttpUtils.post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "TutorialReviewReply.BuyerInsert")
                .addParams("reviewId", replyId)
                .addParams("content", replystr)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        // The reply counts as posted only when the response carries a non-null Id.
                        if (response.Id != null) {
                            rl_input.setVisibility(View.GONE);
                            //收起键盘
                            KeyBoardUtils.closeKeybord(et_reply, WoDe_MyEvaluate.this);
                            //评论成功
                            pageIndex = 1;
                            // Reloads from page 1 in refresh mode so the list shows the new reply.
                            requestTutorialReviewSearch(true);
                            MyToast.show("回复成功");
                        } else {
                            MyToast.show("回复失败");
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        // The root view gets this activity as its layout-change listener here, in onResume.
        super.onResume();
        //添加layout大小发生改变监听器
        activityRootView.addOnLayoutChangeListener(this);
    }

    /**
     * Both zero checks skip layouts without a previous or current bottom. Example with keyHeight
     * 640: a bottom that moves from 1920 to 1100 shrinks by 820, so the bar is shown; a bottom
     * that moves back from 1100 to 1920 grows by 820, so the bar is hidden.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //旧值比现值大出keyHeight以上就是软键盘弹起
        //现值比旧值大出keyHeight以上就是软键盘收起

        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            rl_input.setVisibility(View.VISIBLE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            rl_input.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wode__myevaluate;
    }
}
