/*
 * Lets the user pick one or more shooting types or scenes from a string-array resource and sends
 * the picks back through EventBus. start passes a tag that chooses which array to show, plus a
 * check string of entries chosen before. initData builds one bean per entry, pre-checked where
 * check contains its text, and hands the beans to the adapter. Either the toolbar's right action
 * or the submit button collects the checked beans, posts them with the tag, and closes the screen.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.YPLiveTypeBean;
import com.cydaria.yaopai.model.eventbus.YPLiveSelectTypeEvent;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.view.adapter.YPLiveSelectTypeAdapter;
import com.cydaria.yaopai.view.myview.CustomToolBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YPLiveTypeSelectActivity extends AbstractBaseActivity {

    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.ctb_bar)
    CustomToolBar ctbBar;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Entries of the chosen array resource; each becomes one row.
     */
    private String[] stringArray;
    private String selectTag;
    /**
     * Filled when the user confirms, with the beans whose check flag is set; this is the list
     * carried by the posted event.
     */
    ArrayList<YPLiveTypeBean> checkTypes = new ArrayList<>();
    private YPLiveSelectTypeAdapter typeAdapter;

    @Override
    protected void initView() {
        // The toolbar's right action runs the same confirm as the submit button: gather the
        // checked rows, show a toast and stay open when none are checked, otherwise post the event
        // and finish.
        ctbBar.setOnRightClickListener(new CustomToolBar.OnRightClickListener() {
            @Override
            public void onRight() {
                List data = typeAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (((YPLiveTypeBean) (data.get(i))).isCheck()) {
                        checkTypes.add((YPLiveTypeBean) data.get(i));
                    }
                }
                if (checkTypes.size() == 0) {
                    MyToast.show("请选择拍摄类型");
                    return;
                }
                // The tag travels with the list so a subscriber can tell a type pick from a scene
                // pick.
                EventBus.getDefault().post(new YPLiveSelectTypeEvent(checkTypes, selectTag));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        selectTag = getIntent().getStringExtra("tag");
        String check = getIntent().getStringExtra("check");

        // Only the exact tag "type" loads the type array; any other tag loads the scene array.
        if (selectTag.equals("type")) {
            stringArray = getResources().getStringArray(R.array.yp_live_type);
        } else {
            stringArray = getResources().getStringArray(R.array.yp_live_scene);
        }

        for (String s : stringArray) {
            // Matching is by substring: with check "A,B", entry "A" starts checked, as would any
            // entry whose text appears anywhere inside check. An empty or absent check leaves
            // every row unchecked.
            if (!TextUtils.isEmpty(check) && check.contains(s)) {
                types.add(new YPLiveTypeBean(s, true));
            } else {
                types.add(new YPLiveTypeBean(s, false));
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvType.setLayoutManager(linearLayoutManager);
        typeAdapter = new YPLiveSelectTypeAdapter(this, types, R.layout.yp_recycle_item_live_select_type);
        rvType.setAdapter(typeAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_live_type_select;
    }

    /**
     * type becomes the tag that chooses the array and is echoed back in the event; check holds the
     * earlier choices used to pre-check rows.
     */
    public static void start(Context context, String type, String check) {
        Intent intent = new Intent(context, YPLiveTypeSelectActivity.class);
        intent.putExtra("tag", type);
        intent.putExtra("check", check);
        context.startActivity(intent);
    }

    /**
     * One bean per array entry, in array order; the adapter is built over this list.
     */
    ArrayList<YPLiveTypeBean> types = new ArrayList<>();

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        List data = typeAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (((YPLiveTypeBean) (data.get(i))).isCheck()) {
                checkTypes.add((YPLiveTypeBean) data.get(i));
            }
        }
        if (checkTypes.size() == 0) {
            MyToast.show("请选择拍摄类型");
            return;
        }
        EventBus.getDefault().post(new YPLiveSelectTypeEvent(checkTypes, selectTag));
        finish();
    }
}
