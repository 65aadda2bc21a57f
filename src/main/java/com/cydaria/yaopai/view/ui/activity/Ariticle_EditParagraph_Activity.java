/*
 * Lets the user edit one short text, passed in the launching Intent under "content", and return it
 * with its "position". The counter shows how many of 20 characters remain, and the Enter key is
 * swallowed so the text stays on one line. Pressing the right-hand toolbar button validates the
 * text before sending it back with RESULT_OK.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.BaseContents;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.cydaria.yaopai.view.myview.ForbidEmojiEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Ariticle_EditParagraph_Activity extends BaseActivity {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_paragraphcontent)
    ForbidEmojiEditText etTitle;
    @BindView(R.id.tv_fontcount)
    TextView tvFontcount;

    /**
     * Index handed in by the caller and sent back unchanged alongside the edited text; it defaults
     * to 0.
     */
    private int content_position;
    private String content;

    @Override
    public void initView() {
        setToolbarNoEN(R.id.toolbar, "编辑标题");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("完成");
    }

    @Override
    public void initData() {
        content = getIntent().getStringExtra("content");
        content_position = getIntent().getIntExtra("position", 0);
        etTitle.setText(content);
        // Without a content extra the field stays empty and the counter keeps its layout text.
        if (content != null) {
            // Example: a 5-character text gives "可输入15字".
            tvFontcount.setText("可输入" + (20 - content.length()) + "字");
            etTitle.setSelection(content.length()); //把编辑内容光标移到最后
        }
    }

    @Override
    protected void initListener() {
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Lengths 0 to 20 update the counter; from 21 up only a toast appears, and the
                // text itself is left as typed.
                if (s.length() < 21) {
                    tvFontcount.setText("可输入" + (20 - s.length()) + "字");
                } else {
                    MyToast.show("字数不能超过20字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        /**
         * 监听EditText键盘回车键
         */
        etTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes Enter key events; other actions fall through to the
                // default handling.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ariticle_editparagraph;
    }


    @OnClick({R.id.tv_right})
    public void onViewClicked() {
        String title = etTitle.getText().toString().trim();
        // The check runs on the trimmed text, so whitespace-only input counts as empty.
        if (TextUtils.isEmpty(title)) {
            MyToast.show("不能为空");
            return;
        }
        // Any match of BaseContents.Emojipatten anywhere in the title blocks saving.
        Pattern mPattern = Pattern.compile(BaseContents.Emojipatten, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher mMatcher = mPattern.matcher(title);
        if (mMatcher.find()) {
            MyToast.show("禁止输入表情等特殊字符");
            return;
        } else {
            Intent intent = new Intent();
            intent.putExtra("content", title);
            intent.putExtra("position", content_position);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
