/*
 * Shows a full-screen pager over a list of location pictures with a "current/total" counter. start
 * packs the list and starting index into the intent. initData reads them back, turns each item
 * into its URL for ImageLargerAdapter, jumps to the index and sets the counter. The page listener
 * keeps the counter in step while swiping.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.YPPunchTrendPictureBean;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.view.adapter.ImageLargerAdapter;

import java.util.ArrayList;

public class YPLargeLocationPicActivity extends AbstractBaseActivity {
    @BindView(R.id.vp_view)
    ViewPager vpView;
    @BindView(R.id.tv_num)
    TextView tvNum;
    private ArrayList<YPPunchTrendPictureBean.ResultBean> dataList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_large_location_pic;
    }

    @Override
    protected void initView() {
        setImmBarWhiteFont(true);
    }

    /**
     * Image URLs in the same order as dataList, so pager page i shows item i.
     */
    ArrayList<String> covers = new ArrayList<>();
    @Override
    @SuppressLint("SetTextI18n")
    protected void initData() {
        // The list must be present in the intent, as start provides; a missing extra leaves
        // dataList null and the loop below fails.
        dataList = getIntent().getParcelableArrayListExtra("dataList");
        for (int i=0;i<dataList.size();i++){
            covers.add(dataList.get(i).getURL());
        }
        // Defaults to the first picture when no position was passed.
        int position = getIntent().getIntExtra("position", 0);
        ImageLargerAdapter adapter = new ImageLargerAdapter(this, covers);
        vpView.setAdapter(adapter);
        vpView.setCurrentItem(position);
        // Positions are zero-based, so index 0 of 5 pictures shows "1/5".
        tvNum.setText((position+1)+"/"+dataList.size());
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initListener() {
        super.initListener();
        vpView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Uses the dataList size, the same count as covers, so the total always matches
                // the pager's page count.
                tvNum.setText((position+1)+"/"+dataList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public static void start(Context context,ArrayList<YPPunchTrendPictureBean.ResultBean> list, int position) {
        Intent intent =new Intent(context, YPLargeLocationPicActivity.class);
        intent.putExtra("dataList",list);
        intent.putExtra("position",position);
        context.startActivity(intent);
    }
}
