/*
 * Shows an article's body blocks in a drag-sortable grid and then hands them back to the edit
 * screen. initData reads the block list from the intent, takes the first block's text as the title
 * and removes it, and also reads the cover URL and an optional draft id. MAdapter is built over
 * that same list instance, which onViewClicked later sends on. On confirm, the title and a new
 * cover block are put back in front, the list goes to Article_edit_Activity as "imageList", and
 * this screen finishes.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.EditorBean;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.view.adapter.DragGridAdapter;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.cydaria.yaopai.view.myview.DragGridView;

import java.util.ArrayList;
import java.util.List;

public class Article_Sort_Activity extends BaseActivity {


    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.mGridView)
    DragGridView mGridView;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    private ArrayList<EditorBean> list;
    private String cover;
    private String title;
    private String draftId;
    private boolean isDraft;

    @Override
    public void initView() {
        setToolbarNoEN(R.id.toolbar,"排序");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
    }

    @Override
    public void initData() {
        // The "list" extra must be present and hold at least one entry, because the next line
        // reads index 0.
        list = (ArrayList<EditorBean>) getIntent().getSerializableExtra("list");
        title = list.get(0).getText();
        // The title block is kept out of the grid so it cannot be moved; onViewClicked puts it
        // back at index 0.
        list.remove(0);
        cover = getIntent().getStringExtra("cover");

        isDraft = getIntent().getBooleanExtra("isDraft", false);

        if (isDraft) {
            draftId = getIntent().getStringExtra("draftId");
        }

        MAdapter adapter = new MAdapter(list);
        mGridView.setAdapter(adapter);
        mGridView.setEmptyView(rl_nodata);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_sort;
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        // The caller gets RESULT_OK with an empty intent before this screen starts the editor and
        // finishes.
        setResult(RESULT_OK,new Intent());
        Intent intent = new Intent(this, Article_edit_Activity.class);

        EditorBean title = new EditorBean();
        title.setType("Text");
        title.setText(this.title);
        // The title goes back to index 0 and the cover to index 1. For example, sorted blocks [A,
        // B] become [title, cover, A, B].
        list.add(0,title);

        EditorBean cover = new EditorBean();
        cover.setType("Image");
        cover.setImgurl(this.cover);
        list.add(1,cover);
        intent.putExtra("imageList",list);
        // This extra is always true, whatever "isDraft" was received; draftId is forwarded only
        // when a draft id was read in initData.
        intent.putExtra("isDraft",true);

        if (draftId != null && isDraft) {
            intent.putExtra("draftId", draftId);
        }

        startActivity(intent);
        finish();
    }

    class MAdapter extends DragGridAdapter<String> {
        public MAdapter(List list) {
            super(list);
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new sort_item view and reads the entry by position from the
            // activity's list. Image entries load their URL through PicassoUtils, and all other
            // entries show their text.
            View item = LayoutInflater.from(Article_Sort_Activity.this).inflate(R.layout.sort_item, null);

            ImageView ivImage = (ImageView) item.findViewById(R.id.iv_image);
            TextView tvText = (TextView) item.findViewById(R.id.tv_text);
            if (list.get(position).getType().equals("Image")) {
                PicassoUtils.loadImageView(Article_Sort_Activity.this, list.get(position).getImgurl(), ivImage);
            }else {
                tvText.setText(list.get(position).getText());
            }
            return item;
        }
    }
}
