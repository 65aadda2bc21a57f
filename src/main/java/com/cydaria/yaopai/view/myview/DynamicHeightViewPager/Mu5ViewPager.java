/*
 * A ViewPager whose height follows each page's image aspect ratio. setData copies the urls, clears
 * the stored ratios and installs an adapter that inflates one page per url and hands its image
 * view and video player to Mu5Interface.onLoadImage. The caller then calls one of the bindData
 * methods, which records that page's ratio through setPageSize and loads the content.
 * onPageScrolled stores the position and offset and requests layout, and onMeasure blends the
 * ratios of the two visible pages by that offset to get the height.
 */
package com.cydaria.yaopai.view.myview.DynamicHeightViewPager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.ReleaseResultBean;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.bean.YPPunchLocationBannerBean;
import com.cydaria.yaopai.model.bean.YPSeriesDetailPicBean;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.view.myview.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 高度跟着图片变的轮播：每页是一张图或一个视频播放器，高度 = 宽度 × 该页图片的高宽比，
 * 左右滑动时在相邻两页的高度之间平滑过渡。页面内容由 Mu5Interface.onLoadImage 交给
 * 调用方，再由调用方调用这里的 bindData* 加载。
 */
public class Mu5ViewPager extends ViewPager {

    /**
     * 高宽比的上下限，防止特别长或特别扁的图把页面撑坏
     */
    private static final float MIN_RATIO = 9f / 16f;
    /**
     * Applied in setPageSize: 1000x2000 gives 2.0, cut to 4/3, and 2000x500 gives 0.25, raised to
     * 9/16.
     */
    private static final float MAX_RATIO = 4f / 3f;

    /**
     * Owned copy of the caller's list that also sets the page count; when it is empty, onMeasure
     * falls back to ViewPager's own measuring.
     */
    private final List<String> mUrls = new ArrayList<>();
    private Mu5Interface mMu5Interface;
    /**
     * 每页的高宽比 × 1000
     */
    private final SparseIntArray mRatios = new SparseIntArray();
    /**
     * Left page of the current scroll and the fraction moved toward the next page, as last
     * reported by onPageScrolled; onMeasure reads both.
     */
    private int mScrollPosition;
    private float mScrollOffset;

    public Mu5ViewPager(Context context) {
        this(context, null);
    }

