/*
 * Fills ranking rows of tutorials, each with a cover in a box 9/16 of the screen width tall, a
 * title, the author's nickname, and a rank badge on the first three positions only. getHolder
 * supplies a ViewHolder. Its initView inflates the row and looks up its views once, and
 * refreshView rebinds them for each position.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

public class FreeAdapter extends DefaultAdapter{

    Context context;

    public FreeAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseHolder getHolder(int position) {
        return new ViewHolder();
    }

    private class ViewHolder extends BaseHolder<TutorialBean.ResultBean> {

        private  RelativeLayout rl_container;
        private  ImageView iv_cover;
        private  TextView ranking;
        private  TextView tv_title;
        private RelativeLayout rl_title;
        private TextView tv_author;

        @Override
        protected View initView() {
            View inflate = View.inflate(context, R.layout.item_freeranking, null);
            tv_title = (TextView) inflate.findViewById(R.id.tv_title);
            rl_container = (RelativeLayout) inflate.findViewById(R.id.rl_container);
            ranking = (TextView) inflate.findViewById(R.id.ranking);
            tv_author = (TextView) inflate.findViewById(R.id.tv_author);
            rl_title = (RelativeLayout) inflate.findViewById(R.id.rl_title);
            iv_cover = (ImageView) inflate.findViewById(R.id.iv_cover);
            // The container fills its parent's width. Its height is 9/16 of the screen width, so a
            // 1080-pixel-wide screen gives 1080 * 9 / 16 = 607 pixels, because integer division
            // drops the .5.
            rl_container.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    UiUtils.getScreenWidth() * 9 / 16));
            return inflate;
        }

        @Override
        protected void refreshView(TutorialBean.ResultBean data, int position) {

            // Ranks 1, 2 and 3 get text sizes of 13, 12 and 10 dip; every other position hides the
            // badge. Every branch sets visibility, because a recycled row may arrive with the
            // badge hidden or shown.
            if (position == 0){
                ranking.setVisibility(View.VISIBLE);
                // The dip2px result is passed to setTextSize as a pixel value, so it is scaled
                // by density once.
                ranking.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dip2px(UiUtils.getContext(),13));
                ranking.setText("1");
            }else if (position == 1){
                ranking.setVisibility(View.VISIBLE);
                ranking.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dip2px(UiUtils.getContext(),12));
                ranking.setText("2");
            }else if (position == 2){
                ranking.setVisibility(View.VISIBLE);
                ranking.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dip2px(UiUtils.getContext(),10));
                ranking.setText("3");
            }else{
                ranking.setVisibility(View.GONE);
            }

            tv_title.setText(data.Title);
            // data.User must be non-null here.
            tv_author.setText(data.User.Nickname);
            PicassoUtils.loadImageView(context,data.Cover,iv_cover);
        }
    }
}
