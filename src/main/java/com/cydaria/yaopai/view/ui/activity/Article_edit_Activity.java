/*
 * Edits an article as a list of paragraphs in mList, where index 0 is always the title and later
 * entries are Text or Image paragraphs. initData cleans up the passed list and picks a cover.
 * EditAdapter shows and changes the list in place, and text edits come back through
 * onActivityResult by position. Saving, publishing and the publish broadcast all go through
 * requestDraftSave, which posts the body as JSON and keeps the returned draft id. Publishing then
 * opens Article_Set_Activity, and this screen closes when that screen reports success.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.EditorBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文章编辑：标题在第一段，其后是文字/图片段落；可排序、存草稿、预览和发布。
 * "imageList" 传入段落（草稿时第 0 段是标题、第 1 段是封面），"isDraft"/"draftId" 标明草稿。
 */
public class Article_edit_Activity extends BaseActivity {

    /**
     * Request codes that steer onActivityResult. REQUEST_TITLE and REQUEST_TEXT are handled the
     * same way, since both return a position and content.
     */
    private static final int REQUEST_TITLE = 1;
    private static final int REQUEST_TEXT = 2;
    private static final int REQUEST_SORT = 3;
    private static final int REQUEST_SET = 4;
    /**
     * 预览页点“发布”时发出的广播
     */
    private static final String ACTION_PUBLISH = "com.yaopai.publisharticle";

