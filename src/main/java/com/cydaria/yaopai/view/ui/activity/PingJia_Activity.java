/*
 * Lets the user rate a course with one to five stars and a text of up to 100 characters, then
 * posts the review. The course id and whether this is an add-on review come from the launching
 * Intent. Tapping a star cell sets rating and its label, and typing updates a character counter.
 * The submit view picks one of two API names and posts the course id, trimmed text and rating with
 * a bearer token read from shared preferences. A reply with a non-null Id counts as success: it
 * posts MessagePingJiaEvent(true) on the default EventBus and closes the screen.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.StarBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.eventbus.MessagePingJiaEvent;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.view.adapter.PingJiaStarAdapter;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PingJia_Activity extends BaseActivity {

    @BindView(R.id.gv_view)
    GridView gvView;
    @BindView(R.id.tv_level_assess)
    TextView tvLevelAssess;
    @BindView(R.id.et_feed)
    EditText etFeed;
    @BindView(R.id.tv_fontcount)
    TextView tvFontcount;
    @BindView(R.id.rl_ok)
    RelativeLayout rlOk;

    private PingJiaStarAdapter sAdapter;
    private List<StarBean> starList;
    private String tutorialId;
    /**
     * Ranges over 1 to 5, set from the tapped cell as position + 1. It starts at 1, so submitting
     * without tapping a star sends rating 1.
     */
    private int rating = 1;
    /**
     * Read from the Intent with false as the default, so a launch without the extra uses
     * TutorialReview.Insert.
     */
    private boolean isReviewAdd;

    @Override
    public void initView() {
        // The toolbar id comes from the picture library's R class, not from this app's R.
        setToolbarNoEN(com.luck.picture.lib.R.id.toolbar, "课程评价");

        tutorialId = getIntent().getStringExtra("courseId");
        isReviewAdd = getIntent().getBooleanExtra("isReviewAdd",false);
    }

    @Override
    public void initData() {
        starList = new ArrayList<>();
        // Five placeholder StarBeans give the grid five cells, which fixes the rating range at 1
        // to 5.
        for (int i = 0; i < 5; i++) {

            StarBean starBean = new StarBean();
            starList.add(starBean);

        }

        sAdapter = new PingJiaStarAdapter(this);
        sAdapter.addData(starList, false);
        gvView.setAdapter(sAdapter);

    }


    @Override
    protected void initListener() {
        etFeed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length, e.g. 37 characters gives "37/100". Past
                // 100 only a toast is shown; the text itself is not shortened here.
                tvFontcount.setText(s.length() + "/100");
                if (s.length() > 100) {
                    MyToast.show("评价内容不能超过100字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        gvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cell positions 0 to 4 map to ratings 1 to 5 and to the five labels below. For
                // example, tapping the third cell gives rating 3 and the label "良好". The adapter
                // receives the position so it can redraw the stars.
                rating = position + 1;
                sAdapter.setPosition(position);
                sAdapter.notifyDataSetChanged();

                String lv = "";
                if (position == 0) {
                    lv = "较差";
                } else if (position == 1) {
                    lv = "一般";
                } else if (position == 2) {
                    lv = "良好";
                } else if (position == 3) {
                    lv = "推荐";
                } else if (position == 4) {
                    lv = "极佳";
                }
                tvLevelAssess.setText(lv);
            }
        });
    }


    @Override

    public int getLayoutId() {
        return R.layout.activity_pingjia;
    }


    @OnClick(R.id.rl_ok)
    public void onViewClicked() {
        // The same request method serves both cases; only the api parameter differs.
        if(isReviewAdd){
            requestTutorialReviewInsert("TutorialReviewAddOn.Insert");
        }else{
            requestTutorialReviewInsert("TutorialReview.Insert");
        }
    }

    private void requestTutorialReviewInsert(String api) {

        // Leading and trailing spaces are trimmed before the text is sent.
        String et_feed = etFeed.getText().toString().trim();
        String token = SharedPrefsUtil.getValue(this, "token", "");
        // The request is built here with Constants.DEV_BASE_URL and an explicit Authorization
        // header, rather than through NetUtils as the other screens do.
        OkHttpUtils.post()
                .url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", api)
                .addParams("tutorialId", tutorialId)
                .addParams("content", et_feed + "")
                .addParams("rating", rating + "")
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), rlOk) {
                    @Override
                    public void onResponse(TutorialBean response, int id) {

                        String courseId = response.Id;
                        // Success is judged only by whether the reply carries an Id.
                        if (courseId != null) {
                            MyToast.show("已提交评价");
                            EventBus.getDefault().post(new MessagePingJiaEvent(true));
                            finish();
                        } else {
                            MyToast.show("评价失败");
                        }

                    }


                });
    }
}
