/*
 * Lets the user found a new circle or edit an existing one, with a logo, a banner, a name and a
 * description. Each picked image is shown locally at once and handed to the presenter for upload.
 * The shared counter mUploading rises on each pick and falls in upPicSuccess or onError, and
 * submit refuses to send while it is above zero. submit builds a TrendTag.Insert or
 * TrendTag.Update request depending on mEditBean, which initView must fill from the intent before
 * initData reads it. A successful insert turns the submit button into a link to the new circle; a
 * successful update posts an event for the list row and returns the changed bean to the caller.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.TrendTagBean;
import com.cydaria.yaopai.model.eventbus.UpCreateTrend;
import com.cydaria.yaopai.model.utils.GlideLoader;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.HideUtil;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YpCreateTrendEditPresenter;
import com.cydaria.yaopai.mvp.views.YpCreateTrendEditView;
import com.cydaria.yaopai.view.myview.CircleImageView;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.cydaria.yaopai.view.myview.window.TrendCreateSuccPopu;
import com.cydaria.yaopai.view.ypdialog.YaoBiDialog;
import com.lcw.library.imagepicker.ImagePicker;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 成立圈子 / 编辑圈子：头像、封面（选图后先传七牛）、名称、介绍。
 * 带 extra "data"（TrendTagBean.ResultBean）时是编辑，保存后带回结果；"position" 是“我创建的”列表里的行号。
 */
public class YpCreateTrendEditActivity extends AbstractBaseActivity<YpCreateTrendEditPresenter, YpCreateTrendEditView> implements YpCreateTrendEditView {

    /** 上传类型：0 头像，1 封面 */
    private static final int TYPE_LOGO = 0;
    /**
     * Also travels with the upload to the presenter and comes back in upPicSuccess to say which
     * address to store.
     */
    private static final int TYPE_BANNER = 1;
    /**
     * Matched in onRequestPermissionsResult; distinct from the picker's request codes 1 and 2 used
     * in onActivityResult.
     */
    private static final int REQUEST_PERMISSION = 0x21;

