/*
 * Shows search results for one keyword as six titled pages in a view pager, with custom tab views
 * that fade and scale as the selection moves. The keyword comes from the "key" intent extra. New
 * searches from the search button or the Enter key are posted as SearchKey events on the default
 * EventBus. ChangeTab events received on the main thread switch the page. The activity registers
 * with the bus in initView and unregisters in onDestroy, so it sees events only between those
 * calls. Searches made with Enter are also saved to a history list in shared preferences.
 */
package com.cydaria.yaopai.view.ui.activity

import android.animation.ObjectAnimator
import android.app.Activity
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.cydaria.yaopai.R
import com.cydaria.yaopai.model.eventbus.ChangeTab
import com.cydaria.yaopai.model.eventbus.SearchKey
import com.cydaria.yaopai.model.utils.DensityUtil
import com.cydaria.yaopai.model.utils.HideUtil
import com.cydaria.yaopai.model.utils.SharedPrefsUtil
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity
import com.cydaria.yaopai.mvp.presenter.BasePresenter
import com.cydaria.yaopai.mvp.views.IView
import com.cydaria.yaopai.view.adapter.MyFragmentAdapter
import com.cydaria.yaopai.view.ui.fragment.MineTrendFragment
import com.cydaria.yaopai.view.ui.fragment.SearchArticleFragment
import com.cydaria.yaopai.view.ui.fragment.SearchCourseFragment
import com.cydaria.yaopai.view.ui.fragment.SearchThrendFragment
import com.cydaria.yaopai.view.ui.fragment.SearchUserFragment
import com.cydaria.yaopai.view.ui.fragment.YpSearchAllFragment
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_search_result.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *页面名称 ：搜索结果展示界面
 */
class SearchResultActivity : AbstractBaseActivity<BasePresenter<IView>, IView>() {

    /**
     * Pages and their tab titles, filled once in initData and paired by index.
     */
    private val fragments = ArrayList<Fragment>()
    private val mTitleDataList = ArrayList<String>()

    override fun getLayoutId(): Int {
        return R.layout.activity_search_result
    }

    override fun initView() {
        // On API levels above 23, the top bar's top margin is set to the status bar height, which
        // pushes the bar below the status bar.
        if (android.os.Build.VERSION.SDK_INT > 23) {
            var myLayoutParams = ll_bar.layoutParams as LinearLayout.LayoutParams
            myLayoutParams.topMargin = ImmersionBar.getStatusBarHeight(mContext as Activity)
            ll_bar.layoutParams = myLayoutParams
        }
        EventBus.getDefault().register(this)
    }

