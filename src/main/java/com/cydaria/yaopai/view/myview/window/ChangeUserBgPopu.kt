/*
 * Bottom popup that offers a background change. show() wires the edit and close buttons, hides the
 * attent and share entries, relabels the edit button and shows the window at the bottom. A click
 * on either button dismisses the window, and the edit button first calls the listener's
 * changeBackground.
 */
package com.cydaria.yaopai.view.myview.window

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.cydaria.yaopai.R
import com.cydaria.yaopai.mvp.base.BasePopuWindow
import com.cydaria.yaopai.mvp.presenter.BasePresenter
import com.cydaria.yaopai.mvp.views.IView
import com.cydaria.yaopai.view.ui.Interface.OnChangeBgListener

/**
 * ChangeUserBgPopu实现换背景键的显示popuwindow
 */

class ChangeUserBgPopu(context: Context, contentView: View, width: Int, height: Int)
    : BasePopuWindow<BasePresenter<IView>, IView>(context, contentView, width, height), View.OnClickListener {
    /**
     * This listener is optional; if it is null, the edit button only closes the popup.
     */
    var onItemClickListener: OnChangeBgListener? = null

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_close -> {

            }
            R.id.tv_edit -> {
                if (onItemClickListener != null)
                    onItemClickListener?.changeBackground()
            }
        }
        // Runs for every click that reaches this handler, so both close and edit dismiss the
        // window.
        dismiss()
    }


    private fun initView() {
        val tv_edit = conttentView.findViewById(R.id.tv_edit) as TextView
        val tv_close = conttentView.findViewById(R.id.tv_close) as TextView
        val tv_attent = conttentView.findViewById(R.id.tv_attent) as TextView
        val tv_share = conttentView.findViewById(R.id.tv_share) as TextView
        tv_edit.setOnClickListener { onClick(it) }
        tv_close.setOnClickListener { onClick(it) }
        tv_attent.visibility = View.GONE
        tv_share.visibility = View.GONE
        tv_edit.text = "更换背景"

    }

    /**
     * initView runs on every show, so the views are looked up again and their listeners and
     * visibility are set again each time.
     */
    fun show(parent: View) {
        initView()
        animationStyle = R.style.pop_animation
        showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }

    /**
     * No presenter is created for this popup.
     */
    override fun createPresenter(): BasePresenter<IView>? {
        return null
    }

}
