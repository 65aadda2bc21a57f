/*
 * Fills each row of a trend search list from a TrendBaen item: author header, circle tags, a
 * picture wall or a video cover, the description with @-mentions, like and comment counts, and
 * click handlers that open other screens or popups. Actions such as like, follow, collect and
 * delete go through YpRecommAdapterPresent. The presenter reports back through the
 * YpRecommAdapterView callbacks here, which change the item in the shared dataList at the given
 * position and call notifyDataSetChanged so every row is bound again. EventBus events of type 8
 * from other screens change dataList items the same way.
 */
package com.cydaria.yaopai.view.adapter

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.cydaria.yaopai.R
import com.cydaria.yaopai.api.BaseContents
import com.cydaria.yaopai.api.SPUtils
import com.cydaria.yaopai.model.bean.ReleaseResultBean
import com.cydaria.yaopai.model.bean.ShareBean
import com.cydaria.yaopai.model.bean.TrendBaen
import com.cydaria.yaopai.model.eventbus.DeleteThrend
import com.cydaria.yaopai.model.eventbus.ThrendLike
import com.cydaria.yaopai.model.eventbus.UpThrendCollect
import com.cydaria.yaopai.model.utils.DensityUtil
import com.cydaria.yaopai.model.utils.GlideUtils
import com.cydaria.yaopai.model.utils.MyToast
import com.cydaria.yaopai.model.utils.YpShareUtilsWindow
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter
import com.cydaria.yaopai.mvp.presenter.MorePopuWindowPresent
import com.cydaria.yaopai.mvp.presenter.YpRecommAdapterPresent
import com.cydaria.yaopai.mvp.views.YpRecommAdapterView
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder
import com.cydaria.yaopai.view.myview.AtSpanClickableSpan
import com.cydaria.yaopai.view.myview.MorePopuWindow
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity
import com.cydaria.yaopai.view.ui.activity.YPTrendDetailActivity
import com.cydaria.yaopai.view.ui.activity.YpCommentActivity
import com.cydaria.yaopai.view.ui.activity.YpLookLagreActionActivity
import com.alibaba.fastjson.JSON

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The adapter is its own view for the presenter, so presenter results come back to the callbacks
 * below and change dataList directly.
 */
class SearchTrendAdapter(context: Context, dataList: List<TrendBaen>, layoutId: Int) : BaseRecyclerAdapter<TrendBaen, YpRecommAdapterPresent, YpRecommAdapterView>(context, dataList, layoutId), YpRecommAdapterView {

    init {
        // Registration here is paired with the unregister in onDetachedFromRecyclerView and in
        // windowListener, so the adapter receives ThrendLike and UpThrendCollect events only
        // while it is attached and its list is on a window.
        EventBus.getDefault().register(this)
    }

    /**
     * Rows are recycled, so each bind sets every visibility, text and icon in both branches rather
     * than relying on the view's earlier state. w_screen is the screen width in pixels minus the
     * pixel size of 30dp. It sizes both the picture wall and the video frame.
     */
    override fun bindData(holder: CommonViewHolder, data: TrendBaen, position: Int) {
        holder.setViewVisibility(R.id.line, View.GONE)
        var builder: SpannableStringBuilder
        val resources = mContext.resources
        val dm = resources.displayMetrics
        val w_screen = dm.widthPixels - DensityUtil.dp2px(30f)
        val tv_stance_moving = holder.getView<TextView>(R.id.tv_stance_moving)
        holder.setViewVisibility(R.id.ll_attentnodata, View.GONE)

        GlideUtils.showHeadQiniu(mContext, holder.getView<ImageView>(R.id.iv_head)!!, data.user.avatar)
        holder.setText(R.id.tv_nickname, data.user.nickname)
        // The selected-photographer icon is set in one branch and cleared in the other, so a
        // recycled row never keeps the icon from an earlier item.
        if (data.user.role.contains("Photographer")) {
            holder.setViewVisibility(R.id.tv_stance_moving, View.VISIBLE)
            holder.setViewVisibility(R.id.tv_status, View.GONE)
            if (data.user.role.contains("SelectedPhotographer")) {
                val drawableRight = mContext.resources.getDrawable(R.mipmap.yp_icon_carefully_selected)
                tv_stance_moving.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRight, null, null, null)
            } else {
                tv_stance_moving.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }
        } else {
            holder.setViewVisibility(R.id.tv_stance_moving, View.GONE)
            holder.setViewVisibility(R.id.tv_status, View.VISIBLE)
            holder.setText(R.id.tv_status, data.user.personalStatus)

        }

