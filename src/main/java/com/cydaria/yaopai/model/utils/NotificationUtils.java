/*
 * Builds and posts a custom notification from a push payload. Callers chain init, setExtendMess
 * with the JSON payload, setContent and optionally setBitmap, then call sendCustomNotification.
 * That method parses the payload and fetches its picture through GlideUtils.url2Bitmap. Only in
 * that callback does it fill the RemoteViews layout, pick the target screen from the payload
 * action, and post. getNotificationBuilder supplies the builder and, on Android O and later,
 * registers the channel. Because url2Bitmap reports only success, no notification is posted if the
 * picture fails to load.
 */
package com.cydaria.yaopai.model.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.JpushBean;
import com.cydaria.yaopai.view.ui.activity.ArticleDetailActivity;
import com.cydaria.yaopai.view.ui.activity.SplashActivity;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;
import com.cydaria.yaopai.view.ui.activity.YPFansActivity;
import com.cydaria.yaopai.view.ui.activity.YPTrendCardActivity;
import com.cydaria.yaopai.view.ui.activity.YPTutorialDetailActivity;
import com.cydaria.yaopai.view.ui.activity.YpMessageActivity;
import com.alibaba.fastjson.JSON;
import com.umeng.socialize.utils.ContextUtil;

import java.util.List;

public class NotificationUtils {
    /**
     * JSON parsed into JpushBean by sendCustomNotification; it must be set before that call.
     */
    private String mExtendMess;
    private Context mContext;
    /**
     * Refreshed from the system service on every getNotificationManager call.
     */
    private NotificationManager mNotificationManager;
    private String mContent;
    private Bitmap mBitmap;

    /**
     * Must be called first, since every other method uses mContext; each setter returns this for
     * chaining.
     */
    public NotificationUtils init(Context context) {
        mContext = context;
        return this;
    }

    public NotificationUtils setExtendMess(String content) {
        mExtendMess = content;
        return this;
    }

    public NotificationUtils setContent(String content) {
        mContent = content;
        return this;
    }

