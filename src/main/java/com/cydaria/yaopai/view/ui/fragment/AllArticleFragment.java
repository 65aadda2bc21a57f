/*
 * Shows a paged article list from Article.Search, filtered by a horizontal row of tag chips and
 * ordered either by view count or with no order. Chip clicks, tag switches requested through
 * HomeFragment, the hot/new tabs, refresh and load-more all set the shared fields tagName, isHot
 * and pageIndex. They then call requestArticleSearch, which reads those fields when it builds the
 * request. Like and unlike taps come from the adapter as Handler messages and are sent as
 * Article.Like or Article.Unlike. getHomeFragment runs inside initData, before initListener
 * registers the tag-switch listener on the HomeFragment it found.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.listener.MyRefreshListener;
import com.cydaria.yaopai.model.bean.ArticleBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.HomeArticleAdapter;
import com.cydaria.yaopai.view.myview.CenterShowHorizontalScrollView;
import com.cydaria.yaopai.view.ui.activity.ArticleDetailActivity;
import com.cydaria.yaopai.view.ypdialog.RateDialog;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AllArticleFragment extends Fragment {

    @BindView(R.id.lv_view)
    ListView mListView;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.scrollView)
    CenterShowHorizontalScrollView mScrollView;


    private HomeArticleAdapter mAdapter;
    /**
     * Page number shared by every request path. It is set to 1 before each fresh load and stepped
     * back after a failed one.
     */
    private int pageIndex = 1;
    private RateDialog mDialog;

    /**
     * Current tag. With "全部" on the chip paths, or null, no tagNames parameter is sent.
     */
    String tagName = "";//文章分类。
    /**
     * Only when true is an order parameter added. false sends none.
     */
    boolean isHot = false;//显示哪个tab。true:最热 false:最新
    private final int middlePadding = 20;
    private HomeFragment homeFragment;
    /**
     * The array order matches the chip index, and index 0 means no tag filter. The entries are
     * distinct, so a name lookup finds at most one chip.
     */
    String[] tags = {"全部","理论技巧", "后期操作", "人像拍摄", "萌宠摄影", "手机摄影", "航拍视界", "美食摄影", "风光摄影", "旅行图记", "摄影心得", "图集分享",
            "器材解析", "摄影周边", "器材测评", "App测评", "新品发布", "热门大赛", "摄影情报", "攻略分享"};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_article, container, false);
        ButterKnife.bind(this, view);
        initData(view);
        initListener();
        return view;
    }

    private void initData(View view) {
        // The first load is a refresh that sends no tag parameter.
        requestArticleSearch(true,true);
        mAdapter = new HomeArticleAdapter(getContext(), 0);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(view.findViewById(R.id.tv_error_hint));

        fillScrollData(tags);
        // homeFragment must be set here, because initListener registers a listener on it right
        // after.
        getHomeFragment();
    }

    private void fillScrollData(String[] strs) {
        // Old chips are removed first, so refilling the row does not add duplicates.
        mScrollView.getLinear().removeAllViews();//清空添加的view，重新填充以便于刷新数据
        for (int i = 0; i < strs.length; i++) {
            //把子view添加到scrollView中去
            View v = View.inflate(getActivity(), R.layout.articletag_layout, null);
            mScrollView.addItemView(v, i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
            // Each chip gets 10 px of margin on both sides.
            params.leftMargin = 10;
            params.rightMargin = 10;
            //拿到每个item的view，在view里设置你想放的值
            TextView tv = (TextView) v.findViewById(R.id.tv_tag);
            RelativeLayout rl = (RelativeLayout) v.findViewById(R.id.rl);
            tv.setText(strs[i]);

            // The first chip is styled as checked at startup, matching the initial load with no
            // tag.
            if (i==0){
                rl.setBackgroundResource(R.drawable.yuan_kongxing_checked_tag);
                tv.setTextColor(getResources().getColor(R.color.white));
            }

            final int position = i;
            //给item设置点击事件
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mScrollView.onMoved(v);
                    currentPosition = position;
                    changestate(currentPosition);
                    pageIndex = 1;
                    // Chip 0 sends no tag. Any other chip sends its text as tagNames. Both
                    // branches request page 1 as a refresh.
                    if (position==0){
                        tagName = strs[position];
                        // Tag clicks restart from the first page.
                        requestArticleSearch(true, true);
                    }else {
                        tagName = strs[position];
                        requestArticleSearch(true,false);
                    }

                }
            });
        }
    }
    //为子view设置状态，选中或者未选中状态
    private void changestate(int currentPosition) {
        // Restyles every chip so only the one at currentPosition looks checked. An index that
        // matches no chip leaves all of them unchecked.
        for (int i = 0; i < mScrollView.getLinear().getChildCount(); i++) {
            View v = mScrollView.getLinear().getChildAt(i);
            RelativeLayout rl = (RelativeLayout) v.findViewById(R.id.rl);
            TextView tv = (TextView) v.findViewById(R.id.tv_tag);
            if (i == currentPosition) {
                rl.setBackgroundResource(R.drawable.yuan_kongxing_checked_tag);
                tv.setTextColor(getResources().getColor(R.color.white));
            } else {
                rl.setBackgroundResource(R.drawable.yuan_kongxing_tag);
                tv.setTextColor(getResources().getColor(R.color.tab_unchecked));
            }
        }
    }


    private void initListener() {
        refresh.setOnRefreshListener(new MyRefreshListener() {
            @Override
            public void loadMore() {
                pageIndex++;
                // Load-more leaves the tag out when tagName is "全部" or "".
                requestArticleSearch(false, "全部".equals(tagName) || "".equals(tagName));
            }

            @Override
            public void reFresh() {
                pageIndex = 1;
                // Only "全部" skips the tag here. Any other value is sent as a tag, except null,
                // which adds nothing in requestArticleSearch.
                if ("全部".equals(tagName)){
                    requestArticleSearch(true, true);
                }else {
                    requestArticleSearch(true, false);
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The article is read from the adapter at the tapped position, and its Id is
                // passed under the extra key "articleId".
                ArticleBean.ResultBean item = (ArticleBean.ResultBean) parent.getAdapter().getItem(position);
                Intent intent = new Intent(AllArticleFragment.this.getContext(), ArticleDetailActivity.class);
                intent.putExtra("articleId", item.Id);
                startActivity(intent);
            }
        });

        homeFragment.setOnSwitchTagListener(new HomeFragment.OnSwitchTagListener() {
            @Override
            public void onSwitchTag(String name) {

                // The name is compared with each tag. Because the tags are distinct, at most one
                // switchTag call happens, and an unknown name changes nothing.
                for (int i = 0; i < tags.length; i++) {
                    if (name.equals(tags[i])) {

                        switchTag(i);
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_hot, R.id.tv_new})
    public void onViewClicked(View view) {
        // Switching tabs drops the tag filter, and a null tagName sends no tagNames on later
        // loads. isHot stays set until the other tab is tapped.
        tagName = null;
        pageIndex = 1;
        switch (view.getId()) {
            case R.id.tv_hot:
                isHot = true;
                tvHot.setTextColor(getResources().getColor(R.color.tab_checked));
                tvNew.setTextColor(getResources().getColor(R.color.tab_unchecked));
                requestArticleSearch(true, true);
                break;
            case R.id.tv_new:
                isHot = false;
                tvNew.setTextColor(getResources().getColor(R.color.tab_checked));
                tvHot.setTextColor(getResources().getColor(R.color.tab_unchecked));
                requestArticleSearch(true, true);
                break;

        }
    }

    /**
     * isrefresh is passed to addData. When isAllTag is true the tag is left out whatever tagName
     * holds.
     */
    private void requestArticleSearch(final boolean isrefresh, boolean isAllTag) {
        PostFormBuilder builder = NetUtils.getPostFormBuilder()
                .addParams("api", "Article.Search")
                .addParams("fields", "Id,Title,Cover,CommentsCount,Favorited,LikesCount,ViewsCount,CreatedAt,Liked,User.Nickname,User.Avatar,User.Role,User.Id")
                .addParams("pageIndex", pageIndex + "")
                .addParams("pageSize", "10");

        if (!isAllTag) {
            // A null tagName adds nothing, even when the tag is not skipped.
            if (tagName!=null)
                builder.addParams("tagNames", tagName);
        }
        // isHot adds a descending view-count order. Otherwise the request carries no order
        // parameter.
        if (isHot) {
            builder.addParams("orderByViewsCount", "Descending");
        }

        builder.build()
                .execute(new GenericsCallback<ArticleBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // This is the field, since the method has no pageIndex parameter. It is
                        // stepped back after a failed load, never below 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onResponse(ArticleBean bean, int id) {
                        ArrayList<ArticleBean.ResultBean> list = bean.Result;
                        mAdapter.addData(list, isrefresh);
                        // The handler is given to the adapter again after every response, so the
                        // adapter's like taps reach handleMessage.
                        mAdapter.addHandler(handler);
                    }

                });
    }

    // what: 1 取消点赞，2 点赞
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes other than 1 and 2 are ignored, and a message without an articleId sends
            // nothing.
            final int what = msg.what;
            String articleId = msg.getData().getString("articleId");
            if (what == 1) {
                if (articleId != null) {
                    requestArticleLike("Article.Unlike", articleId);
                }
            } else if (what == 2) {
                if (articleId != null) {
                    requestArticleLike("Article.Like", articleId);
                }
            }
        }
    };


    /**
     * url is the API name sent as "api", either "Article.Like" or "Article.Unlike".
     */
    private void requestArticleLike(String url, String articleId) {
        NetUtils.getPostFormBuilder()
                .addParams("api", url)
                .addParams("articleId", articleId)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(StateBean bean, int id) {
                        boolean success = bean.Success;

                    }
                });

    }

    /**
     * Index of the last clicked chip. It stays -1 until a chip is clicked.
     */
    private int currentPosition = -1;

    //切换Tag状态（选中，未选中），请求网络，刷新界面。
    public void switchTag(int i) {
        View v = mScrollView.getLinear().getChildAt(i);
        int width = v.getWidth();

        // Scrolls so the chip's center sits at the screen's center. Example: left 600, width 120,
        // screen 1080 gives 600 - 540 + 60 = 120.
        mScrollView.smoothScrollTo(v.getLeft() - UiUtils.getScreenWidth() / 2 + width / 2, 0);
        changestate(i);
        // The page is reset before the request, because requestArticleSearch reads the field.
        pageIndex = 1;

        if (i == 0) {
            tagName = tags[i];
            requestArticleSearch(true, true);
        } else {
            tagName = tags[i];
            requestArticleSearch(true, false);
        }
    }

    //事件传递，先获得当前碎片是谁的子碎片。
    private void getHomeFragment() {

        // Takes the first HomeFragment in the activity's fragment manager and skips null entries.
        // If none is found, homeFragment stays null.
        List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {

            if (fragment != null) {

                if (fragment instanceof HomeFragment) {
                    homeFragment = (HomeFragment) fragment;
                    break;
                }
            }
        }
    }

}
