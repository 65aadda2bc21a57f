/*
 * Shows the user's coin total, a fixed row of seven sign-in rewards and a task list. initData
 * loads the tasks through the mission presenter and the total through the statistics presenter.
 * Claiming a task arrives as a GetPointsEvent, which calls receivePoints; a successful getPoints
 * reply then shows a reward dialog and reloads both the tasks and the total. desc and points carry
 * the event's data across that request to the dialog.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.BaseBean;
import com.cydaria.yaopai.model.bean.AccountBean;
import com.cydaria.yaopai.model.bean.MissionBean;
import com.cydaria.yaopai.model.eventbus.GetPointsEvent;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.GetPointsPresenter;
import com.cydaria.yaopai.mvp.presenter.PointsStatisticsPresenter;
import com.cydaria.yaopai.mvp.presenter.YBMissionPresenter;
import com.cydaria.yaopai.mvp.views.GetPointView;
import com.cydaria.yaopai.mvp.views.PointsStatisticsView;
import com.cydaria.yaopai.mvp.views.YBMissionView;
import com.cydaria.yaopai.view.adapter.YBSignInAdapter;
import com.cydaria.yaopai.view.adapter.YBTaskAdapter;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.cydaria.yaopai.view.ypdialog.YaoBiTaskDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的  邀币界面
 *
 */

public class YPMineYBActivity extends AbstractBaseActivity <YBMissionPresenter,YBMissionView>implements YBMissionView,
        CustomToolBar.OnRightClickListener ,PointsStatisticsView,GetPointView {

    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_spend)
    TextView tvSpend;
    @BindView(R.id.rv_view)
    RecyclerView mRecycleView;
    @BindView(R.id.rv_task)
    RecyclerView mTask;
    @BindView(R.id.custom_bar)
    CustomToolBar mToolBar;
    /**
     * Task rows given to taskAdapter; getMissionList empties it before each reload.
     */
    ArrayList<MissionBean.ResultBean> taskList=new ArrayList<>();

    private YBTaskAdapter taskAdapter;
    /**
     * desc and points are set by getCoins and read by getPoints, so they describe the most
     * recently claimed task.
     */
    private String desc="";
    private String currentId;
    private int points;
    private PointsStatisticsPresenter pointsStatisticsPresenter;
    private GetPointsPresenter getPointsPresenter;
    @Override
    public void initView() {
        getPointsPresenter = new GetPointsPresenter(this);
        pointsStatisticsPresenter = new PointsStatisticsPresenter(this);
        // Seven columns hold the seven reward labels below in one row.
        GridLayoutManager manager = new GridLayoutManager(this,7);
        mRecycleView.setLayoutManager(manager);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        mTask.setLayoutManager(manager1);
        List<String> str = Arrays.asList("+5","+10","+15","+20","+25","+30","+100");
        YBSignInAdapter adapter = new YBSignInAdapter(this,str,R.layout.layout_sign_in_item);
        mRecycleView.setAdapter(adapter);
        taskAdapter = new YBTaskAdapter(this,taskList,R.layout.layout_item_task);
        mTask.setAdapter(taskAdapter);
    }

    @Override
    public void initData() {
        // The id read here is passed to the statistics request and to the spend screen.
        currentId = getIntent().getStringExtra("id");
        // Registering here and unregistering in onDestroy ties event delivery to this screen's
        // lifetime.
        EventBus.getDefault().register(this);
        getPresenter().getMissions();
        pointsStatisticsPresenter.getPointsStatistics(currentId);

    }

    @Override
    protected void initListener() {
        mToolBar.setOnRightClickListener(this);
    }

    @OnClick(R.id.tv_spend)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_spend) {
            YPSpendYBActivity.start(this,currentId);
        }
    }

    @Override
    public YBMissionPresenter getPresenter() {
        return new YBMissionPresenter(this);
    }

    @Override
    public void getMissionList(List<MissionBean.ResultBean> resultBeans) {
        // A null reply leaves the current rows; otherwise taskList is emptied before the adapter
        // appends the new rows.
        if (resultBeans != null){
            taskList.clear();
            taskAdapter.addData(resultBeans);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_yb;
    }
    @Override
    public void onRight() {
        Intent intent = new Intent(this,YPGetYBMethodActivity.class);
        intent.putExtra("url", Constants.SHARE_COURSE_URL+"profitCoin");
        intent.putExtra("title","赚邀币攻略");
        startActivity(intent);
    }

    /**
     * Delivered on the main thread; events without a mission id are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCoins(GetPointsEvent event){
        if (event.getMissionId() != null){
            desc = event.getDesc();
            points = event.getPoints();
            getPointsPresenter.receivePoints(event.getMissionId());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);//反注册EventBus
        }

    }

    @Override
    public void getPoints(BaseBean bean) {
        // A failed claim does nothing. On success, the dialog uses the points and desc saved in
        // getCoins, and the list and total are requested again.
        if (bean.isSuccess()){
            YaoBiTaskDialog dialog = new YaoBiTaskDialog(this ,points, desc);
            dialog.show();
            getPresenter().getMissions();
            pointsStatisticsPresenter.getPointsStatistics(currentId);
        }
    }

    /**
     * Starts the screen with the given id stored as the "id" extra that initData reads.
     */
    public static void start(Context context,String id){
        Intent intent = new Intent(context,YPMineYBActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    public void getStatistics(AccountBean bean) {
        // A null bean leaves the old total on screen.
        if (bean != null) {
            String totalPoints = bean.getTotalPoints();
            tvNum.setText(totalPoints);
        }
    }
}
