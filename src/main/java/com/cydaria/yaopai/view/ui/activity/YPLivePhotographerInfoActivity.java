/*
 * Form where a user applies as a live photographer, giving a service city, shooting types in a
 * horizontal list, scenes in a three-column grid, and a cash option. The "more" icons open
 * YPLiveTypeSelectActivity with the current picks. The chosen items come back as a
 * YPLiveSelectTypeEvent on EventBus and replace the matching list. Submit checks city, types and
 * scenes, joins them with commas and passes them to the presenter, whose result arrives in
 * setLivePhotographerInfo. The EventBus registration made in initView is released in onDestroy.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.YPLiveTypeBean;
import com.cydaria.yaopai.model.eventbus.YPLiveSelectTypeEvent;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPLivePhotographerInfoPresenter;
import com.cydaria.yaopai.mvp.views.YPLivePhotographerInfoView;
import com.cydaria.yaopai.view.adapter.YPLiveSceneAdapter;
import com.cydaria.yaopai.view.adapter.YPLiveTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class YPLivePhotographerInfoActivity extends AbstractBaseActivity<YPLivePhotographerInfoPresenter, YPLivePhotographerInfoView> implements YPLivePhotographerInfoView {

    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.rv_scene)
    RecyclerView rvScene;
    @BindView(R.id.rb_ok)
    RadioButton rbOk;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.iv_type_more)
    ImageView ivTypeMore;
    @BindView(R.id.iv_scene_more)
    ImageView ivSceneMore;
    @BindView(R.id.rl_type)
    RelativeLayout rlType;
    private YPLiveTypeAdapter typeAdapter;
    private YPLiveSceneAdapter sceneAdapter;
    /**
     * Backing lists handed to the adapters at construction; getTypeEvent adds to them and notifies
     * the adapters.
     */
    ArrayList<YPLiveTypeBean> types = new ArrayList<>();
    ArrayList<YPLiveTypeBean> scenes = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_live_photographer_info;
    }

    @Override
    protected void initView() {
        // Registered here so picks made in the selection screen reach getTypeEvent while this
        // screen is alive.
        EventBus.getDefault().register(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvType.setLayoutManager(manager);
        typeAdapter = new YPLiveTypeAdapter(this, types, R.layout.yp_recycle_item_live_type);
        rvType.setAdapter(typeAdapter);
        GridLayoutManager sceneManager = new GridLayoutManager(this, 3);
        rvScene.setLayoutManager(sceneManager);
        sceneAdapter = new YPLiveSceneAdapter(this, scenes, R.layout.yp_recycle_item_live_type);
        rvScene.setAdapter(sceneAdapter);
    }

    @Override
    protected void initData() {
        String string = getResources().getString(R.string.yp_live_tips);
        // Colors the tip from the first "a" through the first "1" inclusive, hence end + 1. The
        // string resource must contain both, with the "a" first, or setSpan rejects the range.
        int st = string.indexOf("a");
        int end = string.indexOf("1");
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.yp_blue)), st, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTips.setText(spannableString);

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, YPLivePhotographerInfoActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_submit, R.id.iv_type_more, R.id.iv_scene_more})
    public void onViewClicked(View view) {
        // Read before the switch so all three branches see the adapters' current items.
        List<YPLiveTypeBean> sceneData = sceneAdapter.getData();
        List<YPLiveTypeBean> typeData = typeAdapter.getData();
        switch (view.getId()) {
            case R.id.tv_submit:
                String city = etCity.getText().toString().trim();
                String type = "";
                // Each item adds its type plus a comma, so the string is empty only when the list
                // is.
                for (YPLiveTypeBean bean : typeData) {
                    type = type + bean.getType() + ",";
                }
                String scene = "";
                for (YPLiveTypeBean bean : sceneData) {
                    scene = scene + bean.getType() + ",";
                }

                // Checks run in the order city, type, scene; the first failure shows its toast and
                // returns before anything is sent.
                if (TextUtils.isEmpty(city)) {
                    MyToast.show("请填写可服务城市");
                    return;
                }
                if (TextUtils.isEmpty(type)) {
                    MyToast.show("请选择拍摄类型");
                    return;
                }
                if (TextUtils.isEmpty(scene)) {
                    MyToast.show("请选择拍摄场景");
                    return;
                }
                // Drops the trailing comma, so two types "A" and "B" become "A,B," and then "A,B".
                type = type.substring(0, type.length() - 1);
                scene = scene.substring(0, scene.length() - 1);
                // A checked rbOk is sent as cash true, an unchecked one as false.
                boolean cash = rbOk.isChecked();
                getPresenter().getLivePhotographerInfo(type, scene, city, cash);
                break;
            case R.id.iv_type_more:
                // Current picks go to the selection screen with their trailing comma kept. They
                // are tagged "type" or "scene" so the returned event can be routed back to the
                // right list.
                String s = "";
                for (YPLiveTypeBean bean : typeData) {
                    s = s + bean.getType() + ",";
                }
                YPLiveTypeSelectActivity.start(this, "type", s);
                break;
            case R.id.iv_scene_more:
                String s1 = "";
                for (YPLiveTypeBean bean : sceneData) {
                    s1 = s1 + bean.getType() + ",";
                }
                YPLiveTypeSelectActivity.start(this, "scene", s1);
                break;
        }
    }

    @Subscribe
    public void getTypeEvent(YPLiveSelectTypeEvent typeEvent) {
        ArrayList<YPLiveTypeBean> checkTypes = typeEvent.getCheckTypes();
        // An empty selection leaves the existing list untouched. Otherwise the tag picks which
        // list is cleared and refilled, and any tag other than "type" goes to scenes.
        if (checkTypes.size() > 0) {
            if (typeEvent.getSelectTag().equals("type")) {
                typeAdapter.clearData();
                types.addAll(checkTypes);
                typeAdapter.notifyDataSetChanged();
            } else {
                sceneAdapter.clearData();
                scenes.addAll(checkTypes);
                sceneAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public YPLivePhotographerInfoPresenter getPresenter() {
        // Each call builds a new presenter bound to this view.
        return new YPLivePhotographerInfoPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so destroying the screen only unregisters an object that is actually registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void setLivePhotographerInfo(boolean Data) {
        // Only a true result confirms and closes the form; false leaves it open with no message.
        if (Data) {
            MyToast.show("已提交申请");
            finish();
        }
    }
}
