/*
 * Binds the user's own posts into a RecyclerView. An empty list shows one placeholder row;
 * otherwise each post gets a row with a date header, an optional description, and either an image
 * grid or a video cover. getItemCount and getItemViewType together produce a single type-0 row
 * when dataList is empty, which onCreateViewHolder inflates as the no-data layout. For each post,
 * bindData compares its creation date with the previous post's to decide which date labels show,
 * then either passes the parsed photo list to addView or sizes the video box. addView arranges
 * images in rows of two with matched heights, writes the scaled sizes back into the parsed beans
 * and accumulates totalHeight.
 */
package com.cydaria.yaopai.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.cydaria.yaopai.R
import com.cydaria.yaopai.api.BaseContents
import com.cydaria.yaopai.model.bean.ReleaseResultBean
import com.cydaria.yaopai.model.bean.ThrendBeans
import com.cydaria.yaopai.model.eventbus.DeleteThrend
import com.cydaria.yaopai.model.utils.DensityUtil
import com.cydaria.yaopai.model.utils.GlideUtils
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter
import com.cydaria.yaopai.mvp.presenter.BasePresenter
import com.cydaria.yaopai.mvp.views.IView
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder
import com.cydaria.yaopai.view.ui.activity.YpDynamicDescActivity
import com.alibaba.fastjson.JSON

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MineThrendAdapter : BaseRecyclerAdapter<ThrendBeans.ResultBean, BasePresenter<IView>, IView> {
    /**
     * Holds the container built by the latest addView call; each call replaces it.
     */
    private var mViewGroup: ViewGroup? = null
    internal var meachHeight: Int = 0//测量每个item实际高度
    /**
     * Running top offset for the next image row; addView resets it to 0 and adds each finished
     * row's height plus gap.
     */
    internal var totalHeight: Int = 0//组合的总高度

    /**
     * Gap in pixels between the two images of a row and between rows.
     */
    private val lineH = 5
    /**
     * Aspect limit: an image more than twice as wide as tall, or twice as tall as wide, is clamped
     * before sizing.
     */
    private val multiple = 2

    constructor(context: Context, datas: List<ThrendBeans.ResultBean>, layoutId: Int) : super(context, datas, layoutId)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        // Type 0 only occurs when dataList is empty, so this branch builds the single placeholder
        // row.
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_nodata, parent, false)

            val holder = CommonViewHolder(view)
            (holder.getView<View>(R.id.iv_empty) as ImageView?)?.setImageResource(R.mipmap.icon_notthrenddata)
            (holder.getView<View>(R.id.tv_message) as TextView?)?.text = "您还没有发布的动态，快去发布吧！"
            return holder
        } else {
            val view = layoutInflater.inflate(layoutId, parent, false)
            return CommonViewHolder(view)
        }
    }

    @SuppressLint("SimpleDateFormat")
    override fun bindData(holder: CommonViewHolder?, data: ThrendBeans.ResultBean?, position: Int) {
        // The placeholder row has no bean, so only the fixed image and message are set.
        if (getItemViewType(position) == 0) {
            holder?.let {
                (holder.getView<View>(R.id.iv_empty) as ImageView?)?.setImageResource(R.mipmap.icon_notthrenddata)
            }
            holder?.let {
                (holder.getView<View>(R.id.tv_message) as TextView?)?.text = "您还没有发布的动态，快去发布吧！"
            }
        } else {
            // The pattern has no zone, so createdAt is read as device-local time; the labels below
            // are compared as formatted strings.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val date = simpleDateFormat.parse(data?.createdAt) //本地时间
            val year = SimpleDateFormat("yyyy年").format(Date()) //当前时间
            val mouthDay = SimpleDateFormat("yyyy年").format(date)
            val time = SimpleDateFormat("dd/MM").format(date)
            // The first row always shows its day and shows the year only when it differs from the
            // current year.
            if (position == 0) {
                holder?.let {
                    holder.setViewVisibility(R.id.tv_day, View.VISIBLE)
                }
                if (year == mouthDay) {//当前时间与listv显示的时间对比
                    holder?.let {
                        holder.setViewVisibility(R.id.tv_year, View.GONE)
                    }
                } else {
                    holder?.let {
                        holder.setViewVisibility(R.id.tv_year, View.VISIBLE)
                    }
                }
            } else {
                //上一个item的创建时间
                val yearFormat = SimpleDateFormat("yyyy年")
                // Years and days are compared with the previous row, so a header appears only
                // where it changes between neighbouring rows.
                val m = yearFormat.format(simpleDateFormat.parse(dataList[position - 1].createdAt))
                val simpleTime = SimpleDateFormat("dd/MM")
                val b = simpleTime.format(simpleDateFormat.parse(dataList[position - 1].createdAt))
                //当前item的创建时间与上个做对比
                if (m == mouthDay) {
                    holder?.let {
                        holder.setViewVisibility(R.id.tv_year, View.GONE)
                    }
                } else {
                    holder?.let {
                        holder.setViewVisibility(R.id.tv_year, View.VISIBLE)
                    }
                }
                // INVISIBLE keeps the day label's space so rows of the same day stay aligned,
                // while the year label uses GONE and collapses.
                if (time == b) {
                    holder?.let {
                        holder.setViewVisibility(R.id.tv_day, View.INVISIBLE)
                    }
                } else {
                    holder?.let {
                        holder.setViewVisibility(R.id.tv_day, View.VISIBLE)
                    }
                }
            }
            val ss = SpannableString(time)
            // "dd/MM" is always five characters: indices 0..3 cover the day and slash at 22sp, and
            // 3..5 cover the month at 14sp.
            ss.setSpan(AbsoluteSizeSpan(com.cydaria.yaopai.model.utils.DensityUtil.sp2px(mContext, 22)), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            ss.setSpan(AbsoluteSizeSpan(com.cydaria.yaopai.model.utils.DensityUtil.sp2px(mContext, 14)), 3, time.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            holder?.let {
                // The year text is set even when the label is hidden, so a recycled row never
                // keeps another post's year.
                holder.setText(R.id.tv_year, mouthDay)
            }
            holder?.let {
                holder.setText(R.id.tv_day, ss)
            }
            // An empty or null description hides the label instead of leaving a blank line.
            if (TextUtils.isEmpty(data?.description)) {
                holder?.let {
                    holder.setViewVisibility(R.id.tv_descrip, View.GONE)
                }
            } else {
                holder?.let {
                    holder.setViewVisibility(R.id.tv_descrip, View.VISIBLE)
                    holder.setText(R.id.tv_descrip, data?.description)

                }

            }
            val ll_photo = holder?.getView<LinearLayout>(R.id.ll_photo)
            val dm = mContext.resources.displayMetrics
            val paint = Paint()
            paint.textSize = 25f
            paint.measureText(ss.toString(), 0, 3)
            paint.textSize = 16f
            paint.measureText(time, 3, time.length)
            // Media width is the screen width minus 160dp; the photo grid and the video box both
            // use it.
            val width = dm.widthPixels - DensityUtil.dp2px(160f)
            if (data?.contentType == "Photo") {
                // The content is parsed again on every bind, so the size fields that addView
                // overwrites do not carry over between binds.
                val list = JSON.parseArray(data.content, ReleaseResultBean::class.java)
                holder?.setViewVisibility(R.id.ll_photo, View.VISIBLE)
                holder?.setViewVisibility(R.id.rl_video, View.GONE)
                val tv_day = holder?.getView<TextView>(R.id.tv_day)
                val textWidth=tv_day?.width
                // A limit of 4 caps the grid at four images.
                addView(list, ll_photo!!, width, mContext, 4,DeleteThrend(position,4))
            } else {
                val rl_video = holder?.getView<RelativeLayout>(R.id.rl_video)
                holder?.setViewVisibility(R.id.rl_video, View.VISIBLE)
                holder?.setViewVisibility(R.id.ll_photo, View.GONE)
                holder?.setViewVisibility(R.id.iv_play, View.VISIBLE)
                GlideUtils.show(mContext, holder?.getView<ImageView>(R.id.iv_video), data?.cover)
                val params = rl_video?.getLayoutParams()
                params?.width = width
                // The video box keeps a 0.56 height-to-width ratio; for example, width 900 gives
                // height 504.
                params?.height = (width * 0.56f).toInt()
                rl_video?.setLayoutParams(params)
            }
            // Captures this bind's position and id, so the detail screen receives the DeleteThrend
            // for this row.
            holder?.setOnClickListener(R.id.ll_root, View.OnClickListener {
                val intent = Intent(mContext, YpDynamicDescActivity::class.java)
                intent.putExtra("id", data?.id)
                intent.putExtra("delete",DeleteThrend(position,4))
                mContext.startActivity(intent)
            })
        }
    }

    override fun getItemCount(): Int {
        // An empty list still reports one item so the placeholder row appears.
        return if(dataList.size==0){
            1
        }else{
            dataList.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if(dataList.size==0){
            0
        }else{
            1
        }
    }

    /**
     * Lays out up to maxNum images inside a fresh ViewGroup that is added to linearLayout. Images
     * are paired left/right with equal heights and a combined width of pW minus lineH; an odd last
     * image takes the full width. Each child is positioned by calling layout() directly. The
     * method mutates img_W, img_H, img_scalW and img_scalH on the beans and returns the
     * accumulated totalHeight.
     */
    fun addView(releaseResultBeans: List<ReleaseResultBean>, linearLayout: LinearLayout, pW: Int, mContext: Context, maxNum: Int,deleteThrend: DeleteThrend):Int {
        totalHeight=0
        var maxNum = maxNum
        mViewGroup = null
        // Rows are recycled, so images from a previous bind are removed first.
        linearLayout.removeAllViews()
        // With four or fewer images all are shown; with more, the passed limit stays.
        if (releaseResultBeans.size <= 4) {
            maxNum = releaseResultBeans.size
        }
        // onLayout is empty, so the bounds set by the layout() calls below are the ones the
        // children keep.
        mViewGroup = object : ViewGroup(mContext) {
            override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
                // children are positioned directly via layout() in addView
            }
        }
        for (j in 0 until maxNum) {
            val imageModel = releaseResultBeans[j]
            val imageView = ImageView(mContext)
            var imgResMeachHeight: Int
            var imgResMeachWidth: Int
            // A zero width or height falls back to 400x400 so the ratio divisions below never
            // divide by zero.
            if(imageModel.img_W == 0||imageModel.img_H == 0){
                imageModel.img_W = 400
                imageModel.img_H = 400
            }
            // The next image is defaulted now because the pairing math reads its size before its
            // own iteration runs.
            if(j + 1 < maxNum && (releaseResultBeans[j + 1].img_W == 0||releaseResultBeans[j + 1].img_H == 0)){
                releaseResultBeans[j + 1].img_W = 400
                releaseResultBeans[j + 1].img_H = 400
            }
            mViewGroup!!.addView(imageView)
            var calu_scal: Float
            // Rounds scale factors to two decimals with a '.' separator so toFloat can parse them;
            // 0.99166 formats as ".99", which parses as 0.99.
            val df = DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US))
            // With an even count every even index pairs with the next image; with an odd count the
            // last image stands alone.
            if (maxNum % 2 == 0) {
                if (j % 2 == 0) {
                    // Integer division clamps an over-wide image: 1200x400 becomes 400/3*4 = 532
                    // wide.
                    if(imageModel.img_W.toFloat() / imageModel.img_H>multiple) {
                        imageModel.img_W = imageModel.img_H/3*4
                    }else  if (imageModel.img_H.toFloat() / imageModel.img_W>multiple){
                        // Over-tall images are clamped the same way: 300x900 becomes 300/2*3 = 450
                        // tall.
                        imageModel.img_H = imageModel.img_W/2*3
                    }
                    if(releaseResultBeans[j + 1].img_W.toFloat() / releaseResultBeans[j + 1].img_H >multiple) {
                        releaseResultBeans[j + 1].img_W = releaseResultBeans[j + 1].img_H/3*4
                    }else if (releaseResultBeans[j + 1].img_H.toFloat() / releaseResultBeans[j + 1].img_W >multiple){
                        releaseResultBeans[j + 1].img_H = releaseResultBeans[j + 1].img_W/2*3
                    }
                    // The taller image is first scaled to the shorter one's height. Both are then
                    // scaled so their widths plus lineH fill pW.
                    if (imageModel.img_H > releaseResultBeans[j + 1].img_H) {

                        calu_scal = df.format(releaseResultBeans[j + 1].img_H.toFloat() / imageModel.img_H).toFloat()
                        imageModel.img_scalH = (imageModel.img_H * calu_scal).toInt()
                        imageModel.img_scalW = (imageModel.img_W * calu_scal).toInt()

                        // Example with pW 600, current 400x800 and next 400x400: the first factor
                        // 0.5 gives 200x400. The second factor is 595/600, which rounds to 0.99.
                        // The result is 198x396 and 396x396.
                        calu_scal = df.format((pW - lineH) / (releaseResultBeans[j + 1].img_W.toFloat() + imageModel.img_scalW)).toFloat()
                        imgResMeachHeight = (imageModel.img_scalH * calu_scal).toInt()
                        imgResMeachWidth = (imageModel.img_scalW * calu_scal).toInt()
                        releaseResultBeans[j + 1].img_scalW = (releaseResultBeans[j + 1].img_W * calu_scal).toInt()
                        releaseResultBeans[j + 1].img_scalH = (releaseResultBeans[j + 1].img_H * calu_scal).toInt()
                    } else {
                        calu_scal = df.format(imageModel.img_H.toFloat() / releaseResultBeans[j + 1].img_H).toFloat()
                        releaseResultBeans[j + 1].img_scalH = (releaseResultBeans[j + 1].img_H * calu_scal).toInt()
                        releaseResultBeans[j + 1].img_scalW = (releaseResultBeans[j + 1].img_W * calu_scal).toInt()
                        calu_scal = df.format((pW - lineH) / (releaseResultBeans[j + 1].img_scalW.toFloat() + imageModel.img_W)).toFloat()
                        imgResMeachHeight = (imageModel.img_H * calu_scal).toInt()
                        imgResMeachWidth = (imageModel.img_W * calu_scal).toInt()
                        releaseResultBeans[j + 1].img_scalW = (releaseResultBeans[j + 1].img_scalW * calu_scal).toInt()
                        releaseResultBeans[j + 1].img_scalH = (releaseResultBeans[j + 1].img_scalH * calu_scal).toInt()
                    }
                    // The left image's scaled width is stored because the right image's x offset
                    // reads it on the next iteration.
                    imageModel.img_scalW = imgResMeachWidth
                    imageModel.img_scalH = imgResMeachHeight
                } else {
                    // An odd index reuses the sizes its left partner computed for it.
                    imgResMeachHeight = imageModel.img_scalH
                    imgResMeachWidth = imageModel.img_scalW
                }
            } else if (j + 1 == maxNum) {
                val imgW = imageModel.img_W.toFloat()
                val imgH = imageModel.img_H.toFloat()
                if(imgW / imgH > multiple) {//横屏
                    // A very wide lone image gets a 4:3 box and a very tall one a 2:3 box, both
                    // filled by CENTER_CROP.
                    imgResMeachHeight = pW / 4 * 3
                    imgResMeachWidth = pW
                }else if (imgH / imgW > multiple) { //竖屏
                    imgResMeachHeight=pW/2*3
                    imgResMeachWidth = pW
                }else{
                    // An ordinary lone image scales to pW; for example, 300x200 at pW 600 uses
                    // factor 2.00 and becomes 600x400.
                    calu_scal = df.format(pW.toFloat() / imageModel.img_W).toFloat()
                    imgResMeachHeight = (imageModel.img_H * calu_scal).toInt()
                    imgResMeachWidth = (imageModel.img_W * calu_scal).toInt()
                }
            } else if (j % 2 == 0) {
                if(imageModel.img_W.toFloat() / imageModel.img_H>multiple) {
                    imageModel.img_W = imageModel.img_H/3*4
                }else  if (imageModel.img_H.toFloat() / imageModel.img_W>multiple){
                    imageModel.img_H = imageModel.img_W/2*3
                }
                if(releaseResultBeans[j + 1].img_W.toFloat() / releaseResultBeans[j + 1].img_H >multiple) {
                    releaseResultBeans[j + 1].img_W = releaseResultBeans[j + 1].img_H/3*4
                }else if (releaseResultBeans[j + 1].img_H.toFloat() / releaseResultBeans[j + 1].img_W >multiple){
                    releaseResultBeans[j + 1].img_H = releaseResultBeans[j + 1].img_W/2*3
                }
                if (imageModel.img_H > releaseResultBeans[j + 1].img_H) {
                    calu_scal = df.format(releaseResultBeans[j + 1].img_H.toFloat() / imageModel.img_H).toFloat()
                    imageModel.img_scalH = (imageModel.img_H * calu_scal).toInt()
                    imageModel.img_scalW = (imageModel.img_W * calu_scal).toInt()

                    calu_scal = df.format((pW - lineH) / (releaseResultBeans[j + 1].img_W.toFloat() + imageModel.img_scalW)).toFloat()
                    imgResMeachHeight = (imageModel.img_scalH * calu_scal).toInt()
                    imgResMeachWidth = (imageModel.img_scalW * calu_scal).toInt()
                    releaseResultBeans[j + 1].img_scalW = (releaseResultBeans[j + 1].img_W * calu_scal).toInt()
                    releaseResultBeans[j + 1].img_scalH = (releaseResultBeans[j + 1].img_H * calu_scal).toInt()
                } else {
                    calu_scal = df.format(imageModel.img_H.toFloat() / releaseResultBeans[j + 1].img_H).toFloat()
                    releaseResultBeans[j + 1].img_scalH = (releaseResultBeans[j + 1].img_H * calu_scal).toInt()
                    releaseResultBeans[j + 1].img_scalW = (releaseResultBeans[j + 1].img_W * calu_scal).toInt()
                    calu_scal = df.format((pW - lineH) / (releaseResultBeans[j + 1].img_scalW.toFloat() + imageModel.img_W)).toFloat()
                    imgResMeachHeight = (imageModel.img_H * calu_scal).toInt()
                    imgResMeachWidth = (imageModel.img_W * calu_scal).toInt()
                    releaseResultBeans[j + 1].img_scalW = (releaseResultBeans[j + 1].img_scalW * calu_scal).toInt()
                    releaseResultBeans[j + 1].img_scalH = (releaseResultBeans[j + 1].img_scalH * calu_scal).toInt()
                }
                imageModel.img_scalW = imgResMeachWidth
                imageModel.img_scalH = imgResMeachHeight
            } else {
                imgResMeachHeight = imageModel.img_scalH
                imgResMeachWidth = imageModel.img_scalW
            }
            val s = BaseContents.IMAGESLIM//小图
            // The request URL is built from the IMAGESLIM template with the image url and half the
            // computed width.
            val resImgStr = String.format(s, imageModel.url, imgResMeachWidth / 2)
            GlideUtils.show(mContext,imageView,resImgStr)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP

            if (j % 2 == 0) {
                // A left image starts at x 0; only a lone last image adds its own height here,
                // because a pair's height is added by its right image.
                imageView.layout(0, totalHeight, imgResMeachWidth, totalHeight + imgResMeachHeight)
                if (j + 1 == maxNum) {
                    totalHeight += imgResMeachHeight
                }
            } else {
                // A right image starts after the left width plus the gap and stretches to pW,
                // which absorbs rounding leftovers.
                imageView.layout(releaseResultBeans[j - 1].img_scalW + lineH, totalHeight, pW, totalHeight + imgResMeachHeight)
                totalHeight += imgResMeachHeight + lineH
            }
        }
        linearLayout.addView(mViewGroup)
        val layoutParams = linearLayout.layoutParams
        layoutParams.width = pW
        // The gap added after the last pair is taken off the container height.
        layoutParams.height = totalHeight - lineH
        linearLayout.layoutParams = layoutParams
        return totalHeight
    }
}