    override fun initData() {
        // The same keyword fills the edit box and is passed to the trend search page.
        val stringExtra = intent.getStringExtra("key")
        et_key.setText(stringExtra)

        mTitleDataList.add("综合")
        mTitleDataList.add("用户")
        mTitleDataList.add("圈子")
        mTitleDataList.add("动态")
        mTitleDataList.add("课程")
        mTitleDataList.add("文章")

        fragments.add(YpSearchAllFragment())
        fragments.add(SearchUserFragment())
        fragments.add(MineTrendFragment.initStance("TrendTag.Search"))
        fragments.add(SearchThrendFragment.initStance("Trend.GlobalSearch", stringExtra))
        fragments.add(SearchCourseFragment())
        fragments.add(SearchArticleFragment())


        view_pager.adapter = MyFragmentAdapter(supportFragmentManager, fragments, mTitleDataList)
        tablayout.setupWithViewPager(view_pager)
        tablayout.setSelectedTabIndicator(R.drawable.shape_tab_indicator)
        // With a limit of 6, the pager keeps every page alive, so no page is rebuilt when the user
        // switches tabs.
        view_pager.offscreenPageLimit = fragments.size

        val tabCount = mTitleDataList.size
        // Each tab gets its custom view here, which must happen after setupWithViewPager has
        // created the tabs.
        for (index in 0 until tabCount) {
            tablayout.getTabAt(index)?.customView = getTabView(index)
        }
        val editorLayout = tablayout
        // Runs after the custom views are in place, so the padding and margin changes apply to the
        // final tab views.
        reflex(editorLayout)

        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                changeTabNormal(tab)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                changeTabSelect(tab)
            }
        })


    }

    override fun initListener() {
        tv_search.setOnClickListener {
            // Unlike the Enter key, the button posts the trimmed text without saving it to the
            // history.
            EventBus.getDefault().post(SearchKey(et_key.text.toString().trim()))
        }

        iv_cancel.setOnClickListener { finish() }

        // Fires only on Enter key-up, so one press triggers one search and not two.
        et_key.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                HideUtil.hideSoftKeyboard(this)
                var string_search = et_key.text.toString().trim()
                // Only a non-empty query is stored, but the SearchKey event below is posted even
                // when the text is empty.
                if (!string_search.isEmpty()) {
                    val dataList = SharedPrefsUtil.getDataList(this@SearchResultActivity, "historytag")
                    if (dataList.size != 0) {
                        // A repeated query is moved to the end, so the newest search is last. For
                        // example, [a, b, c] searched with b becomes [a, c, b]. After a move, the
                        // oldest entry at index 0 is dropped if the list holds more than nine.
                        val index = dataList.indexOf(string_search)
                        if (index > -1) {
                            dataList.removeAt(index)
                            dataList.add(string_search)
                            if (dataList.size > 9) {
                                dataList.removeAt(0)
                            }
                        } else {
                            dataList.add(string_search)
                        }
                    } else {
                        dataList.add(string_search)
                    }
                    SharedPrefsUtil.setDataList(this@SearchResultActivity, "historytag", dataList)
                }
                EventBus.getDefault().post(SearchKey(string_search))
            }
            // Returning false leaves the key event unconsumed, so the EditText still handles it as
            // usual.
            false
        }

    }

    private fun getTabView(index: Int): View {
        val tabView = LayoutInflater.from(mContext).inflate(R.layout.item_tab_text, null)
        val tv_title = tabView.findViewById<TextView>(R.id.title)
        tv_title.text = mTitleDataList[index]

        // Tab 0 starts selected, so it gets the same look the select animation ends on: full
        // alpha, scale 1.1 and the selected colour. The other tabs match the unselected look, with
        // alpha 0.5 and grey text.
        if (index != 0) {
            tabView.alpha = 0.5f
            tv_title.setTextColor(resources.getColor(R.color.color_9))
        } else {
            tv_title.setTextColor(resources.getColor(R.color.tab_selete_color))
            tabView.scaleX = 1.1f
            tabView.scaleY = 1.1f
        }
        return tabView
    }

    private fun changeTabSelect(tab: TabLayout.Tab) {
        val customView = tab.customView

        // The animated value runs from 1 to 1.1 over 200 ms, and the update listener applies it to
        // the view by hand.
        val animator = ObjectAnimator.ofFloat(customView,"", 1f, 1.1f)
                .setDuration(200)
        animator.start()
        animator.addUpdateListener {
            customView!!.findViewById<TextView>(R.id.title).setTextColor(resources.getColor(R.color.tab_selete_color))
            val animatedValue = it.animatedValue as Float
            // Maps scale to alpha: at 1.0 the alpha is 0.5+0*5 = 0.5, and at 1.1 it is 0.5+0.1*5 =
            // 1.0. The tab brightens as it grows.
            customView.alpha = 0.5f+(animatedValue-1f)*5f
            customView.scaleX = animatedValue
            customView.scaleY = animatedValue
        }
    }

    private fun changeTabNormal(tab: TabLayout.Tab) {
        val customView = tab.customView!!
         var tv_title = customView.findViewById<TextView>(R.id.title)
        tv_title.setTextColor(resources.getColor(R.color.color_9))
        val animator = ObjectAnimator.ofFloat(customView,"", 1f,0.9f)
                .setDuration(200)
        animator.start()
        animator.addUpdateListener {
            val animatedValue = it.animatedValue as Float
            // The reverse of the select mapping: at 1.0 the alpha is 1-0*5 = 1, and at 0.9 it is
            // 1-0.1*5 = 0.5. The tab dims as it shrinks toward 0.9.
            customView.alpha = 1f-(1f-animatedValue)*5f
            customView.scaleX = animatedValue
            customView.scaleY = animatedValue
        }
    }


    /**
     * 反射机制 处理tablayout之间的距离
     */
    fun reflex(tabLayout: TabLayout) {
        // Posting defers the work until the TabLayout has attached and laid out its child views.
        tabLayout.post {
            try {
                //拿到tabLayout的mTabStrip属性
                val mTabStripField = tabLayout.getChildAt(0) as LinearLayout

                val dp10 = DensityUtil.dp2px(10f)
                for (i in 0 until mTabStripField.childCount) {
                    val tabView = mTabStripField.getChildAt(i)
                    //拿到tabView的mTextView属性
                    val mTextViewField = tabView.javaClass.getDeclaredField("mTextView")
                    mTextViewField.isAccessible = true


                    var mTextView = mTextViewField.get(tabView) as TextView

                    // Clears the tab's padding and, below, its side margins, so the spacing
                    // between tabs comes only from the layout parameters set here.
                    tabView.setPadding(0, 0, 0, 0)
                    var width = 0
                    width = mTextView.width
                    if (width == 0) {
                        mTextView.measure(0, 0)
                        width = mTextView.measuredWidth
                    }
                    //设置tab左右间距
                    val params = tabView.layoutParams as LinearLayout.LayoutParams
                    params.width = 10
                    params.leftMargin = 0
                    params.rightMargin = 0
                    tabView.layoutParams = params

                    tabView.invalidate()
                }

            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Delivered on the main thread because it changes the pager's current item, which is a UI
     * change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: ChangeTab) {
        view_pager.currentItem = event.position
    }

    override fun onDestroy() {
        // Unregisters before the base class teardown, so no event arrives during destruction.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
