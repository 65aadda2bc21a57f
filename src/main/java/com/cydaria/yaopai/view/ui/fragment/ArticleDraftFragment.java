/*
 * Lists the user's article drafts, fetched ten per page from the server, with pull-to-refresh and
 * load-more. The adapter gets the fragment's Handler and sends it messages. Message 1 removes a
 * draft from the list and asks the server to delete it. Message 2 turns a draft into a list of
 * editor blocks and opens the article editor with it. Every resume reloads the first page, so the
 * list matches the server after editing.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.listener.MyRefreshListener;
import com.cydaria.yaopai.model.bean.ArticleBean;
import com.cydaria.yaopai.model.bean.EditorBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.ArticleDraftAdapter;
import com.cydaria.yaopai.view.ui.activity.Article_edit_Activity;
import com.cydaria.yaopai.view.ypdialog.RateDialog;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

public class ArticleDraftFragment extends Fragment {
    @BindView(R.id.lv_view)
    ListView mListView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * Server pages start at 1. loadMore moves forward, and onError moves back to the previous
     * page.
     */
    private int pageIndex = 1;
    private ArticleDraftAdapter mAdapter;
    private RateDialog mDialog;


    public ArticleDraftFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article_draft, container, false);
        ButterKnife.bind(this, view);
        // The search request is async and its callback runs later on the main thread, so the
        // adapter created in initData exists before any response arrives.
        initData(view);
        initListener();
        return view;
    }

    private void initData(View view) {
        requestArticleDraftSearch(true);
        mAdapter = new ArticleDraftAdapter(getContext());
        mListView.setAdapter(mAdapter);
        // The list shows view_empty whenever the adapter has no rows.
        mListView.setEmptyView(view.findViewById(R.id.view_empty));
    }

    private void initListener() {
        refresh.setOnRefreshListener(new MyRefreshListener() {
            @Override
            public void loadMore() {
                pageIndex++;
                requestArticleDraftSearch(false);//ArticleDraft.Search
            }

            @Override
            public void reFresh() {
                pageIndex = 1;
                requestArticleDraftSearch(true);
            }
        });
    }

    /**
     * Reused for each edit request and cleared before it is rebuilt, so blocks from an earlier
     * draft never carry over.
     */
    ArrayList<EditorBean> imageList = new ArrayList<EditorBean>();
    /**
     * Receives messages from the adapter, which gets this handler after each search response. Each
     * Bundle carries "draftId" and "position", and message 2 also carries the draft under "bean".
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            String draftid = b.getString("draftId");
            int position = b.getInt("position");
            switch (msg.what) {
                case 1:
                    // A message without a draft id changes nothing. Otherwise the row at position
                    // is removed locally first, then deleted on the server. The row stays removed
                    // even if the server call fails.
                    if (draftid != null) {
                        mAdapter.getDatas().remove(position);
                        mAdapter.notifyDataSetChanged();
                        requestArticleDraftDelete(draftid);
                    }
                    break;
                case 2:
                    imageList.clear();
                    ArticleBean.ResultBean result = (ArticleBean.ResultBean) b.getSerializable("bean");
                    // Editor blocks are ordered title text, cover image, then each content item.
                    // Example: title "T", cover "c.jpg" and contents [Text "a", Image "b.jpg"]
                    // give four blocks: Text T, Image c.jpg, Text a, Image b.jpg.
                    ArrayList<ArticleBean.ContentBean> contents = result.Contents;

                    Intent intent = new Intent(getContext(), Article_edit_Activity.class);
                    EditorBean titleTextEditorBean = new EditorBean();
                    titleTextEditorBean.setType("Text");
                    titleTextEditorBean.setText(result.Title);
                    imageList.add(titleTextEditorBean);
                    //封面
                    EditorBean coverEditorBean = new EditorBean();
                    coverEditorBean.setType("Image");
                    coverEditorBean.setImgurl(result.Cover);
                    imageList.add(coverEditorBean);

                    for (int i = 0; i < contents.size(); i++) {
                        EditorBean drawEditorBean = new EditorBean();
                        drawEditorBean.setType(contents.get(i).Type);

                        // Only the type "Image" puts the content into the image URL. Every other
                        // type stores the content as text.
                        if (contents.get(i).Type.equals("Image"))
                            drawEditorBean.setImgurl(contents.get(i).Content);
                        else
                            drawEditorBean.setText(contents.get(i).Content);
                        imageList.add(drawEditorBean);
                    }
                    // The list goes in as a Serializable extra, so EditorBean must be
                    // serializable. The draft flag and id are sent along with it.
                    intent.putExtra("imageList", imageList);
                    intent.putExtra("isDraft", true);
                    intent.putExtra("draftId", result.Id);

                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * 获取草稿列表
     *
     * @param isrefresh
     */
    private void requestArticleDraftSearch(final boolean isrefresh) {
        // With no stored token the header becomes just "Bearer ".
        String token = SharedPrefsUtil.getValue(getContext(), "token", "");

        OkHttpUtils.getInstance();
        // Asks for ten drafts on pageIndex, with only the listed fields. isrefresh tells the
        // adapter whether the page starts a new list or extends the current one.
        OkHttpUtils.post()
                .addHeader("User-Agent", UiUtils.getUserAgent())
                .addHeader("Authorization", "Bearer " + token)
                .url(Constants.DEV_BASE_URL)
                .addParams("api", "ArticleDraft.Search")
                .addParams("fields", "Id,Title,Cover,Contents.Type,Contents.Content,CreatedAt,UpdatedAt")
                .addParams("pageIndex", String.valueOf(pageIndex))
                .addParams("pageSize", String.valueOf(10))
                .build()
                .execute(new GenericsCallback<ArticleBean>(new JsonGenericsSerializator(), mListView) {
                    @Override
                    public void onResponse(ArticleBean response, int id) {
                        ArrayList<ArticleBean.ResultBean> result = response.Result;
                        mAdapter.addData(result, isrefresh);
                        UiUtils.noMore(result, pageIndex, mListView);
                        // The handler is given to the adapter again with every response.
                        mAdapter.addHandler(handler);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Moves back one page after a failed load-more so the next attempt asks
                        // for the same page. Example: a failed request for page 3 sets pageIndex
                        // to 2, and the next loadMore asks for page 3 again. Page 1 is never moved
                        // below.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }
                });

    }

    private void requestArticleDraftDelete(String draftId) {
        // Sends the draft id to the ArticleDraft.Delete API. A toast confirms the delete only when
        // the response reports Success.
        NetUtils.getPostFormBuilder()
                .addParams("api", "ArticleDraft.Delete")
                .addParams("id", draftId)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), mListView) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        if (response.Success) {

                            MyToast.show("删除成功");
                        }
                    }
                });
    }

    /**
     * Reuses RateDialog for a delete prompt by hiding its common section and showing its delete
     * row. A tap on that row sends the delete request for draftid.
     */
    private void showDialog(final String draftid) {
        mDialog = new RateDialog(getContext());
        RelativeLayout rCommon = (RelativeLayout) mDialog.findViewById(R.id.rl_common);
        RelativeLayout ldel = (RelativeLayout) mDialog.findViewById(R.id.rl_del);
        rCommon.setVisibility(View.GONE);
        ldel.setVisibility(View.VISIBLE);

        ldel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestArticleDraftDelete(draftid);
            }
        });
        mDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Goes back to page 1 and replaces the list each time the fragment resumes, for example
        // after the editor opened by message 2 closes.
        pageIndex = 1;
        requestArticleDraftSearch(true);
    }
}
