/*
 * Bottom popup that shares a feed item to social platforms through the Umeng share API, copies its
 * link, deletes it through a presenter, or asks the server for a combined poster card. A caller
 * first runs setThrendId or setTrendData, which store the ShareBean and presenter and call init to
 * bind the views. After that, showAtLocation dims the window and shows the popup. Each click in
 * onClick builds a share action, from the stored bean or from the poster image once one has been
 * downloaded, and then dispatches on the view id. Dismissing restores the background alpha and
 * releases the share API.
 */
package com.cydaria.yaopai.view.myview;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.BaseContents;
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.ShareBean;
import com.cydaria.yaopai.model.eventbus.YPGetPointsForShareEvent;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.ShareUtils;
import com.cydaria.yaopai.mvp.base.BasePopuWindow;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.presenter.MorePopuWindowPresent;
import com.cydaria.yaopai.mvp.views.MorePopuWindowView;
import com.google.gson.JsonElement;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MorePopuWindow extends BasePopuWindow<MorePopuWindowPresent, MorePopuWindowView>
        implements View.OnClickListener, PopupWindow.OnDismissListener {


    /**
     * Content type from setThrendId; only "Photo" makes the poster button visible.
     */
    private String mContentType;
    private ViewHolder mViewHolder;
    /**
     * List position that is passed on to the presenter's delete call.
     */
    private int position;


    private boolean favorited;

    /**
     * Item id used for the share-result event, the copied link, deletion and the poster request.
     */
    private String threndId;
    private MorePopuWindowPresent mMorePopuWindowPresent;
    /**
     * Visibility value applied to the delete button in init; the default 0 equals View.VISIBLE,
     * and a caller passing View.GONE hides the button.
     */
    private int gone = 0;
    private ShareBean shareBean;
    /**
     * Becomes true only after a generated poster image has been downloaded; while true, the share
     * buttons send the poster instead of the web link.
     */
    private boolean isPoster;
    private Bitmap comBitmap;
    /**
     * Poster URL from the server's "Result" field; it is set before the download finishes, so it
     * can be non-empty while isPoster is still false.
     */
    private String longPic;

    public MorePopuWindow(Context mContext, View conttentView, int width, int height) {
        super(mContext, conttentView, width, height);

    }

    /**
     * Builds a fresh ViewHolder over the content view and registers this popup as the click
     * listener for every button. It also resets isPoster and the header and button visibilities to
     * the default share layout. Both setters call it, so each reuse of the popup starts from that
     * layout before the setter applies its own changes.
     */
    private void init() {
        isPoster = false;
        mViewHolder = new ViewHolder(conttentView);


        mViewHolder.mTvWx.setOnClickListener(this);
        mViewHolder.mTvPyq.setOnClickListener(this);
        mViewHolder.mTvQq.setOnClickListener(this);
        mViewHolder.mTvZone.setOnClickListener(this);
        mViewHolder.mTvWb.setOnClickListener(this);
        mViewHolder.mTvCollect.setOnClickListener(this);
        mViewHolder.mTvCopy.setOnClickListener(this);
        mViewHolder.mTvDelete.setOnClickListener(this);
        mViewHolder.mTvClose.setOnClickListener(this);
        mViewHolder.mTvPoster.setOnClickListener(this::onClick);

        mViewHolder.mTvDelete.setVisibility(gone);
        mViewHolder.tv_head.setVisibility(View.VISIBLE);
        mViewHolder.tv_head1.setVisibility(View.GONE);
        mViewHolder.mTvCopy.setVisibility(View.VISIBLE);
        mViewHolder.mTvCollect.setVisibility(View.VISIBLE);

        mViewHolder.mTvCollect.setText("微信收藏");



        setContentView(conttentView);
        setOnDismissListener(this);
        // Outside touches close the popup, which runs onDismiss and so restores the background
        // alpha.
        setOutsideTouchable(true);
        setFocusable(true);
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims the host window before showing; onDismiss sets it back to 1.
        setBackgroundAlpha(0.7f);
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Umeng callback attached to every share action. Only a successful result posts a
     * YPGetPointsForShareEvent carrying threndId on the default EventBus; the other outcomes just
     * show a toast.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            MyToast.show("开始分享");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            EventBus.getDefault().post(new YPGetPointsForShareEvent(0,"SharePoints",threndId));
            MyToast.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            MyToast.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            MyToast.show("分享取消");
        }
    };


    /**
     * Builds the share action first and then dispatches on the clicked view id. So shareBean must
     * already be set and its desc must be non-null even for the copy, delete and close buttons,
     * since getDesc().equals runs on every click that does not take the poster-image path.
     */
    @Override
    public void onClick(View v) {

        ShareUtils shareUtils = new ShareUtils(mContext);

        ShareAction shareAction;

        // There are three paths. If a poster is shown and its URL is known, only the image is
        // shared. Otherwise the bean's URL, title and thumbnail go out as a web share, with the
        // desc added as a fourth argument when it is exactly "location".
        if (isPoster) {
            if (!TextUtils.isEmpty(longPic)) {
                UMImage umImage = shareUtils.imageShare(longPic);
                shareAction = shareUtils.imageAction(umImage);
            } else {
                UMImage umImage = shareUtils.imageShare(this.shareBean.getImage());
                if (shareBean.getDesc().equals("location")) {
                    shareAction = shareUtils.webShare(this.shareBean.getShareUrl(), this.shareBean.getTitle(), umImage, this.shareBean.getDesc());
                } else {
                    shareAction = shareUtils.webShare(this.shareBean.getShareUrl(), this.shareBean.getTitle(), umImage);
                }
            }
        } else {
            UMImage umImage = shareUtils.imageShare(this.shareBean.getImage());
            if (shareBean.getDesc().equals("location")) {
                shareAction = shareUtils.webShare(this.shareBean.getShareUrl(), this.shareBean.getTitle(), umImage, this.shareBean.getDesc());
            } else {
                shareAction = shareUtils.webShare(this.shareBean.getShareUrl(), this.shareBean.getTitle(), umImage);
            }
        }

        // The listener is attached before the platform is known; only the platform cases below
        // call share().
        shareAction.setCallback(mUMShareListener);



        switch (v.getId()) {
            case R.id.tv_wx://微信
                // Each platform case checks that the matching app is installed, and otherwise
                // returns early with a toast, skipping dismiss so the popup stays open.
                // WEIXIN_CIRCLE and WEIXIN_FAVORITE check the WEIXIN app, and QZONE checks the QQ
                // app.
                if (!UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN)) {
                    MyToast.show("请先安装微信应用");
                    return;
                }
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).share();
                break;
            case R.id.tv_pyq://朋友圈
                if (!UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN)) {
                    MyToast.show("请先安装微信应用");
                    return;
                }
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                break;
            case R.id.tv_zone://QQ空间
                if (!UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.QQ)) {
                    MyToast.show("请先安装QQ应用");
                    return;
                }
                shareAction.setPlatform(SHARE_MEDIA.QZONE).share();
                break;
            case R.id.tv_qq://QQ好友
                if (!UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.QQ)) {
                    MyToast.show("请先安装QQ应用");
                    return;
                }
                shareAction.setPlatform(SHARE_MEDIA.QQ).share();

                break;
            // SINA is shared without an install check.
            case R.id.tv_wb://微博
                shareAction.setPlatform(SHARE_MEDIA.SINA).share();
                break;
            case R.id.tv_copy://复制链接
                // The presenter is notified first. The link is then built by formatting threndId
                // into BaseContents.ThrendShareLink and placed on the system clipboard as plain
                // text with an empty label.
                mMorePopuWindowPresent.copyLink();
                String format = String.format(BaseContents.ThrendShareLink, threndId);
                ClipData mClipData = ClipData.newPlainText("", format);
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(mClipData);
                MyToast.show("复制成功");
                break;
            case R.id.tv_collect://收藏
                if (!UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN)) {
                    MyToast.show("请先安装微信应用");
                    return;
                }
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_FAVORITE).share();
                break;
            case R.id.tv_delete://删除
                // Deletion is handed to the presenter with the id and list position; the popup
                // then dismisses without waiting for the result.
                mMorePopuWindowPresent.delete(threndId, position);
                break;
            case R.id.tv_poster:
                // 0 is PackageManager.PERMISSION_GRANTED. The check looks at READ_PHONE_STATE, and
                // when that is not granted, both storage-write and phone-state permissions are
                // requested with code 101. The request is asynchronous and nothing here retries,
                // so the poster button has to be tapped again after granting.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != 0) {
                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 101);
                } else {
                    // Request parameters for the combined card: the api name, the item id, and a
                    // QR URL made by appending threndId to BaseContents.ThrendPicQrCodeUrl.
                    Map params = new HashMap();
                    params.put("api", "Trend.GenerateCombinedCard");
                    params.put("Id", threndId);
                    params.put("QrUrl", BaseContents.ThrendPicQrCodeUrl + threndId);

                    // The observer is built with this popup's MVP view; hideLoading is called
                    // below once the image has been saved.
                    Model.getObservable(Model.getServer().trend_GenerateCombinedCard(params), new CustomObserver<JsonElement>(getMvpView()) {
                        @Override
                        public void onNext(JsonElement jsonElement) {

                            try {
                                // A response without a "Result" field throws JSONException, which
                                // is only printed, leaving the layout unchanged.
                                JSONObject jsonObject = new JSONObject(jsonElement.toString());
                                String result = jsonObject.getString("Result");
                                longPic = result;

                                // Downloads the poster and, on save, switches the popup to poster
                                // mode. isPoster becomes true, the alternate header shows, and the
                                // poster, copy and collect buttons hide, so the next share press
                                // sends the image in longPic.
                                GlideUtils.downPic(MorePopuWindow.this.mContext, result, new GlideUtils.SavePicListener() {
                                    @Override
                                    public void saveSuccess(File file) {
                                        MorePopuWindow.this.hideLoading();
                                        isPoster = true;
                                        mViewHolder.tv_head.setVisibility(View.GONE);
                                        mViewHolder.tv_head1.setVisibility(View.VISIBLE);
                                        mViewHolder.mTvPoster.setVisibility(View.GONE);
                                        mViewHolder.mTvCopy.setVisibility(View.GONE);
                                        mViewHolder.mTvCollect.setVisibility(View.GONE);
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                // 生成海报后弹窗保持显示
                return;
            default:
                break;
        }
        // Reached after every share, copy, delete, close or unknown id; the poster case and failed
        // install checks return before it.
        dismiss();
    }


    @Override
    public void onDismiss() {
        setBackgroundAlpha(1f);
        UMShareAPI.get(mContext).release();
    }

    @Override
    public MorePopuWindowPresent createPresenter() {
        return null;
    }

    /**
     * Stores the bean, presenter, type, delete visibility, position and favorite flag, then calls
     * init. The poster button is shown only when the type equals "Photo", so the type must be
     * non-null.
     */
    public void setThrendId(ShareBean shareBean, MorePopuWindowPresent mMorePopuWindowPresent, String type, int gone, int position, boolean isFavorite) {
        this.threndId = shareBean.getThrendId();
        this.shareBean = shareBean;
        this.mMorePopuWindowPresent = mMorePopuWindowPresent;
        this.gone = gone;
        this.position = position;
        mContentType = type;
        this.favorited = isFavorite;
        init();
        mViewHolder.mTvPoster.setVisibility(mContentType.equals("Photo")?View.VISIBLE:View.GONE);
    }

    /**
     * Keeps only the platform buttons: after init resets the layout, it hides poster, copy,
     * collect and delete. threndId is left as it was, so a share result posts the id from an
     * earlier setThrendId call, or null.
     */
    public void setTrendData(ShareBean shareBean, MorePopuWindowPresent mMorePopuWindowPresent) {

        isPoster = false;

        init();
        this.shareBean = shareBean;
        this.mMorePopuWindowPresent = mMorePopuWindowPresent;
        mViewHolder.tv_head.setVisibility(View.VISIBLE);
        mViewHolder.tv_head1.setVisibility(View.GONE);
        mViewHolder.mTvPoster.setVisibility(View.GONE);
        mViewHolder.mTvCopy.setVisibility(View.GONE);
        mViewHolder.mTvCollect.setVisibility(View.GONE);
        mViewHolder.mTvDelete.setVisibility(View.GONE);


    }


    /**
     * Looks up every button and header view once from the popup's content view; init creates a new
     * holder each time it runs.
     */
    private class ViewHolder {
        public View rootView;
        public TextView mTvWx;
        public TextView mTvPyq;
        public TextView mTvQq;
        public TextView mTvZone;
        public TextView mTvWb;
        public TextView mTvPoster;
        public TextView mTvCopy;
        public TextView mTvCollect;
        public TextView mTvDelete;
        public TextView mTvClose;
        public TextView tv_head1;
        public TextView tv_head;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.mTvWx = (TextView) rootView.findViewById(R.id.tv_wx);
            this.mTvPyq = (TextView) rootView.findViewById(R.id.tv_pyq);
            this.mTvQq = (TextView) rootView.findViewById(R.id.tv_qq);
            this.mTvZone = (TextView) rootView.findViewById(R.id.tv_zone);
            this.mTvWb = (TextView) rootView.findViewById(R.id.tv_wb);
            this.mTvPoster = (TextView) rootView.findViewById(R.id.tv_poster);
            this.mTvCopy = (TextView) rootView.findViewById(R.id.tv_copy);
            this.mTvCollect = (TextView) rootView.findViewById(R.id.tv_collect);
            this.mTvDelete = (TextView) rootView.findViewById(R.id.tv_delete);
            this.mTvClose = (TextView) rootView.findViewById(R.id.tv_close);
            this.tv_head = (TextView) rootView.findViewById(R.id.tv_head);
            this.tv_head1 = (TextView) rootView.findViewById(R.id.tv_head1);

        }

    }

}
