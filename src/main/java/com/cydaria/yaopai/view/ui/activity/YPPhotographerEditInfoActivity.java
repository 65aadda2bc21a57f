/*
 * Screen for editing a photographer profile: it loads the current user's data into a form and lets
 * the user change the avatar, sex, birthday, years of experience and a country/province/city
 * location through pickers. The pickers and the network callbacks write into the shared fields
 * gender, birthday, experience, locationId and avatar, and the submit click validates those fields
 * before sending them through the update presenter. A new avatar follows a chain of steps: the
 * storage permission check (request code 3), then the gallery with cropping (request code 2), then
 * an upload whose success callback stores the server path. The pickers are built in initData, so
 * it must run before any picker click.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.LocationBean;
import com.cydaria.yaopai.model.bean.LocationBean.CountryBean;
import com.cydaria.yaopai.model.bean.SexBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.utils.DateUtil;
import com.cydaria.yaopai.model.utils.GetJsonDataUtil;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPCurrentUserPresenter;
import com.cydaria.yaopai.mvp.presenter.YPStorageTokenPresenter;
import com.cydaria.yaopai.mvp.presenter.YPUserUpdateInfoPresenter;
import com.cydaria.yaopai.mvp.views.YPCurrentUserView;
import com.cydaria.yaopai.mvp.views.YPStorageTokenView;
import com.cydaria.yaopai.mvp.views.YPUserUpdateInfoView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements three view callbacks: the update result, the upload result and the current-user data,
 * which seeds the form.
 */
