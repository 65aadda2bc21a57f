/*
 * Search entry screen: shows hot tags fetched from the server and past search terms stored in
 * shared preferences under "historytag". Tapping a tag of either kind fills the edit box. The
 * Enter key or the search button runs searchAll. searchAll rejects input matching the emoji
 * pattern, moves or adds the term in the history, and saves it. If the tag panel is visible it
 * then opens SearchResultActivity with the term and closes this screen. The delete icon clears the
 * history both in memory and in storage.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.BaseContents;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.listener.OnTagClickListener;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.HideUtil;
import com.cydaria.yaopai.model.utils.InputHelper;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.view.adapter.HistoryTagsAdapter;
import com.cydaria.yaopai.view.adapter.MultiTagsAdapter;
import com.cydaria.yaopai.view.myview.FlowTagLayout;
import com.cydaria.yaopai.view.myview.ForbidEmojiEditText;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*************
 * 搜索界面
 */
public class SearchActivity extends AbstractBaseActivity {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.et_key)
    ForbidEmojiEditText etKey;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.hot_tag)
    FlowTagLayout hotTag;
    @BindView(R.id.history_tag)
    FlowTagLayout historyTag;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;

    @BindView(R.id.ll_bar)
    LinearLayout ll_bar;

    private Handler handler;
    private List<Fragment> fragments;
    private ArrayList<String> mTitleDataList;
    private MultiTagsAdapter mAdapter;
    private HistoryTagsAdapter mHistoryAdapter;

    /**
     * Replaced in initData by the list loaded from shared preferences. The same list instance is
     * then edited by searchAll and the delete button and written back after each change.
     */
    private ArrayList<String> historyList = new ArrayList<>();
    /**
     * Holds the last term chosen by a tag tap or by searchAll; getKey returns it.
     */
    private String key = "";


    /**
     * 获取搜索关键字
     *
     * @return
     */
    public String getKey() {
        return key;
    }

    @Override
    public void initView() {
        fragments = new ArrayList<>();

        handler = new Handler();
        // Only above Android M, i.e. API 24 and later, the top bar is pushed down by the status
        // bar height so it does not sit under the status bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            LinearLayout.LayoutParams sl = (LinearLayout.LayoutParams) ll_bar.getLayoutParams();
            sl.topMargin = ImmersionBar.getStatusBarHeight((Activity) mContext);
            ll_bar.setLayoutParams(sl);
        }

    }

    @Override
    public void initData() {


        historyList = SharedPrefsUtil.getDataList(this, "historytag");

        /*******************热门搜索***********************/
        mAdapter = new MultiTagsAdapter(this);
        hotTag.setAdapter(mAdapter);
        /*******************历史搜索***********************/
        mHistoryAdapter = new HistoryTagsAdapter(this);
        historyTag.setAdapter(mHistoryAdapter);
        // The history tag area is shown only when at least one stored term exists.
        if (historyList.size() > 0) {
            historyTag.setVisibility(View.VISIBLE);
            mHistoryAdapter.addData(historyList, true);

        } else {
            historyTag.setVisibility(View.GONE);
        }


        requestAdvertisementHomeArticleTagGet();
    }

    @Override
    protected void initListener() {
        /***************热门搜索点击事件**********************/
        hotTag.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // Hot tag items are TutorialBean.ItemsBean, and only Name is used; the request
                // asks for just Items.Name.
                TutorialBean.ItemsBean itemsBean = (TutorialBean.ItemsBean) parent.getAdapter().getItem(position);
                key = itemsBean.Name;
                etKey.setText(key);
                // Places the cursor after the inserted term.
                etKey.setSelection(key.length());
            }
        });
        /****************历史搜索点击事件*********************/
        historyTag.setOnTagClickListener(new OnTagClickListener() {

            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                key = parent.getAdapter().getItem(position).toString();
                etKey.setText(key);
                etKey.setSelection(key.length());
            }
        });

        /*************键盘点击事件*************/
        etKey.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter triggers a search, so one press runs searchAll once
                // instead of on both down and up. Returning false still lets the edit box handle
                // the key normally.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {

                    //  关闭软键盘
                    HideUtil.hideSoftKeyboard((Activity) mContext);
                    searchAll();
                }
                return false;
            }
        });

    }

    private void requestAdvertisementHomeArticleTagGet() {
        NetUtils.getPostFormBuilder()
                .addParams("api", "Advertisement.HomeArticleTagGet")
                .addParams("fields", "Items.Name")
                .build()
                .execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), ivCancel) {
                    @Override
                    public void onResponse(TutorialBean response, int id) {
                        ArrayList<TutorialBean.ItemsBean> items = response.Items;
                        // Passes true so the adapter receives the hot tags with its
                        // replace-or-refresh flag set.
                        mAdapter.addData(items, true);

                    }
                });
    }

    @OnClick({R.id.tv_search, R.id.iv_delete, R.id.iv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.iv_delete:
                // Clears the in-memory list, hides the area, saves the now empty list and gives
                // the adapter the empty list, so the stored and shown history stay in step.
                historyList.clear();
                historyTag.setVisibility(View.GONE);

                SharedPrefsUtil.setDataList(this, "historytag", historyList);
                mHistoryAdapter.addData(historyList, true);

                break;
            case R.id.tv_search:
                searchAll();
                break;


        }
    }


    private void searchAll() {
        String etkey = etKey.getText().toString();

        //禁止输入表情
        Pattern emoji = Pattern.compile(BaseContents.Emojipatten,
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher emojiMatcher = emoji.matcher(etkey);

        if (emojiMatcher.find()) {

            MyToast.show("禁止输入表情等特殊字符");
            return;
        }


        // Empty input skips every history step, but key is still set to "" and the result screen
        // can still open.
        if (!TextUtils.isEmpty(etkey)) {
            if (historyList.size() != 0) {
                // When binarySearch returns an index of 0 or more, the entry there is taken out
                // and the term appended, so the term ends up at the end of the list before the
                // reversal below.
                int index = Collections.binarySearch(historyList, etkey);
                if (index > -1) {
                    //从历史词条中删除重复词条，再重新添加
                    historyList.remove(index);
                    historyList.add(etkey);

                    // At more than 9 terms the first entry is dropped, not the term just added.
                    if (historyList.size() > 9) {
                        historyList.remove(0);
                    }

                } else {
                    //没有重复词条
                    historyList.add(etkey);
                }
            } else {
                historyList.add(etkey);
            }
            //去重
            HashSet hashSet = new LinkedHashSet(historyList);
            historyList.clear();
            historyList.addAll(hashSet);

            //倒序显示
            Collections.reverse(historyList);
            SharedPrefsUtil.setDataList(this, "historytag", historyList);
        }
        key = etkey;

        // The result screen opens only while the tag panel is visible. It is hidden first, then
        // the term goes in the "key" extra and this activity finishes. Otherwise only key is
        // updated and the keyboard hidden.
        if (llTag.getVisibility() == View.VISIBLE) {
            llTag.setVisibility(View.GONE);

            Intent intent = new Intent(mContext, SearchResultActivity.class);
            intent.putExtra("key", etkey);
            startActivity(intent);
            finish();
        }

        InputHelper.getInstance(this).hideKeyboard(etKey);

    }


    public void changeFragment(int position) {

    }

    @Override

    public int getLayoutId() {
        return R.layout.activity_search;
    }


}
