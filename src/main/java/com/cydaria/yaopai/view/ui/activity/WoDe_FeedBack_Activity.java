/*
 * Collects a feedback message, a contact string and an optional category, then posts them to the
 * server as a form request. Tapping the type row opens a bottom popup list, and the item picked
 * there sets both the label in tvType and the feedType code. The OK button validates the two text
 * fields, sends the request with the stored token, and on a response carrying an Id shows a dialog
 * that closes the screen. Two text watchers keep the character counter current and clear the
 * contact field whenever UiUtils.isCh reports true for its text.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.PopBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.TitlePopAdapter;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.cydaria.yaopai.view.ypdialog.RateDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;

public class WoDe_FeedBack_Activity extends BaseActivity {


    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.et_feed)
    EditText etFeed;
    @BindView(R.id.tv_fontcount)
    TextView tv_fontcount;
    @BindView(R.id.et_call)
    EditText etCall;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * English category code sent as the "type" parameter; it stays null until a popup item is
     * picked, and while empty the request leaves the parameter out.
     */
    private String feedType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wode_feedback;
    }

    @Override
    public void initView() {
        //设置toolbar
        setToolbarNoEN(R.id.toolbar, "问题反馈");
    }

    @Override
    protected void initListener() {
        etFeed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over a fixed 1000, so typing 12 characters displays
                // "12/1000"; it recounts on every edit, pastes included.
                tv_fontcount.setText(s.length() + "/1000");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etCall.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole field is cleared, not just the offending character; setText("") fires
                // this watcher again, this time with empty text.
                if (UiUtils.isCh(s.toString())) {
                    MyToast.show("不应输入中文");
                    etCall.setText("");
                }
            }
        });
    }

    @Override
    public void initData() {


    }


    @OnClick({R.id.ll_type, R.id.tv_ok})
    public void onViewClicked(View view) {
        // The same handler serves both bound clicks: the type row rebuilds and opens the category
        // popup, and OK starts validation and submission.
        switch (view.getId()) {
            case R.id.ll_type:
                initPopList();
                break;
            case R.id.tv_ok:
                requestFeedbackInsert();
                break;
        }
    }


    /**
     * Only the left button does anything: it dismisses the dialog, restores the feedback hint and
     * finishes the activity, so the user leaves the screen after a successful submit.
     */
    private void showDialog() {
        final RateDialog mDialog = new RateDialog(this);
        TextView tip_cancle = (TextView) mDialog.findViewById(R.id.tip_cancle);
        TextView tip_title = (TextView) mDialog.findViewById(R.id.tip_title);
        tip_cancle.setText("我知道了");
        tip_title.setText("感谢您的反馈，我们会尽力改善");
        mDialog.setMyClickListener(new RateDialog.onClickRateDialog() {
            @Override
            public void onClickLeft() {
                mDialog.dismiss();
                etFeed.setHint(getResources().getString(R.string.feed));
                finish();
            }

            @Override
            public void onClickRight() {

            }
        });
        mDialog.show();
    }

    private void initPopList() {
        // The list is rebuilt on every open; each PopBean pairs the label shown with the code
        // sent, and list order must match row order because the click handler looks codes up by
        // position.
        ArrayList<PopBean> popList = new ArrayList<>();
        popList.add(new PopBean("产品建议", "Suggest"));
        popList.add(new PopBean("程序问题", "Bug"));
        popList.add(new PopBean("举报", "Inform"));
        popList.add(new PopBean("纠错", "Correction"));
        popList.add(new PopBean("其他", "None"));
        showPop(popList);
    }

    private void showPop(final ArrayList<PopBean> titleList) {
        // The popup fills the whole window and is shown at the bottom; tapping rl_pop dismisses it
        // without changing the current selection.
        View popView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_pop, null);
        final PopupWindow mPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ListView titleView = (ListView) popView.findViewById(R.id.title_view);
        RelativeLayout rl_pop = (RelativeLayout) popView.findViewById(R.id.rl_pop);
        //设置Adapter
        TitlePopAdapter adapter = new TitlePopAdapter(this);
        adapter.addData(titleList, false);
        titleView.setAdapter(adapter);

        // 显示位置
        mPopWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        rl_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }
            }
        });

        titleView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            TextView tv_title;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label is read from the tapped row's own view, but the code comes from
                // titleList by position, so tapping the third row sets feedType to "Inform".
                tv_title = (TextView) view.findViewById(R.id.tv_title);
                tvType.setText(tv_title.getText());
                feedType = titleList.get(position).type;
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }
            }
        });
    }


    //问题反馈
    private void requestFeedbackInsert() {
        // If no token has been saved, the empty default still goes into the header, which then
        // holds only the "Bearer " prefix.
        String token = SharedPrefsUtil.getValue(this, "token", "");
        String content = etFeed.getText().toString();
        String call = etCall.getText().toString();
        // Content is checked before contact; the first empty field shows its toast and returns
        // before any request is built.
        if (TextUtils.isEmpty(content)) {
            MyToast.show("反馈内容不能为空");
            return;
        }
        if (TextUtils.isEmpty(call)) {
            MyToast.show("请填写联系方式");
            return;
        }
        // Every call goes to the one base URL, and the "api" parameter names the operation the
        // server should run.
        PostFormBuilder plfBuilder = OkHttpUtils.post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "Feedback.Insert")
                .addParams("content", content);
        plfBuilder.addParams("contact", call);
        if (!TextUtils.isEmpty(feedType)) {
            plfBuilder.addParams("type", feedType);
        }
        plfBuilder.build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), llType) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        // The thank-you dialog appears only when the response carries a non-null
                        // Id; any other response leaves the form as it is.
                        if (response.Id != null) {
                            showDialog();
                        }

                    }
                });
    }
}
