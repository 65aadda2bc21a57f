/*
 * Centered popup shown after a trend is created. show() stores the trend id, configures the
 * window's animation, touch and background, and then displays it. Either button dismisses the
 * popup and finishes the hosting Activity. Before that, the detail button opens TrendDescActivity
 * with the id and posts an AddTrendSuccessEvent carrying true and the id.
 */
package com.cydaria.yaopai.view.myview.window

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.cydaria.yaopai.R
import com.cydaria.yaopai.model.eventbus.AddTrendSuccessEvent
import com.cydaria.yaopai.mvp.base.BasePopuWindow
import com.cydaria.yaopai.mvp.presenter.BasePresenter
import com.cydaria.yaopai.mvp.views.IView
import com.cydaria.yaopai.view.ui.activity.TrendDescActivity

import org.greenrobot.eventbus.EventBus

class TrendCreateSuccPopu (context: Context, contentView: View, width: Int, height: Int)
    : BasePopuWindow<BasePresenter<IView>, IView>(context, contentView, width, height), View.OnClickListener {
    /**
     * Stays null until show() sets it, so the detail action depends on show() having run first.
     */
    private var trendId: String? = null
    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.delete -> {

            }
            R.id.trend_detal -> {
                val intent = Intent(mContext, TrendDescActivity().javaClass)
                intent.putExtra("id", trendId)
                mContext.startActivity(intent)
                // The event is posted after startActivity, but in the same click, before this
                // Activity is finished.
                EventBus.getDefault().post(AddTrendSuccessEvent(true,trendId))

            }
        }
        dismiss()
        (mContext as Activity).finish()
    }

    private fun initView() {
        val tv_close = conttentView.findViewById(R.id.delete) as TextView
        val tv_detal = conttentView.findViewById(R.id.trend_detal) as Button
        tv_close.setOnClickListener { onClick(it) }
        tv_detal.setOnClickListener { onClick(it) }
        animationStyle = R.style.dialogWindowAnim
        // Together with isFocusable, this lets touches outside the window reach it rather than the
        // views underneath.
        setOutsideTouchable(true)
        isFocusable = true
        setBackgroundAlpha(0.7f)

    }

    /**
     * The id is stored before initView and showAtLocation, so it is already set when the buttons
     * become clickable.
     */
    fun show(parent: View, id: String) {
        trendId = id;
        initView()
        showAtLocation(parent, Gravity.CENTER, 0, 0)
    }

    override fun createPresenter(): BasePresenter<IView>? {
        return null
    }

}
