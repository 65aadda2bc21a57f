/*
 * Binds each collected trend row of a RecyclerView: avatar, follow button, time, description with
 * @user links, topic tags, like and comment counts capped at "99+", and either a photo wall or a
 * video cover at a fixed ratio. Click handlers pass like, follow, share and more-menu actions to
 * the YpRecommAdapterPresent built in createPresenter. The adapter also implements
 * YpRecommAdapterView, and those callbacks edit dataList at a given position and then call
 * notifyDataSetChanged. Every row is then rebound, so the positions captured in the click handlers
 * match the list again.
 */
package com.cydaria.yaopai.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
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
import com.cydaria.yaopai.model.bean.ThrendBeans
import com.cydaria.yaopai.model.bean.YpRecommBaen
import com.cydaria.yaopai.model.eventbus.DeleteThrend
import com.cydaria.yaopai.model.utils.DensityUtil
import com.cydaria.yaopai.model.utils.GlideUtils
import com.cydaria.yaopai.model.utils.TimeUtils
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter
import com.cydaria.yaopai.mvp.presenter.YpRecommAdapterPresent
import com.cydaria.yaopai.mvp.views.YpRecommAdapterView
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder
import com.cydaria.yaopai.view.myview.AtSpanClickableSpan
import com.cydaria.yaopai.view.myview.MorePopuWindow
import com.cydaria.yaopai.view.ui.activity.YpCommentActivity
import com.cydaria.yaopai.view.ui.activity.YpDynamicDescActivity
import com.alibaba.fastjson.JSON

/**
 * Acts both as the list adapter and as the view that the presenter is built with in
 * createPresenter.
 */
class CollectThrendAdapter(context: Context, result: List<ThrendBeans.ResultBean>, layout: Int) : BaseRecyclerAdapter<ThrendBeans.ResultBean, YpRecommAdapterPresent, YpRecommAdapterView>(context, result, layout), YpRecommAdapterView {
    /**
     * 点赞更新
     *
     * @param isSuccess
     * @param position
     */
    override fun likeSuccess(isSuccess: Boolean, position: Int, heart: Int) {
        // Adds one to the stored count and marks the item liked. The full rebind then refreshes
        // cb_like's text and checked state. A null likeCount throws here.
        dataList.get(position)?.likeCount = dataList[position]?.likeCount!! + 1
        dataList.get(position)?.isLiked = true
        notifyDataSetChanged()
    }

    /**
     * 取消点赞更新
     *
     * @param success
     * @param position
     */
    override fun unLikeSuccess(success: Boolean, position: Int) {
        // Subtracts one and clears isLiked, mirroring likeSuccess.
        dataList.get(position)?.likeCount = dataList[position]?.likeCount!! - 1
        dataList.get(position)?.isLiked = false
        notifyDataSetChanged()
    }

    /**
     * 关注更新
     */
    override fun attentResult(success: Boolean, position: Int) {
    }

    /**
     * 取消收藏
     */
    override fun uncollectResult(success: Boolean, position: Int) {
        // Removing shifts later items down, for example from index 3 to 2. The full rebind
        // re-captures each row's position in its click handlers.
        dataList.removeAt(position)
        notifyDataSetChanged()
    }

    /**
     * 更多 删除更新
     *
     * @param success
     * @param position
     */
    override fun deleteResult(success: Boolean, position: Int) {
    }

    /**
     * 点赞 默认更新
     *
     * @param api
     * @param position
     * @param cb_like
     */
    override fun likeDefault(api: String?, position: Int, cb_like: CheckBox?) {
        // Only the liked flag is reset. The count keeps its value.
        dataList.get(position)?.isLiked = false
        notifyDataSetChanged()
    }

    /**
     * 收藏
     */
    override fun collectResult(success: Boolean, position: Int) {
        // Sets the author's isFollowed, which makes bindData hide cb_attent on the rebind.
        dataList[position].user!!.isFollowed = true
        notifyDataSetChanged()
    }

