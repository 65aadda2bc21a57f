/*
 * Shows a swipeable full-size gallery of image strings passed in the intent, with a current/total
 * counter, and can delete the shown image. initData reads the list and starting position, fills
 * the pager through ImageLargerAdapter and jumps to that page. initListener keeps index in step
 * with the pager as it scrolls. index is the state shared between the pager listener and the
 * delete button: a delete removes that entry, posts the removed position on EventBus, refreshes
 * the adapter and closes the screen once the list is empty.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.eventbus.DeltetePic;
import com.cydaria.yaopai.view.adapter.ImageLargerAdapter;
import com.cydaria.yaopai.view.base.BaseActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 文章描述大图
 *
 */

public class ArticleLargerActivity extends BaseActivity {

    @BindView(R.id.vp_view)
    ViewPager vp_view;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_ch)
    TextView mTvCh;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.back)
    ImageView mBack;
    /**
     * Zero-based position of the page in view; the delete branch removes the entry at this
     * position.
     */
    private int index;
    private ImageLargerAdapter mImageLargerAdapter;
    private ArrayList<String> imageList;

    @Override
    public int getLayoutId() {
        if (Build.VERSION.SDK_INT > 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return R.layout.activity_article_larger;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initView() {
        mToolbar.setBackgroundColor(android.R.color.transparent);
        // The extra is passed straight to setVisibility, so it must be a visibility constant;
        // without it the delete button stays GONE.
        int downNum = getIntent().getIntExtra("delete", View.GONE);
        mIvShare.setVisibility(downNum);
        // The share view is reused as a delete button, hence the delete icon.
        mIvShare.setImageResource(R.mipmap.icon_deletewhite);
        mBack.setImageResource(R.mipmap.icon_returnwhite);
        mTvCh.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void initData() {
        index = getIntent().getIntExtra("position", 0);
        String nickname = getIntent().getStringExtra("nickname");
        imageList = getIntent().getStringArrayListExtra("imageList");
        // The counter is one-based: starting at position 2 with 5 images shows 3/5.
        mTvCh.setText((index + 1) + "/" + imageList.size());
        mImageLargerAdapter = new ImageLargerAdapter(this, imageList);
        mImageLargerAdapter.setNickName(nickname);
        vp_view.setAdapter(mImageLargerAdapter);
        vp_view.setCurrentItem(index);
    }

    @Override
    protected void initListener() {
        vp_view.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Set on every scroll callback, not only on page selection, so index follows the
                // position the pager reports while it moves.
                index = position;
                tv_num.setText((position + 1) + "/" + imageList.size());
                mTvCh.setText((index + 1) + "/" + imageList.size());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @OnClick({R.id.back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_share:
                // The guard keeps remove from running on an empty list.
                if (imageList.size() > 0) {
                    imageList.remove(index);
                    // Posts the index that was just removed, so a subscriber holding the same
                    // order can drop its matching entry.
                    EventBus.getDefault().post(new DeltetePic(index));
                    mImageLargerAdapter.notifyDataSetChanged();
                    // Deleting the last picture closes the screen, since the pager would have
                    // nothing left to show.
                    if (imageList.size() == 0) {
                        finish();
                    }
                }
                break;
        }
    }
}
