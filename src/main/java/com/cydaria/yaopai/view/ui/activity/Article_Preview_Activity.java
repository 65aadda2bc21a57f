/*
 * Shows a read-only preview of an article being edited, built from data passed in the launching
 * Intent plus the current user's profile. initView sets up a vertical RecyclerView with a
 * PreViewAdapter and inflates one header view. initData relies on that adapter: it reads the
 * serialized item list, title and cover, drops the first item and hands the rest to the adapter.
 * The header stays unfilled until the User.CurrentUser request answers, because the avatar,
 * nickname and time come from that response. Publishing is not done here; the publish button only
 * sends a broadcast and closes the screen.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.EditorBean;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.utils.DateUtil;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.adapter.PreViewAdapter;
import com.cydaria.yaopai.view.base.BaseActivity;

import java.util.ArrayList;

public class Article_Preview_Activity extends BaseActivity{

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ll_publish)
    LinearLayout llPublish;
    /**
     * Created in initView and filled in initData, so initView must have run before initData.
     */
    private PreViewAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Editor items from the "imagelist" extra; the first entry is removed before display.
     */
    private ArrayList<EditorBean> imagelist;
    private String title;
    /**
     * Cover image reference passed to PicassoUtils for the header cover.
     */
    private String cover;
    /**
     * avatar, nickname and updatedAt stay null until requestCurrentUser succeeds.
     */
    private String nickname;
    private String avatar;
    private String updatedAt;
    /**
     * Inflated once in initView and added as the adapter header; initHeaderView fills it later
     * from the network response.
     */
    private View mHeader;
    @Override
    public void initView() {
        mAdapter = new PreViewAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mHeader = View.inflate(UiUtils.getContext(), R.layout.layout_article_detail_header, null);
        mAdapter.addHeaderView(mHeader);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_preview;
    }

    @Override
    public void initData() {
        // The extra must hold an ArrayList of EditorBean with at least one element, since the next
        // steps remove index 0.
        imagelist = (ArrayList<EditorBean>) getIntent().getSerializableExtra("imagelist");
        title = getIntent().getStringExtra("title");
        cover = getIntent().getStringExtra("cover");

        // Only the items after the first are shown; with three items passed in, two reach the
        // adapter.
        imagelist.remove(0);
        mAdapter.addData(imagelist, true);

        // Runs last so the header is filled only after the title and cover fields above are set.
        requestCurrentUser();
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.back, R.id.ll_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_publish:
                // The broadcast carries "publish" = true to whatever receiver listens for this
                // action; this screen then finishes without publishing anything itself.
                Intent intent = new Intent();
                intent.setAction("com.yaopai.publisharticle");
                intent.putExtra("publish",true);
                sendBroadcast(intent);

                finish();
                break;
        }
    }

    /**
     * Looks up the header's child views on each call and writes the current field values into
     * them.
     */
    private void initHeaderView(View header) {
        ImageView ivAvatar = header.findViewById(R.id.iv_header_avatar);
        ImageView ivCover = header.findViewById(R.id.iv_cover);
        TextView tvNickname = header.findViewById(R.id.tv_header_nickname);
        TextView tvTime = header.findViewById(R.id.tv_time);
        TextView tvTitle = header.findViewById(R.id.tv_title);
        TextView tvViewnum = header.findViewById(R.id.tv_viewnum);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivCover.getLayoutParams();
        layoutParams.width = UiUtils.getScreenWidth();
        // Keeps the cover at 16:9 of the screen width using integer division, e.g. width 1080
        // gives 1080*9/16 = 607.
        layoutParams.height = UiUtils.getScreenWidth()*9/16;
        ivCover.setLayoutParams(layoutParams);
        ivCover.setVisibility(View.VISIBLE);

        PicassoUtils.CircleImage(this, avatar, ivAvatar);
        PicassoUtils.loadImageView(this, cover, ivCover);

        tvNickname.setText(nickname);
        tvTime.setText(DateUtil.formatTime2min(updatedAt));
        // The read count is always shown as 0 here.
        tvViewnum.setText("阅读  "+0);
        tvTitle.setText(title);
    }

    private void requestCurrentUser() {
        // Asks only for the Id, Avatar, Nickname and UpdatedAt fields of the signed-in user.
        NetUtils.getPostFormBuilder()
                .addParams("api", "User.CurrentUser")
                .addParams("fields", "Id,Avatar,Nickname,UpdatedAt")
                .build()
                .execute(new GenericsCallback<UserBean>(new JsonGenericsSerializator(),mRecyclerView) {
                    @Override
                    public void onResponse(UserBean bean, int id) {
                        avatar = bean.Avatar;
                        nickname = bean.Nickname;
                        updatedAt = bean.UpdatedAt;
                        initHeaderView(mHeader);
                    }
                });
    }
}
