/*
 * Shows tags, with each TagBean as an icon and a name. It inflates the same
 * item_zhibo_tag_gridview layout as the hot-tag adapter but fills only iv_tag and tv_tag, leaving
 * the layout's default visibility as it is. refreshView loads the Cover through
 * PicassoUtils.loadresView and sets the Name.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TagBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

public class TutorialTagAdapter extends DefaultAdapter {
    Context context;

    public TutorialTagAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected BaseHolder getHolder(int i) {
        return new VideoHolder();
    }
    private class VideoHolder extends BaseHolder<TagBean> {
        private View view;
        private ImageView iv_tag;
        private TextView tv_tag;

        @Override
        protected View initView() {
            view = LayoutInflater.from(context).inflate(R.layout.item_zhibo_tag_gridview, null);

            iv_tag = (ImageView) view.findViewById(R.id.iv_tag);
            tv_tag = (TextView) view.findViewById(R.id.tv_tag);

            return view;
        }

        @Override
        protected void refreshView(TagBean objects, int position) {
            // The image is requested again on every bind, so a reused cell shows the cover of the
            // tag it now holds.
            PicassoUtils.loadresView(context,objects.Cover,iv_tag);
            tv_tag.setText(objects.Name);
        }
    }
}
