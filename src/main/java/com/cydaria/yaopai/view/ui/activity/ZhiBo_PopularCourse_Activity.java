/*
 * Lists courses from a paged search request and lets the user sort them, filter them by price,
 * pick a hot tag or type a keyword. Launch extras choose the mode. Search mode first shows a
 * search box and up to five tags from a tag request. Browse mode loads at once, limited to one tag
 * unless the all-tags flag is set. Refresh, load-more, tag taps, search taps and the two drop-down
 * popups all go through requestTutorialSearch, which builds its parameters from shared fields
 * (pageIndex, click_positon, isSearch, istagall, isTag, titlekey, hottag).
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.listener.MyRefreshListener;
import com.cydaria.yaopai.model.bean.PopBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.AllPopAdapter;
import com.cydaria.yaopai.view.adapter.PopAdapter;
import com.cydaria.yaopai.view.adapter.RankingListAdapter;
import com.cydaria.yaopai.view.adapter.TutorialHotTagAdapter;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;

import okhttp3.Call;

public class ZhiBo_PopularCourse_Activity extends BaseActivity {

    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.ll_free)
    LinearLayout llFree;
    @BindView(R.id.lv_view)
    ListView mListView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.toolbar)
    Toolbar toobar;
    @BindView(R.id.iv_fanhui)
    ImageView iv_fanhui;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.hot)
    TextView hot;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.ll_key)
    LinearLayout llKey;
    @BindView(R.id.et_key)
    EditText etKey;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.search_bar)
    LinearLayout search_bar;
    @BindView(R.id.gv_view)
    GridView gv_view;

    /**
     * 1-based page number for Tutorial.Search, with 10 items per page; load-more increments it
     * before requesting, while refresh and new keyword searches set it back to 1.
     */
    private int pageIndex = 1;
    private ArrayList<PopBean> hotList;
    private ArrayList<PopBean> freeList;
    private ListView title_view;
    private PopupWindow popupWindow;
    private RankingListAdapter mAdapter;
    private TutorialHotTagAdapter gAdapter;
    private String tagId;
    /**
     * Read only in browse mode; when true no tagNames parameter is sent, so courses of every tag
     * are listed.
     */
    private boolean istagall;
    private boolean isSearch;
    /**
     * One code shared by both popups: "0" to "2" pick a sort order and "3" to "5" a price filter,
     * so only the latest choice of either kind is sent. "0" means sales order.
     */
    private String click_positon = "0";
    private ArrayList<TutorialBean.ResultBean> hottagList;
    /**
     * Keyword for search mode, either typed or copied from a tapped tag; it is compared against
     * tag names to choose between the tagNames and key parameters.
     */
    private String titlekey;
    private String hottag = "";
    /**
     * Set by a tag tap so the next request sends hottag as tagNames; cleared after a successful
     * response.
     */
    private boolean isTag;
    /**
     * Set when the typed keyword equals a loaded tag name, which keeps the key parameter out;
     * cleared after a successful response.
     */
    private boolean isEqualsTag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhibo_popularcourse;
    }

    @Override
    protected void initListener() {
        refresh.setOnRefreshListener(new MyRefreshListener() {
            @Override
            public void loadMore() {
                // The page is bumped before the request so the response can be added as the next
                // page; onError undoes the bump if the call fails.
                pageIndex++;
                requestTutorialSearch(pageIndex, false, click_positon);
            }

            @Override
            public void reFresh() {
                pageIndex = 1;
                requestTutorialSearch(pageIndex, true, click_positon);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter item carries the course Id that the detail screen receives as
                // "tutorialId".
                TutorialBean.ResultBean item = (TutorialBean.ResultBean) adapterView.getItemAtPosition(i);
                Intent mIntent = new Intent(ZhiBo_PopularCourse_Activity.this, ZhiBo_CourseDetails_Activity.class);
                mIntent.putExtra("tutorialId", item.Id);
                startActivity(mIntent);
            }
        });

        gv_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tag tap acts like a search for that tag with the default sales order, and the
                // result list replaces the keyword panel.
                hottag = hottagList.get(position).Name;
                titlekey = hottag;
                click_positon="0";
                isTag=true;
                llKey.setVisibility(View.GONE);
                ll_list.setVisibility(View.VISIBLE);
                requestTutorialSearch(pageIndex, true, click_positon);
            }
        });
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String tag = intent.getStringExtra("CH");
        isSearch = intent.getBooleanExtra("search", false);
        // In search mode nothing is listed yet; only the tag grid loads until the user taps a tag
        // or submits a keyword.
        if (isSearch) {
            //去搜索接口
            search_bar.setVisibility(View.VISIBLE);
            llKey.setVisibility(View.VISIBLE);
            toobar.setVisibility(View.GONE);
            ll_list.setVisibility(View.GONE);
            //搜索热门标签
            requestTutorialTagSearch();

        } else {
            search_bar.setVisibility(View.GONE);
            llKey.setVisibility(View.GONE);
            toobar.setVisibility(View.VISIBLE);
            ll_list.setVisibility(View.VISIBLE);
            // The "CH" extra becomes the toolbar title.
            setToolbarNoEN(R.id.toolbar, tag);
            //是否是全部状态
            istagall = intent.getBooleanExtra("isalltag", false);
            // tagId is sent as tagNames, so it holds a tag name; it is read only when not listing
            // all tags.
            if (!istagall) {
                tagId = intent.getStringExtra("tagId");
            }
            requestTutorialSearch(pageIndex, false, click_positon);
        }
    }

    private void requestTutorialTagSearch() {
        // Fetches the first page of five tags with hot set to false; the result also becomes
        // hottagList, which grid taps and keyword matching read.
        OkHttpUtils
                .post()
                .url(Constants.DEV_BASE_URL)
                .addParams("api", "TutorialTag.Search")
                .addParams("fields", "Id,Cover,Hot,Name")
                .addParams("hot", "false")
                .addParams("pageIndex", "1")
                .addParams("pageSize", "5")
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(TutorialBean tutorialBean, int i) {
                        hottagList = tutorialBean.Result;
                        gAdapter.addData(hottagList,false);
                    }
                });
    }

    @Override
    public void initData() {
        initPopList();
        mAdapter = new RankingListAdapter(this);
        mListView.setAdapter(mAdapter);
        // The list shows query_view whenever its adapter is empty.
        mListView.setEmptyView(findViewById(R.id.query_view));
        //热门标签
        gAdapter = new TutorialHotTagAdapter(this);
        gv_view.setAdapter(gAdapter);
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
        // Half the screen width is both the popup width and the x offset of the price popup; for
        // example, on a 1080px screen the popups are 540px wide and the price one is shifted 540px
        // right of its anchor.
        xPos = UiUtils.getScreenWidth() / 2;
    }

    @OnClick({R.id.ll_hot, R.id.ll_free, R.id.iv_fanhui, R.id.iv_search, R.id.tv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_hot:
                // The arrow flips while the popup is open and is restored by the dismiss listener.
                tvHot.setText("▼");
                showPop(view, hotList, 0, tvHot);
                break;
            case R.id.ll_free:
                tvFree.setText("▼");
                showPop(view, freeList, xPos, tvFree);
                break;
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.iv_search:
                // The keyword panel is swapped for the list before the check, so empty input still
                // hides the panel and only shows a toast.
                llKey.setVisibility(View.GONE);
                ll_list.setVisibility(View.VISIBLE);
                titlekey = etKey.getText().toString().trim();
                if (!TextUtils.isEmpty(titlekey)) {
                    click_positon = "0";
                    // A new keyword search starts from page 1 with sales order and replaces the
                    // list.
                    pageIndex = 1;
                    requestTutorialSearch(pageIndex, true, click_positon);
                } else {
                    MyToast.show("请输入搜索内容");
                }
                break;
            case R.id.tv_del:
                etKey.setText("");
                break;
        }
    }

    private int xPos;

    /**
     * x doubles as the popup kind: 0 builds the sort list with PopAdapter; any other value builds
     * the price list with AllPopAdapter and shifts it by x. A new PopupWindow is built on each tap
     * and kept in popupWindow so an item tap can dismiss it.
     */
    private void showPop(View v, final ArrayList list, final int x, final TextView tv) {
        //得到pop布局视图对象
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View upView = inflater.inflate(R.layout.layout_pop, null);
        title_view = (ListView) upView.findViewById(R.id.title_view);
        //创建pop对象
        popupWindow = new PopupWindow(upView, xPos, UiUtils.dip2px(this, 155));
        PopAdapter mAdapter;
        if (x == 0) {
            mAdapter = new PopAdapter(this);
            mAdapter.addData(list, false);
            title_view.setAdapter(mAdapter);
        } else {
            AllPopAdapter AllPopAdapter = new AllPopAdapter(this);
            AllPopAdapter.addData(list, false);
            title_view.setAdapter(AllPopAdapter);
        }

        popupWindow.setFocusable(true);
        //点击屏幕让其消失
        popupWindow.setOutsideTouchable(true);
        // A background together with outside-touchable lets taps outside close the window on older
        // Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The cast requires the ListView in layout_pop to sit inside a RelativeLayout, or it
        // throws ClassCastException.
        RelativeLayout.LayoutParams mViews = (RelativeLayout.LayoutParams) title_view.getLayoutParams();
        mViews.width = xPos;
        mViews.height = UiUtils.dip2px(this, 155);
        title_view.setLayoutParams(mViews);
        popupWindow.showAsDropDown(v, x, 0);

        //设置消失的监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv.setText("▲");
            }
        });

        //监听popView点击事件
        title_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            private View dot;
            private TextView tv_title;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dot = view.findViewById(R.id.dot);
                tv_title = (TextView) view.findViewById(R.id.tv_title);
                dot.setVisibility(View.VISIBLE);
                titlekey = "";
                if (x == 0) {
                    hot.setText(tv_title.getText());
                    //保存当前选中的位置
                    SharedPrefsUtil.putValue(UiUtils.getContext(), "hot_position", position);
                    // The sort position is used as the code directly: 0 sales, 1 rating, 2
                    // creation time.
                    click_positon = position + "";
                    // The reload goes through the refresh layout, and the list scrolls back to the
                    // top.
                    refresh.startRefresh();
                    mListView.setSelection(0);
                } else {
                    SharedPrefsUtil.putValue(UiUtils.getContext(), "all_position", position);
                    all.setText(tv_title.getText());
                    //筛选项排在排序项之后，位置偏移3
                    click_positon = position + 3 + "";
                    refresh.startRefresh();
                    mListView.setSelection(0);
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Activity退出时重置状态
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both saved popup positions go back to 0, so the next opening starts from the first item.
        SharedPrefsUtil.putValue(UiUtils.getContext(), "hot_position", 0);
        SharedPrefsUtil.putValue(UiUtils.getContext(), "all_position", 0);
    }

    /**
     * The parameter pageIndex shadows the field: the response callback sees the requested page,
     * while onError changes the field through the outer this. isRefresh is passed on to the
     * adapter and to error handling.
     */
    private void requestTutorialSearch(int pageIndex, final boolean isRefresh, String clickPosition) {
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(Constants.DEV_BASE_URL)
                .addParams("api", "Tutorial.Search")
                .addParams("fields", "Id,Title,Cover,Description,Tags.Name,User.Nickname,User.Avatar,Price,SalesCount,SpecialChannelEnabled,PriceZeroed")
                .addParams("pageIndex", pageIndex + "")
                .addParams("pageSize", "10");
        //标签参数
        if (!isSearch && !istagall) {
            // Browse mode limited to one tag sends the tag from the launch intent.
            builder
                    .addParams("tagNames", tagId);
        }
        //增加搜索函数
        if (isSearch) {
            // A tapped tag is always sent as a tag, never as a keyword.
            if (isTag){
                //表示是点击的标签
                builder
                        .addParams("tagNames", hottag);
            }else {
                //否，就是输入的关键字
                for (int i = 0; hottagList != null && i < hottagList.size(); i++) {
                    // The match is exact and case-sensitive; a match sends the tag name as
                    // tagNames and stops key from being added.
                    if (titlekey.equals(hottagList.get(i).Name)){
                        builder.addParams("tagNames", hottagList.get(i).Name);
                        isEqualsTag=true;
                    }
                }
                if (!isEqualsTag){
                    builder.addParams("key", titlekey);
                }
            }

        }
        // Codes map to at most one parameter each; "3" and any other value add none.
        if (clickPosition.equals("0")) {
            builder.addParams("orderBySalesCount", "Descending");
        }
        if (clickPosition.equals("1")) {
            builder.addParams("orderByAverageRating", "Descending");
        }
        if (clickPosition.equals("2")) {
            builder.addParams("orderByCreatedAt", "Descending");
        }
        if (clickPosition.equals("4")) {
            builder.addParams("priceZeroed", "true");
        }
        if (clickPosition.equals("5")) {
            builder.addParams("priceZeroed", "false");
        }
        builder.build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(TutorialBean tutorialBean, int i) {
                        //友盟统计
                        MobclickAgent.onEvent(ZhiBo_PopularCourse_Activity.this, "filtrate");
                        ArrayList<TutorialBean.ResultBean> result = tutorialBean.Result;
                        mAdapter.addData(result, isRefresh);
                        UiUtils.noMore(result, pageIndex, mListView);
                        // The flags are cleared after success, so the next request decides between
                        // tag and keyword afresh.
                        isTag=false;
                        isEqualsTag=false;

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // For example, if load-more to page 3 fails, the field drops back to 2 and
                        // the next load-more asks for page 3 again; failed refreshes leave it
                        // alone.
                        if (!isRefresh && ZhiBo_PopularCourse_Activity.this.pageIndex > 1) {
                            ZhiBo_PopularCourse_Activity.this.pageIndex--;
                        }
                    }
                });
    }
}
