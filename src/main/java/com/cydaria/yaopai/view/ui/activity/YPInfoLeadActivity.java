/*
 * Collects an avatar, a nickname and a gender as a profile step, then moves on to
 * YPIdSelectionActivity. Tapping the avatar checks the storage-write permission (request code 3)
 * and opens a single-image picker (request code 2). The chosen path is shown at once and handed to
 * the storage-token presenter for upload, and its upLoadSuccess stores the returned URL in avatar.
 * Next submits through the update presenter only when avatar is set and the trimmed nickname is
 * not empty, and a successful update starts the role-selection screen.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.utils.GlideLoader;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPStorageTokenPresenter;
import com.cydaria.yaopai.mvp.presenter.YPUserUpdateInfoPresenter;
import com.cydaria.yaopai.mvp.views.YPStorageTokenView;
import com.cydaria.yaopai.mvp.views.YPUserUpdateInfoView;
import com.lcw.library.imagepicker.ImagePicker;

import java.util.List;

public class YPInfoLeadActivity extends AbstractBaseActivity<YPUserUpdateInfoPresenter, YPUserUpdateInfoView> implements YPUserUpdateInfoView, YPStorageTokenView {


    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_male)
    ImageView ivMale;
    @BindView(R.id.iv_female)
    ImageView ivFemale;
    @BindView(R.id.rl_male)
    RelativeLayout rlMale;
    @BindView(R.id.rl_female)
    RelativeLayout rlFemale;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    /**
     * Remote URL from upLoadSuccess; it stays null until an upload succeeds, which blocks the next
     * step even when a picture is already shown.
     */
    private String avatar;
    /**
     * Local path of the picked image, shown as a preview straight away while the upload runs.
     */
    private String imgPath;
    private YPStorageTokenPresenter ypStorageTokenPresenter;
    /**
     * Defaults to "Male", so pressing next without tapping either row submits that value.
     */
    private String gender = "Male";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_info_lead;
    }

    @Override
    protected void initView() {
        GlideUtils.showHead(this, ivAvatar, R.mipmap.yp_icon_head);
    }

    @Override
    protected void initData() {
        // Created here rather than through getPresenter; onActivityResult uses it, so it must
        // exist before any picker result arrives.
        ypStorageTokenPresenter = new YPStorageTokenPresenter(this);
    }

    @Override
    public YPUserUpdateInfoPresenter getPresenter() {

        return new YPUserUpdateInfoPresenter(this);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, YPInfoLeadActivity.class);
        context.startActivity(starter);
    }


    @OnClick({R.id.iv_avatar, R.id.rl_male, R.id.rl_female, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                // The request code 3 used here is matched in onRequestPermissionsResult, which
                // opens the picker only when the permission is granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);

                } else {
                    changeAvatar();
                }
                break;
            case R.id.rl_male:
                ivMale.setImageResource(R.mipmap.yp_icon_interest_check);
                ivFemale.setImageResource(R.mipmap.yp_icon_interest_uncheck);
                gender = "Male";
                break;
            case R.id.rl_female:
                ivMale.setImageResource(R.mipmap.yp_icon_interest_uncheck);
                ivFemale.setImageResource(R.mipmap.yp_icon_interest_check);
                gender = "Female";
                break;
            case R.id.tv_next:
                String nick = etNickname.getText().toString().trim();
                // Example: if an image was picked but its upload has not returned, avatar is still
                // null, so the prompt appears even with a nickname typed.
                if (avatar == null || TextUtils.isEmpty(nick)) {
                    MyToast.show("请设置头像和昵称");
                } else {
                    // Fills the first three arguments and sends the other five as empty strings,
                    // the reverse of YPIdSelectionActivity, which fills only the last.
                    getPresenter().getUpdateInfos(avatar, nick, gender, "", "", "", "", "");
                }
                break;
        }
    }

    private void changeAvatar() {
        // Allows one image with no video and no camera; request code 2 ties the result to
        // onActivityResult.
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
            // Only one permission is requested under code 3, so the first entry is its answer.
            int grantResult = grantResults[0];  //可能有多个权限,这里获取第一权限的授权结果
            boolean granted = grantResult == PackageManager.PERMISSION_GRANTED;
            if (granted) {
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
        // A cancelled pick (resultCode other than RESULT_OK) or any other request code is ignored.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            //返回数据集合
            List<String> pathList = data.getStringArrayListExtra("selectItems");
            // Only the first path is used, which matches the picker's maximum count of 1.
            if (pathList != null && pathList.size() > 0) {
                imgPath = pathList.get(0);
                if (imgPath != null) {
                    GlideUtils.showHead(this, ivAvatar, imgPath);
                    // The preview uses the local file at once, but avatar changes only when
                    // upLoadSuccess fires.
                    ypStorageTokenPresenter.getUpLoadFile(imgPath);
                }

            }
        }
    }

    @Override
    public void upLoadSuccess(String url) {
        // Each successful upload overwrites avatar, so picking again replaces the earlier URL.
        avatar = url;
    }

    @Override
    public void updateInfoSuccess(StateBean mBean) {
        // On failure this screen stays open with its inputs kept, so next can be pressed again.
        if (mBean.Success) {
            YPIdSelectionActivity.start(this);

        }
    }
}
