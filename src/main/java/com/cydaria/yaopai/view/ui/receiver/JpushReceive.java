/*
 * Handles JPush broadcasts in three ways. A received notification posts a permission-request
 * event. A custom message is parsed from its JSON extra and shown as a notification carrying a
 * downloaded picture. An opened notification is routed to a screen chosen by the parsed bean's
 * source and type, and by whether any task belonging to the app is running; if none is,
 * SplashActivity gets the push data instead. Each onReceive first sets the shared context field,
 * which the helpers and the image callback then use.
 */
package com.cydaria.yaopai.view.ui.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.cydaria.yaopai.api.Logutils;
import com.cydaria.yaopai.model.bean.JpushBean;
import com.cydaria.yaopai.model.eventbus.RequestPermissionEvent;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.NotificationUtils;
import com.cydaria.yaopai.view.ui.activity.ArticleDetailActivity;
import com.cydaria.yaopai.view.ui.activity.SplashActivity;
import com.cydaria.yaopai.view.ui.activity.TrendDescActivity;
import com.cydaria.yaopai.view.ui.activity.YPCarefullySelectedHomePageActivity;
import com.cydaria.yaopai.view.ui.activity.YPSeriesDetailActivity;
import com.cydaria.yaopai.view.ui.activity.YPTrendDetailActivity;
import com.cydaria.yaopai.view.ui.activity.YPTutorialDetailActivity;
import com.cydaria.yaopai.view.ui.activity.YpMessageActivity;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 极光推送 监听推送消息的接收和打开 做不同操作
 */
public class JpushReceive extends BroadcastReceiver {



  /**
   * Holds the last parsed extra. It is overwritten on every custom message or opened notification
   * and is read only within the call that parsed it.
   */
  private JpushBean jpushBean;

  /**
   * Set at the start of every onReceive. The picture callback may still use it after onReceive has
   * returned.
   */
  private Context mContext;

