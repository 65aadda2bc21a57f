/*
 * Shows a paged list of courses from the Tutorial.Search API, which the user can sort or filter by
 * price through two drop-down popups. onCreateView builds the popup option lists and the adapter,
 * requests page 1, and then wires pull-to-refresh, which either restarts at page 1 or asks for the
 * next page. Picking a popup item sets the single filter code click_positon, saves the picked
 * index to shared preferences and starts a refresh, so later requests use that code. pageIndex is
 * shared by refresh, load-more and the error callback, which steps it back after a failed load.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.listener.MyRefreshListener;
import com.cydaria.yaopai.model.bean.PopBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.AllCourseAdapter;
import com.cydaria.yaopai.view.adapter.AllPopAdapter;
import com.cydaria.yaopai.view.adapter.PopAdapter;
import com.cydaria.yaopai.view.ui.activity.ZhiBo_CourseDetails_Activity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;

import okhttp3.Call;

public class ALLCourseFragment extends Fragment {
    /**
     * Next page to request. It is reset to 1 on refresh and raised by load-more.
     */
    private int pageIndex = 1;
    @BindView(R.id.hot)
    TextView hot;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.ll_free)
    LinearLayout llFree;
    @BindView(R.id.lv_view)
    ListView mListView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    private AllCourseAdapter mAdapter;
    private ListView title_view;
    private PopupWindow popupWindow;
    /**
     * Holds one filter code that is sent with every request. "0"-"2" are the sort popup position,
     * and "3"-"5" are the price popup position plus 3, so a sort and a price filter never apply
     * together.
     */
    private String click_positon="0";//点击筛选view的位置
    /**
     * Search keyword. It is sent only when non-empty, and any popup pick clears it.
     */
    private String titlekey;
    private ArrayList<PopBean> freeList;
    private ArrayList<PopBean> hotList;
    /**
     * Half the screen width, set in initPopList. It is used as the popup width, as the list width,
     * and as the x offset of the price popup.
     */
    private int xPos;
    private ArrayList<TutorialBean.ResultBean> courseList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_allcorse, container, false);
        ButterKnife.bind(this, view);

        initData(view);

        initListener();

        return view;
    }

    public void initData(View view) {
        initPopList();
        // The adapter is set on the list before the first request, so the response has somewhere
        // to add its rows.
        mAdapter = new AllCourseAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(view.findViewById(R.id.tv_error_hint));

        // The first load asks for page 1 with the default code "0", which orders by sales count.
        requestTutorialSearch(pageIndex, false, click_positon);
    }

    public void initListener() {
        refresh.setOnRefreshListener(new MyRefreshListener() {
            @Override
            public void loadMore() {
                // The page number is raised before the request, and it is rolled back if that
                // request fails.
                pageIndex++;
                requestTutorialSearch(pageIndex, false, click_positon);
            }

            @Override
            public void reFresh() {
                pageIndex = 1;
                // true is passed on as addData's refresh flag. Load-more passes false instead.
                requestTutorialSearch(pageIndex, true, click_positon);
            }
        });
    }

    /**
     * Opens the course detail screen, passing the id under the extra key "tutorialId".
     */
    private void start2detailactivity(String tutorialId) {
        Intent intent = new Intent(getContext(), ZhiBo_CourseDetails_Activity.class);
        intent.putExtra("tutorialId", tutorialId);
        startActivity(intent);
    }


    @OnClick({R.id.ll_free, R.id.ll_hot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_hot:
                // The arrow shows ▼ while the popup is open, and the dismiss listener in showPop
                // sets it back to ▲.
                tvHot.setText("▼");
                // type 0 makes showPop use PopAdapter and show the popup with no x offset.
                showPop(view, hotList, 0, tvHot);
                break;
            case R.id.ll_free:
                tvFree.setText("▼");
                // xPos is passed as type, so this popup uses AllPopAdapter and opens half a screen
                // to the right of the anchor.
                showPop(view, freeList, xPos, tvFree);
                break;
        }
    }

    private void initPopList() {
        hotList = new ArrayList<>();
        freeList = new ArrayList<>();
        hotList.add(new PopBean("热门"));
        hotList.add(new PopBean("好评"));
        hotList.add(new PopBean("最新"));
        freeList.add(new PopBean("全部"));
        freeList.add(new PopBean("免费"));
        freeList.add(new PopBean("收费"));
        // Example: on a 1080 px wide screen, xPos is 540.
        xPos = UiUtils.getScreenWidth() / 2;
    }

    /**
     * @param pageIndex       页码
     * @param isRefresh       TRUE为刷新，FALSE为加载更多
     * @param clickPosition   筛选位置："0"-"2"为排序方式，"4"免费课程，"5"收费课程
     */
    private void requestTutorialSearch(int pageIndex, boolean isRefresh, String clickPosition) {

        PostFormBuilder builder = OkHttpUtils.post()
                .url(Constants.DEV_BASE_URL)
                .addParams("api", "Tutorial.Search")
                .addParams("fields", "Id,Title,Cover,Description,User.Nickname," +
                        "Price,SalesCount,SpecialChannelEnabled,PriceZeroed")
                .addParams("pageIndex", pageIndex + "")
                .addParams("orderByRandom","1true")//加入排序随机
                .addParams("pageSize", "10");
        if (!TextUtils.isEmpty(titlekey)) {
            builder.addParams("key", titlekey);
        }
        // The checks are independent, but clickPosition holds one code, so at most one matches.
        // "3" (全部) matches none and sends no order and no price filter. Example: 收费 at position 2
        // becomes "5" and sends only priceZeroed=false, with no sort.
        if(clickPosition.equals("0")){
            builder.addParams("orderBySalesCount", "Descending");

        }
        if(clickPosition.equals("1")){
            builder.addParams("orderByAverageRating","Descending");
        }
        if (clickPosition.equals("2")) {
            builder.addParams("orderByCreatedAt", "Descending");

        }
        if(clickPosition.equals("4")){
            builder.addParams("priceZeroed", "true");

        }
        if(clickPosition.equals("5")){
            builder.addParams("priceZeroed", "false");
        }
        builder.build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(),refresh) {
                    @Override
                    public void onResponse(TutorialBean bean, int id) {
                        ArrayList<TutorialBean.ResultBean> list = bean.Result;

                        mAdapter.addData(list, isRefresh);
                        // pageIndex here is the method parameter, which is the page that was just
                        // requested.
                        UiUtils.noMore(list, pageIndex, mListView);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // The field is named through ALLCourseFragment.this because the parameter
                        // pageIndex shadows it. Only the field is stepped back, and never below 1.
                        if (ALLCourseFragment.this.pageIndex > 1) {
                            ALLCourseFragment.this.pageIndex--;
                        }
                    }
                });
    }

    /**
     * list holds the popup options. type is 0 for the sort popup and xPos for the price popup; it
     * picks the adapter and is also the x offset. tv is the arrow label to restore on dismiss.
     */
    private void showPop(View view, final ArrayList list, final int type,final TextView tv) {
        // 一个自定义的布局，作为显示的内容
        View contentView = ((LayoutInflater) getActivity().getSystemService(
                getActivity().LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.layout_pop, null);

        //显示内容
        title_view = (ListView) contentView.findViewById(R.id.title_view);
        // A new window and content view are built on every open, and popupWindow points at the
        // latest one. The size is xPos wide and 155 dp high.
        popupWindow = new PopupWindow(contentView,
                xPos, UiUtils.dip2px(getActivity(),155));

        if(type==0){
            // 适配器
            PopAdapter mPopAdapter = new PopAdapter(getActivity());
            mPopAdapter.addData(list, false);
            title_view.setAdapter(mPopAdapter);

        } else {
            // 适配器
            AllPopAdapter mPopAdapter = new AllPopAdapter(getActivity());
            mPopAdapter.addData(list, false);
            title_view.setAdapter(mPopAdapter);

        }

        // 需要设置一下此参数，否则弹窗时不能响应物理按键
        popupWindow.setFocusable(true);
        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 设置背景，使点击窗口外部时能够关闭
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置列表的大小
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) title_view.getLayoutParams();
        // The list is sized to the same xPos by 155 dp as the window, so it fills the window.
        lp.width=xPos;
        lp.height= UiUtils.dip2px(getActivity(),155);
        title_view.setLayoutParams(lp);
        // 设置窗口显示的位置

        popupWindow.showAsDropDown(view, type, 0);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                tv.setText("▲");
            }
        });
        title_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private View dot;
            private TextView tv_title;
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The row's views are looked up again on each click, because the clicked row can
                // be any recycled item view.
                dot = view.findViewById(R.id.dot);
                tv_title = (TextView) view.findViewById(R.id.tv_title);
                dot.setVisibility(View.VISIBLE);
                titlekey = "";//清空搜索关键字

                if(type==0){
                    hot.setText(tv_title.getText());
                    SharedPrefsUtil.putValue(UiUtils.getContext(),"hot_position",position);
                    // The sort position is used as the code directly. Example: 好评 at position 1
                    // gives "1", which sends orderByAverageRating.
                    click_positon=position+"";
                    // click_positon is set before the refresh starts, so the reload reads the new
                    // code. The list is then scrolled back to the top.
                    refresh.startRefresh();
                    mListView.setSelection(0);

                } else {
                    SharedPrefsUtil.putValue(UiUtils.getContext(),"all_position",position);
                    all.setText(tv_title.getText());
                    // Adding 3 keeps the price codes apart from the sort codes. Example: 免费 at
                    // position 1 gives "4", which sends priceZeroed=true.
                    click_positon=(position+3)+"";
                    refresh.startRefresh();
                    mListView.setSelection(0);
                }

                // Dismissing the window also runs its dismiss listener, which puts the arrow back
                // to ▲.
                if (popupWindow != null) {
                    popupWindow.dismiss();//选中后让此popwindow消失
                }
            }
        });

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both saved popup positions are reset to 0 when the fragment is destroyed.
        SharedPrefsUtil.putValue(UiUtils.getContext(),"hot_position",0);
        SharedPrefsUtil.putValue(UiUtils.getContext(),"all_position",0);


    }
}
