/*
 * Binds one circle per row: it loads an avatar, fills in the name, the member count and the works
 * count, and sets a row click that opens TrendDescActivity with the circle's id, the row position,
 * a fixed type of 2 and, for the user's own circles, a mine flag.
 */
package com.cydaria.yaopai.view.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.cydaria.yaopai.R
import com.cydaria.yaopai.api.SPUtils
import com.cydaria.yaopai.model.bean.TrendTagBean
import com.cydaria.yaopai.model.utils.GlideUtils
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter
import com.cydaria.yaopai.mvp.presenter.BasePresenter
import com.cydaria.yaopai.mvp.views.IView
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder
import com.cydaria.yaopai.view.ui.activity.TrendDescActivity

class MineTrendAdapter(context: Context, result: MutableList<TrendTagBean.ResultBean>, layoutId: Int) :
        BaseRecyclerAdapter<TrendTagBean.ResultBean, BasePresenter<IView>, IView>(context, result, layoutId) {
    override fun bindData(holder: CommonViewHolder?, data: TrendTagBean.ResultBean?, position: Int) {
        // Prefer the circle's own logo, otherwise fall back to its creator's avatar
        if (!TextUtils.isEmpty(data?.logo)) {
            GlideUtils.showHeadQiniu(mContext, holder?.getView<ImageView>(R.id.iv_head), data?.logo)
        } else {
            GlideUtils.showHeadQiniu(mContext, holder?.getView<ImageView>(R.id.iv_head), data?.creator?.avatar)
        }
        holder?.setText(R.id.tv_name, data?.name)
        // Counts go straight into the string template, so a null bean or a null count shows the
        // text null before the fixed suffix.
        holder?.setText(R.id.tv_info, "${data?.followCount}成员")
        holder?.setText(R.id.tv_number, "${data?.trendCount}件作品")
        holder?.setOnClickListener(R.id.ll_root, View.OnClickListener {
            val intent = Intent(mContext, TrendDescActivity::class.java)
            intent.putExtra("id", data?.id.toString())
            // The position is captured when the row is bound, not read when the click happens.
            intent.putExtra("position", position)
            intent.putExtra("type", 2)
            // The mine extra is put only when the creator id equals the stored user_id value;
            // otherwise it is left out entirely.
            if (data?.creator?.id == SPUtils.getString("user_id")){
                intent.putExtra("mine", true)
            }
            mContext.startActivity(intent)
        })
    }
}
