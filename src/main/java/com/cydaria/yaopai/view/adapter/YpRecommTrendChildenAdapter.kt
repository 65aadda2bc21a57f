/*
 * Binds each trend-tag row in a recycler list. It sizes the banner image from the screen width and
 * fills the title and the member and work counts. Tapping the row opens TrendDescActivity, and the
 * follow button sends a follow or unfollow request. The button's selected state comes from the
 * item's isFollowed flag. attTrend changes that flag only after a successful server response and
 * then redraws the list, so the button flips only once the server confirms the change.
 */
package com.cydaria.yaopai.view.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cydaria.yaopai.R
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver
import com.cydaria.yaopai.model.bean.CheckBean
import com.cydaria.yaopai.model.bean.TrendTagBean
import com.cydaria.yaopai.model.utils.GlideUtils
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter
import com.cydaria.yaopai.mvp.model.Model
import com.cydaria.yaopai.mvp.presenter.BasePresenter
import com.cydaria.yaopai.mvp.views.IView
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder
import com.cydaria.yaopai.view.ui.activity.TrendDescActivity

import java.util.LinkedHashMap

class YpRecommTrendChildenAdapter(context: Context, data: List<TrendTagBean.ResultBean>, layoutId: Int) : BaseRecyclerAdapter<TrendTagBean.ResultBean, BasePresenter<IView>, IView>(context, data, layoutId) {

    override fun bindData(holder: CommonViewHolder?, data: TrendTagBean.ResultBean?, position: Int) {
        val widthPixels = mContext.getResources().getDisplayMetrics().widthPixels//获取屏幕宽度
        val img = holder?.getView<ImageView>(R.id.iv_icon)
        val lp = img?.getLayoutParams()
        if (lp != null) {
            lp.width = (widthPixels * 0.85).toInt()
        }
        if (lp != null) {
            lp.height = (lp.width * 0.56).toInt()
        }
        img?.setLayoutParams(lp)
        GlideUtils.showQiniu(mContext, holder?.getView<ImageView>(R.id.iv_icon), data?.banner)
        holder?.setText(R.id.tv_title, data?.name)
        // The row shows the follow count followed by "成员" and the trend count followed by "作品".
        holder?.setText(R.id.tv_follow,data?.followCount.toString() + "成员  " + data?.trendCount + "作品")
        holder?.setOnClickListener(R.id.ll_root, object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(mContext, TrendDescActivity::class.java)
                // The id is passed as a String and the adapter position as an Int, so the
                // receiving activity must read them with the matching types.
                intent.putExtra("id", data?.id.toString())
                intent.putExtra("position", position)
                intent.putExtra("type", 2)
                mContext.startActivity(intent)
            }

        })
        // The click handler below reads this selected state back to decide whether to send
        // UnFollow or Follow.
        holder?.getView<TextView>(R.id.cb_attent)?.isSelected= data?.isFollowed!!
        holder?.setOnClickListener(R.id.cb_attent, object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (holder.getView<TextView>(R.id.cb_attent).isSelected) {
                    attTrend(data!!.id,position, "TrendTag.UnFollow")

                } else {
                    attTrend(data!!.id, position, "TrendTag.Follow")
                }
            }


        })
    }
    /**
     * Sends the api name and tagId to getCollect. The index i is the position captured at bind
     * time, and it picks the list item to update when the response arrives.
     */
    private fun attTrend(id: Long, i: Int, api: String) {
        val queryMap = LinkedHashMap<String, Any>()
        queryMap.put("api", api)
        queryMap.put("tagId", id)

        val observable = Model.getServer().getCollect(queryMap)
        Model.getObservable(observable, object : CustomObserver<CheckBean>(getMvpView()) {
            override fun onNext(t: CheckBean) {
                if (t.isSuccess()) {

                    val data = dataList.get(i)
                    // Any api value other than "TrendTag.UnFollow" marks the item as followed.
                    data.isFollowed =(api != "TrendTag.UnFollow")

                    // Rebinding every row re-reads isFollowed, and that updates the button's
                    // selected state.
                    notifyDataSetChanged()

                }
            }
        })

    }


}
