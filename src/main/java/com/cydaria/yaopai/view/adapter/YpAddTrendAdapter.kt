/*
 * Lists trend tags for picking, in one of three modes set by setTypePos. In mode -2 a leading row
 * offers to create a tag named after key, and every data row moves down by one. Mode -1 shows
 * plain rows. Any value from zero up shows the title view only on the row at that position.
 * onBindViewHolder maps adapter positions to data indexes, getItemCount counts the extra row, and
 * bindData styles each row for the current mode.
 */
package com.cydaria.yaopai.view.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View

import com.cydaria.yaopai.R
import com.cydaria.yaopai.model.bean.TrendTagBean
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter
import com.cydaria.yaopai.mvp.presenter.BasePresenter
import com.cydaria.yaopai.mvp.views.IView
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder

class YpAddTrendAdapter(context: Context, data: List<TrendTagBean.ResultBean>, layoutId: Int) : BaseRecyclerAdapter<TrendTagBean.ResultBean, BasePresenter<IView>, IView>(context, data, layoutId) {
    /**
     * The mode starts at 0, so until setTypePos is called the title view shows on the first row.
     */
    private var typePos = 0
    private var key = ""
    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        this.holder = holder
        if (data.size > 0) {
            //分享 第一行是创建圈子
            bindData(holder, data[if (typePos == -2 && position != 0) position - 1 else position], position)
        } else {
            bindData(holder, null, position)
        }

    }

    override fun bindData(holder: CommonViewHolder?, data: TrendTagBean.ResultBean?, position: Int) {
        if (typePos < 0) {
            holder?.setViewVisibility(R.id.tv_title, View.GONE)
            if (typePos == -1) {
                // Both text colors are set in every branch because rows are recycled and the
                // create row uses different colors.
                holder?.setTextColor(R.id.tv_mess, ContextCompat.getColor(mContext, R.color.color_9))
                holder?.setTextColor(R.id.tv_pr, ContextCompat.getColor(mContext, R.color.color_3))
                holder?.setText(R.id.tv_address, data?.name)
                holder?.setText(R.id.tv_mess, "${data?.trendCount}条动态")
            } else {
                if (position == 0) {
                    holder?.setText(R.id.tv_address, key)
                    holder?.setText(R.id.tv_mess, "创建圈子")
                    holder?.setTextColor(R.id.tv_mess, ContextCompat.getColor(mContext, R.color.tab_selete_color))
                    holder?.setTextColor(R.id.tv_pr, ContextCompat.getColor(mContext, R.color.tab_selete_color))
                } else {
                    holder?.setText(R.id.tv_address, data?.name)
                    holder?.setText(R.id.tv_mess, "${data?.trendCount}条动态")
                    holder?.setTextColor(R.id.tv_mess, ContextCompat.getColor(mContext, R.color.color_9))
                    holder?.setTextColor(R.id.tv_pr, ContextCompat.getColor(mContext, R.color.color_3))
                }
            }
        } else {
            holder?.setTextColor(R.id.tv_mess, ContextCompat.getColor(mContext, R.color.color_9))
            holder?.setTextColor(R.id.tv_pr, ContextCompat.getColor(mContext, R.color.color_3))
            if (position == typePos) {
                holder?.setViewVisibility(R.id.tv_title, View.VISIBLE)
            } else {
                holder?.setViewVisibility(R.id.tv_title, View.GONE)
            }
            holder?.setText(R.id.tv_address, data?.name)
            holder?.setText(R.id.tv_mess, "${data?.trendCount}条动态")
        }
        holder?.setOnClickListener(R.id.ll_root) {
            if (mItemClickListener != null) {
                // The listener receives the adapter position. In mode -2, position 0 is the create
                // row and the data index is position - 1.
                mItemClickListener!!.itemClick(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return if (typePos == -2) data.size + 1 else data.size
    }

    fun setTypePos(typePos: Int, key: String?) {
        this.typePos = typePos
        // A null key throws here. Changing the mode rebinds every row, because both the row count
        // and the styling depend on it.
        this.key = key!!
        notifyDataSetChanged()
    }

}