    @BindView(R.id.lv_view)
    ListView mListView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.ll_publish)
    LinearLayout llPublish;
    @BindView(R.id.ll_review)
    LinearLayout llReview;

    /**
     * 第 0 项是标题（Text），其后是正文段落
     */
    private ArrayList<EditorBean> mList = new ArrayList<>();
    /**
     * Image URL of the cover. Null or empty means there is none, which blocks preview and publish.
     * A paragraph shows as the cover only when its imgurl equals this value.
     */
    private String cover;
    /**
     * Null until the first save of a new article returns an id; after that, saves switch from
     * Insert to Update.
     */
    private String draftId;
    private EditAdapter mAdapter;

    /**
     * Lets the preview screen start publishing here, through the same checks as the publish
     * button.
     */
    private BroadcastReceiver publishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("publish", false)) {
                publish();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_edit;
    }

    @Override
    public void initView() {
        mAdapter = new EditAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        // The cast is unchecked because the extra comes back as Serializable. A missing extra
        // leaves mList empty, so only the blank title is added.
        ArrayList<EditorBean> list = (ArrayList<EditorBean>) getIntent().getSerializableExtra("imageList");
        boolean isDraft = getIntent().getBooleanExtra("isDraft", false);
        if (isDraft) {
            draftId = getIntent().getStringExtra("draftId");
        }
        if (list != null) {
            for (EditorBean bean : list) {
                // 导入图片时类型写成了小写 "image"
                if ("image".equalsIgnoreCase(bean.getType())) {
                    bean.setType("Image");
                }
                mList.add(bean);
            }
        }
        // 没有标题时补一个空标题，点击后再填写
        if (mList.isEmpty() || !isTitle(mList.get(0))) {
            EditorBean title = new EditorBean();
            title.setType("Text");
            title.setText("");
            mList.add(0, title);
        } else if (isDraft && mList.size() > 1 && isImage(mList.get(1))) {
            // 草稿里标题后面的一张图是封面
            cover = mList.remove(1).getImgurl();
        }
        // Without a cover taken from a draft, the first body image with a URL becomes the cover,
        // or null if there is none.
        if (cover == null) {
            cover = firstImage();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        // Registered here and unregistered in onDestroy, so the receiver stays live for the rest
        // of the activity's life.
        registerReceiver(publishReceiver, new IntentFilter(ACTION_PUBLISH));
    }

    @OnClick({R.id.back, R.id.ll_sort, R.id.ll_save, R.id.ll_publish, R.id.ll_review})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.ll_sort:
                // Needs the title plus at least two body paragraphs; a size of 2 means the title
                // and only one paragraph.
                if (mList.size() < 3) {
                    MyToast.show("至少需要两段内容才能排序");
                    return;
                }
                Intent sort = new Intent(this, Article_Sort_Activity.class);
                // Sends a new list holding every paragraph, title included, along with the cover
                // and draft id, so the sort screen can carry on with the same draft.
                sort.putExtra("list", new ArrayList<>(mList));
                sort.putExtra("cover", cover);
                // Draft status comes from draftId, so an article saved once on this screen counts
                // as a draft.
                sort.putExtra("isDraft", draftId != null);
                sort.putExtra("draftId", draftId);
                startActivityForResult(sort, REQUEST_SORT);
                break;
            case R.id.ll_save:
                saveDraft(false);
                break;
            case R.id.ll_publish:
                publish();
                break;
            case R.id.ll_review:
                // Preview needs the same checks as publishing: a title, at least one paragraph and
                // a cover.
                if (!checkContent()) {
                    return;
                }
                Intent preview = new Intent(this, Article_Preview_Activity.class);
                preview.putExtra("imagelist", new ArrayList<>(mList));
                preview.putExtra("title", getTitleText());
                preview.putExtra("cover", cover);
                startActivity(preview);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly. Choosing save finishes only after the server confirms;
        // with an empty title it just shows a toast and stays. Choosing not to save finishes at
        // once.
        new AlertDialog.Builder(this)
                .setMessage("是否把文章保存到草稿箱？")
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveDraft(true);
                    }
                })
                .setNegativeButton("不保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled text edit removes paragraphs left blank by the add-text button. A cancelled
        // title edit or other result changes nothing.
        if (resultCode != RESULT_OK) {
            if (requestCode == REQUEST_TEXT) {
                removeEmptyTexts();
            }
            return;
        }
        switch (requestCode) {
            case REQUEST_TITLE:
            case REQUEST_TEXT:
                if (data != null) {
                    // The position defaults to 0, the title, when absent. A position outside the
                    // list is ignored.
                    int position = data.getIntExtra("position", 0);
                    if (position >= 0 && position < mList.size()) {
                        mList.get(position).setText(data.getStringExtra("content"));
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
            // Once the sort screen returns OK, this editor closes, since the sorted article goes
            // on in the screen the sort step opened.
            case REQUEST_SORT:
                // 排序页已按新顺序打开了新的编辑页
                finish();
                break;
            case REQUEST_SET:
                // Only a reported success closes the editor; otherwise the user stays here with
                // the saved draft.
                if (data != null && data.getBooleanExtra("success", false)) {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(publishReceiver);
        super.onDestroy();
    }

    /**
     * 新加的文字段落没有写内容就返回时去掉它
     */
    private void removeEmptyTexts() {
        // Walks backwards so that removals don't shift indexes still to be visited. It stops
        // before 0 so the title is never removed, even when empty.
        for (int i = mList.size() - 1; i > 0; i--) {
            EditorBean bean = mList.get(i);
            if (!isImage(bean) && TextUtils.isEmpty(bean.getText())) {
                mList.remove(i);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private boolean isTitle(EditorBean bean) {
        // Any Text paragraph counts, so a list whose first entry is body text uses that text as
        // the title.
        return "Text".equals(bean.getType()) || "Title".equals(bean.getType());
    }

    private boolean isImage(EditorBean bean) {
        return "Image".equals(bean.getType());
    }

    private String getTitleText() {
        // Trimmed, so a title of only spaces counts as empty in every check.
        String title = mList.get(0).getText();
        return title == null ? "" : title.trim();
    }

    private String firstImage() {
        // Starts at 1 to skip the title.
        for (int i = 1; i < mList.size(); i++) {
            if (isImage(mList.get(i)) && !TextUtils.isEmpty(mList.get(i).getImgurl())) {
                return mList.get(i).getImgurl();
            }
        }
        return null;
    }

    private boolean checkContent() {
        if (TextUtils.isEmpty(getTitleText())) {
            MyToast.show("请设置文章标题");
            return false;
        }
        if (mList.size() < 2) {
            MyToast.show("请添加文章内容");
            return false;
        }
        if (TextUtils.isEmpty(cover)) {
            MyToast.show("请添加一张图片作为封面");
            return false;
        }
        return true;
    }

    /**
     * 发布：先保存草稿拿到 draftId，再到文章设置页选标签发布
     */
    private void publish() {
        // Publishing saves first, because Article_Set_Activity is given the draft id that the save
        // produces.
        if (!checkContent()) {
            return;
        }
        requestDraftSave(new OnDraftSaved() {
            @Override
            public void onSaved() {
                Intent intent = new Intent(Article_edit_Activity.this, Article_Set_Activity.class);
                intent.putExtra("draftId", draftId);
                startActivityForResult(intent, REQUEST_SET);
            }
        });
    }

    private void saveDraft(final boolean finishAfter) {
        // Saving needs only a title; the body and cover checks apply to preview and publish.
        if (TextUtils.isEmpty(getTitleText())) {
            MyToast.show("请设置文章标题");
            return;
        }
        requestDraftSave(new OnDraftSaved() {
            @Override
            public void onSaved() {
                MyToast.show("已保存到草稿箱");
                if (finishAfter) {
                    finish();
                }
            }
        });
    }

    private interface OnDraftSaved {
        void onSaved();
    }

    /**
     * 新草稿用 ArticleDraft.Insert，已有草稿用 ArticleDraft.Update；contents 是正文段落的 JSON 数组。
     */
    private void requestDraftSave(final OnDraftSaved onSaved) {
        // Builds one {Type, Content} map per body paragraph, skipping index 0 because the title is
        // sent on its own. Images send their URL and text paragraphs their text. For example,
        // [title, Text "hi", Image u] gives
        // [{"Type":"Text","Content":"hi"},{"Type":"Image","Content":"u"}].
        List<Map<String, String>> contents = new ArrayList<>();
        for (int i = 1; i < mList.size(); i++) {
            EditorBean bean = mList.get(i);
            Map<String, String> content = new HashMap<>();
            content.put("Type", bean.getType());
            content.put("Content", isImage(bean) ? bean.getImgurl() : bean.getText());
            contents.add(content);
        }
        PostFormBuilder builder = NetUtils.getPostFormBuilder()
                .addParams("api", draftId == null ? "ArticleDraft.Insert" : "ArticleDraft.Update")
                .addParams("title", getTitleText())
                .addParams("cover", cover == null ? "" : cover)
                .addParams("contents", JSON.toJSONString(contents));
        if (draftId != null) {
            builder.addParams("id", draftId);
        }
        builder.build().execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), llSave) {
            @Override
            public void onResponse(StateBean bean, int id) {
                // Keeps the id returned by Insert so the next save goes to Update. An id that is
                // already set is kept, whatever the response carries.
                if (draftId == null) {
                    draftId = bean.Id;
                }
                // If a new draft comes back without an id, the follow-up step is skipped and a
                // failure toast shows.
                if (draftId != null) {
                    onSaved.onSaved();
                } else {
                    MyToast.show("保存失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 段落列表：标题、文字、图片；点文字编辑，图片可设为封面，正文段落可删除或在其后加文字
     */
    private class EditAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public EditorBean getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions are used as ids, so ids change whenever paragraphs move.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are reused, so every sub-view's visibility is reset below, because a reused
                // row may have shown another kind of paragraph.
                convertView = View.inflate(Article_edit_Activity.this, R.layout.item_article_edit, null);
            }
            TextView tvTitle = convertView.findViewById(R.id.tv_edit_title);
            TextView tvText = convertView.findViewById(R.id.tv_edit_text);
            ImageView ivImage = convertView.findViewById(R.id.iv_edit_image);
            TextView tvCover = convertView.findViewById(R.id.tv_edit_cover);
            TextView tvSetCover = convertView.findViewById(R.id.tv_edit_setcover);
            TextView tvAddText = convertView.findViewById(R.id.tv_edit_addtext);
            TextView tvDelete = convertView.findViewById(R.id.tv_edit_delete);

            final EditorBean bean = mList.get(position);
            tvTitle.setVisibility(View.GONE);
            tvText.setVisibility(View.GONE);
            ivImage.setVisibility(View.GONE);
            tvCover.setVisibility(View.GONE);
            tvSetCover.setVisibility(View.GONE);
            // Delete is shown by default; only the title row hides it.
            tvDelete.setVisibility(View.VISIBLE);

            if (position == 0) {
                // 标题只能编辑，不能删除
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(bean.getText());
                tvDelete.setVisibility(View.GONE);
                tvTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Article_edit_Activity.this, Ariticle_EditParagraph_Activity.class);
                        intent.putExtra("content", bean.getText());
                        intent.putExtra("position", position);
                        startActivityForResult(intent, REQUEST_TITLE);
                    }
                });
            } else if (isImage(bean)) {
                ivImage.setVisibility(View.VISIBLE);
                PicassoUtils.loadImageView(Article_edit_Activity.this, bean.getImgurl(), ivImage);
                // An image counts as the cover when its URL equals cover, so every paragraph with
                // that same URL shows the cover tag.
                boolean isCover = bean.getImgurl() != null && bean.getImgurl().equals(cover);
                tvCover.setVisibility(isCover ? View.VISIBLE : View.GONE);
                tvSetCover.setVisibility(isCover ? View.GONE : View.VISIBLE);
                tvSetCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Redraws the list so the old cover's tag switches back to the set-cover
                        // button.
                        cover = bean.getImgurl();
                        notifyDataSetChanged();
                    }
                });
            } else {
                tvText.setVisibility(View.VISIBLE);
                tvText.setText(bean.getText());
                tvText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Article_edit_Activity.this, Article_EditText_Activity.class);
                        intent.putExtra("content", bean.getText());
                        intent.putExtra("position", position);
                        startActivityForResult(intent, REQUEST_TEXT);
                    }
                });
            }
            tvAddText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditorBean text = new EditorBean();
                    text.setType("Text");
                    text.setText("");
                    // Inserts a blank paragraph right after this row before opening the editor, so
                    // the position returned points at it. If the editor is cancelled,
                    // removeEmptyTexts drops it again.
                    mList.add(position + 1, text);
                    notifyDataSetChanged();
                    Intent intent = new Intent(Article_edit_Activity.this, Article_EditText_Activity.class);
                    intent.putExtra("content", "");
                    intent.putExtra("position", position + 1);
                    startActivityForResult(intent, REQUEST_TEXT);
                }
            });
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only body rows reach this, since the title row hides delete. If the deleted
                    // image was the cover, the next image with a URL becomes the cover, or null if
                    // there is none.
                    mList.remove(position);
                    if (isImage(bean) && bean.getImgurl() != null && bean.getImgurl().equals(cover)) {
                        cover = firstImage();
                    }
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }
}
