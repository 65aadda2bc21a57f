/*
 * Pages through full-screen images from a list of URLs and finishes the hosting activity when a
 * photo is dragged away. For each page, instantiateItem inflates a layout, binds its DragPhotoView
 * and fetches the bitmap with Glide. Once the bitmap is ready, GlideUtils shows the final image.
 * URLs that already carry a query string are shown as is, and others get a watermark with the
 * nickname, or "user" when none was set.
 */
package com.cydaria.yaopai.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.view.adapter.base.BaseViewPagerAdapter;
import com.cydaria.yaopai.view.myview.DragPhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

public class ImageLargerAdapter extends BaseViewPagerAdapter {

    /**
     * This single field is rebound on every instantiateItem, so it points at the most recently
     * inflated page's view.
     */
    @BindView(R.id.iv_image)
    DragPhotoView ivImage;
    ArrayList<String> datas = new ArrayList<>();
    Context context;
    private String mNickName;

    public ImageLargerAdapter(Context mContext, ArrayList mData) {
        super(mContext, mData);
        context = mContext;
        datas = (ArrayList<String>) mData;
    }

    @Override
    public View instantiateItem(ViewGroup viewGroup, final int position) {
        View convertView = View.inflate(context, R.layout.item_imagelarger_layout, null);
        ButterKnife.bind(this, convertView);
        // The current page's view is captured here, so the asynchronous callback still draws into
        // this page after ivImage is rebound for another one.
        final DragPhotoView pageImage = ivImage;
        Glide.with(context).asBitmap().load(datas.get(position)
        ).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The width of the first loaded bitmap is passed to the watermark call.
                int imgW = resource.getWidth();
                if (datas.get(position).contains("?")) {//已经压缩加水印了
                    String url = datas.get(position);
                    GlideUtils.showQiniu(context, pageImage, url);
                } else if (mNickName!=null){
                    GlideUtils.showQiniuWaterMarker(context, pageImage, mNickName, datas.get(position), imgW);
                }else {
                    GlideUtils.showQiniuWaterMarker(context, pageImage, "user", datas.get(position), imgW);

                }
            }
        });
        viewGroup.addView(convertView);
        // This runs in the same call that bound ivImage, so the listener attaches to this page's
        // view. The cast requires the context to be an Activity.
        ivImage.setOnExitListener(new DragPhotoView.OnExitListener() {
            @Override
            public void onExit(DragPhotoView view, float translationX, float translationY, float scaleX, float scaleY) {
                ((Activity) context).finish();
            }
        });
        return convertView;
    }

    public void setNickName(String mNickName) {
        this.mNickName = mNickName;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager drop and recreate every page on
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

}
