/*
 * A fragment with a nested scroll area whose collect label scrolls the content by a computed
 * distance, and whose settings bar shows a toast. AbstractBaseFragment supplies the layout via
 * getLayoutID and calls the init hooks; only initListener does any work here. scrollByDistance
 * measures the scroll view's screen top once and reuses it on later calls.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseFragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class BlankFragment extends AbstractBaseFragment {
    @BindView(R.id.sv_view)
    NestedScrollView sv_view;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.rl_name)
    RelativeLayout rl_name;
    @BindView(R.id.rl_set_bar)
    RelativeLayout rlSetBar;
    /**
     * NestedScrollView在屏幕上的顶部位置
     */
    private int nestedScrollViewTop;
    /**
     * Required empty public constructor
     */
    public BlankFragment() {
    }

    /**
     * 模拟滑动到指定的位置
     * @param newScrollY
     *          要滚过去的位置
     */
    public void scrollByDistance(int newScrollY) {
        // Zero means not yet measured, so the first call reads the view's screen position; a view
        // whose top really is 0 is measured again on each call.
        if (nestedScrollViewTop == 0){
            int[] location = new int[2];
            sv_view.getLocationOnScreen(location);
            // location[1] is the y coordinate on screen; location[0] (x) is not used.
            nestedScrollViewTop = location[1];
        }
        //nestedScrollViewTop需要滚过去的距离
        int scrollByNumber = newScrollY - nestedScrollViewTop;
        // Example: with the top at 200 and newScrollY of -250, scrollByNumber is -450, so both
        // calls move the content by 450 px upward.
        sv_view.fling(scrollByNumber);
        sv_view.smoothScrollBy(0, scrollByNumber); //smoothScrollBy平滑的
    }

    @Override
    protected void initListener() {
        rlSetBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyToast.show("hah");
            }
        });
        tv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converts 500 px to dp for this screen's density, e.g. 250 at density 2, and the
                // negated result becomes the target passed to scrollByDistance.
                int px2dip = UiUtils.px2dip(getActivity(), 500);
                scrollByDistance(-px2dip);
            }
        });

    }

    @Override
    protected int getLayoutID() {
        // The base class inflates this layout; the ids bound above must exist in it.
        return R.layout.fragment_blank;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {

    }
}