    @BindView(R.id.custom_toolbar)
    CustomToolBar mCustomToolBar;
    @BindView(R.id.iv_logo)
    CircleImageView mIvLogo;
    @BindView(R.id.iv_banner)
    ImageView mIvBanner;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_desc)
    EditText mEtDesc;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Null means create mode. Non-null selects TrendTag.Update, and upSuccess writes the saved
     * values into this same object before returning it.
     */
    private TrendTagBean.ResultBean mEditBean;
    /**
     * Stays -1 when the caller sends no "position"; upSuccess then skips the list event.
     */
    private int mPosition;
    /**
     * Uploaded logo address. It is cleared when a new image is picked and set again only when that
     * upload succeeds, so after a failed upload submit falls back to the saved "Avatar".
     */
    private String mLogoUrl;
    /**
     * Uploaded banner address, sent only when non-empty, so a failed upload leaves the banner out
     * of the request.
     */
    private String mBannerUrl;
    /** 正在上传的图片数 */
    private int mUploading;
    /** 选图前点的是哪一张 */
    private int mPickType;
    /** 已创建成功的圈子 id，按钮改为“查看圈子” */
    private String mCreatedId;
    /**
     * Kept in a field so both the delayed dismiss and onDestroy can reach the dialog.
     */
    private YaoBiDialog mYaoBiDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_create_trend_edit;
    }

    @Override
    public YpCreateTrendEditPresenter createPresenter() {
        return new YpCreateTrendEditPresenter(getMvpView());
    }

    @Override
    protected void initView() {
        setImmBar();
        // The instanceof check keeps the screen in create mode when the extra is missing or of
        // another type.
        Object data = getIntent().getSerializableExtra("data");
        if (data instanceof TrendTagBean.ResultBean) {
            mEditBean = (TrendTagBean.ResultBean) data;
        }
        mPosition = getIntent().getIntExtra("position", -1);
    }

    @Override
    protected void initData() {
        // Create mode: only the labels change and all image fields stay empty.
        if (mEditBean == null) {
            mCustomToolBar.setTitle("成立圈子");
            mBtnSubmit.setText("创建圈子");
            return;
        }
        mCustomToolBar.setTitle("编辑圈子");
        mBtnSubmit.setText("保存");
        // Seeds the addresses from the stored circle so a save without new picks keeps the current
        // images.
        mLogoUrl = mEditBean.getLogo();
        mBannerUrl = mEditBean.getBanner();
        mEtName.setText(mEditBean.getName());
        // Puts the cursor after the prefilled name.
        mEtName.setSelection(mEtName.getText().length());
        GlideUtils.showHeadQiniu(mContext, mIvLogo, mLogoUrl);
        GlideUtils.showQiniu(mContext, mIvBanner, mBannerUrl);
    }

    @OnClick({R.id.rl_logo, R.id.iv_banner, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_logo:
                pickImage(TYPE_LOGO);
                break;
            case R.id.iv_banner:
                pickImage(TYPE_BANNER);
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void pickImage(int type) {
        // Remembered so the permission callback can reopen the picker for the same image.
        mPickType = type;
        // Only write access is checked, but read and write are both requested in one dialog.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
            return;
        }
        // Single-image picker without camera or video; request code 1 is the logo and 2 the
        // banner, mapped back in onActivityResult.
        ImagePicker.getInstance()
                .setTitle("选择图片")
                .showCamera(false)
                .showImage(true)
                .showVideo(false)
                .setSingleType(true)
                .setMaxCount(1)
                .setImageLoader(new GlideLoader())
                .start(this, type == TYPE_LOGO ? 1 : 2);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // Only the last result is checked, which is WRITE_EXTERNAL_STORAGE, matching the check
            // in pickImage; for example results [granted, denied] give the toast.
            if (grantResults.length > 0 && grantResults[grantResults.length - 1] == PackageManager.PERMISSION_GRANTED) {
                pickImage(mPickType);
            } else {
                MyToast.show("没有读取相册的权限");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks, empty results and results of any other request.
        if (resultCode != RESULT_OK || data == null || (requestCode != 1 && requestCode != 2)) {
            return;
        }
        List<String> paths = data.getStringArrayListExtra("selectItems");
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // The picker allows one image, so only the first path matters.
        String path = paths.get(0);
        int type = requestCode == 1 ? TYPE_LOGO : TYPE_BANNER;
        // 先显示本地图，上传成功后记下七牛地址
        if (type == TYPE_LOGO) {
            // Clears the old address so submit never sends an image the user has just replaced.
            mLogoUrl = null;
            GlideUtils.showHead(mContext, mIvLogo, path);
        } else {
            mBannerUrl = null;
            GlideUtils.show(mContext, mIvBanner, path);
        }
        // For example, picking a logo and then a banner before either finishes makes this 2, and
        // submit waits until both have returned.
        mUploading++;
        // The presenter gets the local path and type; success arrives in upPicSuccess with the
        // same type, and failure in onError.
        getPresenter().qiniuUpToken(path, type);
    }

    @Override
    public void upPicSuccess(String path, int type) {
        // The update runs on the UI thread, and the clamp at zero keeps extra callbacks from
        // driving the counter negative.
        runOnUiThread(() -> {
            mUploading = Math.max(0, mUploading - 1);
            hideLoading();
            if (type == TYPE_LOGO) {
                mLogoUrl = path;
            } else {
                mBannerUrl = path;
            }
        });
    }

    /**
     * A failed token request or upload ends that upload, so submit is not held back by it.
     */
    @Override
    public void onError(int resId, String err) {
        // Every error lowers the counter, including errors from insert or update, but the clamp
        // keeps it at zero or above.
        mUploading = Math.max(0, mUploading - 1);
        super.onError(resId, err);
    }

    private void submit() {
        // Once a circle exists, a second tap opens it instead of inserting it again.
        if (!TextUtils.isEmpty(mCreatedId)) {
            openCircle(mCreatedId);
            return;
        }
        String name = mEtName.getText().toString().trim();
        // Counted after trimming, so " a " becomes "a" with length 1 and is rejected.
        if (name.length() < 2) {
            MyToast.show("圈子名称至少两个字");
            return;
        }
        if (mUploading > 0) {
            MyToast.show("图片上传中，请稍候");
            return;
        }
        HideUtil.hideSoftKeyboard(this);
        String desc = mEtDesc.getText().toString().trim();
        // Insertion order is kept, so "api" and "id" lead the request.
        Map<String, Object> map = new LinkedHashMap<>();
        if (mEditBean != null) {
            map.put("api", "TrendTag.Update");
            map.put("id", mEditBean.getId());
        } else {
            map.put("api", "TrendTag.Insert");
        }
        map.put("name", name);
        // 没选头像时用自己的头像，和选择圈子页里直接创建的一样
        String logo = TextUtils.isEmpty(mLogoUrl) ? SPUtils.getString("Avatar") : mLogoUrl;
        if (!TextUtils.isEmpty(logo)) {
            map.put("logo", logo);
        }
        if (!TextUtils.isEmpty(mBannerUrl)) {
            map.put("banner", mBannerUrl);
        }
        if (!TextUtils.isEmpty(desc)) {
            map.put("description", desc);
        }
        // The same mEditBean check that chose the api name picks the presenter call.
        if (mEditBean != null) {
            getPresenter().upTrend(map);
        } else {
            getPresenter().addTrend(map);
        }
    }

    @Override
    public void addSuccess(String id, int points) {
        // An empty id changes nothing, so the button stays on create.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Stored so submit takes the openCircle branch from now on.
        mCreatedId = id;
        mBtnSubmit.setText("查看圈子");
        // The reward dialog appears only when points were awarded and closes itself after 1500 ms.
        if (points > 0) {
            mYaoBiDialog = new YaoBiDialog(this, points, "成立圈子成功！");
            mYaoBiDialog.show();
            new Handler().postDelayed(() -> {
                if (mYaoBiDialog != null) {
                    mYaoBiDialog.dismiss();
                }
            }, 1500);
        }
        // 成功弹窗：“查看圈子”打开圈子详情，两个按钮都会关掉本页
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popu_trend_create_succ, null);
        TrendCreateSuccPopu popu = new TrendCreateSuccPopu(mContext, contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is anchored to the submit button and is handed the new id.
        popu.show(mBtnSubmit, id);
    }

    @Override
    public void upSuccess() {
        MyToast.show("保存成功");
        // Relies on mEditBean being non-null, since submit calls upTrend only in edit mode.
        TrendTagBean.ResultBean bean = mEditBean;
        // The name is read again from the field at success time rather than taken from the sent
        // request.
        bean.setName(mEtName.getText().toString().trim());
        // An empty address keeps the bean's previous image.
        if (!TextUtils.isEmpty(mLogoUrl)) {
            bean.setLogo(mLogoUrl);
        }
        if (!TextUtils.isEmpty(mBannerUrl)) {
            bean.setBanner(mBannerUrl);
        }
        // “我创建的”列表按行号就地改名称、头像和封面
        if (mPosition >= 0) {
            // Posted only when a row number was passed in.
            EventBus.getDefault().post(new UpCreateTrend(bean, mPosition));
        }
        Intent intent = new Intent();
        // The caller receives the same modified bean as the result.
        intent.putExtra("data", bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void addDefault() {
        MyToast.show("需要添加默认标签");
    }

    private void openCircle(String id) {
        // Opens the circle's detail page by id and closes this screen.
        Intent intent = new Intent(mContext, TrendDescActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Closes the reward dialog if the page ends before the delayed dismiss has run.
        if (mYaoBiDialog != null) {
            mYaoBiDialog.dismiss();
        }
        super.onDestroy();
    }
}
