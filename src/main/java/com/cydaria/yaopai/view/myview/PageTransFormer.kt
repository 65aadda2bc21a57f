/*
 * Scales ViewPager pages by how far their left edge sits from the pager's left padding, measured
 * in client widths. A page at that edge is full size. Pages shrink linearly to MIN_SCALE at one
 * client width away on either side and stay at MIN_SCALE beyond that.
 */
package com.cydaria.yaopai.view.myview

import android.support.v4.view.ViewPager
import android.view.View

class PageTransFormer : ViewPager.PageTransformer {


    override fun transformPage(page: View, position: Float) {
        val container = page.parent as ViewPager
        val currentTranslateX = container.scrollX
        val childLeft = page.left
        val clientWidth = container.measuredWidth - container.paddingLeft - container.paddingRight
        // This holds the left padding, not a width, and it is subtracted so a page starting at the
        // padded edge counts as zero offset.
        val childWidth = container.paddingLeft
        val scrollXDiff = (childLeft - currentTranslateX).toFloat() - childWidth
        // For example, an offset of half the client width gives 0.5, which yields a scale of 0.5 +
        // 0.5 × 0.5 = 0.75.
        val scaleFactor = scrollXDiff / clientWidth
        if (scaleFactor < -1) {
            //拉到最左
            page.scaleX = MIN_SCALE
            page.scaleY = MIN_SCALE
        } else if (scaleFactor < 0) {
            //拉到中间
            val scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(scaleFactor))
            page.scaleX = scale
            page.scaleY = scale
        } else if (scaleFactor < 1) {
            //进入右侧
            val scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(scaleFactor))
            page.scaleX = scale
            page.scaleY = scale
        } else {
            //走到右侧
            page.scaleX = MIN_SCALE
            page.scaleY = MIN_SCALE
        }
    }

    companion object {
        private var MIN_SCALE = 0.5f
        private const val MAX_SCALE = 1.2f
    }

}
