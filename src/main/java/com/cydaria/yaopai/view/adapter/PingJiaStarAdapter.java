/*
 * Draws a row of rating stars, one per list item. Each item whose index is at or below the stored
 * position shows a filled star, and the rest show an empty one. The adapter owns that position,
 * and each holder reads it through getPosition whenever refreshView runs. The StarBean passed to
 * each row is not read.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.StarBean;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

public class PingJiaStarAdapter extends DefaultAdapter {


    Context context;
    /**
     * Index of the last filled star. The default -1 leaves every star empty, since no row index is
     * below 0.
     */
    int position = -1;

    public int getPosition() {
        return position;
    }

    /**
     * Only stores the value and redraws nothing itself; rows show the new value when they are next
     * refreshed.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public PingJiaStarAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseHolder getHolder(int viewType) {
        return new VideoHolder();
    }

    private class VideoHolder extends BaseHolder<StarBean> {

        private View view;
        private ImageView iv_star;

        @Override
        protected View initView() {
            // The shared item layout also holds a tag block, which is hidden here so only the star
            // block shows.
            view = LayoutInflater.from(context).inflate(R.layout.item_zhibo_tag_gridview, null);
            RelativeLayout rl_tag = (RelativeLayout) view.findViewById(R.id.rl_tag);
            RelativeLayout rl_star = (RelativeLayout) view.findViewById(R.id.rl_star);
            iv_star = (ImageView) view.findViewById(R.id.iv_star);

            rl_tag.setVisibility(View.GONE);
            rl_star.setVisibility(View.VISIBLE);
            return view;

        }


        @Override
        protected void refreshView(StarBean starBean, int position) {


            iv_star.setImageResource(R.mipmap.pingfen_kong);

            // This compares the adapter's stored position with this row's own index. With 2
            // stored, rows 0, 1 and 2 get filled stars and rows 3 and up stay empty.
            if (position < getPosition() + 1) {

                iv_star.setImageResource(R.mipmap.pingfen_man);


            } else {

                iv_star.setImageResource(R.mipmap.pingfen_kong);

            }



        }
    }
}