  @Override
  public void onReceive(Context context, Intent intent) {

    this.mContext = context;

    // This event is posted before the branches below, which is why the received-notification
    // branch itself has nothing left to do.
    if (intent.getAction().equals("cn.jpush.android.intent.NOTIFICATION_RECEIVED")) {
      EventBus.getDefault().post(new RequestPermissionEvent(true));
    }
    if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
      opennotice(context, intent);

    } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

    } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
      Bundle bundle = intent.getExtras();
      String content = bundle.getString("cn.jpush.android.MESSAGE");
      String extend = bundle.getString("cn.jpush.android.EXTRA");//附带的字段
      showNotiface(extend, content);
    }
  }

  private void showNotiface(String extend, final String content) {

    try {
      // Any failure in this block is caught below and only logs the extra, so neither the
      // notification nor the update broadcast is sent. Failures include malformed JSON, or a
      // missing extra that leaves jpushBean null.
      jpushBean = new Gson().fromJson(extend, JpushBean.class);

      final String conext = extend;
      // The notification is built only inside transSucc, so it appears asynchronously, once the
      // picture has loaded.
      GlideUtils.url2Bitmap(mContext, jpushBean.getPicture(), new GlideUtils.Url2bitmapPicListener() {
        @Override public void transSucc(Bitmap bitmap) {
          new NotificationUtils().init(mContext).setContent(content)
              .setExtendMess(conext)
              .setBitmap(bitmap)
              .sendCustomNotification();
        }
      });

      //添加广播更新通知列表
      Intent intent = new Intent();
      // This broadcast goes out right away and does not wait for the picture to load.
      intent.setAction("com.yaopai.updatanoticereceiver");  // 动作
      intent.putExtra("updateNotice", true);
      mContext.sendBroadcast(intent);
    } catch (Exception e) {
      Logutils.I(extend);
    }
  }

  private void opennotice(Context context, Intent intent) { //打开自定义的Activity
    //jpush
    Bundle bundle = intent.getExtras();
    String title = bundle.getString("cn.jpush.android.ALERT");  //消息内容(系统)
    String my_title = bundle.getString("cn.jpush.android.TITLE");  //消息标题 (自定义)
    String deliver_id = bundle.getString("cn.jpush.android.MSG_ID");   //消息id
    String extend = bundle.getString("cn.jpush.android.EXTRA");  //附带的字段
    // Unlike showNotiface, an unparsable extra here is not caught and ends onReceive with
    // an exception; an absent or empty extra opens nothing.
    jpushBean = new Gson().fromJson(extend, JpushBean.class);
    if (jpushBean == null) {
      return;
    }
    Intent targetIntent = null;

    // true前台  false 后台
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    // isHome becomes true if any of up to 100 running tasks has a top or base activity in the
    // app's package. It means the app is running, not that it is showing.
    List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(100);
    boolean isHome = false;

    for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
      if (runningTaskInfo.topActivity.getPackageName().equals("com.cydaria.yaopai")
          || runningTaskInfo.baseActivity.getPackageName().equals("com.cydaria.yaopai")) {
        isHome = true;
        break;
      }
    }
    // For the "backend" source, the login broadcast is always sent before the activity is started.
    // Any other non-null source opens nothing.
    if (jpushBean.getSource() != null) {
      if (jpushBean.getSource().equals("backend")) {
        //发送登录相关广播
        Intent intentLogin = new Intent();
        intentLogin.setAction("com.yaopai.loginreceiver");
        context.sendBroadcast(intentLogin);
        if (isHome) {// true前台  false 后台
          targetIntent = new Intent(context, YpMessageActivity.class);
          targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          context.startActivity(targetIntent);
        } else {
          targetIntent = new Intent(context, SplashActivity.class);
          targetIntent.putExtra("backend", true);
          targetIntent.putExtra("isPush", true);
          targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          context.startActivity(targetIntent);
        }
      }
    } else {
      if (isHome) {// true前台  false 后台
        // A missing type opens nothing, even while the app is running.
        if (jpushBean.getType() == null){
          return;
        }
        // Comment types open the tutorial with a comment flag, and other tutorial types and
        // "Course" open it without one. Follow and user types open a homepage, and article types
        // open the article. Unknown types fall back to the message list. For example, type
        // "UserFollowed" with ID 42 opens the homepage with teacherId 42.
        switch (jpushBean.getType()) {
          case "TutorialReviewReply":
          case "TutorialReview":
            targetIntent = new Intent(mContext, YPTutorialDetailActivity.class);
            targetIntent.putExtra("tutorialId", jpushBean.getID());
            targetIntent.putExtra("comment", true);
            break;

          case"TutorialPublish":
          case "TutorialPromotionStep":
          case "TutorialPromotionCompleted":
            targetIntent = new Intent(mContext, YPTutorialDetailActivity.class);
            targetIntent.putExtra("tutorialId", jpushBean.getID());
            break;

          case "UserFollowed":
            targetIntent = new Intent(mContext, YPCarefullySelectedHomePageActivity.class);
            targetIntent.putExtra("teacherId", jpushBean.getID());
            break;

          case "ArticleCall":
          case "ArticleComment":
          case "ArticleCommentCall":
          case "ArticlePublish":
            targetIntent = new Intent(mContext, ArticleDetailActivity.class);
            targetIntent.putExtra("articleId", jpushBean.getID());
            break;

            //跳到发现详情页
          case "TrendRecommend":
          case "Trend":
            YPTrendDetailActivity.start(mContext, jpushBean.getID());
            break;

            //跳到指定作者个人详情页
          case "User":
            targetIntent = new Intent(context, YPCarefullySelectedHomePageActivity.class);
            targetIntent.putExtra("teacherId", jpushBean.getID());
            break;

            //跳转文章详情
          case "Article":
            targetIntent = new Intent(context, ArticleDetailActivity.class);
            targetIntent.putExtra("articleId", jpushBean.getID());
            break;

            //跳转视频详情
          case "Course":
            targetIntent = new Intent(context, YPTutorialDetailActivity.class);
            targetIntent.putExtra("tutorialId", jpushBean.getID());
            break;

          case "Series":
            YPSeriesDetailActivity.start(mContext,jpushBean.getID());
            break;

          case "TrendTag":
            targetIntent = new Intent(context, TrendDescActivity.class);
            targetIntent.putExtra("id", jpushBean.getID());
            break;
          default:
            targetIntent = new Intent(mContext, YpMessageActivity.class);
            break;
        }
        // Trend and Series pages are started directly and leave no intent
        if (targetIntent != null) {
          targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          skipActivity(targetIntent);
        }
      } else {
        // With no app task running, the splash screen receives the bean's data and action under
        // "Id" and "Type". This differs from the ID and type fields used on the running-app path.
        targetIntent = new Intent(context, SplashActivity.class);
        targetIntent.putExtra("Id", jpushBean.getData());
        targetIntent.putExtra("Type", jpushBean.getAction());
        targetIntent.putExtra("isPush", true);
        targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(targetIntent);
      }
    }
  }

  /**
   * Starts the activity with mContext, which is the same context that onReceive was given for this
   * broadcast.
   */
  private void skipActivity(Intent intent) {
    mContext.startActivity(intent);
  }
}
