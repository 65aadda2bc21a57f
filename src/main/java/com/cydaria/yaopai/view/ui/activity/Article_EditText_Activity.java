/*
 * Edits one text block of an article. It opens with the passed content and position, lets the user
 * insert @ mentions picked in Article_AtList, and returns the trimmed text with the same position.
 * The @ icon starts the picker with request code 4105, and onActivityResult inserts the chosen
 * user when the picker answers with result code 4112. The keyboard is forced visible when the text
 * area is tapped and hidden again when the screen is destroyed.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.view.myview.AtEditText;
import com.cydaria.yaopai.view.myview.CustomToolBar;

public class Article_EditText_Activity extends AbstractBaseActivity {
    @BindView(R.id.iv_at)
    ImageView ivAt;
    @BindView(R.id.et_text)
    AtEditText etText;
    @BindView(R.id.rl_text)
    RelativeLayout rlText;
    @BindView(R.id.custoolbar)
    CustomToolBar mCustoolbar;
    /**
     * The index passed in by the caller, returned unchanged with the edited text; it defaults to
     * 0.
     */
    private int content_position;

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_edittext;
    }

    @Override
    public void initView() {
        String content = getIntent().getStringExtra("content");
        content_position = getIntent().getIntExtra("position", 0);
        if (!TextUtils.isEmpty(content)) {
            // The text is shown through UiUtils.changeTextColor, and the cursor goes to the end of
            // the text.
            SpannableString spannable = UiUtils.changeTextColor(this, content);
            etText.setText(spannable);
            etText.setSelection(content.length());
        }
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initListener() {
        mCustoolbar.setOnRightClickListener(new CustomToolBar.OnRightClickListener() {
            @Override
            public void onRight() {
                String text = etText.getText().toString().trim();
                // Whitespace-only input trims to empty and is refused with a toast, leaving the
                // screen open.
                if (text.length() == 0) {
                    MyToast.show("不能为空");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("content", text);
                intent.putExtra("position", content_position);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @OnClick({R.id.iv_at, R.id.rl_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_at:
                // No isComment extra is passed, so the picker returns its choice as an activity
                // result instead of posting an event.
                startActivityForResult(new Intent(this, Article_AtList.class), 4105);
                break;
            case R.id.rl_text:
                showSoftInputFromWindow(this);
                break;
        }
    }


    public static void showSoftInputFromWindow(Activity activity) {
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public static void hideSoftInputFromWindow(Activity activity) {
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideSoftInputFromWindow(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. The picker sets 4112 together with the id and name
        // extras, so data is present here.
        if (resultCode == 4112) {
            String name = data.getStringExtra("name");
            String id = data.getStringExtra("id");
            //将@的人 加入到编辑里
            name = name + " ";
            etText.addAtContent(id, name);
        }
    }
}