    public NotificationUtils setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        return this;
    }

    private NotificationManager getNotificationManager() {
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        return mNotificationManager;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void showNotiface() {
        Notification.Builder builder = new Notification.Builder(mContext)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.icon)
                .setLights(Color.RED, 3000, 3000)
                .setCustomContentView(new RemoteViews(ContextUtil.getPackageName(),
                        R.layout.notifica_layout));
    }

    /**
     * Returns before anything is posted; the notification is built and shown later, in the Glide
     * callback on the main thread.
     */
    public void sendCustomNotification() {
        final Notification.Builder builder = getNotificationBuilder();
        // The layout is resolved in the package that ContextUtil reports.
        final RemoteViews remoteViews = new RemoteViews(ContextUtil.getPackageName(), R.layout.notifica_layout);

        final JpushBean jpushBean = JSON.parseObject(mExtendMess, JpushBean.class);


        // The content text is set now; the picture and time label wait for the bitmap.
        remoteViews.setTextViewText(R.id.tv_content, mContent);

        // Everything below runs only after the payload's picture has been decoded.
        GlideUtils.url2Bitmap(mContext, jpushBean.getPicture(), new GlideUtils.Url2bitmapPicListener() {
            @Override
            public void transSucc(Bitmap resource) {
                remoteViews.setImageViewBitmap(R.id.iv_pic, resource);
                remoteViews.setTextViewText(R.id.tv_time, TimeUtils.getTimeStateNew(DateUtil.getCurTimeLong() + ""));
                // On API 24 and up the custom view is set on the builder. Below that it is
                // assigned to the built Notification just before it is posted.
                if (Build.VERSION.SDK_INT >= 24) {
                    builder.setCustomBigContentView(remoteViews);
                }
                Intent intent = null;
                // Open the target screen directly only if the app already has a running task
                boolean isAppAlive = false;
                ActivityManager activityManager =
                        (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
                // Checks up to 100 running tasks for one whose top or base activity belongs to the
                // app's package.
                List<ActivityManager.RunningTaskInfo> mAppTask = activityManager.getRunningTasks(100);
                for (ActivityManager.RunningTaskInfo task : mAppTask) {
                    if (task.topActivity.getPackageName().equals("com.cydaria.yaopai")
                            || task.baseActivity.getPackageName().equals("com.cydaria.yaopai")) {
                        isAppAlive = true;
                        break;
                    }
                }
                // With no running task, the app starts through SplashActivity, which receives the
                // id, action and isPush flag to route after startup.
                if (!isAppAlive) {
                    intent = new Intent(mContext, SplashActivity.class);
                    intent.putExtra("Id", jpushBean.getData());
                    intent.putExtra("Type", jpushBean.getAction());
                    intent.putExtra("isPush", true);
                } else {
                    // Maps the payload action to a screen, passing the payload data as that
                    // screen's id; getAction must be non-null, as a switch on a null String throws
                    // NullPointerException.
                    switch (jpushBean.getAction()) {
                        case "TutorialPromotionStep":
                        case "TutorialPromotionCompleted":
                        case "TutorialPublish":
                            intent = new Intent(mContext, YPTutorialDetailActivity.class);
                            intent.putExtra("tutorialId", jpushBean.getData());
                            break;
                        case "TutorialReviewReply":
                        case "TutorialReview":
                            intent = new Intent(mContext, YPTutorialDetailActivity.class);
                            intent.putExtra("tutorialId", jpushBean.getData());
                            intent.putExtra("comment", true);
                            break;

                        // With a stored user id, this opens that user's fans list; without one, it
                        // opens the home page for the id in the payload.
                        case "UserFollowed":
                            String userId = SPUtils.getString("user_id");
                            if (!TextUtils.isEmpty(userId)) {
                                intent = new Intent(mContext, YPFansActivity.class);
                                intent.putExtra("userId", userId);
                                intent.putExtra("api", "fans");
                            } else {
                                intent = new Intent(mContext, YPCarefullySelectedHomePageActivity.class);
                                intent.putExtra("teacherId", jpushBean.getData());
                            }

                            break;
                        case "ArticleCall":
                        case "ArticleComment":
                        case "ArticleCommentCall":
                        case "ArticlePublish":
                            intent = new Intent(mContext, ArticleDetailActivity.class);
                            intent.putExtra("articleId", jpushBean.getData());
                            break;
                        case "TrendComment":
                        case "TrendReview":
                        case "TrendCommentCall":
                        case "TrendCall":
                        case "TrendLike":
                        case "TrendPublish":
                            intent = new Intent(mContext, YPTrendCardActivity.class);
                            intent.putExtra("trendId", jpushBean.getData());
                            break;
                        // Any action not listed opens the message list.
                        default:
                            intent = new Intent(mContext, YpMessageActivity.class);
                            break;
                    }
                }
                // Needed because the activity is started from a PendingIntent outside any activity
                // context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The request code comes from the message id, so each notification keeps its own
                // PendingIntent and extras.
                final PendingIntent pendingIntent = PendingIntent.getActivity(mContext,
                        (int) jpushBean.getMessageId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntent);
                // Tapping either the notification or the root of the custom layout fires the same
                // intent.
                remoteViews.setOnClickPendingIntent(R.id.ll_root, pendingIntent);
                Notification notification = builder.build();
                // On API 16 to 23 the layout becomes the expanded view through bigContentView;
                // below 16, which has no expanded view, it replaces the standard content view.
                if (Build.VERSION.SDK_INT >= 16) {
                    if (Build.VERSION.SDK_INT < 24) {
                        notification.bigContentView = remoteViews;
                    }
                } else {
                    notification.contentView = remoteViews;
                }
                // Long message ids are shortened so the notification id fits in an int
                if (String.valueOf(jpushBean.getMessageId()).length() > 9) {
                    getNotificationManager().notify((int) (jpushBean.getMessageId() % 100000L), notification);
                } else {
                    getNotificationManager().notify((int) (jpushBean.getMessageId()), notification);
                }

            }
        });

    }

    /**
     * Sets the title, mContent, the optional large icon, a red light at 3s on and 3s off, and a
     * vibration pattern. On O and later a notification also needs a channel to be shown, so one is
     * registered here.
     */
    private Notification.Builder getNotificationBuilder() {
        Notification.Builder builder = new Notification.Builder(mContext)
                .setAutoCancel(true)
                .setContentTitle("邀拍")
                .setContentText(mContent)
                .setLargeIcon(mBitmap)
                .setSmallIcon(R.mipmap.icon)
                .setLights(Color.RED, 3000, 3000)
                .setVibrate(new long[]{100, 100, 200});
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String id = "channel_id";
            String name = "channel_name";
            builder.setChannelId(id);
            NotificationChannel notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
            // The channel may bypass Do Not Disturb, is hidden on the lock screen, and shows a
            // badge, lights and vibration.
            notificationChannel.setBypassDnd(true);
            notificationChannel.canBypassDnd();
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationChannel.shouldShowLights();
            notificationChannel.setShowBadge(true);
            notificationChannel.enableLights(true);
            notificationChannel.canShowBadge();
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 100, 200});
            notificationChannel.getAudioAttributes();
            notificationChannel.getGroup();
            // Registers the channel before the builder's notification is posted, so the channel id
            // set above resolves.
            getNotificationManager().createNotificationChannel(notificationChannel);

        }

        return builder;
    }
}