    /**
     * 点赞成功
     */
    override fun likeSuccess(api: String?, position: Int, cb_like: CheckBox?) {
    }

    /**
     * Runs on every rebind of a possibly recycled row. Text views that later get spans appended
     * are first reset with setText, so old tags or mentions don't pile up.
     */
    @SuppressLint("InflateParams")
    override fun bindData(holder: CommonViewHolder?, data: ThrendBeans.ResultBean?, position: Int) {
        var head: ImageView? = holder?.getView(R.id.iv_head)
        var head_url = data?.user?.avatar
        //头像
        GlideUtils.showHead(mContext, head, head_url)
        //是否关注
        if (data?.user?.isFollowed!!) {
            // The button is hidden for a followed user and shown again for any other user.
            holder?.setViewVisibility(R.id.cb_attent, View.GONE)
        } else {
            // The else branch is needed because recycled views may still carry GONE from an
            // earlier followed user.
            holder?.setViewVisibility(R.id.cb_attent, View.VISIBLE)
        }
        // Text set here for tv_message and cb_like is replaced further down by the capped "99+"
        // version.
        holder?.setText(R.id.tv_time, TimeUtils.getTime(data.createdAt))
        /*描述*/
        holder?.setText(R.id.tv_khccscontent, data.description)
        //点赞评论量
        holder?.setText(R.id.cb_like, data.likeCount.toString())
        // The checkbox mirrors isLiked, so the click handler below reads the toggled state.
        holder?.getView<CheckBox>(R.id.cb_like)?.isChecked = data.isLiked
        holder?.setText(R.id.tv_message, data.commentCount.toString())
        /*话题布局*/
        if (data.tags != null && data.tags.size > 0) {
            // Shown only when there is at least one tag.
            holder?.setViewVisibility(R.id.tv_topic, View.VISIBLE)
            //来自圈子 字段染色
            var builder: SpannableStringBuilder = SpannableStringBuilder("来自圈子")
            var what_color_str2 = mContext.resources.getColor(R.color.color_9);
            var color_span2: ForegroundColorSpan = ForegroundColorSpan(what_color_str2);
            // The span covers all four characters of the prefix. setText also clears topics
            // appended on an earlier bind.
            builder.setSpan(color_span2, 0, 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder?.setText(R.id.tv_topic, builder)
            /*筛选话题集合*/
            for (i in 0 until data.tags.size) {
                var topics = data.tags[i]
                var yp_topic = " #" + topics.name
                // Labels longer than six characters are cut to six plus "..". For example, " #"
                // plus a six-character name is eight long and keeps only the space, "#" and four
                // characters.
                if (yp_topic.length > 6) {
                    var substring = yp_topic.substring(0, 6)
                    yp_topic=substring+".."
                }
                val content_topic = SpannableString(yp_topic)
                /* 2 设置点击事件listener */
                val atchangakspan = AtSpanClickableSpan(mContext, data.tags[i].id.toString(), 1);
                content_topic.setSpan(atchangakspan, 0, yp_topic.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                /* 3 设置高亮样式 */
                var what_color_str = mContext.resources.getColor(R.color.yp_blue);
                var color_span: ForegroundColorSpan = ForegroundColorSpan(what_color_str);
                content_topic.setSpan(color_span, 0, yp_topic.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder?.getView<TextView>(R.id.tv_topic)?.append(content_topic)
            }
            // Without LinkMovementMethod, the clickable spans inside the TextView would not
            // receive taps.
            holder?.getView<TextView>(R.id.tv_topic)?.movementMethod = LinkMovementMethod.getInstance()
        } else {
            holder?.setViewVisibility(R.id.tv_topic, View.GONE)
        }
        val dm = mContext.getResources().getDisplayMetrics()
        // This is the display width in pixels minus 30dp, and it is shared by the photo wall and
        // the video cover.
        val screenWidth = dm.widthPixels - DensityUtil.dp2px(30f)
        //根据不同的类型加载相应的展示方式
        if (data.contentType == "Photo") {
            // For "Photo" items, content holds a JSON array of picture entries.
            var list = JSON.parseArray(data.content, ReleaseResultBean::class.java)
            holder?.setViewVisibility(R.id.cartview_wall, View.VISIBLE)
            holder?.setViewVisibility(R.id.card_view_pic, View.GONE)
            val piclist = holder?.getView<LinearLayout>(R.id.ll_piclist)
            // Clearing first keeps a recycled row from showing images of the previous item.
            piclist?.removeAllViews()
            // A JSON round-trip copies matching fields from ResultBean into the YpRecommBaen the
            // presenter expects.
            var baen = JSON.parseObject(JSON.toJSONString(data), YpRecommBaen::class.java)
            // The DeleteThrend tag carries this position with 2, while the row click below uses 9.
            presenter.addView(list, piclist, screenWidth, baen, mContext, 4, DeleteThrend(position, 2))
        } else {
            holder?.setViewVisibility(R.id.cartview_wall, View.GONE)
            holder?.setViewVisibility(R.id.card_view_pic, View.VISIBLE)
            /*长宽比*/
            //获取当前控件的布局对象
            val theLp = holder?.getView<RelativeLayout>(R.id.rl_videopic)?.layoutParams
            // Width and height follow a 0.56 ratio. For example, a screenWidth of 1020 gives 990
            // wide by 554 high.
            theLp?.width = screenWidth - 30
            theLp?.height = ((screenWidth - 30) * 0.56f).toInt()
            holder?.getView<RelativeLayout>(R.id.rl_videopic)?.layoutParams = theLp
        }
        var s = "99+"
        val what_text = SpannableString(s)
        // Both spans start at index 2, so only the "+" is shrunk to 70% and raised. One
        // SpannableString is reused for both counters.
        what_text.setSpan(RelativeSizeSpan(0.7f), 2, s.length, 33)
        what_text.setSpan(SuperscriptSpan(), 2, s.length, 33)

        //评论大于99
        if (data.commentCount > 99) {
            holder?.setText(R.id.tv_message, what_text)
        } else {
            holder?.setText(R.id.tv_message, data.commentCount.toString())
        }
        //点赞大于99
        if (data.likeCount > 99) {
            holder?.setText(R.id.cb_like, what_text)
        } else {
            holder?.setText(R.id.cb_like, data.likeCount.toString())
        }
        /*描述及@用户*/
        if (!TextUtils.isEmpty(data.description)) {
            //描述 字段染色
            var builder: SpannableStringBuilder = SpannableStringBuilder(data.description)
            var what_color_str2 = mContext.resources.getColor(R.color.color_3);
            var color_span2: ForegroundColorSpan = ForegroundColorSpan(what_color_str2);
            // The non-null assertion holds because isEmpty was checked just above.
            builder.setSpan(color_span2, 0, data.description?.length!!, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder?.setText(R.id.tv_khccscontent, builder)
            /*筛选@用户集合*/
            for (i in 0..(data.callUsers.size - 1)) {
                var topics = data.callUsers[i]
                var yp_topic = " @" + topics.nickname
                val content_topic = SpannableString(yp_topic)
                /* 2 设置点击事件listener */
                val atchangakspan = AtSpanClickableSpan(mContext, data.callUsers[i].id.toString(), 0);
                content_topic.setSpan(atchangakspan, 0, yp_topic.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                /* 3 设置高亮样式 */
                var what_color_str = mContext.resources.getColor(R.color.yp_blue);
                var color_span: ForegroundColorSpan = ForegroundColorSpan(what_color_str);
                content_topic.setSpan(color_span, 0, yp_topic.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder?.getView<TextView>(R.id.tv_khccscontent)?.append(content_topic)
            }
            holder?.getView<TextView>(R.id.tv_khccscontent)?.movementMethod = LinkMovementMethod.getInstance()
        }
        holder?.setOnClickListener(R.id.cb_like, object : View.OnClickListener {
            override fun onClick(v: View?) {
                var ischeckecd = holder.getView<CheckBox>(R.id.cb_like)?.isChecked
                // The CheckBox has already toggled when onClick runs. Checked now means the user
                // is liking, so "Trend.Like" is sent; otherwise "Trend.UnLike" is sent.
                if (ischeckecd!!) {//被选中了未点赞状态
                    presenter.like("Trend.Like", data.id.toString(), position)
                } else {
                    presenter.like("Trend.UnLike", data.id.toString(), position)
                }
            }
        })
        holder?.setOnClickListener(R.id.tv_message, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The comment screen gets the trend id, its comment count and a converted copy of
                // the item.
                var baen = JSON.parseObject(JSON.toJSONString(data), YpRecommBaen::class.java)
                var intent = Intent(mContext, YpCommentActivity::class.java)
                intent.putExtra("trendId", data.id)
                intent.putExtra("commCont", data.commentCount)
                intent.putExtra("data", baen)
                mContext.startActivity(intent)
            }
        })
        holder?.setOnClickListener(R.id.iv_share, object : View.OnClickListener {
            override fun onClick(v: View?) {
                var baen = JSON.parseObject(JSON.toJSONString(data), YpRecommBaen::class.java)
                // The tv_time view is handed to the presenter along with the converted item.
                presenter.share(mContext, baen, holder.getView<View>(R.id.tv_time))
            }
        })
        holder?.setOnClickListener(R.id.iv_more, object : View.OnClickListener {
            override fun onClick(v: View?) {
                val view = LayoutInflater.from(mContext).inflate(R.layout.popu_more, null);
                // 创建PopupWindow对象
                var window = MorePopuWindow(mContext, view, ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT)
                // 设置背景透明度
                window.setBackgroundAlpha(0.7f);
                // The delete option is visible only when the stored user_id string equals the
                // author's id as a string.
                var delete = if (SPUtils.getString("user_id") == data.user?.id.toString()) View.VISIBLE else View.GONE
                //将要分享的内容直接填好
                var share = ShareBean();
                share.threndId = data.id.toString()
                //摄影师xxx发布了一条新的摄影动态,快来看看吧>>
                if (data.user.role.contains("Photographer")) {
                    share.title = String.format("%s发布了一条新的摄影动态,快来看看吧>>", "摄影师" + data.user.nickname)
                }
                //xxx发布了一条新的摄影动态,快来看看吧>>
                else {
                    share.title = String.format("%s发布了一条新的摄影动态,快来看看吧>>", data.user.nickname)
                }
                share.desc = data.content
                share.image = data.cover
                // The trend id fills the placeholder in the share link template.
                share.shareUrl = String.format(BaseContents.ThrendShareLink, data.id.toString())
                // The popup receives the share data, the presenter, the content type, delete
                // visibility, position and favourite state. The popup uses these to offer its
                // actions.
                window.setThrendId(share, presenter, data.contentType, delete, position, data.isFavorited)
                // 在底部显示
                window.showAtLocation(holder.getView<ImageView>(R.id.iv_more),
                        Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0);

            }
        })
        holder?.setOnClickListener(R.id.cb_attent, object : View.OnClickListener {
            override fun onClick(v: View?) {
                //这是关注
                presenter.attent(data.user!!.id.toString(), position)
            }
        })
        holder?.setOnClickListener(R.id.ll_root, object : View.OnClickListener {
            override fun onClick(v: View?) {
                var intent = Intent(mContext, YpDynamicDescActivity::class.java)
                intent.putExtra("id", data.id)
                intent.putExtra("pos", position)
                // Opens the detail screen with the id, the position and a DeleteThrend tagged 9.
                intent.putExtra("delete", DeleteThrend(position, 9))
                mContext.startActivity(intent)
            }
        })
    }

    /**
     * The presenter is built from getMvpView(), which ties its results to the callbacks above.
     */
    override fun createPresenter(): YpRecommAdapterPresent {
        return YpRecommAdapterPresent(getMvpView());
    }
}
