/*
 * Binds a list of strings into sign-in cells, giving each cell a day label from its position and
 * showing the string in tv_num. Tapping a cell hides its ll_unsign view, swaps the ll_sign
 * background and opens a YaoBiSignInDialog. The adapter keeps no sign-in state of its own, so the
 * tapped look exists only in that holder's views.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ypdialog.YaoBiSignInDialog;

import java.util.List;

public class YBSignInAdapter  extends BaseRecyclerAdapter<String,BasePresenter,IView> {

    public YBSignInAdapter(Context context, List<String> dataList, int array) {
        super(context, dataList, array);
    }


    @Override
    protected void bindData(final CommonViewHolder holder, String item, int position) {
        // Position 0 gets a fixed label; every other position shows one more than its index, so
        // position 2 shows 3.
        if (position == 0) {
            holder.setText(R.id.sign_in_day_tv, "今天");
        } else {
            holder.setText(R.id.sign_in_day_tv, (position + 1) + "天");
        }
        holder.setText(R.id.tv_num, item);

        holder.setOnClickListener(R.id.ll_sign, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.setViewVisibility(R.id.ll_unsign,View.GONE);
                holder.setBackGroundRes(R.id.ll_sign,R.mipmap.sign);
                YaoBiSignInDialog dialog=new YaoBiSignInDialog(YBSignInAdapter.this.mContext);
                dialog.show();
            }
        });

    }


}
