/*
 * Renders a ranked bestseller list of TutorialBean.ResultBean items, using three row layouts
 * chosen by position alone. The first item gets a header layout, and later rows alternate between
 * layouts for odd and even positions. getItemViewType picks the type, getHolder builds the
 * matching holder, and getViewTypeCount tells the list how many recycling pools to keep. All three
 * holders fill the same fields, namely title, description, author nickname and cover. They differ
 * only in their layout and in which position shows the ranking view.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

public class BestsellerAdapter extends DefaultAdapter {
    /**
     * Must equal the number of distinct values getItemViewType returns: header, odd and even.
     */
    private static final int TYPE_COUNT = 3;//视图类型个数
    //ListView_Header_TYPE数值必须从零开始
    private static final int ListView_Header_TYPE = 0;
    private static final int ListView_Item1_TYPE = 1;
    private static final int ListView_Item2_TYPE = 2;

    Context context;

    public BestsellerAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {

        // Worked through: position 0 is the header, positions 1, 3 and 5 are Item1, and positions
        // 2, 4 and 6 are Item2, so odd and even rows alternate after the header.
        if (position == 0) {
            return ListView_Header_TYPE;
        } else if (position % 2 == 0) {
            return ListView_Item2_TYPE;

        } else {
            return ListView_Item1_TYPE;
        }
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;//添加多少个布局,这里就填多少
    }

    @Override
    protected BaseHolder getHolder(int position) {
        // getHolder reuses getItemViewType, so the holder always matches the view type the list
        // will recycle for this position.
        int viewType = getItemViewType(position);
        if (viewType == ListView_Item1_TYPE) {
            return new OneViewHolder();
        } else if (viewType == ListView_Header_TYPE) {
            return new HeaderViewHolder();
        } else {
            return new SecondViewHolder();
        }

    }

    private class HeaderViewHolder extends BaseHolder<TutorialBean.ResultBean> {
        private TextView ranking, tv_title_ch, tv_title_en, tv_author;
        private ImageView iv_cover;

        @Override
        protected View initView() {
            // Views are looked up by hand here rather than through ButterKnife. All three holders
            // use the same ids, each in its own layout.
            View view = View.inflate(context, R.layout.item_header_bestseller, null);

            ranking = (TextView) view.findViewById(R.id.ranking);
            tv_title_ch = (TextView) view.findViewById(R.id.tv_title_ch);
            tv_title_en = (TextView) view.findViewById(R.id.tv_title_en);
            tv_author = (TextView) view.findViewById(R.id.tv_author);
            iv_cover = (ImageView) view.findViewById(R.id.iv_cover);

            return view;
        }

        /**
         * The header never touches ranking, so ranking's visibility comes from
         * item_header_bestseller. The author line reads User.Nickname, so every item needs a
         * non-null User.
         */
        @Override
        protected void refreshView(TutorialBean.ResultBean resultBean, int position) {

            tv_title_ch.setText(resultBean.Title);
            tv_title_en.setText(resultBean.Description);
            tv_author.setText(resultBean.User.Nickname);

            PicassoUtils.loadImageView(context, resultBean.Cover, iv_cover);

        }
    }


    private class SecondViewHolder extends BaseHolder<TutorialBean.ResultBean> {
        private TextView ranking, tv_title_ch, tv_title_en, tv_author;
        private ImageView iv_cover;

        @Override
        protected View initView() {
            View view = View.inflate(context, R.layout.item_second_bestseller, null);

            ranking = (TextView) view.findViewById(R.id.ranking);
            tv_title_ch = (TextView) view.findViewById(R.id.tv_title_ch);
            tv_title_en = (TextView) view.findViewById(R.id.tv_title_en);
            tv_author = (TextView) view.findViewById(R.id.tv_author);
            iv_cover = (ImageView) view.findViewById(R.id.iv_cover);

            return view;
        }

        @Override
        protected void refreshView(TutorialBean.ResultBean resultBean, int position) {

            // Only position 2, the first even row, shows ranking. Later even rows, such as 4, hide
            // it.
            if (position == 2) {
                ranking.setVisibility(View.VISIBLE);
            } else {
                ranking.setVisibility(View.GONE);
            }


            tv_title_ch.setText(resultBean.Title);
            tv_title_en.setText(resultBean.Description);
            tv_author.setText(resultBean.User.Nickname);

            PicassoUtils.loadImageView(context, resultBean.Cover, iv_cover);

        }
    }



    private class OneViewHolder extends BaseHolder<TutorialBean.ResultBean> {
        private TextView ranking, tv_title_ch, tv_title_en, tv_author;
        private ImageView iv_cover;

        @Override
        protected View initView() {
            View view = View.inflate(context, R.layout.item_bestseller, null);

            ranking = (TextView) view.findViewById(R.id.ranking);
            tv_title_ch = (TextView) view.findViewById(R.id.tv_title_ch);
            tv_title_en = (TextView) view.findViewById(R.id.tv_title_en);
            tv_author = (TextView) view.findViewById(R.id.tv_author);
            iv_cover = (ImageView) view.findViewById(R.id.iv_cover);

            return view;
        }

        @Override
        protected void refreshView(TutorialBean.ResultBean resultBean, int position) {

            // Only position 1, the first row after the header, shows ranking; positions 3, 5 and
            // onward hide it. Both branches set visibility because these views are recycled
            // between positions.
            if (position == 1) {
                ranking.setVisibility(View.VISIBLE);
            } else {
                ranking.setVisibility(View.GONE);
            }


            tv_title_ch.setText(resultBean.Title);
            tv_title_en.setText(resultBean.Description);
            tv_author.setText(resultBean.User.Nickname);

            PicassoUtils.loadImageView(context, resultBean.Cover, iv_cover);

        }
    }



}
