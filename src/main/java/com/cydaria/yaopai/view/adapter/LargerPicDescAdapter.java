/*
 * Pages through images described by ReleaseResultBean objects in a PhotoView that can be zoomed.
 * For each page, instantiateItem inflates a layout, loads the image URL and then the watermarked
 * version with the stored nickname and the image width. It also logs scale changes. Each page's
 * view is its own key, so isViewFromObject compares identity and destroyItem removes that view.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.Logutils;
import com.cydaria.yaopai.model.bean.ReleaseResultBean;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.github.chrisbanes.photoview.OnScaleChangedListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class LargerPicDescAdapter extends PagerAdapter {
    private Context mContext;
    private List<ReleaseResultBean> releaseResultBeans;
    private String mNickName;

    public LargerPicDescAdapter(Context context, List<ReleaseResultBean> list, String nickName) {
        this.mContext = context;
        this.mNickName = nickName;
        this.releaseResultBeans = list;
    }

    @Override
    public int getCount() {
        // The list passed in must be non-null. The pager shows exactly its size.
        return releaseResultBeans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // The view is inflated without a parent and added to the container below, so pages are not
        // attached twice.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_largerpic, null);
        final PhotoView imageView = (PhotoView) view.findViewById(R.id.photoview);
        ReleaseResultBean bean = releaseResultBeans.get(position);
        // Two loads target the same PhotoView: the plain URL first, then the watermarked image
        // built from the same URL and the bean's width.
        GlideUtils.show(mContext, imageView, bean.getURL());
        // This call takes its context from UiUtils.getContext() rather than mContext.
        GlideUtils.showQiniuWaterMarkerNoScale(UiUtils.getContext(), imageView, mNickName, bean.getURL(), bean.getImg_W());
        imageView.setOnScaleChangeListener(new OnScaleChangedListener() {
            @Override
            public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                Logutils.I(scaleFactor+"--"+focusX+"--"+focusY);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes exactly the view returned by instantiateItem for this page.
        container.removeView((View) object);
    }
}