    public Mu5ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only a changed value triggers requestLayout, so repeated identical callbacks
                // cause no relayout.
                if (position != mScrollPosition || positionOffset != mScrollOffset) {
                    mScrollPosition = position;
                    mScrollOffset = positionOffset;
                    requestLayout();
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mMu5Interface != null) {
                    mMu5Interface.onIndexChange(position);
                }
            }
        });
    }

    /**
     * @param urls        每页的图片（视频为封面）地址
     * @param mu5Interface 页面加载和换页回调
     */
    public void setData(List<String> urls, Mu5Interface mu5Interface) {
        mUrls.clear();
        if (urls != null) {
            mUrls.addAll(urls);
        }
        mMu5Interface = mu5Interface;
        // Without this, ratios from the previous data set would apply to the new pages.
        mRatios.clear();
        mScrollPosition = 0;
        mScrollOffset = 0;
        // Keeps every page alive, so each page is bound once and its ratio stays in mRatios for
        // onMeasure; max keeps the limit at least 1 when there is a single page.
        setOffscreenPageLimit(Math.max(1, mUrls.size() - 1));
        setAdapter(new Mu5Adapter());
    }

    /**
     * 动态详情的一页：图片动态显示带水印的图，视频动态显示播放器（封面为 url）
     */
    public void bindData(ReleaseResultBean bean, TrendBaen trendBaen, int position, String url,
                         ImageView imageView, StandardGSYVideoPlayer videoPlayer) {
        // The ratio is recorded before loading, so the height is right even before the image
        // arrives.
        setPageSize(position, bean.getImg_W(), bean.getImg_H());
        // A null trendBaen is treated as a photo.
        boolean isPhoto = trendBaen == null || "Photo".equals(trendBaen.getContentType());
        if (isPhoto) {
            showImage(imageView, videoPlayer);
            String nickname = trendBaen != null && trendBaen.getUser() != null ? trendBaen.getUser().getNickname() : null;
            String imageUrl = bean.getURL() != null ? bean.getURL() : url;
            // The watermark load is used only with a known nickname, a positive width and a url
            // without "?"; otherwise the image loads plainly. The bean's own URL takes precedence
            // over the passed url.
            if (nickname != null && bean.getImg_W() > 0 && imageUrl != null && !imageUrl.contains("?")) {
                GlideUtils.showQiniuWaterMarker(getContext(), imageView, nickname, imageUrl, bean.getImg_W());
            } else {
                GlideUtils.show(getContext(), imageView, imageUrl);
            }
        } else {
            imageView.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.VISIBLE);
            // A new thumbnail view is created on every bind; the cover comes from url, falling
            // back to the bean's cover.
            ImageView thumb = new ImageView(getContext());
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.show(getContext(), thumb, url != null ? url : bean.getURL_Cover());
            videoPlayer.setThumbImageView(thumb);
            // The video source is the bean's URL, separate from the cover url.
            videoPlayer.setUp(bean.getURL(), true, "");
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            videoPlayer.getBackButton().setVisibility(View.GONE);
            videoPlayer.setLooping(true);
        }
    }

    /**
     * 打卡地轮播图的一页
     */
    public void bindDataPunchLocationPic(YPPunchLocationBannerBean bean, int position, ImageView imageView,
                                         StandardGSYVideoPlayer videoPlayer) {
        setPageSize(position, bean.getImg_W(), bean.getImg_H());
        showImage(imageView, videoPlayer);
        GlideUtils.show(getContext(), imageView, bean.getURL());
    }

    /**
     * 套系详情轮播图的一页
     */
    public void bindDataSeries(YPSeriesDetailPicBean bean, int position, ImageView imageView,
                               StandardGSYVideoPlayer videoPlayer) {
        setPageSize(position, bean.getWidth(), bean.getHeight());
        showImage(imageView, videoPlayer);
        GlideUtils.show(getContext(), imageView, bean.getUrl());
    }

    private void showImage(ImageView imageView, StandardGSYVideoPlayer videoPlayer) {
        imageView.setVisibility(View.VISIBLE);
        // videoPlayer may be null here, unlike in bindData's video branch.
        if (videoPlayer != null) {
            videoPlayer.setVisibility(View.GONE);
        }
    }

    /**
     * 记下第 position 页图片的宽高；宽高不明时按正方形
     */
    private void setPageSize(int position, int width, int height) {
        // A missing or non-positive size counts as square, ratio 1.
        float ratio = width > 0 && height > 0 ? height / (float) width : 1f;
        ratio = Math.max(MIN_RATIO, Math.min(MAX_RATIO, ratio));
        // Stored as an int ×1000, so 0.5625 becomes 562 and reads back as 0.562.
        mRatios.put(position, (int) (ratio * 1000));
        requestLayout();
    }

    private float ratioAt(int position) {
        // Pages not yet bound default to 1000, i.e. square.
        return mRatios.get(position, 1000) / 1000f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no pages, no width or an unbounded width there is nothing to scale from, so
        // ViewPager measures normally.
        if (mUrls.isEmpty() || width <= 0 || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float current = ratioAt(mScrollPosition);
        // The last page has no right neighbour, so it blends with itself.
        float next = mScrollPosition + 1 < mUrls.size() ? ratioAt(mScrollPosition + 1) : current;
        // Example: width 1080, page 0 at 0.562, page 1 at 1.0 and offset 0.5 give 0.781, so the
        // height is 843.
        float ratio = current + (next - current) * mScrollOffset;
        int height = (int) (width * ratio);
        // The incoming height spec is ignored, and the computed height is forced as exact.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    private class Mu5Adapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page view is its own key, since instantiateItem returns the view.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.views_mu5_page, container, false);
            ImageView ivImg = page.findViewById(R.id.iv_mu5_img);
            StandardGSYVideoPlayer videoPlayer = page.findViewById(R.id.mu5_video_player);
            // The page is added before the callback, so it is already attached when the caller
            // binds it.
            container.addView(page);
            if (mMu5Interface != null) {
                // position indexes mUrls directly; the same position has to reach bindData so that
                // the ratio is stored for the right page.
                mMu5Interface.onLoadImage(ivImg, videoPlayer, mUrls.get(position), position);
            }
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
