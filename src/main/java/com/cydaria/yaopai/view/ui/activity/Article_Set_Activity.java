/*
 * Article settings screen shown before a draft is published: the user picks up to three tags, sets
 * tipping and comments, and taps "完成" to publish the draft whose id came in the Intent. Tags are
 * offered in one FlowTagLayout and chosen ones are shown in a second; each is refilled from its
 * list after every change, and an isChecked flag on the offered beans blocks choosing a tag twice.
 * Turning tipping on first needs the agreement dialog. A publish response with an Id sets
 * RESULT_OK, opens the article detail screen with sharing on, and closes this one.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.listener.OnTagClickListener;
import com.cydaria.yaopai.model.bean.ArticleTagsBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.view.adapter.ArticleTagsAdapter;
import com.cydaria.yaopai.view.adapter.ArticleTagsCheckedAdapter;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.cydaria.yaopai.view.myview.FlowTagLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class Article_Set_Activity extends BaseActivity{
    /**
     * Dialog id passed to showDialog and handled in onCreateDialog.
     */
    public static final int TIPS = 1001;

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl_tips)
    RelativeLayout rlTips;
    @BindView(R.id.pay_switch)
    ImageView paySwitch;
    @BindView(R.id.pinglun_switch)
    ImageView pinglunSwitch;
    @BindView(R.id.tag_check_layout)
    FlowTagLayout mTagCheckLayout;
    @BindView(R.id.tag_uncheck_layout)
    FlowTagLayout mTagUnCheckLayout;

    private String draftId;
    private ArticleTagsAdapter mAdapter;
    private ArticleTagsCheckedAdapter mCheckAdapter;
    /**
     * Rebuilt on each publish tap into a bracketed, comma-joined list of names.
     */
    private String tags = "[";
    /**
     * Sent as tipDisabled: true means tipping is off; it becomes false only after the agreement
     * dialog is accepted.
     */
    private boolean payflag = true;
    /**
     * Sent as commentDisabled: true means comments are off; the checked icon goes with false.
     */
    private boolean pinglunflag = true;

    /**
     * Chosen tags in the order they were picked, never more than three.
     */
    private List<ArticleTagsBean> tagchecklist = new ArrayList<>();
    /**
     * All offered tags; isChecked marks the ones already chosen.
     */
    public ArrayList<ArticleTagsBean> tagUnchecklist = new ArrayList<>();

    @Override
    public void initView() {
        setToolbarNoEN(R.id.toolbar,"文章设置");

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("完成");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_set;
    }

    @Override
    public void initData() {
        // May be null; in that case the "完成" tap does nothing.
        draftId = getIntent().getStringExtra("draftId");

        mAdapter = new ArticleTagsAdapter(this);
        mTagUnCheckLayout.setAdapter(mAdapter);
        initTagList();

        mCheckAdapter = new ArticleTagsCheckedAdapter(this);
        mTagCheckLayout.setAdapter(mCheckAdapter);
    }

    /**
     * Fills the offered list from a fixed set of names, all unchecked.
     */
    private void initTagList() {
        String[] strings = {"理论技巧", "后期操作", "人像拍摄", "萌宠摄影", "手机摄影", "航拍视界", "美食摄影", "风光摄影", "旅行图记", "摄影心得",
                "图集分享", "器材解析", "摄影周边", "器材测评", "App测评", "新品发布", "热门大赛", "摄影情报", "攻略分享"};
        for (String str : strings) {
            ArticleTagsBean bean = new ArticleTagsBean(str, false);
            tagUnchecklist.add(bean);
        }
        mAdapter.addData(tagUnchecklist, false);
    }

    @Override
    protected void initListener() {
        mTagUnCheckLayout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // Only an unchecked tag can be added, and only while fewer than three are chosen;
                // a fourth pick shows a toast instead.
                ArticleTagsBean bean = (ArticleTagsBean) parent.getAdapter().getItem(position);
                if (!bean.isChecked) {
                    if (tagchecklist.size() < 3) {
                        bean.setChecked(true);
                        tagchecklist.add(bean);
                        mCheckAdapter.addData(tagchecklist, true);
                    } else {
                        MyToast.show("最多添加3个标签");
                    }
                } else {
                    MyToast.show("已添加过该标签");
                }
            }
        });

        mTagCheckLayout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                ArticleTagsBean bean = (ArticleTagsBean) parent.getAdapter().getItem(position);

                // Removes by position, which matches because the chosen adapter is always refilled
                // from tagchecklist in the same order.
                tagchecklist.remove(position);
                mCheckAdapter.addData(tagchecklist, true);

                // Finds the offered tag by Name and clears its flag so it can be picked again;
                // every entry with that name is cleared.
                for (ArticleTagsBean item : tagUnchecklist) {
                    if (item.Name.equals(bean.Name)) {
                        item.setChecked(false);
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_right, R.id.iv_close, R.id.pay_switch, R.id.pinglun_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                rlTips.setVisibility(View.GONE);
                break;
            case R.id.pay_switch:
                // Turning tipping on goes through the agreement dialog; turning it off is
                // immediate.
                if (payflag) {
                    showDialog(TIPS);
                } else {
                    paySwitch.setImageResource(R.mipmap.article_unchecked);
                    payflag = true;
                }
                break;
            case R.id.pinglun_switch:
                if (pinglunflag) {
                    pinglunSwitch.setImageResource(R.mipmap.article_checked);
                    pinglunflag = false;
                } else {
                    pinglunSwitch.setImageResource(R.mipmap.article_unchecked);
                    pinglunflag = true;
                }
                break;
            case R.id.tv_right:
                // Builds the tag string and publishes once, on the last index after the closing
                // bracket is added. Example: names A and B give "[A,B]"; a single tag A gives
                // "[A]".
                if (draftId != null) {
                    if (tagchecklist.size() > 0) {
                        // Reset so a repeated tap does not append to the previous string.
                        tags = "[";
                        for (int i = 0; i < tagchecklist.size(); i++) {
                            if (i == tagchecklist.size()-1) {
                                tags += tagchecklist.get(i).Name + "]";
                                requestArticlePublish(tags);
                            } else {
                                tags += tagchecklist.get(i).Name + ",";
                            }
                        }
                    } else {
                        // With no tag chosen, a toast asks for one and nothing is sent.
                        MyToast.show("请选择标签");
                    }
                }
                break;
        }
    }

    private void requestArticlePublish(String tags) {
        NetUtils.getPostFormBuilder()
                .addParams("api", "Article.Publish")
                .addParams("draftId", draftId)
                .addParams("commentDisabled", ""+pinglunflag)
                .addParams("tipDisabled", ""+payflag)
                .addParams("tags", tags)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), tvRight) {

                    @Override
                    public void onResponse(StateBean bean, int id) {
                        String articleId = bean.Id;
                        // Only a response with an Id counts as success; otherwise this callback
                        // does nothing.
                        if (articleId != null) {
                            MobclickAgent.onEvent(Article_Set_Activity.this, "public_success");
                            MyToast.show("文章发布成功，快分享出去吧");
                            Intent intent1 = new Intent();
                            intent1.putExtra("success", true);
                            // The result is set before finish so the caller receives RESULT_OK
                            // with "success" = true.
                            setResult(RESULT_OK, intent1);
                            Intent intent = new Intent(Article_Set_Activity.this, ArticleDetailActivity.class);
                            intent.putExtra("articleId", articleId);
                            intent.putExtra("isShowShare", true);
                            startActivity(intent);
                            finish();
                        }
                    }

                });
    }

    /**
     * Appends the tag names from the server response after the entries already in tagUnchecklist,
     * then refills the offered adapter.
     */
    private void requestArticleEditTagGet() {
        NetUtils.getPostFormBuilder()
                .addParams("api", "Advertisement.ArticleEditTagGet")
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(),tvRight) {
                    @Override
                    public void onResponse(StateBean bean, int id) {
                        String[] tags = bean.Tags;
                        for (String str : tags) {
                            ArticleTagsBean tagsBean = new ArticleTagsBean(str, false);
                            tagUnchecklist.add(tagsBean);
                        }
                        mAdapter.addData(tagUnchecklist, false);
                    }
                });
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case TIPS:

                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle("赞赏功能使用协议")
                        .setMessage("赞赏金额满100元方可提现，目前仅支持提现到支付宝账户，申请后5个工作日内发放完毕。 " +
                                "提现收取5%手续费，主要用于支付微信、支付宝相关费用。 " +
                                "赞赏功能不可用于募捐，以及各类违法行为，一经发现取消提现资格。 " +
                                "同意本协议方可启用赞赏功能。")
                        .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                /* User agreed: enable tipping */
                                dialog.dismiss();
                                paySwitch.setImageResource(R.mipmap.article_checked);
                                // Accepting the agreement turns tipping on and shows the checked
                                // icon.
                                payflag = false;
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            // Cancelling leaves payflag true, so tipping stays off.
                            public void onClick(DialogInterface dialog, int whichButton) {
                                /* User clicked Cancel */
                                dialog.dismiss();
                            }
                        })
                        .create();
                return dialog;

        }
        return null;
    }
}
