/*
 * Lets the user pick a circle or create one from typed text, and returns its name and id as the
 * activity result. On start the presenter fetches the user's joined circles, and paging adds
 * recommended ones; both are stored in results as a backup and in data, the list the adapter
 * shows. Typing switches to search mode: refresh and paging are turned off and data is replaced by
 * search hits, while clearing the text restores data from results. A tap on a row and a successful
 * create both end with setResult and finish.
 */
package com.cydaria.yaopai.view.ui.activity

import android.content.Intent
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import com.cydaria.yaopai.R
import com.cydaria.yaopai.model.bean.TrendTagBean
import com.cydaria.yaopai.model.eventbus.AddTrendSuccessEvent
import com.cydaria.yaopai.model.utils.HideUtil
import com.cydaria.yaopai.model.utils.MyToast
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter
import com.cydaria.yaopai.mvp.presenter.YpAddTrendPresenter
import com.cydaria.yaopai.mvp.views.YpAddTrendView
import com.cydaria.yaopai.view.adapter.YpAddTrendAdapter
import com.cydaria.yaopai.view.ypdialog.YaoBiDialog
import com.luck.picture.lib.decoration.RecycleViewDivider
import kotlinx.android.synthetic.main.activity_yp_add_trend.*
import org.greenrobot.eventbus.EventBus

/**
 * 选择/创建圈子
 */
class YpAddTrendActivity : AbstractBaseActivity<YpAddTrendPresenter, YpAddTrendView>(), YpAddTrendView {


    var adapter: YpAddTrendAdapter? = null
    /**
     * Count passed in by the caller; when it is 4 or more, every tap only shows a toast and
     * nothing is returned.
     */
    var seleteNum: Int = 0
    /**
     * Current search text; it is also the name given to a newly created circle in addSuccess.
     */
    var key: String? = null
    var dialog: YaoBiDialog? = null
    var data: MutableList<TrendTagBean.ResultBean> = ArrayList()
    /**
     * Joined circles from the latest joinTrend; their count is handed to the adapter when the
     * search box is cleared.
     */
    var joinData: List<TrendTagBean.ResultBean> = ArrayList()
    /**
     * Everything loaded in browse mode; data is refilled from it when the search text becomes
     * empty.
     */
    var results: MutableList<TrendTagBean.ResultBean> = ArrayList()

    var page = 1
    /**
     * True while a load-more page request is out, so onError knows to roll the page back.
     */
    private var loadingMore = false
    /**
     * Never changed in this class, so each search asks for page 1 only.
     */
    var keyPage = 1

    /**
     * Set true by recommmSearchData when a search hit's name equals key exactly, and reset when
     * the text is cleared.
     */
    private var isCreate: Boolean? = false


    override fun initView() {
        initRefreshLayout(smartlayout)
        setImmBar()
    }

    override fun initData() {
        seleteNum = intent.getIntExtra("seleteNum", 0)
        val manager = LinearLayoutManager(mContext)
        rv_list.layoutManager = manager
        rv_list.addItemDecoration(RecycleViewDivider(mContext, 0))
        adapter = YpAddTrendAdapter(mContext, data, R.layout.item_addtrend)
        rv_list.adapter = adapter
        //获取个人加入情况
        getPresenter().getJoinTrend()
    }

    override fun downOnRefresh() {
        // Both lists are emptied before the joined circles are fetched again, so the reload starts
        // from nothing instead of appending duplicates.
        page = 1
        data.clear()
        results.clear()
        getPresenter().getJoinTrend()
    }

    override fun loadMore() {
        page++
        loadingMore = true
        getPresenter().getRecommTrend(page, "", mvpView)
    }

    override fun onError(resId: Int, err: String?) {
        super.onError(resId, err)
        // Only a failed load-more is undone. For example, page goes from 2 to 3 and the request
        // fails, so page returns to 2 and the next scroll asks for 3 again.
        if (loadingMore && page > 1) {
            loadingMore = false
            page--
        }
    }

