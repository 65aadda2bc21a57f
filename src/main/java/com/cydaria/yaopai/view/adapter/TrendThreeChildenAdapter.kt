/*
 * Binds one trend card in a horizontal strip. Each card has a cover image sized from the screen
 * width, a play badge for non-photo content, the description and the author's avatar and nickname.
 * A tap opens the trend card screen for that id.
 */
package com.cydaria.yaopai.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.cydaria.yaopai.R
import com.cydaria.yaopai.model.bean.TrendBaen
import com.cydaria.yaopai.model.utils.GlideUtils
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter
import com.cydaria.yaopai.mvp.presenter.BasePresenter
import com.cydaria.yaopai.mvp.views.IView
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder
import com.cydaria.yaopai.view.ui.activity.YPTrendCardActivity

class TrendThreeChildenAdapter(context: Context, data: List<TrendBaen>, layoutId: Int) : BaseRecyclerAdapter<TrendBaen, BasePresenter<IView>, IView>(context, data, layoutId) {

    override fun bindData(holder: CommonViewHolder?, data: TrendBaen?, position: Int) {
        val imageView = holder?.getView(R.id.iv_image) as ImageView?
        val layoutParams: ViewGroup.LayoutParams? = imageView?.layoutParams
        val widthPixels = mContext.resources.displayMetrics.widthPixels
        if (layoutParams != null) {
            // Width is 38% of the screen width and height is 56% of that width. On a 1080 px
            // screen that gives 410 by 229 px.
            layoutParams.width = (widthPixels * 0.38).toInt()
            layoutParams.height = (layoutParams.width * 0.56).toInt()
        }
        imageView?.layoutParams = layoutParams

        GlideUtils.show(mContext, holder?.getView(R.id.iv_image) as ImageView?, data?.cover)
        // Any contentType other than Photo, null included, shows the play badge.
        if (data?.contentType == "Photo") {
            holder?.setViewVisibility(R.id.iv_play, View.GONE)
        } else {
            holder?.setViewVisibility(R.id.iv_play, View.VISIBLE)
        }
        holder?.setText(R.id.tv_name, data?.description)
        GlideUtils.showHead(mContext, holder?.getView(R.id.iv_head) as ImageView?, data?.user?.avatar)
        holder?.setText(R.id.tv_nickname, data?.user?.nickname)

        holder?.setOnClickListener(R.id.ll_root) {
            // If the bean is null, the string passed is "null".
            YPTrendCardActivity.start(mContext, data?.id.toString())
        }
    }
}
