/*
 * Collects a photographer's profile details and sends them as a selected-photographer application.
 * initView fills two parallel constellation lists from a string array, and chooseConstellation
 * shows them in a wheel picker. initData appends an agreement line whose title is a clickable
 * span. On submit the fields are checked in a fixed order; the first empty one shows a toast and
 * stops the submit. When all are filled the presenter sends them. setSelectPhotographerAuth closes
 * the screen on success.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.SexBean;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPSelectPhotographerInfoPresenter;
import com.cydaria.yaopai.mvp.views.YPSelectPhotographerInfoView;
import com.cydaria.yaopai.view.myview.YPPolicyClickableSpan;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;

public class YPSelectPhotographerInfoActivity extends AbstractBaseActivity<YPSelectPhotographerInfoPresenter, YPSelectPhotographerInfoView>
        implements YPSelectPhotographerInfoView {

    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.et_hobby)
    EditText etHobby;
    @BindView(R.id.et_tag)
    EditText etTag;
    @BindView(R.id.et_time)
    EditText etTime;
    @BindView(R.id.et_type)
    EditText etType;
    @BindView(R.id.rb_no)
    RadioButton rbNo;
    @BindView(R.id.rb_ok)
    RadioButton rbOk;
    @BindView(R.id.rg_major)
    RadioGroup rgMajor;
    @BindView(R.id.tv_constellation)
    TextView tvConstellation;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * Parallel lists in the same order: the picker shows the plain names, and its selected index
     * is read back from the SexBean list.
     */
    private ArrayList<SexBean> optionsConstellation = new ArrayList<>();
    private ArrayList<String> optionsConstellationItems = new ArrayList<>();

    @Override
    protected void initView() {
        String[] stringArray = getResources().getStringArray(R.array.yp_constellation);
        for (int i = 0; i < stringArray.length; i++) {
            // Each SexBean gets the name and its array index as a string.
            optionsConstellation.add(new SexBean(stringArray[i], String.valueOf(i)));
            optionsConstellationItems.add(stringArray[i]);
        }
    }

    @Override
    protected void initData() {
        SpannableString spannableString = new SpannableString("已阅读并同意邀拍严选摄影师协议");
        // The span covers characters 6 to 14 of the 15-character text, so the leading 6 characters
        // stay plain and the rest opens the agreement keyed "select_photographer".
        spannableString.setSpan(new YPPolicyClickableSpan(this, "select_photographer"), 6, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTips.append(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the clickable span.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, YPSelectPhotographerInfoActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_constellation, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_constellation:
                chooseConstellation();
                break;
            case R.id.tv_submit:
                String city = etCity.getText().toString().trim();
                String address = etAddress.getText().toString().trim();
                String hobby = etHobby.getText().toString().trim();
                String type = etType.getText().toString().trim();
                String time = etTime.getText().toString().trim();
                String tag = etTag.getText().toString().trim();
                // Read from the label that chooseConstellation fills after a pick.
                String  constellation  = tvConstellation.getText().toString().trim();
                // True only when rb_ok is checked; rb_no or no choice at all sends false.
                boolean isPhotograph  = rbOk.isChecked();
                // Checks run in order: constellation, city, address, hobby, type, time, tag. Input
                // is trimmed first, so spaces alone count as empty. Example: a chosen
                // constellation with an empty city shows the city toast and sends nothing.
                if (TextUtils.isEmpty(constellation)) {
                    MyToast.show("请选择星座");
                    return;
                }

                if (TextUtils.isEmpty(city)) {
                    MyToast.show("请填写服务城市");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    MyToast.show("请填写工作室/居住地址");
                    return;
                }
                if (TextUtils.isEmpty(hobby)) {
                    MyToast.show("请填写爱好");
                    return;
                }
                if (TextUtils.isEmpty(type)) {
                    MyToast.show("请填写拍摄风格");
                    return;
                }
                if (TextUtils.isEmpty(time)) {
                    MyToast.show("请填写作息规律");
                    return;
                }
                if (TextUtils.isEmpty(tag)) {
                    MyToast.show("请填写个性标签");
                    return;
                }
                    getPresenter().getSelectPhotographerAuth( constellation, city,  address,  hobby,
                         type,  time,  tag, isPhotograph);
                break;
        }
    }


    private void chooseConstellation() {
        // options1 is the picked row; the label shows getSex() of the SexBean at that index.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            SexBean sexBean = optionsConstellation.get(options1);
            String s = sexBean.getSex();
            tvConstellation.setText(s);
        }).setTitleText("选择星座")
                .setContentTextSize(20)
                .setDividerColor(Color.BLACK)
                .setTitleColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .build();
        // A new picker is built on every tap and filled from the lists that initView prepared.
        pvOptions.setPicker(optionsConstellationItems);
        pvOptions.show();
    }


    @Override
    public YPSelectPhotographerInfoPresenter getPresenter() {
        return new YPSelectPhotographerInfoPresenter(this);
    }

    @Override
    public void setSelectPhotographerAuth(boolean is) {
        // A false result leaves the form open and shows no message.
        if (is) {
            MyToast.show("已提交申请");
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_select_photographer_info;
    }

}
