/*
 * Edits one profile text field chosen by the launching intent, which supplies the current value, a
 * tag naming the field, the toolbar title and an optional length cap. initView reads those extras
 * and sets up the editor, initData fills it in, and the toolbar's save text sends the trimmed
 * input to the server with the stored token. A nickname is first checked for availability and
 * saved only if it is free; the other tags are saved directly. On success the screen hands the tag
 * and new value back to its caller, sends a broadcast and closes.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.cydaria.yaopai.view.myview.MaxTextLengthFilter;
import com.cydaria.yaopai.view.ypdialog.RateDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class WoDe_ReSetInFo_Activity extends BaseActivity {

    /*
     *      我的 --》修改个人资料 -->显示数据的 二级页面
     *
     */

    @BindView(R.id.et_reset)
    EditText etReset;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_tips)
    TextView tv_tips;

    @BindView(R.id.container)
    LinearLayout container;

    /**
     * Toolbar title; initData also compares it with literal titles to pick a 70-character filter,
     * so the filter follows the title, not the tag.
     */
    private String ch;
    /**
     * Read from SharedPrefsUtil in initData; defaults to an empty string when nothing is stored.
     */
    private String token;
    /**
     * Field key that picks the nickname path and the request parameter name in requestUpdateInfo.
     */
    private String tag;
    /**
     * Initial value; the literal "未填写" marks an unset field and leaves the editor empty with a
     * hint.
     */
    private String userData;
    /**
     * Last trimmed input, shared between the request methods and the success callback that returns
     * it to the caller.
     */
    private String data;


    @Override
    protected void initListener() {

    }

    @Override
    public void initView() {
        //  获取传参
        Intent intent = getIntent();
        userData = intent.getStringExtra("resetData");
        // Without a maxLength extra the cap is Integer.MAX_VALUE, which in practice means no
        // limit.
        int maxLength = intent.getIntExtra("maxLength", Integer.MAX_VALUE);
        // setFilters replaces the whole filter array, so whichever of this call and the
        // MaxTextLengthFilter calls in initData runs last decides the cap.
        etReset.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});  //设置最大字符数

        tag = intent.getStringExtra("tag");
        ch = intent.getStringExtra("ch");
        intent.getStringExtra("en");
        setToolbarNoEN(com.luck.picture.lib.R.id.toolbar, ch);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        // Only the nickname screen hides the tips line.
        if(tag.equals("nickname")){
            tv_tips.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        token = SharedPrefsUtil.getValue(this, "token", "");
        if (userData.equals("未填写")) {
            // The nickname hint shows the same rule text that requestUserCheckNickname toasts when
            // UiUtils.checkUsername rejects the input.
            if(tag.equals("nickname")){
                etReset.setHint("昵称允许中英文+数字、下划线,长度2-25");
                etReset.setText("");
            }else{

                etReset.setHint("未填写");
                etReset.setText("");
            }
        } else {
            etReset.setText(userData);
            if (ch.equals("个性签名")) {
                etReset.setFilters(new InputFilter[]{new MaxTextLengthFilter(70)});
            } else if (ch.equals("拥有的设备")) {
                etReset.setFilters(new InputFilter[]{new MaxTextLengthFilter(70)});
            }
            // Moves the cursor to the end of the prefilled text so typing appends to it.
            Editable text = etReset.getText();
            Selection.setSelection(text, text.length());  //光标置于末尾
        }

    }

    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            // Nicknames go through the server availability check first; every other tag saves at
            // once.
            if ("nickname".equals(tag)) {
                //修改或完善昵称之前先判断当前昵称是否被占用
                requestUserCheckNickname();
            } else {
                requestUpdateInfo();
            }
        } catch (Exception e) {
        }
    }

    //判断该昵称是否被占用
    private void requestUserCheckNickname() {

        // Empty input and input failing UiUtils.checkUsername stop here with a toast, so no
        // request is sent.
        data = etReset.getText().toString().trim();

        if (TextUtils.isEmpty(data)) {
            MyToast.show("请设置昵称");
            return;
        }
        if (!UiUtils.checkUsername(data)) {
            MyToast.show("昵称允许中英文+数字、下划线,长度2-25");
            return;
        }
        OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "User.CheckNickname")
                .addParams("nickName", data)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), container) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        // Result true means the nickname is free and the update follows; false
                        // shows the taken-nickname dialog and saves nothing.
                        if (response.Result) {
                            requestUpdateInfo();
                        } else {
                            showDialog();
                        }

                    }
                });
    }

    /**
     * Sends User.UpdateInfo with the field named by tag; requestUserCheckNickname calls it for
     * nicknames and onViewClicked calls it directly for other tags.
     */
    private void requestUpdateInfo() {

        // Re-reads the editor so the value sent and returned matches what is on screen at this
        // moment.
        data = etReset.getText().toString().trim();
        if (token != null) {
            PostFormBuilder b = OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                    .addHeader("Authorization", "Bearer " + token)
                    .addParams("api", "User.UpdateInfo");
            // Each known tag maps to a parameter of the same name; any other tag sends only the
            // api parameter.
            if (tag.equals("nickname")) {
                b.addParams("nickname", data);

            } else if (tag.equals("personalStatus")) {
                b.addParams("personalStatus", data);
            } else if (tag.equals("equipment")) {
                b.addParams("equipment", data);
            }
            b.build()
                    .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), container) {
                        @Override
                        public void onResponse(StateBean response, int id) {
                            // Only Success true acts here: a toast, a result for the caller, a
                            // broadcast, then finish.
                            if (response.Success) {
                                MyToast.show("修改成功");
                                Intent aa = new Intent();

                                // The caller gets the tag and the new value with
                                // RESET_DATA_SUCCESS.
                                aa.putExtra("tag", tag);
                                aa.putExtra("data", data);
                                setResult(RESET_DATA_SUCCESS, aa);

                                // Sends a broadcast with action com.yaopai.loginreceiver so any
                                // receiver registered for it can react to the change.
                                Intent a = new Intent();
                                a.setAction("com.yaopai.loginreceiver");
                                sendBroadcast(a);
                                finish();
                            }
                        }
                    });
        }
    }


    /**
     * Reuses RateDialog as a notice: the left button dismisses it and the right button does
     * nothing.
     */
    private void showDialog() {
        //带有提示的弹窗
        RateDialog mDialog=new RateDialog(this);
        TextView cancel = mDialog.findViewById(R.id.tip_cancle);
        TextView title = mDialog.findViewById(R.id.tip_title);
        ImageView imageView = mDialog.findViewById(R.id.tip_image);
        imageView.setImageResource(R.mipmap.nodata);
        title.setText("该昵称已被占用");
        cancel.setText("我知道了");
        mDialog.setMyClickListener(new RateDialog.onClickRateDialog() {
            @Override
            public void onClickLeft() {
                mDialog.dismiss();
            }

            @Override
            public void onClickRight() {

            }
        });
        mDialog.show();
    }



    /**
     * Value 1, the same number as Activity.RESULT_FIRST_USER.
     */
    public static final int RESET_DATA_SUCCESS=1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_wode_resetnickname;
    }
}
