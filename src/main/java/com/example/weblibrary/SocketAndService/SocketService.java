/*
 * Android service that opens the socket connection: on API 26 and above onCreate posts a
 * low-importance notification and goes foreground, and each onStartCommand runs
 * SocketIOClient.startExecutor with Config.SocketAddress on a new thread. The service does not
 * stop itself; SocketIOClient's connect listener stops it once the socket connects. onBind returns
 * null, so it can be started but not bound.
 */
package com.example.weblibrary.SocketAndService;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.example.weblibrary.GlobConfig.Config;
import com.example.weblibrary.R;
import com.example.weblibrary.Util.LogUtil;

public class SocketService extends Service {

    public SocketService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Foreground mode is requested only on API 26 and above; older versions run it as an
        // ordinary started service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LogUtil.i("startForeground");
            createNotification();
        }
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
            LogUtil.i("SocketService onStartCommand");
            // A new thread per start command keeps connection setup off the main thread, where
            // onStartCommand runs; repeated starts call startExecutor again on the same singleton.
            new Thread(
                    new Runnable() {
                        @Override
                        public void run() {
                            SocketIOClient.getInstance().startExecutor(Config.SocketAddress);
                        }
                    })
                    .start();
        return super.onStartCommand(intent, flags, startId);
    }

    private void createNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                && (notificationManager != null)) {
            // The "service" channel is created only when absent, so later onCreate calls reuse it.
            NotificationChannel channel = notificationManager.getNotificationChannel("service");
            if (channel == null) {
                notificationManager.createNotificationChannel(
                        new NotificationChannel(
                        "service", "服务通知", NotificationManager.IMPORTANCE_LOW));
            }
        }
        Notification.Builder builder = new Notification.Builder(this);
        builder.setContentTitle("服务正在运行");
        builder.setContentText("连接中...");
        builder.setSmallIcon(R.mipmap.logo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("service");
        }
        // The id 1 is non-zero, as startForeground requires; build() is used from API 16 on, and
        // the older getNotification() below it.
        startForeground(1, Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? builder.build() : builder.getNotification());
    }

    @Override
    public void onDestroy() {
        LogUtil.i("SocketService onDestroy");
        super.onDestroy();
    }
}