        // Builds the tag line as the grey prefix followed by one clickable blue " #name" span per
        // tag, each appended to the TextView after the prefix is set.
        if (data.tags != null && data.tags.size > 0) {
            holder.setViewVisibility(R.id.tv_trend, View.VISIBLE)

            val str = "来自圈子"
            builder = SpannableStringBuilder(str)

            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            val redSpan = ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_9))
            builder.setSpan(redSpan, 0, str.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            holder.setText(R.id.tv_trend, builder)
            for (i in 0 until data.tags.size) {
                var text = " #" + data.tags[i].name

                // The limit counts the leading " #", so only four characters of the name survive:
                // a tag "abcdefg" gives " #abcdefg" (9 chars), shown as " #abcd..".
                if (text.length > 6) {
                    text = text.substring(0, 6) + ".."
                }
                val spannableString = SpannableString(text)
                // Tag spans pass the tag id with 1 as the last argument, while mention spans below
                // pass the user id with 0.
                spannableString.setSpan(AtSpanClickableSpan(mContext, "" + data.tags[i].id, 1), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.yp_blue)), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                (holder.getView(R.id.tv_trend) as TextView).append(spannableString)
            }
            (holder.getView(R.id.tv_trend) as TextView).movementMethod = LinkMovementMethod.getInstance()

        } else {
            holder.setViewVisibility(R.id.tv_trend, View.GONE)

        }


        if (data.isHomeRecommended) {
            holder.setViewVisibility(R.id.iv_jingxuan, View.VISIBLE)
        } else {
            holder.setViewVisibility(R.id.iv_jingxuan, View.GONE)
        }

        val callUsers = data.callUsers

        // cb_attent is always hidden in this list, but its view is still used as the anchor for
        // the more and share popups.
        holder.setViewVisibility(R.id.cb_attent, View.GONE)

        var beans: List<ReleaseResultBean>? = null
        // content is read as a JSON array of ReleaseResultBean; any parse exception leaves beans
        // null, which the code below treats as no parsed content.
        try {
            beans = JSON.parseArray(data.content, ReleaseResultBean::class.java)
        } catch (e: Exception) {

        }

        // A photo with parsed content gets a picture wall that the presenter builds inside
        // ll_piclist. The container is emptied first because a recycled row still holds the
        // previous item's pictures. A photo without parsed content falls back to the single
        // picture card.
        if (data.contentType == "Photo") {
            if (beans == null) {
                holder.setViewVisibility(R.id.cartview_wall, View.GONE)
                holder.setViewVisibility(R.id.card_view_pic, View.VISIBLE)

            } else {
                holder.setViewVisibility(R.id.cartview_wall, View.VISIBLE)
                holder.setViewVisibility(R.id.card_view_pic, View.GONE)
                (holder.getView(R.id.ll_piclist) as LinearLayout).removeAllViews()
                presenter
                        .addView(beans, holder.getView(R.id.ll_piclist) as LinearLayout, w_screen, data, mContext, 4, DeleteThrend(position - 1, 2))
            }
        } else {
            // Other content types get a video frame as wide as w_screen and 0.56 of that in
            // height. For example, w_screen 990 gives 990 × 0.56 = 554.4, truncated to 554.
            holder.setViewVisibility(R.id.card_view_pic, View.VISIBLE)
            holder.setViewVisibility(R.id.cartview_wall, View.GONE)
            (holder.getView(R.id.ll_piclist) as LinearLayout).removeAllViews()
            val params = (holder.getView(R.id.ll_piclist) as ViewGroup).layoutParams
            params.width = w_screen
            params.height = (w_screen * 0.56f).toInt()
            (holder.getView(R.id.rl_videopic) as RelativeLayout).layoutParams = params
        }
        // The description gets its colour span here. The else branch empties the text so the
        // mentions below are appended to nothing rather than to a recycled row's old text.
        if (!TextUtils.isEmpty(data.description)) {
            builder = SpannableStringBuilder(data.description)
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            val redSpan = ForegroundColorSpan(mContext.resources.getColor(R.color.color_3))
            builder.setSpan(redSpan, 0, data.description.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            holder.setText(R.id.tv_dsc, builder)

        } else {
            holder.setText(R.id.tv_dsc, "")
        }


        // Each mentioned user is appended after the description as a clickable " @nickname" span.
        // callUsers must be non-null, since indices is read from it directly.
        for (i in callUsers.indices) {
            val text = " @" + callUsers[i].nickname
            val spannableString = SpannableString(text)

            spannableString.setSpan(AtSpanClickableSpan(mContext, callUsers[i].id.toString()
                    + "", 0), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.at_blue)), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            (holder.getView(R.id.tv_dsc) as TextView).append(spannableString)
        }
        (holder.getView(R.id.tv_dsc) as TextView).movementMethod = LinkMovementMethod.getInstance()

        // The view is hidden only when both the description and the mention list produced no text.
        if (TextUtils.isEmpty((holder.getView(R.id.tv_dsc) as TextView).text.toString())) {
            (holder.getView(R.id.tv_dsc) as TextView).visibility = View.GONE
        } else {
            (holder.getView(R.id.tv_dsc) as TextView).visibility = View.VISIBLE
        }

        holder.setText(R.id.cb_like, " " + data.likeCount)

        (holder.getView(R.id.cb_like) as CheckBox).isChecked = data.isLiked

        // In "99+" the span range 2..3 covers just the '+'. The same SpannableString is used for
        // either counter above 99: commentCount 150 shows "99+", while 99 shows "99".
        val ss = SpannableString("99+")
        // 缩小“+”并显示为上标
        ss.setSpan(RelativeSizeSpan(0.7f), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(SuperscriptSpan(), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (data.commentCount > 99) {
            holder.setText(R.id.tv_message, ss)
        } else {
            holder.setText(R.id.tv_message, data.commentCount.toString() + "")
        }
        if (data.likeCount > 99) {
            holder.setText(R.id.cb_like, ss)
        } else {
            holder.setText(R.id.cb_like, data.likeCount.toString() + "")
        }
        // For video, the duration label comes from the first parsed bean, so parsed content must
        // have at least one element. Photos only hide the play icon.
        when (data.contentType) {
            "Video" -> {
                holder.setViewVisibility(R.id.iv_play, View.VISIBLE)
                GlideUtils.show(mContext, holder.getView<ImageView>(R.id.iv_pic)!!, data.cover)
                if (beans != null) {
                    holder.setText(R.id.tv_img_num, beans[0].time)
                }
            }
            "Photo" -> {
                holder.setViewVisibility(R.id.iv_play, View.GONE)
            }
        }



        holder.setOnClickListener(R.id.ll_userpersion, View.OnClickListener {
            val intent = Intent(mContext, YPCarefullySelectedHomePageActivity::class.java)
            intent.putExtra("teacherId", data.user.id)
            mContext.startActivity(intent)
        })
        // The whole item is passed as a Serializable extra. DeleteThrend uses type 8, the same
        // type the ThrendLike and UpThrendCollect subscribers below accept.
        holder.setOnClickListener(R.id.iv_pic, View.OnClickListener {
            val intent = Intent(mContext, YpLookLagreActionActivity::class.java)
            intent.putExtra("desc", data as Serializable)
            intent.putExtra("pos", 0)
            intent.putExtra("delete", DeleteThrend(position, 8) as Serializable)
            mContext.startActivity(intent)
        })
        // Tapping anywhere else on the row opens the trend detail screen for this item's id.
        holder.setOnClickListener(R.id.ll_root, View.OnClickListener { YPTrendDetailActivity.start(mContext, data.id.toString()) })
        holder.setOnClickListener(R.id.tv_message, View.OnClickListener {
            val intent = Intent(mContext, YpCommentActivity::class.java)
            intent.putExtra("trendId", data.id)
            intent.putExtra("commCont", data.commentCount)
            intent.putExtra("data", data as Serializable)
            intent.putExtra("eventbus", DeleteThrend(position, 8) as Serializable)
            mContext.startActivity(intent)
        })
        // The popup shows its delete option only when the stored user_id equals the author's id.
        // Photographer authors get a prefixed title in the share text, and the share link is
        // BaseContents.ThrendShareLink formatted with the trend id.
        holder.setOnClickListener(R.id.iv_more, View.OnClickListener {
            val view = LayoutInflater.from(mContext).inflate(R.layout.popu_more, null)
            val morePop = MorePopuWindow(mContext, view, -1, -2)
            morePop.setBackgroundAlpha(0.7f)
            var isDelete = View.GONE
            if (SPUtils.getString("user_id") == data.user.id) isDelete = View.VISIBLE
            val bean = ShareBean()
            bean.threndId = data.id.toString()
            if (data.user.role.contains("Photographer")) {
                bean.title = String.format("%s刚刚发布了新的摄影作品，快来帮他打分吧！", "摄影师" + data.user.nickname)
            } else {
                bean.title = String.format("%s刚刚发布了新的摄影作品，快来帮他打分吧！", data.user.nickname)
            }
            bean.desc = data.content
            bean.image = data.cover
            bean.shareUrl = String.format(BaseContents.ThrendShareLink, data.id.toString())
            // presenter must also be a MorePopuWindowPresent, or this cast throws when the popup
            // opens.
            morePop.setThrendId(
                    bean,
                    presenter as MorePopuWindowPresent<*>,
                    data.contentType,
                    isDelete,
                    position,
                    data.isFavorited)
            morePop.showAtLocation(holder.getView<View>(R.id.cb_attent), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        })
        // A CheckBox toggles its checked state before its click listener runs, so isChecked here
        // is the new state. Checked sends Trend.Like and unchecked sends Trend.UnLike, and the
        // presenter reports the outcome to likeSuccess or likeDefault.
        holder.setOnClickListener(R.id.cb_like, View.OnClickListener {
            if ((holder.getView(R.id.cb_like) as CheckBox).isChecked) {
                presenter
                        .giveLike("Trend.Like", data.id.toString() + "", "trendId", position, (holder.getView(R.id.cb_like) as CheckBox))
            } else {
                presenter
                        .giveLike("Trend.UnLike", data.id.toString() + "", "trendId", position, (holder.getView(R.id.cb_like) as CheckBox))
            }
        })
        holder.setOnClickListener(R.id.cb_attent, View.OnClickListener { presenter.attent(data.user.id.toString() + "", position) })
        // The share window gets the same photographer title prefix as the more popup and is
        // anchored at the bottom of the hidden cb_attent view.
        holder.setOnClickListener(R.id.iv_share, View.OnClickListener {
            val strings = ArrayList<String>()
            for (i in beans.orEmpty().indices) {
                strings.add(beans!![i].url)
            }
            val view = LayoutInflater.from(mContext).inflate(R.layout.popu_threndshare, null)
            var mTitle = ""
            if (data.user.role.contains("Photographer")) {
                mTitle = "摄影师" + data.user.nickname
            } else {
                mTitle = data.user.nickname
            }
            val shareWindow = YpShareUtilsWindow(mContext, view, -1, -2)
            shareWindow.initStance(data.id, mTitle, data.cover, data.contentType)
                    .showAtLocation(holder.getView<View>(R.id.cb_attent), Gravity.BOTTOM, 0, 0)

        })
    }

    override fun likeSuccess(isSuccess: Boolean, position: Int, points: Int) {

    }

    /**
     * On Trend.Like the count rises by one. On Trend.UnLike it falls by one but never below zero,
     * so a count of 0 stays 0. notifyDataSetChanged then recomputes the counter text, including
     * the "99+" form.
     */
    override fun likeSuccess(api: String, position: Int, cb_like: CheckBox) {
        val baen = dataList.get(position)
        when (api) {
            "Trend.Like" -> {
                baen.isLiked = true
                baen.likeCount = baen.likeCount + 1
            }
            "Trend.UnLike" -> {
                baen.isLiked = false
                baen.likeCount = if (baen.likeCount > 0) baen.likeCount - 1 else 0
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Sets isLiked to the opposite of the requested action (false after Trend.Like, true after
     * Trend.UnLike). likeCount is left as it was, since only likeSuccess changes it.
     */
    override fun likeDefault(api: String, position: Int, cb_like: CheckBox) {
        val bean = dataList.get(position)
        when (api) {
            "Trend.Like" -> {
                bean.isLiked = false
            }
            "Trend.UnLike" -> {
                bean.isLiked = true
            }
        }
        notifyDataSetChanged()
    }

    override fun unLikeSuccess(success: Boolean, position: Int) {

    }

    /**
     * Every call marks the author as followed and shows the toast; the success flag is not read.
     */
    override fun attentResult(success: Boolean, position: Int) {
        dataList.get(position).user.followed = true
        MyToast.show("关注成功")
        notifyDataSetChanged()
    }

    /**
     * Marks the item as favorited and rebinds, so the more popup later opens with the new state.
     */
    override fun collectResult(success: Boolean, position: Int) {
        dataList.get(position).isFavorited = true
        notifyDataSetChanged()
    }

    /**
     * Clears the favorited flag for the item at position and rebinds.
     */
    override fun uncollectResult(success: Boolean, position: Int) {
        dataList.get(position).isFavorited = false
        notifyDataSetChanged()
    }

    /**
     * Removing an item shifts every later item down by one index. The full rebind replaces the
     * positions that the click listeners already captured.
     */
    override fun deleteResult(success: Boolean, position: Int) {
        dataList.removeAt(position)
        notifyDataSetChanged()
    }

    override fun createPresenter(): YpRecommAdapterPresent {
        return YpRecommAdapterPresent(mvpView)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage() {

    }

    /**
     * Only type 8 events are applied. The event's position indexes dataList directly, and the
     * like, comment and favorite fields are all copied in one step before a single rebind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ThrendLike) {
        if (event.type == 8) {
            val bean = dataList.get(event.position)
            bean.isLiked = event.isLikeed
            bean.likeCount = event.likeCount
            bean.commentCount = event.commCount
            bean.isFavorited = event.isFavorited
            notifyDataSetChanged()
        }
    }

    /**
     * Applies a collect change for type 8 events to the item at event.postion.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UpThrendCollect) {
        if (event.type == 8) {
            dataList.get(event.postion).isFavorited = event.isCollect
            notifyDataSetChanged()
        }
    }

    /**
     * Unregisters when the list leaves its window, as when its screen closes, and registers again
     * when the list comes back.
     */
    private val windowListener = object : View.OnAttachStateChangeListener {
        // The init block already registered the adapter, and EventBus throws if a subscriber
        // registers twice, so registration happens only when it is missing.
        override fun onViewAttachedToWindow(v: View) {
            if (!EventBus.getDefault().isRegistered(this@SearchTrendAdapter)) {
                EventBus.getDefault().register(this@SearchTrendAdapter)
            }
        }

        override fun onViewDetachedFromWindow(v: View) {
            EventBus.getDefault().unregister(this@SearchTrendAdapter)
        }
    }

    /**
     * The listener is added here because this is the first point where the adapter has a
     * RecyclerView to watch.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnAttachStateChangeListener(windowListener)
    }

    /**
     * The listener is removed first so a later window detach cannot unregister again. EventBus
     * only logs a warning when unregistering a subscriber that windowListener has already removed.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnAttachStateChangeListener(windowListener)
        EventBus.getDefault().unregister(this)
        super.onDetachedFromRecyclerView(recyclerView)

    }


}
