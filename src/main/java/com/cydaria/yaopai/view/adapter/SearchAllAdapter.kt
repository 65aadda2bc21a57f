/*
 * Shows a combined search results page in which each row is a whole section. getItemViewType maps
 * each row's object to one of five type codes by its runtime class. bindData branches on that code
 * to set the section title and the more label, give the inner rv_course a layout manager, and
 * attach a nested adapter built from that section's result list. Tapping the more label posts a
 * ChangeTab event on the default EventBus with a tab index.
 */
package com.cydaria.yaopai.view.adapter

import android.content.Context
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.cydaria.yaopai.R
import com.cydaria.yaopai.model.bean.ArticleBean
import com.cydaria.yaopai.model.bean.SearchThrendBean
import com.cydaria.yaopai.model.bean.TrendBaen
import com.cydaria.yaopai.model.bean.TrendTagBean
import com.cydaria.yaopai.model.bean.TutorialBean
import com.cydaria.yaopai.model.bean.UserBean
import com.cydaria.yaopai.model.eventbus.ChangeTab
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter
import com.cydaria.yaopai.mvp.presenter.BasePresenter
import com.cydaria.yaopai.mvp.views.IView
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder

import org.greenrobot.eventbus.EventBus

class SearchAllAdapter: BaseRecyclerAdapter<Any, BasePresenter<IView>, IView> {
    /**
     * These are the section type codes. bindData has no branch for the base class's fallback type,
     * so such rows are left unbound here.
     */
    val TUTORIALTYPE = 1
    val USERTYPE = 2
    val ARTICLETYPE = 3
    val TRENDTYPE = 4
    val THRENDTYPE = 5

    constructor(context: Context, data: MutableList<Any>, layoutId: Int) : super(context, data, layoutId)


    override fun bindData(holder: CommonViewHolder?, data: Any?, position: Int) {
        val rvCourse = holder?.getView<RecyclerView>(R.id.rv_course)
        val tvName = holder?.getView<TextView>(R.id.tv_name)
        val tvMore = holder?.getView<TextView>(R.id.tv_more)
        // The cast in each branch relies on data being the same object that getItemViewType tested
        // at this position.
        if (getItemViewType(position) == TUTORIALTYPE){
            // Only this branch sets ll_root visible; the other branches leave whatever visibility
            // the holder already has.
            holder?.setViewVisibility(R.id.ll_root, View.VISIBLE)
            val layoutManager = LinearLayoutManager(mContext)
            tvMore?.text = "查看更多课程 >"
            tvName?.text = "课程"
            rvCourse?.layoutManager = layoutManager
            val mDatas: MutableList<TutorialBean.ResultBean> = (data as TutorialBean).Result
            val adapter = SearchTurouAdapter(mContext, mDatas, R.layout.yp_recycle_item_course_collection)
            rvCourse?.adapter = adapter
            // Tab indices posted per section are: courses 4, users 1, articles 5, dynamics 3,
            // circles 2.
            tvMore?.setOnClickListener { EventBus.getDefault().post(ChangeTab(4)) }
        }else if (getItemViewType(position) == USERTYPE){
            tvMore?.text = "查看更多用户  >"
            tvName?.text = "摄影师"
            // Users scroll sideways in a single row, while every other section uses the default
            // vertical list.
            val layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            rvCourse?.layoutManager = layoutManager
            // Unchecked cast: the list elements are assumed to be UserBean because
            // getItemViewType only checks for a MutableList.
            val mDatas: MutableList<UserBean>? = data as MutableList<UserBean>?
            val adapter = SearchUserAdapter(mContext, mDatas, R.layout.item_usersearch)
            rvCourse?.adapter = adapter
            tvMore?.setOnClickListener { EventBus.getDefault().post(ChangeTab(1)) }
        }else if (getItemViewType(position) == ARTICLETYPE){
            tvMore?.text = "查看更多文章 >"
            tvName?.text = "文章"
            val layoutManager = LinearLayoutManager(mContext)
            rvCourse?.layoutManager = layoutManager
            val mDatas: MutableList<ArticleBean.ResultBean> = (data as ArticleBean).Result
            val adapter = SearchArticleAdapter(mContext, mDatas, R.layout.item_article)
            rvCourse?.adapter = adapter
            tvMore?.setOnClickListener { EventBus.getDefault().post(ChangeTab(5)) }
        }else if (getItemViewType(position) == TRENDTYPE){
            tvMore?.text = "查看更多动态  >"
            tvName?.text = "动态"
            val layoutManager = LinearLayoutManager(mContext)
            rvCourse?.layoutManager = layoutManager
            // The dynamics section reads the lowercase result field of SearchThrendBean, which
            // holds TrendBaen items.
            val mDatas: MutableList<TrendBaen> = (data as SearchThrendBean).result
            val adapter = SearchTrendAdapter(mContext, mDatas, R.layout.item_yp_recomm)
            rvCourse?.adapter = adapter
            tvMore?.setOnClickListener { EventBus.getDefault().post(ChangeTab(3)) }
        }else if (getItemViewType(position) == THRENDTYPE){
            tvMore?.text = "查看更多圈子  >"
            tvName?.text = "圈子"
            val layoutManager = LinearLayoutManager(mContext)
            rvCourse?.layoutManager = layoutManager
            val mDatas: MutableList<TrendTagBean.ResultBean> = (data as TrendTagBean).result
            // MineTrendAdapter needs a non-null Context, so mContext is forced with !!, which
            // throws if it is null.
            val adapter = MineTrendAdapter(mContext!!, mDatas, R.layout.item_mine_trend)
            // Vertical dividers are added only in the circle section, to separate each circle row.
            rvCourse?.addItemDecoration(DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL))
            rvCourse?.adapter = adapter
            tvMore?.setOnClickListener { EventBus.getDefault().post(ChangeTab(2)) }
        }
    }

    // Each item is a whole search section; a plain list holds the user results
    override fun getItemViewType(position: Int): Int {
        // The checks run in order and the first match wins; bindData applies its cast based on
        // these same rules.
        return if (dataList[position] is TutorialBean){
            TUTORIALTYPE
        }else if (dataList[position] is MutableList<*>){
            USERTYPE
        }else if (dataList[position] is ArticleBean){
            ARTICLETYPE
        }else if (dataList[position] is SearchThrendBean){
            TRENDTYPE
        }else if (dataList[position] is TrendTagBean){
            THRENDTYPE
        }else{
            // Objects that match none of the checks get the base class's view type.
            super.getItemViewType(position)
        }
    }


}
