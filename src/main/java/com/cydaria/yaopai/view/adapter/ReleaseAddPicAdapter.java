/*
 * Shows the media picked for a post as a grid of thumbnails, followed by an extra add tile when
 * there is room. getItemCount sets the number of cells from the content type and list size.
 * onBindViewHolder passes null data for any cell past the end of the list. bindData then draws
 * either the add tile or a thumbnail styled by content type. Each cell's picture reports its
 * position to the registered click listener, which can tell the add tile apart because that tile's
 * position equals the list size.
 */
package com.cydaria.yaopai.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.utils.DensityUtil;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;

import java.text.SimpleDateFormat;
import java.util.List;

public class ReleaseAddPicAdapter extends BaseRecyclerAdapter<LocalMedia, BasePresenter, IView> {

    /**
     * Null until setOnItemClicklistener is called; taps are ignored while it is null.
     */
    private OnItemClicklistener mOnItemClicklistener;

    /**
     * "Video", "Vlog" and "Photo" each select a thumbnail style. Video and Vlog also fix the cell
     * count at one, and any other value draws the edit image.
     */
    private String mContentType;

    public interface OnItemClicklistener {
        void onItemClick(int position);
    }

    public ReleaseAddPicAdapter(Context context, List<LocalMedia> dataList, int resourceId, String contentType) {
        super(context, dataList, resourceId);
        this.mContentType = contentType;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        setHolder(holder);
        // Positions past the end of the list, such as the add tile, are bound with null data.
        if (position < dataList.size())
            bindData(holder, dataList.get(position), position);
        else
            bindData(holder, null, position);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void bindData(CommonViewHolder holder, LocalMedia data, final int position) {
        // The cell just after the last item is the add tile and shows the edit image. For example,
        // with 3 items, position 3 is the add tile.
        if (position == dataList.size()) {
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dip2px(mContext, 8)))
                    .override(300, 300);
            GlideUtils.show(mContext, (ImageView) holder.getView(R.id.iv_pic),  R.mipmap.button_edit);
        } else {
            if (mContentType.equals("Video")) {
                holder.setViewVisibility(R.id.iv_play, View.VISIBLE);
                holder.setViewVisibility(R.id.tv_time, View.VISIBLE);
                // SimpleDateFormat turns the duration value into minutes and seconds text.
                holder.setText(R.id.tv_time, new SimpleDateFormat("mm:ss").format(data.getDuration()));
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dip2px(mContext, 8)))
                        .override(300, 300);

                GlideUtils.show(mContext, (ImageView) holder.getView(R.id.iv_pic), data.getPath(), options);
            } else if (mContentType.equals("Vlog")) {
                holder.setViewVisibility(R.id.iv_play, View.VISIBLE);
                holder.setViewVisibility(R.id.tv_time, View.VISIBLE);
                holder.setText(R.id.tv_time, new SimpleDateFormat("mm:ss").format(data.getDuration()));
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dip2px(mContext, 8)))
                        .override(300, 300);
                GlideUtils.show(mContext, (ImageView) holder.getView(R.id.iv_pic), data.getPath(), options);
            } else if (mContentType.equals("Photo")) {

                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtil.dip2px(mContext, 8)))
                        .override(300, 300);
                // Photos load from the compressed path, while video and vlog thumbnails load from
                // the original path.
                GlideUtils.show(mContext, (ImageView) holder.getView(R.id.iv_pic), data.getCompressPath(), options);
            } else {
                holder.setViewVisibility(R.id.iv_play, View.GONE);
                GlideUtils.show(mContext, (ImageView) holder.getView(R.id.iv_pic), R.mipmap.button_edit);
            }
        }

        holder.setOnClickListener(R.id.iv_pic, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClicklistener != null) {
                    // The listener receives the position captured when this cell was bound.
                    mOnItemClicklistener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Video and Vlog always show one cell. It is the add tile when the list is empty, and
        // otherwise the picked clip.
        if ("Video".equals(mContentType)) {
            return 1;
        } else if ("Vlog".equals(mContentType)) {
            return 1;
        } else if (getData().size() == 9) {
            return 9;
        } else {
            return getData().size() + 1;
        }
    }

    public void setOnItemClicklistener(OnItemClicklistener onItemClicklistener) {
        mOnItemClicklistener = onItemClicklistener;
    }
}
