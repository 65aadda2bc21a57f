/*
 * Shows an article preview as a RecyclerView list: an optional header view at the top, then one
 * row per EditorBean, whose type string picks an image, text or title row. Both getItemViewType
 * and onBindViewHolder shift every position after the header down by one before indexing into
 * datas, so they must stay consistent with getItemCount. Data arrives through addData and the
 * header through addHeaderView, and each of these notifies the list so it redraws.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.ArticleBean;
import com.cydaria.yaopai.model.bean.EditorBean;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章预览
 */
public class PreViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type 5 from getItemViewType marks items of an unknown type; onCreateViewHolder gives
     * them an empty row.
     */
    public static final int TYPE_COUNT = 4;
    public static final int TYPE_HEADER = 0;//头部
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_IMAGE = 2;//图片
    public static final int TYPE_TEXT = 3;//描述
    public String userId;
    public Handler handler;
    /**
     * The single header view, handed to every header holder. While it is null, the list has no
     * header and no offset.
     */
    private View VIEW_HEADER;
    private Context context;
    /**
     * The rows shown after the header, in display order.
     */
    private ArrayList<EditorBean> datas = new ArrayList<>();
    private ArticleBean articleBean;
    public PreViewAdapter(Context context) {
        this.context = context;
    }

    public void addHandler(Handler handler) {
        this.handler = handler;
    }


    public void addUserId(String userId) {
        this.userId = userId;
    }


    @Override
    public int getItemCount() {

        // For example, a header plus 3 beans gives a count of 4.
        int count = (datas == null ? 0 : datas.size());

        if (VIEW_HEADER != null) {

            count++;
        }
        return count;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (TYPE_IMAGE == viewType) {

            // This view is inflated without a parent, so the XML layout parameters of the layout
            // root are not applied. The other row types inflate against the parent.
            View view = View.inflate(context, R.layout.layout_item_article_image_detail, null);;
            viewHolder =  new imageViewHolder(view);


        } else if (TYPE_TITLE == viewType) {
            View view = inflater.inflate(R.layout.layout_item_articledetail, parent, false);
            viewHolder = new titleViewHolder(view);



        } else if (TYPE_TEXT == viewType) {//描述
            View view = inflater.inflate(R.layout.layout_item_article_text_detail, parent, false);
            viewHolder = new textViewHolder(view);

        } else if (TYPE_HEADER == viewType) {


            // The header holder wraps the view given to addHeaderView, so that view must be set
            // before any header position is created.
            viewHolder = new headerViewHolder(VIEW_HEADER);


        } else {
            viewHolder = new headerViewHolder(new View(context));
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int headcount = haveHeaderView() ? 1 : 0;
        // Converts the adapter position to an index into datas. With a header present, adapter
        // position 2 reads datas index 1.
        int pos = position - headcount;


        // Header rows and rows of an unknown type match no branch below that sets content, so
        // nothing is bound for them.
        if (holder instanceof imageViewHolder) {



            // Only the image is set here, and Picasso shows white until it loads. The holder's
            // other bound views are not touched.
            Picasso.with(context).load(datas.get(pos).getImgurl()).placeholder(R.color.white).into(((imageViewHolder) holder).ivImage);

        } else if (holder instanceof titleViewHolder) {


            ((titleViewHolder) holder).tv_text.setText(datas.get(pos).getText());

        } else if (holder instanceof textViewHolder) {


            // LinkMovementMethod, set below, lets any ClickableSpan in the returned text respond
            // to taps.
            SpannableString str = UiUtils.changeTextColor(context, datas.get(pos).getText());

            ((textViewHolder) holder).tv_text.setText(str);
            ((textViewHolder) holder).tv_text.setMovementMethod(LinkMovementMethod.getInstance());


        } else if (holder instanceof headerViewHolder) {


        }

    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes first, so position 0 never indexes datas while a header exists.
        if (isHeaderView(position)) {
            return TYPE_HEADER;
        }

        int pos = position - (haveHeaderView() ? 1 : 0);
        EditorBean bean = datas.get(pos);


        // Matching is exact and case-sensitive, so a type such as "image" falls through to the
        // last branch.
        if (bean.getType().equals("Image")) {
            return TYPE_IMAGE;

        } else if (bean.getType().equals("Text")) {
            return TYPE_TEXT;

        } else if (bean.getType().equals("Title")) {
            return TYPE_TITLE;

        } else {
            return 5;
        }

    }


    //添加数据
    public void addData(List moreDatas, boolean isRefresh) {

        // A refresh replaces the whole list; otherwise the new items are appended after the
        // existing ones.
        if (isRefresh) {
            datas.clear();
        }
        // The raw list is added unchecked. An element that is not an EditorBean only fails later,
        // when getItemViewType reads it back.
        datas.addAll(moreDatas);
        notifyDataSetChanged();
    }

    public void addHeaderView(View headerView) {
        // Gives the header full width and content height so it spans the list.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.VIEW_HEADER = headerView;
        // Reports a new row at position 0, which shifts every data row down by one.
        notifyItemInserted(0);
    }

    private boolean haveHeaderView() {
        return VIEW_HEADER != null;
    }



    private boolean isHeaderView(int position) {
        return haveHeaderView() && position == 0;
    }





//头部
    class headerViewHolder extends RecyclerView.ViewHolder {
        headerViewHolder(View view) {
            super(view);
        }

    }


    class titleViewHolder extends RecyclerView.ViewHolder {

        TextView tv_text;
        titleViewHolder(View view) {
            super(view);
            tv_text= (TextView) view.findViewById(R.id.tv_text);
        }

    }


    //描述
    class textViewHolder extends RecyclerView.ViewHolder {

        TextView tv_text;
        textViewHolder(View view) {
            super(view);

            tv_text= (TextView) view.findViewById(R.id.tv_text);
        }

    }

    //图片
    class imageViewHolder extends RecyclerView.ViewHolder {
        /**
         * ButterKnife.bind fills these fields in the constructor, through the binding class for
         * this holder.
         */
        @BindView(R.id.ll_yinyong)
        LinearLayout llYinyong;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_likenum)
        TextView tvLikenum;
        @BindView(R.id.iv_yinyonglike)
        ImageView ivYinyonglike;
        @BindView(R.id.ll_like)
        LinearLayout llLike;
        @BindView(R.id.ll_image)
        LinearLayout llImage;

        public imageViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

    }


}