public class YPPhotographerEditInfoActivity extends AbstractBaseActivity<YPUserUpdateInfoPresenter, YPUserUpdateInfoView> implements YPUserUpdateInfoView, YPStorageTokenView,YPCurrentUserView {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.et_device)
    EditText etDevice;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.rb_ok)
    RadioButton rbOk;
    @BindView(R.id.rb_no)
    RadioButton rbNo;
    @BindView(R.id.rg_major)
    RadioGroup rgMajor;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_mail)
    EditText etMail;
    @BindView(R.id.et_camera)
    EditText etCamera;
    @BindView(R.id.et_wechat)
    EditText etWechat;
    /**
     * Uploads the chosen avatar file; created in initData and used only from onActivityResult.
     */
    private YPStorageTokenPresenter ypStorageTokenPresenter;
    /**
     * Local compressed path of the last picked image; it is shown once the upload succeeds.
     */
    private String imgPath;
    //城市三级联动
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * Province names for each country, indexed by the country position in options1Items.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * City names indexed [country][province][city]; the picker shows this as its third column.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Same shape as options3Items but holds the location ids as strings, so one picker selection
     * (i, j, k) reads both the label and the id.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options4Items = new ArrayList<>();
    // 选项选择器
    private ArrayList<SexBean> optionsSex = new ArrayList<>();
    /**
     * Experience entries whose id is the year count "1" to "10"; kept index-aligned with
     * optionsExperienceItems.
     */
    private ArrayList<SexBean> optionsExperience = new ArrayList<>();
    /**
     * Display labels matching optionsSex by index, because the picker reports only a position.
     */
    private ArrayList<String> optionsSexItems = new ArrayList<>();
    private ArrayList<String> optionsExperienceItems = new ArrayList<>();
    private TimePickerView pvTime;
    private String avatar;
    private String nickname;
    /**
     * Starts empty so the submit check rejects a form where no sex was loaded or picked.
     */
    private String gender="";
    private String birthday="";
    /**
     * "0" means no location chosen; submit refuses this value.
     */
    private String locationId="0";
    private String experience;
    private String device;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_photographer_edit_info;
    }

    @Override
    protected void initView() {
        // Shows the default head image until the user data or an uploaded avatar replaces it.
        GlideUtils.showHead(YPPhotographerEditInfoActivity.this,ivAvatar,R.mipmap.yp_icon_head);
    }

    @Override
    protected void initData() {
        // Fetches the current profile; the result arrives in setDataFromNet, which prefills the
        // form and the shared fields.
        YPCurrentUserPresenter currentUserPresenter=new YPCurrentUserPresenter(this);
        currentUserPresenter.getDataFromNet();
        ypStorageTokenPresenter = new YPStorageTokenPresenter(this);
        //选择性别
        initSexPicker();
        //生日
        initTimePicker();
        //从业
        initExperience();

    }

    /**
     * Each call appends to the lists; the codes Female, Male and None are what gender stores and
     * what setDataFromNet maps back to labels.
     */
    private void initSexPicker() {
        optionsSex.add(new SexBean("女","Female"));
        optionsSex.add(new SexBean("男", "Male"));
        optionsSex.add(new SexBean("保密", "None"));
        optionsSexItems.add("女");
        optionsSexItems.add("男");
        optionsSexItems.add("保密");
    }
    private void initExperience() {
        // Loop runs i = 1..10; for i = 10 the label adds "以上" ("or more"), so item 9 reads
        // "从业10年以上" while its id stays "10".
        for (int i = 1;i<11;i++){
            optionsExperience.add(new SexBean("从业"+i+"年",String.valueOf(i)));
            if (i==10){
                optionsExperienceItems.add("从业"+i+"年以上");
            }else {
                optionsExperienceItems.add("从业"+i+"年");
            }

        }
    }
    @Override
    public YPUserUpdateInfoPresenter getPresenter() {
        // Each call builds a new presenter bound to this view.
        return new YPUserUpdateInfoPresenter(this);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, YPPhotographerEditInfoActivity.class));
    }

    @Override
    public void registerType(StateBean response) {

    }

    @OnClick({R.id.iv_avatar, R.id.tv_country, R.id.tv_experience, R.id.tv_birthday, R.id.tv_submit, R.id.tv_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                // Picking an avatar needs write-storage access; when it is missing the request
                // uses code 3, which onRequestPermissionsResult answers by opening the gallery.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                } else {
                    changeAvatar();
                }

                break;
            case R.id.tv_country:
                initLoaction();
                break;
            case R.id.tv_sex:
                changeSex();
                break;
            case R.id.tv_experience:
                changeExperience();
                break;
            case R.id.tv_birthday:
                // pvTime is built in initData, so this click relies on initData having run.
                pvTime.show();
                break;
            case R.id.tv_submit:
                String WeChatNo = etWechat.getText().toString().trim();
                String nickname = etName.getText().toString().trim();
                String EquipmentLens = etCamera.getText().toString().trim();
                String Email = etMail.getText().toString().trim();
                // Read but not sent; the location goes to the server only as locationId.
                String cityName=tvCountry.getText().toString().trim();
                device = etDevice.getText().toString().trim();
                // Full-time is taken from the "ok" radio button alone; an unchecked pair counts as
                // not full-time.
                boolean fulltime=rbOk.isChecked();
                // Checks run in a fixed order and stop at the first gap with a toast, so the user
                // fixes one field at a time; avatar is set only by setDataFromNet or a finished
                // upload.
                if (TextUtils.isEmpty(avatar)) {
                    MyToast.show("请上传头像");
                    return;
                }
                if (TextUtils.isEmpty(nickname)) {
                    MyToast.show("请填写昵称");
                    return;
                }
                if (TextUtils.isEmpty(gender)) {
                    MyToast.show("请选择性别");
                    return;
                }
                if (TextUtils.isEmpty(birthday)) {
                    MyToast.show("请填写生日");
                    return;
                }
                if (locationId.equals("0")) {
                    MyToast.show("请选择地区");
                    return;
                }
                if (TextUtils.isEmpty(WeChatNo)) {
                    MyToast.show("请填写微信号");
                    return;
                }
                if (TextUtils.isEmpty(Email)) {
                    MyToast.show("请填写邮箱地址");
                    return;
                }
                if (TextUtils.isEmpty(experience)) {
                    MyToast.show("请选择从业时间");
                    return;
                }
                if (TextUtils.isEmpty(device)) {
                    MyToast.show("请填写设备型号");
                    return;
                }
                if (TextUtils.isEmpty(EquipmentLens)) {
                    MyToast.show("请填写镜头信息");
                    return;
                }
                // Nickname and the text fields come from the form, while gender, birthday,
                // locationId, experience and avatar come from fields set by the pickers or the
                // loaded profile.
                getPresenter().getUpdatePhotographerInfos(avatar,nickname,gender,birthday,locationId,WeChatNo
                ,Email,experience,device,EquipmentLens,fulltime);
                break;
        }
    }

    private void changeSex() {
        // options1 is the wheel position; it indexes optionsSex, which lines up with
        // optionsSexItems, so the label shown and the code stored always match.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            String sex = optionsSex.get(options1).getSex();
            String id = optionsSex.get(options1).getId();
            tvSex.setText(sex);
            gender=id;
        })
                .setTitleText("选择性别")//标题文字
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTitleColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .isCenterLabel(false)
                .build();
        pvOptions.setPicker(optionsSexItems);
        pvOptions.show();
    }
    private void changeExperience() {
        // The label is rebuilt from the id rather than read from the item list; id "10" gets the
        // "以上" suffix, matching the wheel text.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            String id = optionsExperience.get(options1).getId();
            if (id.equals("10")){
                tvExperience.setText("从业"+id+"年以上");
            }else {
                tvExperience.setText("从业"+id+"年");
            }

            experience=id;
        })
                .setTitleText("从业经验")//标题文字
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTitleColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .isCenterLabel(false)
                .build();
        pvOptions.setPicker(optionsExperienceItems);
        pvOptions.show();
    }

    private void initTimePicker() {
        // The picker opens on today; the range runs from a fixed earliest date to today, so future
        // birthdays cannot be chosen.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1966, 0, 23);
        Calendar endDate = Calendar.getInstance();
        final String data = DateUtil.getCurDate("yyyy-MM-dd");
        String[] items = data.split("-");
        int year = Integer.parseInt(items[0]);
        int month = Integer.parseInt(items[1]);
        int day = Integer.parseInt(items[2]);
        // The month from the string is 1-based, while Calendar months are 0-based; a month of "03"
        // is set as 2.
        endDate.set(year, month - 1, day);

        pvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            // getTime yields "yyyy-MM-dd HH:mm:ss"; the first 10 characters keep only
            // "yyyy-MM-dd", the form that birthday holds.
            String time = getTime(date).substring(0, 10);
            tvBirthday.setText(time);
            birthday=time;
        }).setTimeSelectChangeListener(date -> {
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)//是否显示为对话框样式
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDate(selectedDate)//默认选中项
                .addOnCancelClickListener(view -> {

                })
                .build();

        // The dialog exists only in dialog mode; its container is stretched to full width and
        // pinned to the bottom, with a slide animation and a light dim.
        Dialog mDialog = pvTime.getDialog();

        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    private void changeAvatar() {
        // Opens a single-image gallery with a square crop and compression; the result comes back
        // to onActivityResult under request code 2.
        PictureSelector.create((Activity) mContext)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .previewImage(true)
                .theme(R.style.picture_default_style)
                .imageSpanCount(3)
                .compress(true)
                .isGif(false)
                .showCropFrame(true)
                .isZoomAnim(false)
                .cropCompressQuality(90)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .minimumCompressSize(2048)
                .forResult(2);
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(date);
    }
    public void initLoaction() {
        // The location lists are rebuilt from the JSON on every click; clearing first keeps
        // repeated clicks from doubling the entries.
        ArrayList<CountryBean> locationBeans =  parseData();
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        options4Items.clear();
        for (int i = 0; i < locationBeans.size(); i++) {        //遍历国家
            options1Items.add(locationBeans.get(i).getCn());
            ArrayList<String> provincesName = new ArrayList<>();
            ArrayList<ArrayList<String>> citiesName = new ArrayList<>();
            ArrayList<ArrayList<String>> citiesId = new ArrayList<>();
            // A country without provinces gets one empty province holding one empty city whose id
            // is the country id, so each wheel has an entry and the indexes stay aligned.
            if (locationBeans.get(i).getProvinces().size()==0){
                ArrayList<String> cityName = new ArrayList<>();
                ArrayList<String> cityId = new ArrayList<>();
                provincesName.add("");
                cityName.add("");
                cityId.add(locationBeans.get(i).getId()+"");
                citiesName.add(cityName);
                citiesId.add(cityId);
            }else {
                for (int j = 0; j < locationBeans.get(i).getProvinces().size(); j++) {        //遍历该国家的所有省份
                    String provinceName = locationBeans.get(i).getProvinces().get(j).getCn();
                    ArrayList<String> cityName = new ArrayList<>();
                    ArrayList<String> cityId = new ArrayList<>();
                    provincesName.add(provinceName);
                    //如果该省份无城市，则将省份转为城市,否则在城市集合中add对应的城市信息
                    if (locationBeans.get(i).getProvinces().get(j).getName()==null || locationBeans.get(i).getProvinces().get(j).getCities().size()==0){
                        cityName.add(provinceName);
                        cityId.add(locationBeans.get(i).getProvinces().get(j).getId()+"");
                    }else {
                        for (int k = 0; k < locationBeans.get(i).getProvinces().get(j).getCities().size(); k++) {        //遍历省份下面所有城市
                            String cityCN = locationBeans.get(i).getProvinces().get(j).getCities().get(k).getCn();
                            int cityid = locationBeans.get(i).getProvinces().get(j).getCities().get(k).getId();
                            cityName.add(cityCN);
                            cityId.add(cityid+"");
                        }
                    }
                    citiesName.add(cityName);
                    citiesId.add(cityId);
                }
            }
            // The three lists are appended in step, so index i in each one refers to the same
            // country.
            options2Items.add(provincesName);
            options3Items.add(citiesName);
            options4Items.add(citiesId);
        }
        showPickerLocal();
    }

    public ArrayList<CountryBean> parseData() {                             //Gson 解析
        GetJsonDataUtil getJsonDataUtil =new GetJsonDataUtil();
        // Reads the bundled location.json and parses it with Gson; the country list feeds
        // initLoaction.
        String JsonData2 = getJsonDataUtil.getJson(YPPhotographerEditInfoActivity.this, "location.json");//获取json数据
        Gson gson = new Gson();
        LocationBean bean = gson.fromJson(JsonData2, LocationBean.class);
        ArrayList<CountryBean> detail = (ArrayList<CountryBean>) bean.getCountry();
        return detail;
    }
    private void showPickerLocal() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                    // Province and city labels share a value when a province stood in for a city,
                    // or both are "" for a country without provinces; in those cases the name
                    // shows once, otherwise all three levels are joined.
                    String tx = options1Items.get(options1);
                    String tx1 = options2Items.get(options1).get(option2);
                    String tx2 = options3Items.get(options1).get(option2).get(options3);
                    if (tx1==null){
                        tx1="";
                    }
                    if (tx1.equals(tx2)){
                        tvCountry.setText(tx+tx1);
                    }else {
                        tvCountry.setText(tx+tx1+tx2);
                    }
                    // The id comes from the same (country, province, city) position in
                    // options4Items, so it is the country, province or city id as built in
                    // initLoaction.
                    locationId=options4Items.get(options1).get(option2).get(options3);
                })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setCyclic(false, false, false)
                .setOutSideCancelable(true)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 3 matches the avatar permission request; only a grant opens the gallery, and any
        // other reply shows a toast.
        if (requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                changeAvatar();
            } else {
                MyToast.show("Permission Denied");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 2 is the gallery request; only the first picked item's compressed path is
            // uploaded, and a null path skips the upload.
            case 2: {
                List<LocalMedia> localImages = PictureSelector.obtainMultipleResult(data);
                if (localImages != null && localImages.size() > 0) {
                    imgPath = localImages.get(0).getCompressPath();
                    if (imgPath != null) {
                        ypStorageTokenPresenter.getUpLoadFile(imgPath);
                    }
                }
            }
        }

    }
    @Override
    public void upLoadSuccess(String avataPath) {
        // Shows the local file while storing the server path the upload returned, which is the
        // value that submit sends.
        GlideUtils.showHead(YPPhotographerEditInfoActivity.this,ivAvatar,imgPath);
        avatar = avataPath;
    }

    @Override
    public void updateInfoSuccess(StateBean bean) {
        // Closes the screen only on success; a failed save leaves the form open with no message.
        if (bean.Success){
            MyToast.show("已保存");
            finish();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setDataFromNet(UserBean bean) {
        String avatar=bean.Avatar;
        etName.setText(bean.Nickname);
        etDevice.setText(bean.Equipment);
        tvCountry.setText(bean.CityName);
        gender=bean.Gender;
        String cityName=bean.CityName;
        String countryName=bean.CountryName;
        String email=bean.Email;
        String provinceName=bean.ProvinceName;
        // Ids become strings so that "0" can be tested below; the most specific non-zero level
        // wins, so a profile with city id 0 but province id 5 stores locationId "5".
        String City=String.valueOf(bean.CityId);
        String Country=String.valueOf(bean.CountryId);
        String Province=String.valueOf(bean.ProvinceId);
        // The experience label follows the same rule as the picker, with "10" shown as "10 or
        // more".
        experience=String.valueOf(bean.ExperienceValue);
        if (experience.equals("10")){
            tvExperience.setText("从业"+experience+"年以上");
        }else {
            tvExperience.setText("从业"+experience+"年");
        }
        etMail.setText(email);
        etCamera.setText(bean.EquipmentLens);
        etWechat.setText(bean.WeChatNo);
        if (bean.IsFullTime){
            rbOk.setChecked(true);
        }else {
            rbOk.setChecked(false);
        }

        if (!City.equals("0")){
            locationId=City;
        }else if (!Province.equals("0")){
            locationId=Province;
        }else {
            locationId=Country;
        }
        this.avatar=avatar;
        this.nickname=bean.Nickname;
        device=bean.Equipment;
        // Only the "yyyy-MM-dd" part of the stored birth date is kept, the same form the date
        // picker writes.
        birthday=bean.BirthDate.substring(0,10);
        tvBirthday.setText(birthday);
        GlideUtils.showHead(YPPhotographerEditInfoActivity.this,ivAvatar,avatar);
        // Maps the stored code back to its label; any other code leaves the sex text unchanged,
        // though gender keeps that code.
        switch (gender){
            case "Female":
                tvSex.setText("女");
                break;
            case "Male":
                tvSex.setText("男");
                break;
            case "None":
                tvSex.setText("保密");
                break;
        }
        // A "/" marks a missing province or city; the missing level is dropped, and when the city
        // name equals the country name only the country and province are shown.
        tvCountry.setText(countryName+provinceName+cityName);
        if (provinceName.equals("/")){
            if (cityName.equals("/")){
                tvCountry.setText(UiUtils.localFormart(countryName));
            }else {
                tvCountry.setText(UiUtils.localFormart(countryName)+"/"+UiUtils.localFormart(cityName));
            }
        }else {
            if (cityName.equals("/")){
                tvCountry.setText(UiUtils.localFormart(countryName)+"/"+UiUtils.localFormart(provinceName));
            }else {
                if (countryName.equals(cityName)){
                    tvCountry.setText(UiUtils.localFormart(countryName)+"/"+UiUtils.localFormart(provinceName));
                }else {
                    tvCountry.setText(UiUtils.localFormart(countryName)+"/"+UiUtils.localFormart(provinceName)+"/"+UiUtils.localFormart(cityName));
                }
            }
        }

    }
}
