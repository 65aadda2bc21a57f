/*
 * Runs the form that creates a new check-in place, or edits an existing one when the isUpdate
 * extra is true. Values come from several sources: the text fields, two picker screens that answer
 * through EventBus events, an image picker whose chosen file is uploaded to obtain netUrl, and in
 * update mode a fetch that prefills the form. The create button checks the gathered state and
 * hands it to the insert or update presenter, whose callbacks close the screen. EventBus
 * registration in initView and unregistration in onDestroy mark the span in which the event
 * handlers can run.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.BaseBean;
import com.cydaria.yaopai.model.bean.YPSearchLocationBean;
import com.cydaria.yaopai.model.eventbus.YPCreateLocationEvent;
import com.cydaria.yaopai.model.eventbus.YPLocationTypeEvent;
import com.cydaria.yaopai.model.utils.GlideLoader;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPLocationInsertPresenter;
import com.cydaria.yaopai.mvp.presenter.YPStorageTokenPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendLocationGetPresenter;
import com.cydaria.yaopai.mvp.views.YPLocationInsertView;
import com.cydaria.yaopai.mvp.views.YPStorageTokenView;
import com.cydaria.yaopai.mvp.views.YPTrendLocationGetView;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.lcw.library.imagepicker.ImagePicker;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YPCreateLocationActivity extends AbstractBaseActivity<YPLocationInsertPresenter,
        YPLocationInsertView> implements YPLocationInsertView, YPStorageTokenView,
        YPTrendLocationGetView {


    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.ctb_bar)
    CustomToolBar ctbBar;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    /**
     * Uploads the picked cover image and reports the resulting URL through upLoadSuccess.
     */
    private YPStorageTokenPresenter ypStorageTokenPresenter;
    /**
     * 选择图片后的返回码
     */
    private final int REQUEST_SELECT_IMAGES_CODE = 9;
    /**
     * locationName, address, lat and lng are filled by the map picker event, or from the fetched
     * record in update mode.
     */
    private String locationName;
    private String address;
    private double lat;
    private double lng;
    /**
     * Remote URL of the cover image; empty until an upload finishes or, in update mode, until the
     * existing logo is loaded.
     */
    private String netUrl;
    /**
     * Read once in initData; it decides which rows are hidden, which checks run and whether insert
     * or update is called.
     */
    private boolean isUpdate;
    private String punchId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_create_location;
    }


    @Override
    protected void initView() {
        // Registration lasts until onDestroy, so results posted by the picker screens while they
        // are on top still reach the handlers below.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
         isUpdate = getIntent().getBooleanExtra("isUpdate", false);
         if (isUpdate) {
             punchId = getIntent().getStringExtra("punchId");
             ctbBar.setTitle("更新打卡地");
             tvCreate.setText("更新打卡地");
             // The location and address rows are hidden in update mode; the values they would hold
             // come from setTrendLocation instead.
             llLocation.setVisibility(View.GONE);
             llAddress.setVisibility(View.GONE);
             YPTrendLocationGetPresenter presenter = new YPTrendLocationGetPresenter(this);
             presenter.getTrendLocation(punchId);
         }
         // Created in both modes, since the cover image can be replaced while editing too.
         ypStorageTokenPresenter = new YPStorageTokenPresenter(this);
    }

    @Override
    public YPLocationInsertPresenter getPresenter() {
        return new YPLocationInsertPresenter(this);
    }

    public static void start(Context context, String punchId,boolean isUpdate) {
        Intent intent = new Intent(context, YPCreateLocationActivity.class);
        intent.putExtra("punchId",punchId);
        intent.putExtra("isUpdate",isUpdate);
        context.startActivity(intent);
    }

    @Override
    public void setLocationInsert(BaseBean bean) {
        // A null id leaves the form open; otherwise this screen closes and the new place's detail
        // screen opens.
        if (bean.getId() != null) {
            finish();
            YPLocationDetailActivity.start(this, bean.getId());
        }
    }

    @Override
    public void setLocationUpdate(BaseBean bean) {
        // A failed update does nothing, so the form stays open.
        if (bean.isSuccess()) {
            MyToast.show("更新成功");
            finish();
        }
    }


    @OnClick({R.id.tv_location, R.id.tv_type, R.id.tv_create,R.id.iv_banner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_banner:
                getImageLoader();
                break;
            case R.id.tv_location:
                YPCreateLocationMapActivity.start(this);
                break;
            case R.id.tv_type:
                String type = tvType.getText().toString().trim();
                // Passes the current type to the type screen; its answer comes back through
                // getLocationType.
                YPLocationTypeActivity.start(this,type);
                break;
            case R.id.tv_create:
                String nameInput = etName.getText().toString().trim();
                String addressInput = etAddress.getText().toString().trim();
                String desc = etDesc.getText().toString().trim();
                String typeInput = tvType.getText().toString().trim();
                // locationName is checked in both modes; in update mode only setTrendLocation sets
                // it, so pressing the button before the fetch returns shows the location prompt.
                if (TextUtils.isEmpty(locationName)) {
                    MyToast.show("请选择打卡地位置");
                    return;
                }

                if (TextUtils.isEmpty(nameInput)) {
                    MyToast.show("请填写打卡地名称");
                    return;
                }

                // Create mode requires every field plus an uploaded cover; update mode skips these
                // checks and sends whatever is held, including the fetched logo URL unless a new
                // upload replaced it.
                if (!isUpdate) {
                    if (TextUtils.isEmpty(addressInput)) {
                        MyToast.show("请填写详细地址");
                        return;
                    }

                    if (TextUtils.isEmpty(typeInput)) {
                        MyToast.show("请选择场景类型");
                        return;
                    }

                    if (TextUtils.isEmpty(desc)) {
                        MyToast.show("请填写简介");
                        return;
                    }

                    if (TextUtils.isEmpty(netUrl)) {
                        MyToast.show("请选择封面图");
                        return;
                    }


                    // netUrl fills two parameters, and the coordinates are sent as strings, e.g.
                    // 31.23 becomes "31.23".
                    getPresenter().getLocationInsert(nameInput,netUrl,netUrl,desc,typeInput,
                            addressInput,String.valueOf(lat),String.valueOf(lng));
                } else {
                    getPresenter().getLocationUpdate(nameInput,netUrl,netUrl,desc,typeInput,
                            punchId);
                }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLocationType(YPLocationTypeEvent event) {
        String locationType = event.getLocationType();
        tvType.setText(locationType);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLocationName(YPCreateLocationEvent event) {
        // Stores the picked place for the create request and fills the address field, which the
        // user can still edit before sending.
        locationName = event.getName();
        address = event.getAddress();
        lat = event.getLat();
        lng = event.getLng();
        tvLocation.setText(locationName);
        etAddress.setText(address);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, events posted later no longer reach this destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void getImageLoader() {
        // Opens a picker limited to one still image, with no camera or video; the choice returns
        // to onActivityResult under REQUEST_SELECT_IMAGES_CODE.
        ImagePicker.getInstance()
                .setTitle("选择图片")//设置标题
                .showCamera(false)//设置是否显示拍照按钮
                .showImage(true)//设置是否展示图片
                .showVideo(false)//设置是否展示视频
                .setSingleType(true)//设置图片视频不能同时选择
                .setMaxCount(1)//设置最大选择图片数目
                .setImageLoader(new GlideLoader())//设置自定义图片加载器
                .start(this, REQUEST_SELECT_IMAGES_CODE);//REQUEST_SELECT_IMAGES_CODE为Intent调用的requestCode
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled picks and results for other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_IMAGES_CODE) {
            //获取选择器返回的数据
            List<String> images = data.getStringArrayListExtra("selectItems");
            if (images.size() > 0) {
                String file = images.get(0);

                // The local file is shown at once while the upload that sets netUrl runs
                // separately; until upLoadSuccess arrives, create mode still rejects the form for
                // a missing cover.
                PicassoUtils.loadLogcalNormalImg(this,file,ivBanner);

                if (file != null) {
                    ypStorageTokenPresenter.getUpLoadFile(file);
                }
            }
        }
    }


    @Override
    public void upLoadSuccess(String netUrl) {
        // Only the latest URL is kept, so picking another image replaces the previous cover.
        this.netUrl = netUrl;
    }

    @Override
    public void setTrendLocation(YPSearchLocationBean.ResultBean bean) {
        String name = bean.getName();
        String type = bean.getType();
        String description = bean.getDescription();
        String address = bean.getAddress();
        etAddress.setText(address);
        etDesc.setText(description);
        locationName = name;
        etName.setText(name);
        tvType.setText(type);
        lat = bean.getLat();
        lng = bean.getLng();
        // The existing logo becomes netUrl, so an update without a new image keeps the current
        // cover.
        netUrl = bean.getLogo();
        PicassoUtils.RoundView(this,netUrl,ivBanner,4);
    }
}
