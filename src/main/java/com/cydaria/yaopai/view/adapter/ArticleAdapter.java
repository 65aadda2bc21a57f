/*
 * Shows an editable list of article blocks, each an EditorBean whose type is "Image", "Title" or
 * any other value treated as body text, and turns taps on a row into calls on listeners set by the
 * host. getHolder returns a ViewHolder: initView inflates and binds article_common_layout, and
 * refreshView fills the row for one bean and position, attaching new click handlers each time.
 * Nothing here changes the list; delete, add, move and edit are reported by position.
 * selectedPosition decides which row shows the add panel.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.EditorBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

public class ArticleAdapter extends DefaultAdapter {

    /**
     * Used to inflate each row and to load its image; it is also passed to the superclass.
     */
    Context context;
    /**
     * The row whose add panel is shown on refresh; -1 matches no position, so at first every panel
     * is hidden.
     */
    private int selectedPosition = -1;

    public ArticleAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected BaseHolder getHolder(int type) {
        return new ViewHolder();
    }

    class ViewHolder extends BaseHolder<EditorBean> {

        @BindView(R.id.iv_title)
        ImageView ivTitle;
        @BindView(R.id.ll_text)
        LinearLayout llText;
        @BindView(R.id.ll_pic)
        LinearLayout llPic;
        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        @BindView(R.id.iv_add)
        ImageView ivAdd;
        @BindView(R.id.rl_add)
        RelativeLayout rlAdd;
        @BindView(R.id.add)
        RelativeLayout add;
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.iv_up)
        ImageView ivUp;
        @BindView(R.id.iv_down)
        ImageView ivDown;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.image_close)
        ImageView imageClose;
        @BindView(R.id.rl_bg)
        RelativeLayout rlBg;
        @BindView(R.id.iv_text)
        ImageView ivText;
        @BindView(R.id.iv_pic)
        ImageView ivPic;

        @Override
        protected View initView() {
            // Inflated with no parent, so nothing is attached here; the binding right after fills
            // every @BindView field before the view is returned.
            View view = View.inflate(context, R.layout.article_common_layout, null);
            ButterKnife.bind(ViewHolder.this, view);
            return view;
        }

        @Override
        protected void refreshView(EditorBean bean, final int position) {

            // Position 0 removes the add row entirely but makes the close icon only INVISIBLE,
            // which keeps its space; position 1 and later show both.
            if (position == 0) {
                //第一个不能删除  添加按钮
                rlAdd.setVisibility(View.GONE);
                imageClose.setVisibility(View.INVISIBLE);
            } else {
                //其他的可以删除  添加按钮
                rlAdd.setVisibility(View.VISIBLE);
                imageClose.setVisibility(View.VISIBLE);
            }
            //填充内容
            if (bean.getType().equals("Image")) {
                //图片设置
                PicassoUtils.loadImageViewNoScale(context, bean.getImgurl(), ivImage);
                ivImage.setVisibility(View.VISIBLE);
                rlContent.setVisibility(View.GONE);
            } else {
                //文字设置
                ivImage.setVisibility(View.GONE);
                rlContent.setVisibility(View.VISIBLE);
                // Each branch sets both the size and bold, so nothing from an earlier bean stays
                // on this TextView. Example: a "Title" at any position gets 18 bold, a body block
                // at position 0 gets 30 bold, and the same block at position 3 gets 14 plain.
                if (bean.getType().equals("Title")) {
                    tvContent.setTextSize(18);
                    tvContent.getPaint().setFakeBoldText(true);
                } else {
                    //正文类型
                    if (position == 0) {
                        tvContent.setTextSize(30);
                        tvContent.getPaint().setFakeBoldText(true);
                    } else {
                        tvContent.setTextSize(14);
                        tvContent.getPaint().setFakeBoldText(false);
                    }
                }
                tvContent.setText(bean.getText());
            }
            //删除
            imageClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDelItemListener.delItem(position);
                }
            });
            //添加
            rlAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the add row hides the panel; opening it goes only through ivAdd
                    // below.
                    add.setVisibility(View.GONE);
                }
            });
            //上移
            ivUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onUpItemListener.upItem(position);
                }
            });
            //下移
            ivDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDownItemListener.downItem(position);
                }
            });
            //显示添加
            if (selectedPosition == position) {
                add.setVisibility(View.VISIBLE);
            } else {
                add.setVisibility(View.GONE);
            }
            //添加按钮
            ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The host is told first, so it can record the selection; the panel then opens
                    // at once without waiting for a refresh. The three option handlers are
                    // attached only inside this tap, never during refresh.
                    onIsSelecterListener.selectview(position);
                    add.setVisibility(View.VISIBLE);
                    // Each option hides the panel and reports its block type, "Text", "Title" or
                    // "Image", together with this row's position.
                    llText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            add.setVisibility(View.GONE);
                            onAddItemListener.addItem("Text", position);
                        }
                    });
                    llTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            add.setVisibility(View.GONE);
                            onAddItemListener.addItem("Title", position);
                        }
                    });
                    llPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            add.setVisibility(View.GONE);
                            onAddItemListener.addItem("Image", position);
                        }
                    });
                }
            });
            //段落编辑
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only "Text" and "Title" blocks are reported, each to its own listener along
                    // with the current text; for any other type, including "Image", the tap does
                    // nothing.
                    String content = bean.getText();
                    if (bean.getType().equals("Text")) {
                        onContentClickListener.contentClick(position, content);
                    } else if (bean.getType().equals("Title")) {
                        onTitleClickListener.titleClick(position, content);
                    }
                }
            });
            //图片编辑
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // v is ivImage itself, so the cast holds.
                    onImageClickListener.imageClick(position, (ImageView) v);
                }
            });
        }
    }

    //删除
    public interface OnDelItemListener {
        void delItem(int position);
    }

    /**
     * This field and each listener field below start as null and are set only by their setters.
     */
    private OnDelItemListener onDelItemListener;

    public void setOnDelItemListener(OnDelItemListener onDelItemListener) {
        this.onDelItemListener = onDelItemListener;
    }

    //添加
    public interface OnAddItemListener {
        /**
         * type is "Text", "Title" or "Image"; position is the row whose add panel was used.
         */
        void addItem(String type, int position);
    }

    private OnAddItemListener onAddItemListener;

    public void setOnAddItemListener(OnAddItemListener onAddItemListener) {
        this.onAddItemListener = onAddItemListener;
    }

    //上移
    public interface OnUpItemListener {
        void upItem(int position);
    }

    private OnUpItemListener onUpItemListener;

    public void setOnUpItemListener(OnUpItemListener onUpItemListener) {
        this.onUpItemListener = onUpItemListener;
    }

    //下移
    public interface OnDownItemListener {
        void downItem(int position);
    }

    private OnDownItemListener onDownItemListener;

    public void setOnDownItemListener(OnDownItemListener onDownItemListener) {
        this.onDownItemListener = onDownItemListener;
    }

    //是否选中
    public interface OnIsSelecterListener {
        /**
         * Called when a row's add icon is tapped, just before that row's panel opens.
         */
        void selectview(int position);
    }

    private OnIsSelecterListener onIsSelecterListener;

    public void setOnIsSelecterListener(OnIsSelecterListener onIsSelecterListener) {
        this.onIsSelecterListener = onIsSelecterListener;
    }

    //设置选中的位置
    public void setSelectedPosition(int selectedPosition) {
        // Only stores the value; refreshView reads it, so the change shows once rows are
        // refreshed.
        this.selectedPosition = selectedPosition;
    }

    public interface OnContentClickListener {
        void contentClick(int position, String content);
    }

    private OnContentClickListener onContentClickListener;

    public void setOnContentClickListener(OnContentClickListener onContentClickListener) {
        this.onContentClickListener = onContentClickListener;
    }

    public interface OnTitleClickListener {
        void titleClick(int position, String title);
    }

    private OnTitleClickListener onTitleClickListener;

    public void setOnTitleClickListener(OnTitleClickListener onTitleClickListener) {
        this.onTitleClickListener = onTitleClickListener;
    }

    public interface OnImageClickListener {
        /**
         * iv is the tapped row's image view.
         */
        void imageClick(int position, ImageView iv);
    }

    private OnImageClickListener onImageClickListener;

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }
}
