/*
 * Lets a user pick interest tags from a two-column grid on a first-run screen, then opens
 * MainActivity. initData asks the presenter for tags, which come back through setData and are
 * appended to the adapter. The confirm button reads the adapter's selected tags and requires at
 * least four. It then stores their ids and names with SPUtils before calling gotoMain. Skipping
 * goes straight to gotoMain, which marks the first start as done either way.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.InterestTagBean;
import com.cydaria.yaopai.model.bean.TrendTagBean;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPInterestLeadPresenter;
import com.cydaria.yaopai.mvp.views.YPInterestLeadView;
import com.cydaria.yaopai.view.adapter.YPinterestLeadAdapter;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class YPInterestLeadActivity extends AbstractBaseActivity<YPInterestLeadPresenter, YPInterestLeadView> implements YPInterestLeadView {

    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.custom_bar)
    CustomToolBar customBar;
    /**
     * Comma-joined selected names and ids, reset on each confirm press so repeated presses never
     * carry over an earlier selection.
     */
    String tagNames="";
    String tagid="";
    private YPinterestLeadAdapter mAdapter;
    List<TrendTagBean.ResultBean> tagList = new ArrayList<>();

    @Override
    protected void initView() {
        customBar.setBackGone();
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rvView.setLayoutManager(manager);
        mAdapter = new YPinterestLeadAdapter(this,tagList, R.layout.interest_lead_layout);
        // Two columns with 14dp gaps, converted to pixels for the current device.
        rvView.addItemDecoration(new GridSpacingItemDecoration(2, UiUtils.dip2px(this, 14), false));
        rvView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getPresenter().getInterestLead();

    }

    @Override
    public void setData(List<TrendTagBean.ResultBean> list) {
        // Appends rather than replaces, so each list delivered by the presenter adds to what the
        // grid already shows.
        mAdapter.addData(list);
    }

    @Override
    public YPInterestLeadPresenter getPresenter() {
        // Each call builds a new presenter bound to this view.
        return new YPInterestLeadPresenter(this);
    }



    @OnClick({R.id.tv_skip, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                gotoMain();
                break;
            case R.id.tv_ok:
                tagNames="";
                tagid="";
                ArrayList<InterestTagBean> tags = mAdapter.getTags();
                // With fewer than four selected, a toast is shown and the screen stays open with
                // nothing saved.
                if (tags.size()<4){
                    MyToast.show("至少选择4个标签");
                    return;
                }
                // Example: ids 3,5,7,9 with names A to D give tagid "3,5,7,9," and tagNames
                // "A,B,C,D,". Only the names lose the trailing comma when saved, so the stored
                // tagids keeps it.
                for (int i=0;i<tags.size();i++){
                    tagNames=tagNames+tags.get(i).Name+",";
                    tagid=tagid+tags.get(i).id+",";
                }
                SPUtils.save("tagids",tagid);
                SPUtils.save("tagNames",tagNames.substring(0,tagNames.length()-1));
                gotoMain();
                break;
        }
    }

    private void gotoMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // Saved before leaving so both skip and confirm clear the first-start flag; finish then
        // removes this screen from the back stack.
        SPUtils.save("isFirstStart", false);
        startActivity(intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yp_activity_interest;
    }

    /**
     * An empty handler that is also bound to tv_ok; the binding calls it just before the
     * View-taking handler on each click, and it changes nothing.
     */
    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
    }
}
