/*
 * Shows a grid of recommended interest tags loaded from the server, lets the user pick them, and
 * on finish stores the chosen names and ids and opens MainActivity. initView fills the adapter
 * asynchronously and registers this activity with EventBus, whose LeadEvent switches the finish
 * button's background until onDestroy unregisters it. The "tagids" value saved here through
 * SPUtils is read back by LoginActivity, which follows each of those tags after sign-in.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.InterestTagBean;
import com.cydaria.yaopai.model.bean.TrendTagBean;
import com.cydaria.yaopai.model.eventbus.LeadEvent;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.view.adapter.InterestLeadAdapter;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.cydaria.yaopai.view.myview.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Interest_Lead_Activity extends BaseActivity {

    @BindView(R.id.gv_view)
    MyGridView gvView;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.cardview)
    CardView cardview;
    private InterestLeadAdapter mAdapter;
    String tagNames = "";
    String tagid = "";

    @Override
    public int getLayoutId() {
        // The translucent status bar flag is added only above API 19, as a side effect of
        // supplying the layout id.
        if (Build.VERSION.SDK_INT > 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_interest_lead;
    }

    @Override
    public void initView() {
        mAdapter = new InterestLeadAdapter(this);
        gvView.setAdapter(mAdapter);
        // The tag request is asynchronous, so the grid starts empty and fills when onNext delivers
        // the result list.
        requestAdvertisementHomeArticleTagGet();
        // The isRegistered guard is needed because EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initListener() {

    }


    @OnClick(R.id.tv_finish)
    public void onViewClicked() {
        ArrayList<InterestTagBean> tags = mAdapter.getTags();
        // With fewer than four selected tags only a toast is shown and the screen stays open.
        if (tags.size() < 4) {
            MyToast.show("至少选择4个标签");
        } else {
            // Both lists get a comma after every entry, so tags A, B, C, D with ids 1 to 4 give
            // "A,B,C,D," and "1,2,3,4,".
            for (int i = 0; i < tags.size(); i++) {
                tagNames = tagNames + tags.get(i).Name + ",";
                tagid = tagid + tags.get(i).id + ",";
            }
            // Only the names lose their last comma before saving; the ids keep it, and
            // String.split in LoginActivity drops the trailing empty item, so "1,2,3,4," still
            // yields four ids.
            SharedPrefsUtil.putValue(this, "tagNames", tagNames.substring(0, tagNames.length() - 1));
            SPUtils.save("tagids", tagid);
            Intent intent = new Intent(this, MainActivity.class);
            // Clearing isFirstStart marks this guide as done before MainActivity starts and this
            // screen finishes.
            SharedPrefsUtil.putValue(this, "isFirstStart", false);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 获取标签
     */
    private void requestAdvertisementHomeArticleTagGet() {
        Map<String, Object> map = new HashMap<>();
        map.put("api", "TrendTag.Search");
        map.put("fields", "Id,Name," +
                "TrendCount," +
                "Description," +
                "FollowCount," +
                "Followed," +
                "Popularity," +
                "Logo," +
                "Banner," +
                "CreatedUserId," +
                "Creator.Avatar," +
                "Creator.Nickname," +
                "Creator.PersonalStatus," +
                "Category.Id");
        // Asks for the first page of at most 50 recommended tags, with only the listed fields
        // filled in.
        map.put("pageIndex", 1);
        map.put("recommended", true);
        map.put("pageSize", 50);
        Model.getObservable(Model.getServer().getTrendData(map), new CustomObserver<TrendTagBean>(null) {
            @Override
            public void onNext(TrendTagBean tagBean) {
                List<TrendTagBean.ResultBean> result = tagBean.getResult();
                mAdapter.addData(result, true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     *     根据标签选择状态切换完成按钮背景
      * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeButton(LeadEvent event){
        // Declared for the main thread, so the card view can be changed directly; a successful
        // event picks the active drawable and any other event the gray one.
        if (event.isSuccess()) {
            cardview.setBackground(getResources().getDrawable(R.drawable.yp_submit_tag_bg));
        } else {
            cardview.setBackground(getResources().getDrawable(R.drawable.yp_submit_tag_gray_bg));
        }
    }
}
