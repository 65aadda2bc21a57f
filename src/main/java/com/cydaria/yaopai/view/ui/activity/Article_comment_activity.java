/*
 * Lists an article's comments page by page and lets the user post, reply to, like and delete them.
 * Paging is held in pageIndex: load-more raises it, refresh and every successful insert or delete
 * reset it to 1, and requestArticleCommentSearch sends the current value with pages of 10. Like
 * and unlike requests come in as Handler messages, and the handler is passed to the adapter after
 * each page loads. Tapping your own comment stores its id in commentId and opens a delete popup
 * whose changeBackground callback sends the delete. Tapping another user's comment stores the
 * nickname in itemName, and sendComment puts it in front of the reply as an @ prefix.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.listener.MyRefreshListener;
import com.cydaria.yaopai.model.bean.ArticleCommentBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.utils.InputHelper;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.ArticleCommentAdapter;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.cydaria.yaopai.view.myview.AtEditText;
import com.cydaria.yaopai.view.myview.window.DeleteCommentPopu;
import com.cydaria.yaopai.view.ui.Interface.OnChangeBgListener;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;

import okhttp3.Call;

public class Article_comment_activity extends BaseActivity implements OnChangeBgListener {

    @BindView(R.id.lv_view)
    ListView mListView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.et_comment)
    AtEditText etComment;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    private String articleId;
    private ArticleCommentAdapter mAdapter;
    /**
     * The page that the next search request asks for; the code keeps it at 1 or above.
     */
    private int pageIndex = 1;
    // what == 1 unlikes the comment, what == 2 likes it
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            Bundle bundle = msg.getData();
            // A message without a "commentId" entry in its bundle sends nothing, and any what
            // value other than 1 or 2 is ignored.
            String id = bundle.getString("commentId");
            switch (what) {
                case 1:
                    if (id != null) {
                        requestArticleCommentLike("ArticleComment.Unlike", id);
                    }
                    break;
                case 2:
                    if (id != null) {
                        requestArticleCommentLike("ArticleComment.Like", id);
                    }
                    break;
            }
        }
    };

    @Override
    public void initView() {
        setToolbarNoEN(R.id.toolbar, "评论");
        // The same 200 limit drives the toast in onTextChanged and the counter in
        // afterTextChanged.
        InputFilter[] filters = {new InputFilter.LengthFilter(200)}; //最大输入长度
        etComment.setFilters(filters);
    }

    @Override
    public void initData() {
        articleId = getIntent().getStringExtra("articleId");
        if (articleId != null) {
            // Without an articleId no request is made, so the list stays empty and rl_nodata is
            // shown as its empty view.
            requestArticleCommentSearch(true);
        }

        mAdapter = new ArticleCommentAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(rl_nodata);

    }

    @Override
    protected void initListener() {
        refresh.setOnRefreshListener(new MyRefreshListener() {
            @Override
            public void loadMore() {
                // The page number is raised before the request; a failed load rolls it back, so the
                // next load more asks for that page again.
                pageIndex++;
                requestArticleCommentSearch(false);
            }

            @Override
            public void reFresh() {
                // A refresh starts again from page 1, and isrefresh=true tells the adapter to
                // replace its data instead of appending.
                pageIndex = 1;
                requestArticleCommentSearch(true);

            }
        });

        etComment.setOnAtInputListener(new AtEditText.OnAtInputListener() {
            @Override
            public void OnAtCharacterInput() {
                Intent intent = new Intent(Article_comment_activity.this, Article_AtList.class);
                // onActivityResult checks only resultCode 4112, not this request code.
                startActivityForResult(intent, 0x1001);
            }
        });

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Because the LengthFilter caps the text at 200, this toast shows when the text
                // reaches exactly that length.
                if (s.length() == 200) {
                    MyToast.show("评价内容不能超过200字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                int count = s.length();
                // For example, 37 characters show "37/200".
                tvNum.setText(count + "/200");
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArticleCommentBean.ResultBean item = (ArticleCommentBean.ResultBean) parent.getAdapter().getItem(position);
                if (item.User.Id.equals(SPUtils.getString("user_id"))) { //删除
                    // The id is kept so changeBackground can delete this comment once the popup
                    // reports back.
                    commentId = item.Id;
                    showPopu();
                } else { //回复
                    // itemName is kept until the reply is sent successfully, so the reply carries
                    // the @ prefix.
                    itemName = item.User.Nickname;
                    etComment.setHint("回复：@" + item.User.Nickname);
                }
            }
        });
    }

    /**
     * Holds the last comment picked for deletion; it is set on item click and is not cleared after
     * a delete.
     */
    private String commentId;
    private void showPopu() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popu_trend, null);
        // The popup calls back into changeBackground on this activity and is anchored to the list.
        DeleteCommentPopu zpop = new DeleteCommentPopu(mContext, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        zpop.setOnChangeBgListener(this);
        zpop.show(mListView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_comment;
    }

    /**
     * isrefresh is passed through to the adapter so that page 1 replaces the list and later pages
     * are appended.
     */
    private void requestArticleCommentSearch(boolean isrefresh) {
        NetUtils.getPostFormBuilder().addParams("api", "ArticleComment.Search")
                .addParams("fields", "Id,Liked,ArticleId,Content,CreatedAt,LikesCount,UserId," +
                        "ArticleContent.Content," +
                        "ArticleContent.Type," +
                        "User.Avatar," +
                        "User.Id," +
                        "User.Nickname")
                .addParams("pageIndex", pageIndex + "")
                .addParams("pageSize", "10")
                .addParams("articleId", articleId)
                .addParams("callFormat", "@{1}")
                .build()
                .execute(new GenericsCallback<ArticleCommentBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(ArticleCommentBean response, int id) {
                        ArrayList<ArticleCommentBean.ResultBean> list = response.Result;
                        mAdapter.addData(list, isrefresh);
                        // The like handler is handed to the adapter again after every page that
                        // loads.
                        mAdapter.addHandler(handler);
                        UiUtils.noMore(list, pageIndex, mListView);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Page 1 is never decremented, so a failed refresh leaves pageIndex at 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }
                });
    }

    private void requestArticleCommentLike(String api, String commentId) {
        NetUtils.getPostFormBuilder().addParams("api", api)
                .addParams("commentId", commentId)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        boolean success = response.Success;
                    }
                });
    }


    @OnClick(R.id.tv_send)
    public void onViewClicked() {
        sendComment();
    }

    private String itemName;

    private void sendComment() {
        // Input is trimmed and must have at least two characters, so "a" or spaces alone are
        // rejected with a toast.
        String msg = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            MyToast.show("请输入评论内容");
            return;
        } else if (msg.length() < 2) {
            MyToast.show("请至少输入两个字");
            return;
        }
        if (!TextUtils.isEmpty(itemName)) {
            // When replying, the text becomes "@nick msg". For example, "hi" to Tom becomes "@Tom
            // hi". It goes through the edit field, whose 200-character filter also applies to
            // setText, so a long reply can be cut.
            etComment.setText("@" + itemName + " " + msg);
        } else {
            etComment.setText(msg);
        }
        requestArticleCommentInsert(etComment.getText().toString().trim());

        // The field is cleared as soon as the request is sent, without waiting for the result.
        etComment.setText("");
    }

    private void requestArticleCommentInsert(String content) {
        NetUtils.getPostFormBuilder().addParams("api", "ArticleComment.Insert")
                .addParams("articleId", articleId)
                .addParams("content", content)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        String articleid = response.Id;
                        // Success is judged by a non-empty Id in the response. The list then
                        // reloads from page 1, and the reply hint and nickname are cleared.
                        if (articleid != null && !articleid.isEmpty()) {

                            MyToast.show("发表成功");
                            pageIndex = 1;
                            requestArticleCommentSearch(true);

                            etComment.setHint("");
                            itemName = null;
                            InputHelper.getInstance(Article_comment_activity.this).hideKeyboard(etComment);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 4112) {
            String name = data.getStringExtra("name");
            String id = data.getStringExtra("id");
            // A trailing space is added so the text typed after the mention stays separate from
            // the name.
            String tName = name + " ";
            etComment.addAtContent(id, tName);
        }
    }

    @Override
    public void changeBackground() {
        // A delete is sent only after a comment of the user's own has been picked.
        if (!TextUtils.isEmpty(commentId)) {
            requestArticleCommentDel();
        }
    }

    private void requestArticleCommentDel() {
        NetUtils.getPostFormBuilder().addParams("api", "ArticleComment.Delete")
                .addParams("id", commentId)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), refresh) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        if (response.Success) {
                            //删除成功
                            MyToast.show("删除成功");

                            // After a delete the list reloads from page 1 so the removed comment
                            // disappears.
                            pageIndex = 1;
                            requestArticleCommentSearch(true);
                        }
                    }
                });
    }

}
