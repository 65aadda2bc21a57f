/*
 * Shows and edits the signed-in user's profile. initData sizes the background, reads the saved
 * token, fetches the current user from the API and fills the text views, then prepares the sex
 * options and the birthday picker. Each row click picks an editor: free-text fields go to
 * WoDe_ReSetInFo_Activity and come back through onActivityResult, while sex, birthday and area use
 * pickers that post the change through requestUpdateInfo. The avatar path asks for storage
 * permission, picks and crops an image, then fetches an upload token, uploads the file and posts
 * the url it returns. Every request sends the token read in initData as a Bearer header, so
 * initData has to run before any click.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.JsonBean;
import com.cydaria.yaopai.model.bean.SexBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.DateUtil;
import com.cydaria.yaopai.model.utils.GetJsonDataUtil;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.ScreenUtil;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.cydaria.yaopai.view.myview.CircleImageView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile screen whose fields are the view bindings plus the picker data and request codes shared
 * by the click handlers and the result callbacks.
 */
public class WoDe_UserDetail_Activity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.iv_addavatar)
    ImageView ivAddavatar;
    @BindView(R.id.ll_nickname)
    LinearLayout llNickname;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.ll_desc)
    LinearLayout llDesc;
    @BindView(R.id.ll_devices)
    LinearLayout llDevices;
    @BindView(R.id.ll_erweima)
    LinearLayout llErweima;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.tv_devices)
    TextView tvDevices;
    /**
     * Access token read from shared preferences in initData with an empty-string default;
     * requestUpdateInfo only checks it against null.
     */
    private String token;

    /**
     * Request code for the text-editing screen started by resetData; onActivityResult treats the
     * result as an edit only when the result code equals RESET_DATA_SUCCESS.
     */
    public static final int RESET_DATA = 0;
    public static final int RESET_DATA_SUCCESS = 1;
    /**
     * Request code handed to the image picker, whose result arrives in onActivityResult under this
     * value.
     */
    public static final int CHANGE_AVATAR = 2;
    /**
     * Current text of the row being edited, read from its TextView just before resetData and
     * passed to the editor as the resetData extra.
     */
    private String userData;
    private OptionsPickerView pvOptions;

    /**
     * Area id picked last in showPickerLocal, taken from options4Items at the same three indices
     * as the name shown.
     */
    private String cityId;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_area)
    TextView tvArea;
    private TimePickerView pvTime;
    /**
     * Compressed path of the picked avatar, set in onActivityResult before the upload starts.
     */
    private String imgPath;
    /**
     * Picker tables built by parseLocalJsonData: options1Items holds the provinces, options2Items
     * their city names, options3Items the area names per city and options4Items the area ids at
     * the same positions, so one province, city and area index triple reads both a name and its
     * id.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options4Items = new ArrayList<>();
    /**
     * Sex choices in picker order, filled in initData; the picker's first index selects from this
     * list.
     */
    private ArrayList<SexBean> optionsSex=new ArrayList<>();


    /**
     * Request code for the storage permission asked before picking an avatar;
     * onRequestPermissionsResult matches on it.
     */
    public static final int MY_PERMISSIONS_REQUEST_CALL_PHONE2 = 3;

    @Override
    public void initView() {
        // On KitKat and later the status bar is made translucent so the layout can draw under it.
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.KITKAT) {//Build.VERSION.SDK_INT获取当前手机版本
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wode_userdetail;
    }

    @Override
    public void initData() {

        //设置背景图片，默认4:3
        int screenWidth = ScreenUtil.getScreenWidth(this);
        // Background height is four thirds of the screen width, with integer division rounding
        // down; for example, a 1080 px wide screen gives 1440 px.
        int height = screenWidth * 4 / 3;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_bg.getLayoutParams();
        params.height = height;
        iv_bg.setLayoutParams(params);

        //获取token
        token = (String) SharedPrefsUtil.getValue(this, "token", "");
        // The token has to be set before this call, since requestCurrentUser puts it in the
        // Authorization header.
        requestCurrentUser();

        // The order here fixes the picker rows: index 0 is female, 1 is male and 2 is undisclosed.
        optionsSex.add(new SexBean("女","Female","",""));
        optionsSex.add(new SexBean("男","Male","",""));
        optionsSex.add(new SexBean("保密","None","",""));
        // The birthday picker is built once here and only shown later by the birthday row.
        initTimePicker();

    }



    @Override
    protected void initListener() {

    }


    /**
     * One handler serves every editable row, and the view id decides which editor opens.
     */
    @OnClick({R.id.iv_back, R.id.rl_avatar, R.id.ll_nickname, R.id.ll_birthday, R.id.ll_desc, R.id.ll_sex, R.id.ll_area,R.id.ll_devices, R.id.ll_erweima})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_avatar:
                // Without write-storage permission, a permission request goes out and the picker
                // opens later from onRequestPermissionsResult; with it, the picker opens at once.
                if (ContextCompat.checkSelfPermission(WoDe_UserDetail_Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(WoDe_UserDetail_Activity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_CALL_PHONE2);
                } else {
                    changeAvatar();
                }
                break;
            case R.id.ll_nickname:
                userData = tvNickname.getText().toString().trim();
                // The tag names the field so onActivityResult knows which TextView to update; the
                // last argument is the maximum length given to the editor, 25 here and 70 for
                // status and devices.
                resetData("更改名字", userData, "nickname", 25);
                break;
            case R.id.ll_sex:
                changeSex();
                break;
            case R.id.ll_birthday:
                // The birthday TextView is passed to show, and onTimeSelect receives it as v and
                // writes the date into it.
                pvTime.show(tvBirthday);
                break;
            case R.id.ll_desc:
                userData = tvDesc.getText().toString().trim();
                resetData("个性签名", userData, "personalStatus", 70);
                break;
            case R.id.ll_area:
                // The area data is parsed from the bundled json file on each click, and the picker
                // opens once parsing ends.
                parseLocalJsonData(this);
                break;
            case R.id.ll_devices:
                userData = tvDevices.getText().toString().trim();
                resetData("拥有的设备", userData, "equipment", 70);
                break;
            // Clicks on this row do nothing.
            case R.id.ll_erweima:
                break;
        }
    }

    /**
     * Starts the text editor for one field and waits for its result under RESET_DATA; ch, reData,
     * tag and num travel as the ch, resetData, tag and maxLength extras, and the tag is expected
     * back in the result.
     */
    private void resetData(String ch,String reData, String tag, int num) {
        Intent intent = new Intent(this, WoDe_ReSetInFo_Activity.class);
        intent.putExtra("resetData", reData);
        intent.putExtra("tag", tag);
        intent.putExtra("ch", ch);
        intent.putExtra("maxLength",num);
        startActivityForResult(intent, RESET_DATA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only a RESET_DATA_SUCCESS result updates the screen; the returned tag picks the
            // TextView and the data extra holds the new text.
            case RESET_DATA:
                if (resultCode == RESET_DATA_SUCCESS) {
                    String tag = data.getStringExtra("tag");
                    String reData = data.getStringExtra("data");
                    // Nickname and status changes are announced with the loginreceiver broadcast,
                    // while an equipment change only updates its own row.
                    if(tag.equals("nickname")) {
                        tvNickname.setText(reData);
                        //创建intent对象绑定action
                        Intent intent = new Intent();
                        intent.setAction("com.yaopai.loginreceiver");
                        //发送广播
                        this.sendBroadcast(intent);
                    }else if(tag.equals("personalStatus")){
                        tvDesc.setText(reData);
                        //创建intent对象绑定action
                        Intent intent = new Intent();
                        intent.setAction("com.yaopai.loginreceiver");
                        //发送广播
                        this.sendBroadcast(intent);
                    }else if(tag.equals("equipment")){
                        tvDevices.setText(reData);
                    }


                }
                break;
            case CHANGE_AVATAR:
                // 图片选择结果回调，取压缩后的路径
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first selection is used, which matches maxSelectNum(1); a null
                // compressed path leaves the avatar unchanged.
                if(selectList!=null){
                    if(selectList.size()>0){
                        imgPath = selectList.get(0).getCompressPath();
                        if(imgPath!=null){
                            GlideUtils.showHead(WoDe_UserDetail_Activity.this,ivAvatar,imgPath);
                            // The image is shown locally before the upload starts, so the avatar
                            // changes on screen whatever the upload's outcome.
                            requestStorageToken(imgPath);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 更改头像图片
     */
    private void changeAvatar() {
        // Opens the gallery for a single image that is cropped square at 1:1 and compressed; the
        // choice returns to onActivityResult under CHANGE_AVATAR.
        PictureSelector.create((Activity) mContext)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .previewImage(true)
                .theme(R.style.picture_default_style)
                .imageSpanCount(3)// 每行显示个数
                .compress(true)// 是否压缩
                .isGif(false)// 是否显示gif图片
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .isZoomAnim(false)// 图片列表点击 缩放效果
                .cropCompressQuality(90)// 裁剪压缩质量
                .enableCrop(true)// 是否裁剪
                .withAspectRatio(1,1)
                .minimumCompressSize(2*1024)
                .forResult(CHANGE_AVATAR);  //结果回调onActivityResult code
    }



    /**
     * 更改用户信息
     */
    private void requestUpdateInfo(String tag, final String parma) {
        // Posts one profile field, and the tag picks the form key: city is sent as locationId, sex
        // as gender, avatar as avatar and birthday as birthDate. Any other tag sends only the api
        // name, and nothing is sent when token is null.
        if(token!=null) {
            PostFormBuilder builder = OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                    .addHeader("Authorization", "Bearer " + token)
                    .addParams("api", "User.UpdateInfo");
            if (tag.equals("city")) {
                builder.addParams("locationId", parma);
            }else if (tag.equals("sex")) {
                builder.addParams("gender", parma);
            }else if (tag.equals("avatar")) {
                builder.addParams("avatar", parma);
            }else if (tag.equals("birthday")) {
                builder.addParams("birthDate", parma);
            }
            builder.build()
                    .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), container) {
                        @Override
                        public void onResponse(StateBean response, int id) {
                            // A successful update is announced with the loginreceiver broadcast.
                            if (response.Success) {

                                //创建intent对象绑定action
                                Intent intent = new Intent();
                                intent.setAction("com.yaopai.loginreceiver");
                                //发送广播
                                WoDe_UserDetail_Activity.this.sendBroadcast(intent);
                            }

                        }
                    });
        }

    }

    /**
     * 更改用户信息性别
     */
    private void changeSex() {
        // A new picker is built on each click; the chosen row's text goes to tvSex and the bean's
        // id is sent as the gender field.
        pvOptions=new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String s = optionsSex.get(options1).getPickerViewText();
                String id = optionsSex.get(options1).getId();
                tvSex.setText(s);
                requestUpdateInfo("sex",id);
            }
        }).setTitleText("选择性别")
                .setContentTextSize(20)
                .setDividerColor(Color.BLACK)
                .setTitleColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .isCenterLabel(false)
                .build();
        //条件选择器初始化
        pvOptions.setPicker(optionsSex);
        pvOptions.show();
    }

    //弹出城市列表
    private void showPickerLocal() {
        // The selected indices read the area name from options3Items and its id from
        // options4Items; a city without areas holds empty strings in both, so the row shows empty
        // text and an empty id is sent.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options3Items.get(options1).get(options2).get(options3);
                tvArea.setText(tx);
                cityId=options4Items.get(options1).get(options2).get(options3);
                requestUpdateInfo("city", cityId);
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .setContentTextSize(20)
                .setCyclic(false, false, false)
                .setOutSideCancelable(true)
                .build();
        pvOptions.setPicker(options1Items, options2Items,options3Items);//三级选择器
        pvOptions.show();
    }

    //初始化时间选择器
    private void initTimePicker() {


        // The picker opens on today and allows dates from a fixed start date up to today.
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(1966, 0, 23);

        Calendar endDate = Calendar.getInstance();
        String curDate = DateUtil.getCurDate("yyyy-MM-dd");
        String[] dateStr = curDate.split("-");
        // Today is rebuilt from a yyyy-MM-dd string, and the month is reduced by one because
        // Calendar months count from zero, so 03 becomes index 2.
        endDate.set(Integer.valueOf(dateStr[0]),Integer.valueOf(dateStr[1])-1,Integer.valueOf(dateStr[2]));

        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                    // v is the view given to show, here tvBirthday, so the cast holds.
                    TextView vv = (TextView) v;
                String time = getTime(date);
                // The first ten characters keep the yyyy-MM-dd part of the formatted time and drop
                // the clock.
                String substring = time.substring(0, 10);
                vv.setText(substring);
                requestUpdateInfo("birthday",substring);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0xFFFFFF)
                .setDecorView(null)
                .build();

    }

    /**
     * Formats with the default locale and time zone as yyyy-MM-dd HH:mm:ss, and the caller cuts
     * the result down to the date part.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return format.format(date);

    }

    /*
  * 从json文件中解析出省市区数据
  */
    public void parseLocalJsonData(WoDe_UserDetail_Activity demo_popwindowfragmentmation) {

        // Walks provinces, then cities, then areas, building the tables in step so that position
        // i, c, d in options3Items and options4Items refers to the same area.
        ArrayList<JsonBean> jsonBeans = parseData();
        options1Items = jsonBeans;
        for (int i = 0; i < jsonBeans.size(); i++) {
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            ArrayList<ArrayList<String>> province_idList = new ArrayList<>();//该省的所有id列表（第四级）

            for (int c = 0; c < jsonBeans.get(i).getCityList().size(); c++) {//遍历该省份的所有城市

                cityList.add(jsonBeans.get(i).getCityList().get(c).getName());

                ArrayList<String> city_AreaList = new ArrayList<>();
                ArrayList<String> ids = new ArrayList<>();

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBeans.get(i).getCityList().get(c).getArea() == null
                        || jsonBeans.get(i).getCityList().get(c).getArea().size() == 0) {
                    city_AreaList.add("");
                    ids.add("");
                } else {
                    for (int d = 0; d < jsonBeans.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBeans.get(i).getCityList().get(c).getArea().get(d).getName();
                        String Id= jsonBeans.get(i).getCityList().get(c).getArea().get(d).getId();

                        city_AreaList.add(AreaName);
                        ids.add(Id);
                    }

                }
                // After each city, its name list and its id list go in at the same index c.
                province_AreaList.add(city_AreaList);
                province_idList.add(ids);
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);

            /**
             * 添加cityid数据
             */
            options4Items.add(province_idList);
        }
        // The picker is shown only after all tables are built, since its listener reads them by
        // index.
        showPickerLocal();
    }

    /**
     * Reads province.json through GetJsonDataUtil and lets Gson map it onto JsonBean, returning
     * its country list, which becomes options1Items.
     */
    public ArrayList<JsonBean> parseData() {//Gson 解析
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");// 获取json中数据
        Gson gson = new Gson();
        JsonBean jsonBean = gson.fromJson(JsonData, JsonBean.class);// 解析json中的全部数据并赋值给JsonBean中
        ArrayList<JsonBean> detail = jsonBean.country;

        return detail;
    }

    private void requestCurrentUser() {

        // Asks only for the listed fields of the signed-in user and fills each row from the reply.
        OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                .addHeader("Authorization","Bearer "+token)
                .addParams("api", "User.CurrentUser")
                .addParams("fields", "Avatar,Nickname,BirthDate,CityName,PersonalBackground,PersonalStatus,Equipment,Gender")
                .build()
                .execute(new GenericsCallback<UserBean>(new JsonGenericsSerializator(),container) {
                    @Override
                    public void onResponse(UserBean response, int id) {
                        String avatar = response.Avatar;
                        String nickname = response.Nickname;
                        String personalStatus = response.PersonalStatus;
                        String cityName = response.CityName;
                        String gender = response.Gender;
                        String equipment = response.Equipment;
                        String birthDate = response.BirthDate;


                        // 设置头像
                        if (avatar != null && !avatar.isEmpty()) {
                            PicassoUtils.CircleImage(UiUtils.getContext(),avatar,ivAvatar);
                        } else {
                            PicassoUtils.loadrescircleView(UiUtils.getContext(), R.mipmap.icon, ivAvatar);
                        }
                        PicassoUtils.loadImageView(UiUtils.getContext(),response.PersonalBackground,iv_bg);
                        tvNickname.setText(nickname);

                        // 设置简介
                        if (personalStatus == null) {
                            tvDesc.setText("未填写");
                        } else {
                            tvDesc.setText(personalStatus);

                        }

                        // Gender strings map back to the same labels used in optionsSex; any other
                        // value leaves tvSex unchanged.
                        if ("Male".equals(gender)) {
                                    tvSex.setText("男");
                        } else if ("Female".equals(gender)) {
                                    tvSex.setText("女");

                        } else if ("None".equals(gender)) {
                                    tvSex.setText("保密");

                        }

                        // 设置生日
                        if (birthDate != null && birthDate.length() >= 10) {
                            tvBirthday.setText(birthDate.substring(0, 10));
                        }
                        // 设置城市
                        String[] split = cityName == null ? new String[0] : cityName.split("/");
                            if(split.length!=0){
                                tvArea.setText(split[0]);
                            }
                        // 设置拥有的设备
                        if (equipment == null) {
                            tvDevices.setText("未填写");
                        } else {
                            tvDevices.setText(equipment);
                        }


                    }

                });


    }

    /**请求 七牛存储token
     * @param path
     */
    private void requestStorageToken(final String path) {
        // Fetches an upload token for storage, then uploads the compressed image with it; the url
        // in the upload's JSON reply is posted as the avatar.
        OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                .addHeader("Authorization","Bearer "+token)
                .addParams("api", "Storage.Token")
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), container) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        String storageToken = response.Token;
                        UploadManager uploadManager = new UploadManager();
                        // 上传文件
                        if (path != null) {
                            // The image is compressed again to external storage before upload. The
                            // key is null, so the storage names the object and no upload overwrites
                            // another.
                            uploadManager.put(UiUtils.compressImage(path, Environment.getExternalStorageDirectory()
                                    .getAbsolutePath(), 100), null, storageToken, new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    //res包含hash、key等信息，具体字段取决于上传策略的设置
                                    if (info.isOK()) {
                                        try {
                                            String url = response.getString("url").toString();

                                            if (url != null) {
                                                requestUpdateInfo("avatar", url);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }

                            }, null);
                        }

                    }
                });
    }

/*
    存储动态权限
 */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A granted storage permission opens the picker directly, so no second tap on the avatar
        // is needed after the dialog; a denial shows a toast.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    changeAvatar();
                } else {
                    MyToast.show("Permission Denied");
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
