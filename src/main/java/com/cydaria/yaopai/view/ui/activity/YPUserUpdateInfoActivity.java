/*
 * Profile editing screen. It loads the current user from the network to fill in the form, then
 * lets the user change the avatar (storage permission, image picker, upload), birthday, sex and
 * location, and save everything with the toolbar's right button. The fields avatar, gender,
 * birthday and locationId collect the chosen values, both from the server data and from each
 * picker, and onRight sends them all. Location choices are built from a bundled location.json into
 * four parallel nested lists: display names for three picker columns and a matching list of ids.
 * Saving is refused until avatar is non-null.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.LocationBean;
import com.cydaria.yaopai.model.bean.SexBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.utils.DateUtil;
import com.cydaria.yaopai.model.utils.GetJsonDataUtil;
import com.cydaria.yaopai.model.utils.GlideLoader;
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
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.lcw.library.imagepicker.ImagePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class YPUserUpdateInfoActivity extends AbstractBaseActivity<YPUserUpdateInfoPresenter,YPUserUpdateInfoView> implements YPUserUpdateInfoView,
    YPStorageTokenView,CustomToolBar.OnRightClickListener, YPCurrentUserView {

  @BindView(R.id.iv_avatar)
  ImageView ivAvatar;
  @BindView(R.id.et_name)
  EditText etName;
  @BindView(R.id.et_device)
  EditText etDevice;
  @BindView(R.id.et_desc)
  EditText etDesc;
  @BindView(R.id.ctb_bar)
  CustomToolBar ctbBar;
  @BindView(R.id.tv_birthday)
  TextView tvBirthday;
  @BindView(R.id.tv_sex)
  TextView tvSex;
  @BindView(R.id.tv_area)
  TextView tvArea;

  /**
   * Created in initView; onActivityResult uses it to upload the picked image, so initView must
   * have run first.
   */
  private YPStorageTokenPresenter ypStorageTokenPresenter;
  /**
   * Local path of the picked image, used only to show the new avatar; the value sent on save is
   * avatar.
   */
  private String imgPath;

  /**
   * Null until setDataFromNet or a successful upload fills it; onRight will not save while it is
   * null.
   */
  private String avatar;
  private String cityId;

  /**
   * Parallel lists: options1Items holds country names, options2Items province names per country,
   * and options3Items city names per province. options4Items has the same shape as options3Items
   * but holds ids as strings, so [i][c][d] in options3Items and options4Items refer to the same
   * place.
   */
  private ArrayList<String> options1Items = new ArrayList<>();
  private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
  private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
  private ArrayList<ArrayList<ArrayList<String>>> options4Items = new ArrayList<>();

  /**
   * Both lists must keep the same order, because the row index chosen from optionsSexItems is used
   * to read optionsSex.
   */
  private ArrayList<SexBean> optionsSex = new ArrayList<>();
  private ArrayList<String> optionsSexItems = new ArrayList<>();

  /**
   * These start empty and are sent unchanged if neither the server data nor a picker has set them.
   */
  private String gender = "";
  private String birthday = "";
  private String locationId = "";

  private TimePickerView pvTime;
  @BindView(R.id.rl_birthday)
  RelativeLayout rlBirthday;
  @BindView(R.id.rl_sex)
  RelativeLayout rlSex;
  @BindView(R.id.rl_area)
  RelativeLayout rlArea;

  @Override
  protected int getLayoutId() {
    return R.layout.yp_activity_user_update_info;
  }

  @Override
  protected void initView() {
    ctbBar.setOnRightClickListener(this);

    ypStorageTokenPresenter = new YPStorageTokenPresenter(this);
  }

  @Override
  protected void initData() {
    // The loaded user comes back through setDataFromNet, which fills the form and the saved-value
    // fields.
    YPCurrentUserPresenter presenter = new YPCurrentUserPresenter(this);
    presenter.getDataFromNet();

    // The order here fixes the picker index: choosing row 1 reads optionsSex.get(1).
    optionsSex.add(new SexBean("女","Female"));
    optionsSex.add(new SexBean("男","Male"));
    optionsSex.add(new SexBean("保密","None"));

    optionsSexItems.add("女");
    optionsSexItems.add("男");
    optionsSexItems.add("保密");

    // The birthday picker is built once here and reused on every birthday tap.
    initTimePicker();
  }

  @Override
  public YPUserUpdateInfoPresenter getPresenter() {
    // A new presenter is returned on every call, so each save in onRight uses a fresh instance.
    return new YPUserUpdateInfoPresenter(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 2 matches the one passed to ImagePicker in changeAvatar; only the first
    // selected path is used.
    if (requestCode == 2 && resultCode == RESULT_OK) {
      List<String> selectPaths = data.getStringArrayListExtra("selectItems");
      if (selectPaths != null && selectPaths.size() > 0) {
        imgPath = selectPaths.get(0);
        if (imgPath != null) {
          // The upload result arrives in upLoadSuccess.
          ypStorageTokenPresenter.getUpLoadFile(imgPath);
        }
      }
    }
  }

  public static void start(Context context) {
    Intent starter = new Intent(context, YPUserUpdateInfoActivity.class);
    context.startActivity(starter);
  }

  @OnClick({R.id.iv_avatar, R.id.rl_birthday, R.id.rl_sex,R.id.rl_area})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_avatar:
        // Without the storage permission it asks with request code 3 and returns;
        // onRequestPermissionsResult opens the picker once permission is granted.
        if (ContextCompat.checkSelfPermission(this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
          ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 3);
          return;
        }
        changeAvatar();
        break;
      case R.id.rl_birthday:
        pvTime.show();
        break;
      case R.id.rl_sex:
        changeSex();
        break;
      case R.id.rl_area:
        // The location lists are rebuilt from the file on every tap.
        initLoaction();
        break;
    }
  }

  private void changeSex() {
    OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int options2, int options3,View v) {
        // options1 is the chosen row in optionsSexItems; the text is shown and the bean's id
        // becomes gender.
        String tx = optionsSex.get(options1).getSex();
        String s = optionsSex.get(options1).getId();
        tvSex.setText(tx);
        gender = s;
      }
    }).setTitleText("选择性别")
        .setContentTextSize(20)
        .setDividerColor(Color.BLACK)
        .setTitleColor(Color.BLACK)
        .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
        .build();

    pvOptions.setPicker(optionsSexItems);
    pvOptions.show();
  }

  private void initTimePicker() {
    Calendar selectedDate = Calendar.getInstance();
    Calendar startDate = Calendar.getInstance();
    // Calendar months are zero-based, so 0 here is January.
    startDate.set(1966, 0, 23);
    Calendar endDate = Calendar.getInstance();
    // Today is split from "yyyy-MM-dd" into parts, and the month is lowered by one for Calendar;
    // for example a month part "03" becomes index 2.
    String[] s = DateUtil.getCurDate("yyyy-MM-dd").split("-");
    endDate.set(Integer.valueOf(s[0]), Integer.valueOf(s[1]) - 1,Integer.valueOf(s[2]));
    pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {
        // getTime returns "yyyy-MM-dd HH:mm:ss", and its first 10 characters are the date part.
        String s = getTime(date).substring(0,10);
        tvBirthday.setText(s);
        birthday = s;
      }
    }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
      @Override
      public void onTimeSelectChanged(Date date) {
      }
    })

        .setType(new boolean[]{true, true, true, false, false, false})
        .isDialog(true).setRangDate(startDate, endDate).setDate(selectedDate)
        .addOnCancelClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            //取消按钮
          }
        })
        .build();

    //对话框模式下的宽度自定义，需要在初始化之后进行
    Dialog mDialog = pvTime.getDialog();
    // The dialog exists because isDialog(true) was set; its container is stretched to full width
    // and pinned to the bottom.
    if (mDialog != null) {
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

      params.leftMargin = 0;
      params.rightMargin = 0;
      pvTime.getDialogContainerLayout().setLayoutParams(params);

      Window dialogWindow = mDialog.getWindow();
      if (dialogWindow != null) {
        dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
        dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
        dialogWindow.setDimAmount(0.1f);//设置灰色区域（背景色）
      }
    }

  }

  private String getTime(Date date) {//可根据需要自行截取数据显示
    // A new formatter is made on each call, using the default locale and time zone.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    return format.format(date);
  }

  public void initLoaction(){
    // Cleared first so that repeated taps do not append a second copy of every country.
    options1Items.clear();
    options2Items.clear();
    options3Items.clear();
    options4Items.clear();
    ArrayList<LocationBean.CountryBean> jsonBean = parseData();
    for (int i = 0; i < jsonBean.size(); i++){
      options1Items.add(jsonBean.get(i).getCn());
      ArrayList<String> provinceList = new ArrayList<>();
      ArrayList<ArrayList<String>> cityList = new ArrayList<>();
      ArrayList<ArrayList<String>> cityIdList = new ArrayList<>();
      // A country with no provinces gets one empty province, one empty city and its own id, so
      // every column has an entry; for example, a country with id 5 gives [""], [[""]] and
      // [["5"]].
      if (jsonBean.get(i).getProvinces().size() == 0){
        ArrayList<String> city = new ArrayList<>();
        ArrayList<String> cityIds = new ArrayList<>();
        provinceList.add("");
        city.add("");
        cityIds.add(""+jsonBean.get(i).getId());
        cityList.add(city);
        cityIdList.add(cityIds);
      }else{
        for (int c=0; c<jsonBean.get(i).getProvinces().size(); c++){
          ArrayList<String> city = new ArrayList<>();
          ArrayList<String> cityIds = new ArrayList<>();
          //获取的省份数据塞进容器中
          provinceList.add(jsonBean.get(i).getProvinces().get(c).getCn());
          // A province with no name or no cities shows the country name as its only city and uses
          // the country id, so options4Items keeps the same shape as options3Items.
          if (jsonBean.get(i).getProvinces().get(c).getName() == null ||jsonBean.get(i).getProvinces().get(c).getCities().size() == 0) {
            //城市为""的判断
            city.add(jsonBean.get(i).getCn());
            cityIds.add(""+jsonBean.get(i).getId());
          } else {
            //获取的城市放进容器中
            for (int d = 0; d < jsonBean.get(i).getProvinces().get(c).getCities().size(); d++) {
              String cityName = jsonBean.get(i).getProvinces().get(c).getCities().get(d).getCn();
              // Ids are stored as strings so the chosen one can go straight into locationId.
              int cityId = jsonBean.get(i).getProvinces().get(c).getCities().get(d).getId();
              city.add(cityName);
              cityIds.add(""+cityId);
            }
          }
          cityList.add(city);
          cityIdList.add(cityIds);
        }
      }
      // One entry is added per country, which keeps index i aligned across all four lists.
      options2Items.add(provinceList);
      options3Items.add(cityList);
      options4Items.add(cityIdList);
    }
    showPickerLocal();
  }

  public ArrayList<LocationBean.CountryBean> parseData() {//Gson 解析
    ArrayList<LocationBean.CountryBean> CountryBeans;
    GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
    String JsonData = getJsonDataUtil.getJson(this,"location.json");//获取json文件数据
    Gson gson = new Gson();
    LocationBean cityBean = gson.fromJson(JsonData, LocationBean.class);
    // The cast needs getCountry to return an ArrayList.
    CountryBeans = (ArrayList<LocationBean.CountryBean>) cityBean.getCountry();
    return CountryBeans;
  }

  private void showPickerLocal(){
    OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int options2, int options3,View v) {
        String opt1tx = options1Items.get(options1);
        String opt2tx = options2Items.get(options1).get(options2);
        String opt3tx = options3Items.get(options1).get(options2).get(options3);
        // A province with a null name becomes "" so that the equals call below cannot fail.
        if (opt2tx == null){
          opt2tx = "";
        }
        // If the province and city names match they are shown only once; a country with no
        // provinces has "" for both, so only the country name appears.
        if (opt2tx.equals(opt3tx)){
          tvArea.setText(opt1tx+opt2tx);
        }else{
          tvArea.setText(opt1tx+opt2tx+opt3tx);
        }
        // This reads the id at the same indices as the chosen name.
        String id = options4Items.get(options1).get(options2).get(options3);
        locationId = id;
      }
    }).setTitleText("城市选择")
        .setDividerColor(Color.BLACK)
        .setTextColorCenter(Color.BLACK)
        .setContentTextSize(20)
        .setCyclic(false,false,false)
        .setOutSideCancelable(true)
        .build();

    // The picker only receives the names; options4Items is read in the listener above at the
    // chosen indices.
    pvOptions.setPicker(options1Items,options2Items,options3Items);
    pvOptions.show();
  }

  /**
   * Allows a single image and uses request code 2, which onActivityResult checks for.
   */
  private void changeAvatar() {
    ImagePicker.getInstance()
        .setTitle("选择图片")//设置标题
        .showCamera(false)//设置是否显示拍照按钮
        .showImage(true)//设置是否展示图片
        .showVideo(false)//设置是否展示视频
        .setSingleType(true)//设置图片视频不能同时选择
        .setMaxCount(1)//设置最大选择图片数目
        .setImageLoader(new GlideLoader())//设置自定义图片加载器
        .start(this, 2);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (requestCode == 3) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        changeAvatar();
      } else {
        MyToast.show("Permission Denied");
      }
    }
    // The base class still receives every permission result after this screen handles code 3.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void upLoadSuccess(String data) {
    // Shows the local file right away, while avatar keeps the value the upload returned, which is
    // what onRight sends.
    GlideUtils.showHead(this,ivAvatar,imgPath);
    this.avatar = data;
    MyToast.show("更换成功");
  }

  @Override
  public void onRight() {
    //保存数据

    String nickName = etName.getText().toString().trim();
    String device = etDevice.getText().toString().trim();
    String desc = etDesc.getText().toString().trim();

    if (avatar!=null){
      // Passes the current values of every field, including any that were never changed.
      getPresenter().getUpdateInfos(avatar,nickName,gender,birthday,locationId,device,desc,"");
    }else {
      MyToast.show("请设置头像");
    }
  }

  @Override
  public void updateInfoSuccess(StateBean stateBean) {
    MyToast.show("保存成功");
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void setDataFromNet(UserBean data) {

    etName.setText(data.Nickname);
    etDesc.setText(data.PersonalStatus);
    etDevice.setText(data.Equipment);
    tvArea.setText(data.CityName);
    gender = data.Gender;
    String cityName = data.CityName;
    String countryName = data.CountryName;
    String provinceName = data.ProvinceName;

    String cityId1 = String.valueOf(data.CityId);
    String ccountryId = String.valueOf(data.CountryId);
    String provinceId = String.valueOf(data.ProvinceId);

    // Uses the most specific non-zero id; for example, CityId 0 with ProvinceId 12 gives "12", and
    // if both are 0 the country id is used.
    if (!cityId1.equals("0")) {
      locationId = cityId1;
    }else if (!provinceId.equals("0")) {
      locationId = provinceId;
    }else {
      locationId = ccountryId;
    }

    avatar = data.Avatar;
    // BirthDate must be at least 10 characters long; its first 10 characters are kept as the date.
    birthday = data.BirthDate.substring(0,10);
    tvBirthday.setText(birthday);

    GlideUtils.showHead(this,ivAvatar,avatar);
    // gender must not be null here, because a String switch on null throws; an unknown value
    // leaves tvSex as it was.
    switch (gender){
      case "Male":
        tvSex.setText("男");
        break;
      case "Female":
        tvSex.setText("女");
        break;
      case "None":
        tvSex.setText("保密");
        break;

    }

    tvArea.setText(countryName+provinceName+cityName);

    // "/" marks a missing level, and the remaining names are joined with "/" after localFormart;
    // if the city has the same name as the country, the city is dropped. Each branch sets tvArea
    // again, so these branches decide the final text.
    if (provinceName.equals("/")){
      if (cityName.equals("/")){
        tvArea.setText(UiUtils.localFormart(countryName));
      }else {
        tvArea.setText(UiUtils.localFormart(countryName)+"/"+ UiUtils.localFormart(cityName));
      }
    }else {
      if (cityName.equals("/")){
        tvArea.setText(UiUtils.localFormart(countryName)+"/"+ UiUtils.localFormart(provinceName));
      }else {
        if (countryName.equals(cityName)){
          tvArea.setText(UiUtils.localFormart(countryName)+"/"+ UiUtils.localFormart(provinceName));
        }else {
          tvArea.setText(UiUtils.localFormart(countryName)+"/"+ UiUtils.localFormart(provinceName)+"/"+ UiUtils.localFormart(cityName));
        }
      }
    }
  }

  @Override
  public void registerType(StateBean data) {

  }

}
