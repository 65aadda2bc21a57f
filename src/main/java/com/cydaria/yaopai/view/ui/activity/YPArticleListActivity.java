/*
 * Shows a banner of featured articles above a tab strip, with one YPHomeArticleFragment per
 * article tag. initData starts two requests: tags through the screen's YPArticleListPresenter and
 * banner articles through a separate YPMyArticlePresenter. The presenters call back into setTags
 * and setDataFromNet. setTags builds the tabs, fragments and pager. setDataFromNet fills three
 * parallel banner lists, then wires banner clicks to ArticleDetailActivity and page changes to the
 * caption.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.ArticleBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.BannerUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPArticleListPresenter;
import com.cydaria.yaopai.mvp.presenter.YPMyArticlePresenter;
import com.cydaria.yaopai.mvp.views.YPArticleListView;
import com.cydaria.yaopai.mvp.views.YPMyArticleView;
import com.cydaria.yaopai.view.adapter.MyFragmentAdapter;
import com.cydaria.yaopai.view.myview.EnhanceTabLayout;
import com.cydaria.yaopai.view.ui.fragment.YPHomeArticleFragment;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class YPArticleListActivity extends AbstractBaseActivity<YPArticleListPresenter, YPArticleListView> implements YPArticleListView, YPMyArticleView {

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.vp_view)
    ViewPager mViewPager;
    @BindView(R.id.tv_banner_title)
    TextView tvBannerTitle;
    @BindView(R.id.tl_layout)
    EnhanceTabLayout tlLayout;
    /**
     * Appended to by setTags, one fragment per tag in tag order.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * covers, bannerTitles and bannerData are parallel: index i in each refers to the same banner
     * article.
     */
    ArrayList<String> covers = new ArrayList<>();
    private List<String> bannerTitles = new ArrayList<>();
    private List<String> bannerData = new ArrayList<>();

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        YPMyArticlePresenter ypMyArticlePresenter = new YPMyArticlePresenter(this);
        // getPresenter builds a new presenter on every call, so this call does not reuse an
        // earlier one.
        getPresenter().getArticleTags();
        // Local presenter; it reports back through this activity's setDataFromNet as a
        // YPMyArticleView.
        ypMyArticlePresenter.getBannerArticle("推荐文章");
    }

    @Override
    public YPArticleListPresenter getPresenter() {
        // Returns a fresh instance each time rather than a cached one.
        return new YPArticleListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yp_article_list_layout;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, YPArticleListActivity.class);
        context.startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public void setTags(TutorialBean tags) {
        ArrayList<TutorialBean.ItemsBean> items = tags.Items;
        // The total is fixed at 4, whatever the number of tags returned.
        tlLayout.setTotal(4);
        // Tab i and fragment i come from the same tag, so tab order and page order match.
        for (int i = 0; i < items.size(); i++) {
            tlLayout.addTab(items.get(i).Name);
            fragments.add(YPHomeArticleFragment.getInstance(items.get(i).Name));
        }
        MyFragmentAdapter mFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mFragmentAdapter);
        // Pager swipes move the selected tab of the wrapped TabLayout.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlLayout.getTabLayout()));
        tlLayout.setupWithViewPager(mViewPager);
        // The adapter is set before selecting page 0 and limiting off-screen pages.
        mViewPager.setCurrentItem(0);
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
    }

    @Override
    public void setDataFromNet(ArrayList<ArticleBean.ResultBean> mData) {
        // All three lists are appended in the same loop, which keeps their indexes aligned.
        for (ArticleBean.ResultBean banner : mData) {
            covers.add(banner.Cover);
            bannerTitles.add(banner.Title);
            bannerData.add(banner.Id);
        }
        BannerUtils.setBanner(mBanner, covers, false);
        // The banner position indexes bannerData, giving the clicked article's Id.
        mBanner.setOnBannerListener(position -> {
            Intent intent = new Intent(mContext, ArticleDetailActivity.class);
            intent.putExtra("articleId", bannerData.get(position));
            mContext.startActivity(intent);
        });

        // The check avoids reading index 0 when no banner articles came back.
        if (bannerTitles.size() > 0) {
            tvBannerTitle.setText(bannerTitles.get(0));
        }
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The caption view may already be unbound when a late page change arrives.
                if (tvBannerTitle != null) {
                    tvBannerTitle.setText(bannerTitles.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
