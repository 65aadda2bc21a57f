/*
 * Shows hot tags, with each TutorialBean.ResultBean as a text label. The holder inflates
 * item_zhibo_tag_gridview, which holds both a plain tag block and a hot-tag block. It hides the
 * plain block and shows the hot-tag one, and refreshView then writes the bean's Name into the
 * hot-tag text.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

public class TutorialHotTagAdapter extends DefaultAdapter {
    Context context;
    public TutorialHotTagAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected BaseHolder getHolder(int i) {
        // Every row type gets the same holder class.
        return new VideoHolder();
    }
    private class VideoHolder extends BaseHolder<TutorialBean.ResultBean> {
        private View view;
        private RelativeLayout rl_hottag;
        private RelativeLayout rl_tag;
        private TextView tv_hottag;

        @Override
        protected View initView() {
            view = LayoutInflater.from(context).inflate(R.layout.item_zhibo_tag_gridview, null);
            rl_hottag = (RelativeLayout) view.findViewById(R.id.rl_hottag);
            // 取消标签
            rl_tag = (RelativeLayout) view.findViewById(R.id.rl_tag);
            //热门标签

            tv_hottag = (TextView) view.findViewById(R.id.tv_hottag);
            // Visibility is set once for each inflated view and refreshView never changes it, so
            // every row from this adapter shows only the hot-tag block.
            rl_tag.setVisibility(View.GONE);
            rl_hottag.setVisibility(View.VISIBLE);
            return view;
        }

        @Override
        protected void refreshView(TutorialBean.ResultBean objects, int position) {
            tv_hottag.setText(objects.Name);
        }
    }
}
