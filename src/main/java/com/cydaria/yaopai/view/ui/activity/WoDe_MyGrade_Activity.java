/*
 * Shows the user's grade screen. It has two included sections that share the same inner view ids:
 * one is titled as next-level privileges with its rl_next row shown, the other as the current
 * privileges. The progress indicator is set to a fixed node, and initData and initListener do
 * nothing.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.cydaria.yaopai.view.myview.MutiProgress;

public class WoDe_MyGrade_Activity extends BaseActivity {

    @BindView(R.id.next_tequan)
    LinearLayout next_tequan;
    @BindView(R.id.tequan)
    LinearLayout tequan;
    @BindView(R.id.mp_2)
    MutiProgress mp_2;

    @Override
    public void initView() {
        setToolbarNoEN(R.id.toolbar, "我的等级");

        // Lookups go through each section container rather than the activity, because both
        // sections contain a header_title view.
        RelativeLayout rl_next = (RelativeLayout) next_tequan.findViewById(R.id.rl_next);
        TextView header_title = (TextView) next_tequan.findViewById(R.id.header_title);
        rl_next.setVisibility(View.VISIBLE);
        header_title.setText("下一级特权");
        TextView my_header_title = (TextView) tequan.findViewById(R.id.header_title);
        my_header_title.setText("我的特权");

        // The current node is fixed at 3 and not read from any data.
        mp_2.setCurrentNodeNo(3);

    }

    @Override
    public void initData() {

    }

    @Override
    protected void initListener() {

    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_wode_mygrade;
    }
}
