/*
 * Binds the user's tutorial courses into a RecyclerView, choosing between a collection-style row
 * and a wide-cover row by the layout id given at construction, with a single no-data placeholder
 * when the list is empty. Item count and view type both depend on dataList size in the same way:
 * empty means one type-0 row inflated from layout_nodata and left unbound, otherwise each row is
 * type 1. Tapping a data row calls YPTutorialDetailActivity.start with the course Id.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.BaseRecyclerAdapter;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.ui.activity.YPTutorialDetailActivity;

import java.util.List;

/**
 * @Description 我的课堂
 */
public class YPMyCourseAdapter extends BaseRecyclerAdapter<TutorialBean.ResultBean, BasePresenter, IView> {

    public YPMyCourseAdapter(Context context, List<TutorialBean.ResultBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    /**
     * Type 0 arises only for an empty list, so it gets the placeholder layout; other types use the
     * constructor's layout.
     */
    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_nodata, parent, false);
            return new CommonViewHolder(view);
        }
        View view = layoutInflater.inflate(layoutId, parent, false);
        return new CommonViewHolder(view);
    }

    /**
     * Only data rows are bound. The layoutId check picks the row style for the whole adapter, not
     * per item.
     */
    @Override
    protected void bindData(CommonViewHolder holder, TutorialBean.ResultBean bean, int position) {
        if (getItemViewType(position) == 1) {
            if (layoutId == R.layout.yp_recycle_item_course_collection) {
                PicassoUtils.RoundView(mContext, bean.Cover, (ImageView) holder.getView(R.id.iv_cover), 8);
                // A zeroed price shows 免费 in the zhibo_free colour; otherwise the price gets a ￥
                // prefix, e.g. Price 99 shows ￥99.
                String price = "";
                if (bean.PriceZeroed) {
                    holder.setTextColor(R.id.tv_price, R.color.zhibo_free);
                    price = "免费";
                } else {
                    price = "￥" + bean.Price;
                }
                holder.setText(R.id.tv_price, price);
                holder.setText(R.id.tv_title, bean.Title);
                holder.setText(R.id.tv_salescount, bean.SalesCount);
                holder.setText(R.id.tv_author, bean.User.Nickname);
                // In the collection layout the click area is rl_container.
                holder.setOnClickListener(R.id.rl_container, v -> {
                    YPTutorialDetailActivity.start(mContext, bean.Id);
                });
            } else {
                // Cover width is the screen width minus 36dp and height is 9/16 of that, applied
                // through setLayoutParams; e.g. a 972px width gives 546px height.
                ImageView iv_cover = (ImageView) holder.getView(R.id.iv_cover);
                ViewGroup.LayoutParams lp = iv_cover.getLayoutParams();
                lp.width = UiUtils.getScreenWidth() - UiUtils.dip2px(mContext, 36.0F);
                lp.height = lp.width * 9 / 16;
                iv_cover.setLayoutParams(lp);
                PicassoUtils.RoundView(mContext, bean.Cover, iv_cover, 8);
                // A free course shows only the free label; tv_price is cleared on this
                // branch.
                if (bean.PriceZeroed) {
                    holder.setText(R.id.tv_price, "");
                    holder.setViewVisibility(R.id.tv_free, View.VISIBLE);
                } else {
                    // A paid course shows price and lesson count together, e.g. Price 30 and
                    // ItemsCount 12 read 30元 | 12课时, and the free label is hidden so a recycled
                    // row does not keep it.
                    holder.setText(R.id.tv_price, bean.Price + "元 | " + bean.ItemsCount + "课时");
                    holder.setViewVisibility(R.id.tv_free,View.GONE);
                }
                holder.setText(R.id.tv_title, bean.Title);
                // In this layout ll_container takes the click.
                holder.setOnClickListener(R.id.ll_container, v -> {
                    YPTutorialDetailActivity.start(mContext, bean.Id);
                });
            }
        }
    }

    /**
     * One placeholder slot for an empty list, otherwise one slot per course.
     */
    @Override
    public int getItemCount() {
        if (dataList.size() == 0) {
            return 1;
        } else {
            return dataList.size();
        }
    }

    /**
     * The type is decided by emptiness alone, matching getItemCount, so position 0 of an empty
     * list is the placeholder.
     */
    @Override
    public int getItemViewType(int position) {
        if (dataList.size() == 0) {
            return 0;//如果无数据 加载一个空视图进去
        } else {
            return 1;
        }
    }
}
