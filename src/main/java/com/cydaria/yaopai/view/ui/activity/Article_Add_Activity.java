/*
 * Lets the user pick pictures, uploads each one to storage and, once all have finished, opens
 * Article_edit_Activity with their URLs. The button opens the picker with request code 188, and
 * its result triggers a token request. When the token arrives, the code creates the uploader,
 * shows a progress dialog sized to the pick count and starts one upload per picture. Each finished
 * upload writes its URL into its own slot of url_list and posts message 0. The handler counts
 * these messages on the main thread and launches the editor when the count reaches the dialog's
 * maximum. Both back paths send a CHANGE_MAIN_RADIOBUTTON broadcast before closing.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.EditorBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.cydaria.yaopai.view.ypdialog.RateDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章撰写（第一步）
 *
 */

public class Article_Add_Activity extends BaseActivity {
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.back)
    ImageView mback;
    private RateDialog mDialog;
    private ProgressBar mprogress;
    /**
     * The last picker result; its size becomes the progress maximum in showImportDialog.
     */
    private ArrayList<LocalMedia> selectList;
    private UploadManager uploadManager;
    /**
     * Holds one EditorBean per picked picture, in pick order, filled in as uploads complete.
     */
    private ArrayList<EditorBean> url_list = new ArrayList<>();
    private String StorageToken;
    private TextView tv_num;
    /**
     * Counts finished uploads. It is reset before a new pick, so each import starts from zero.
     */
    private int pro = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_add;
    }

    @Override
    public void initView() {
        setToolbarNoEN(com.luck.picture.lib.R.id.toolbar, "添加");
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initListener() {
        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Constants.CHANGE_MAIN_RADIOBUTTON);
                Article_Add_Activity.this.sendBroadcast(intent);
                finish();
            }
        });
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // Clearing first keeps a previous import's entries from mixing into the new list and
        // count.
        url_list.clear();
        pro = 0;
        // 188 is the request code that onActivityResult checks; the other arguments go to UiUtils
        // as given.
        UiUtils.picselector(this, 100, 188, false);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other requests are ignored, so nothing is uploaded.
        if (resultCode == RESULT_OK && requestCode == 188) {
            selectList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);

            requestStorageToken(selectList);
        }
    }

    private void requestStorageToken(final ArrayList<LocalMedia> selectList) {


        NetUtils.getPostFormBuilder()
                .addParams("api", "Storage.Token")
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), btn) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        StorageToken = response.Token;
                        // The uploader is created only after a token exists, and getUpimg relies
                        // on it being set.
                        uploadManager = new UploadManager();
                        showImportDialog();
                        for (int i = 0; i < selectList.size(); i++) {
                            EditorBean bean = new EditorBean();
                            // The slot is added before its upload starts, so a completion arriving
                            // out of order can still write to its own index.
                            url_list.add(bean);
                            getUpimg(i, selectList.get(i).getPath(), StorageToken);

                        }
                    }
                });

    }

    public void getUpimg(final int index, String file, String StorageToken) {
        uploadManager.put(file, null, StorageToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // A null response leaves the slot empty and sends no message.
                if (response == null) {
                    return;
                }
                try {
                    String imageurl = response.getString("url");
                    // index is the slot created for this picture, so URLs stay in pick order
                    // whatever order the uploads finish in.
                    url_list.get(index).setImgurl(imageurl);
                    url_list.get(index).setType("image");
                    // Progress is posted to mHandler instead of being changed here, so the
                    // dialog's views are touched on the handler's thread.
                    mHandler.sendEmptyMessage(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, null);
    }


    /**
     * Created with the activity on the main thread, so handleMessage runs there and pro is changed
     * only on that thread.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {

                pro += 1;
                mprogress.setProgress(pro);
                tv_num.setText("正在导入(" + pro + "/" + mprogress.getMax() + ")");
                // With 3 pictures the maximum is 3: the third message moves pro from 2 to 3,
                // dismisses the dialog and starts the editor with all three beans.
                if (pro == mprogress.getMax()) {
                    mDialog.dismiss();
                    startActivity(new Intent(Article_Add_Activity.this, Article_edit_Activity.class).putExtra("imageList", url_list));
                }

            }
        }
    };

    private void showImportDialog() {
        mDialog = new RateDialog(this);
        // The dialog holds two layouts; hiding the common one and showing the import one turns it
        // into a progress view.
        RelativeLayout rl_common = (RelativeLayout) mDialog.findViewById(R.id.rl_common);
        RelativeLayout rl_import = (RelativeLayout) mDialog.findViewById(R.id.rl_import);
        mprogress = (ProgressBar) mDialog.findViewById(R.id.progress_bar_import);
        tv_num = (TextView) mDialog.findViewById(R.id.tv_num);
        rl_common.setVisibility(View.GONE);
        rl_import.setVisibility(View.VISIBLE);
        mprogress.setMax(selectList.size());

        mDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Sends the same broadcast as the back button, so either way out notifies receivers of
        // that action.
        Intent intent = new Intent();
        intent.setAction(Constants.CHANGE_MAIN_RADIOBUTTON);
        this.sendBroadcast(intent);
        finish();
    }
}
