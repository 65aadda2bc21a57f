/*
 * Shows tutorial courses in a RecyclerView, or a single placeholder row when the list is empty.
 * Callers fill the shared datas list through addData, which either replaces or appends and then
 * redraws everything. getItemCount and getItemViewType both read the list's size, so with no data
 * they report one row of VIEW_TYPE_EMPTY. onCreateViewHolder picks the layout from that type, and
 * onBindViewHolder fills only course rows, wiring a tap on each row to open the course detail
 * screen with that course's id.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.view.ui.activity.ZhiBo_CourseDetails_Activity;

import java.util.ArrayList;
import java.util.List;

public class PersonHomeCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_EMPTY = 0;

    public static final int VIEW_TYPE_ITEM = 1;
    /**
     * The backing list, which getDatas hands out directly, so changes made through that reference
     * do not call notifyDataSetChanged.
     */
    private ArrayList<TutorialBean.ResultBean> datas = new ArrayList<>();

    public PersonHomeCourseAdapter(Context context) {
        this.context = context;
    }

    public  ArrayList<TutorialBean.ResultBean> getDatas(){
        return datas;
    }

    private Context context;
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_EMPTY) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_nodata, parent, false);
            // The placeholder needs no fields, so an empty anonymous holder is enough;
            // onBindViewHolder leaves it alone because it is not an imageViewHolder.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        View view=View.inflate(context,R.layout.item_shoucang,null);
        return new imageViewHolder(view);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof imageViewHolder) {
            PicassoUtils.RoundView(context,datas.get(position).Cover,((imageViewHolder) holder).ivCover);
            String priceStr=null;
            // A zeroed price shows the free label in the free colour; any other price is prefixed
            // with the ￥ sign, e.g. Price 29 shows ￥29.
            if(datas.get(position).PriceZeroed){
                priceStr="免费";
                ((imageViewHolder) holder).tvPrice.setTextColor(context.getResources().getColor(R.color.zhibo_free));
            }else {
                priceStr= "￥"+datas.get(position).Price;
            }
            ((imageViewHolder) holder).tvPrice.setText(priceStr);
            ((imageViewHolder) holder).tvTitle.setText(datas.get(position).Title);
            ((imageViewHolder) holder).tvSalescount.setText(datas.get(position).SalesCount);
            ((imageViewHolder) holder).tvAuthor.setText(datas.get(position).User.Nickname);

            ((imageViewHolder) holder).rlContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context, ZhiBo_CourseDetails_Activity.class);
                    // The course Id of this row goes to the detail screen under the key
                    // tutorialId, read from datas at the moment of the tap.
                    intent.putExtra("tutorialId",datas.get(position).Id);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override public int getItemCount() {
        // Reports one row when the list is empty so the placeholder has a slot: 0 items gives 1,
        // and 5 items gives 5.
        return datas.size() == 0 ? 1 : datas.size();
    }

    /**
     * When the flag is true the list is cleared before the new items are added; otherwise they are
     * appended. Either way the whole list is redrawn.
     */
    public void addData(List list, boolean addddd) {
        if (addddd)
            datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    @Override public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, not on position, so all rows of a
        // filled list share VIEW_TYPE_ITEM.
        return datas.size() == 0 ? VIEW_TYPE_EMPTY : VIEW_TYPE_ITEM;
    }

    class imageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.tv_salescount)
        TextView tvSalescount;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.rl_container)
        RelativeLayout rlContainer;
        public imageViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields below from itemView, so the fields are
            // usable only after this call.
            ButterKnife.bind(this, itemView);
        }
    }
}