    override fun initListener() {
        et_key.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                key = s.toString()
                // Empty text leaves search mode: data is rebuilt from results, and refresh and
                // paging are turned back on.
                if (TextUtils.isEmpty(key)) {
                    isCreate = false
                    data.clear()
                    data.addAll(results)
                    adapter?.setTypePos(joinData.size, "")
                    adapter?.notifyDataSetChanged()
                    smartlayout.setEnableRefresh(true)
                    smartlayout.setEnableLoadMore(true)
                } else {
                    smartlayout.setEnableRefresh(false)
                    smartlayout.setEnableLoadMore(false)
                    data.clear()
                    presenter.getRecommTrend(keyPage, key!!, null)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        et_key.setOnEditorActionListener { v, actionId, _ ->
            //只有当输入框中输入的内容不为空，并且用户点击搜索时，才能执行查询操作
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                data.clear()
                HideUtil.hideSoftKeyboard(et_key)
                et_key.text.toString().let {
                    if (!TextUtils.isEmpty(it)) {
                        data.clear()
                        presenter.getRecommTrend(keyPage, it, mvpView)
                    }
                }
            }
            false
        }
        adapter?.setItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun itemClick(position: Int) {
                val intent = Intent()
                if (seleteNum >= 4) {
                    MyToast.show("最多选择四个圈子")
                    return
                }
                // With a key of two or more characters and no exact match, the list shows an extra
                // first row. Position 0 creates the circle and every other position is shifted by
                // one, so tapping position 3 returns data[2].
                if (!TextUtils.isEmpty(key) && key!!.length >= 2) {
                    if (!isCreate!!) {
                        if (position == 0) {
                            presenter.createTrend(key)
                            return
                        } else {
                            val pos = position - 1
                            intent.putExtra("name", data[pos].name)
                            intent.putExtra("id", data[pos].id)
                            setResult(RESULT_OK, intent)
                            finish()
                            return
                        }
                    }
                }
                intent.putExtra("name", data[position].name)
                intent.putExtra("id", data[position].id)
                setResult(RESULT_OK, intent)
                finish()
            }
        })
    }

    override fun joinTrend(result: List<TrendTagBean.ResultBean>) {
        this.results.addAll(result)
        joinData = result
        data.addAll(result)
        adapter?.setTypePos(result.size, "")
    }

    override fun recommData(result: List<TrendTagBean.ResultBean>) {
        loadingMore = false
        for (index in joinData.indices) {
            var recommIndex = 0
            for (position in result.indices) {
                if (joinData[index].id == result[recommIndex].id) {
                    (result as MutableList<*>).removeAt(position)
                } else {
                    recommIndex++
                }
            }
        }
        // The page also goes into results, so clearing a later search can restore it.
        this.results.addAll(result)
        data.addAll(result)
        adapter?.notifyDataSetChanged()
    }

    override fun recommmSearchData(result: List<TrendTagBean.ResultBean>) {
        data.clear()
        data.addAll(result)
        isCreate = false
        for (i in 0 until data.size) {
            // Exact, case-sensitive name comparison; any match means the typed name already
            // exists.
            if (data[i].name == key) {
                isCreate = true
            }
        }
        // Keys under two characters always get -1. Longer keys get -2 only when no exact match
        // exists, which matches the create row the click handler expects at position 0.
        if (key!!.length >= 2) {
            adapter?.setTypePos(if (isCreate as Boolean) -1 else -2, key)
        } else {
            adapter?.setTypePos(-1, key)
        }
        adapter?.notifyDataSetChanged()
    }


    override fun addDefault() {

    }

    override fun addSuccess(msg: String?, point: Int) {
        val trendTagBean = TrendTagBean.ResultBean().apply {
            // The message string is the new circle's id and is parsed as a Long; a null or
            // non-numeric message throws here.
            id = msg!!.toLong()
            name = key
        }
        if (point != 0) showYPoints(point)
        val intent = Intent()
        // Other listeners learn of the new circle through the event bus before the result is
        // returned.
        EventBus.getDefault().post(AddTrendSuccessEvent(true, trendTagBean.id.toString()))
        intent.putExtra("name", trendTagBean.name)
        intent.putExtra("id", trendTagBean.id)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * 弹出加创作值对话框
     */
    private fun showYPoints(point: Int) {
        dialog = YaoBiDialog(this, point, "成立圈子成功！")
        dialog!!.show()
        // The dialog closes itself after 1500 ms; onDestroy also dismisses it, since addSuccess
        // finishes right after showing it.
        Handler().postDelayed({ dialog!!.dismiss() }, 1500)
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
    }

    override fun createPresenter(): YpAddTrendPresenter {
        return YpAddTrendPresenter(mvpView)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_yp_add_trend
    }

}
