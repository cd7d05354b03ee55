/*
 * Started service that downloads an APK from a URL passed in the start intent, shows download
 * progress in a notification, and then opens the system installer. onStartCommand stores the name
 * and URL, asks FileUtil to prepare the target file, builds the notification and only then starts
 * DownLoadThread, because the download updates the objects createNotification made. The thread
 * streams the file and posts DOWN_OK or DOWN_ERROR to a handler on the main thread, which finishes
 * the notification, starts the install and stops the service. On API 26 and up a
 * NotificationCompat.Builder is used; below that a Notification with a RemoteViews layout is used,
 * and each path keeps its own notification id.
 */
package com.ut.impulse.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.ut.impulse.R;
import com.ut.impulse.utils.FileUtil;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {

    private static final int DOWN_ERROR = 0;
    private static final int DOWN_OK = 1;
    private static final int PUSH_NOTIFICATION_ID = 1;
    private static final String PUSH_CHANNEL_ID = "PUSH_NOTIFY_ID";
    private static final String PUSH_CHANNEL_NAME = "PUSH_NOTIFY_NAME";
    /**
     * Applies to both connecting and each read, in milliseconds.
     */
    private static final int TIMEOUT = 10 * 1000;
    private NotificationManager notificationManager;
    private Notification notification;
    private RemoteViews contentView;
    NotificationCompat.Builder builder;
    /**
     * The progress shown moves in steps of this many percent.
     */
    private static final int down_step_custom = 3;
    /**
     * Static, so the URL is shared by every instance and the most recent start request sets it.
     */
    private static String down_url;
    private String app_name;
    private PendingIntent pendingIntent;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart with a null intent carries no URL or name, so the service stops instead of
        // downloading.
        if (intent == null) {
            this.stopSelf();
            return super.onStartCommand(intent, Service.START_FLAG_REDELIVERY, startId);
        }
        app_name = intent.getStringExtra("Key_App_Name");
        down_url = intent.getStringExtra("Key_Down_Url");
        // The file is prepared before any download; if FileUtil reports failure, a toast is shown
        // and the service stops without starting the thread.
        FileUtil.createFile(app_name);
        if (FileUtil.isCreateFileSucess) {
            createNotification();
            createThread();
        } else {
            Toast.makeText(this, getString(R.string.insert_card), Toast.LENGTH_SHORT).show();
            this.stopSelf();
        }

        return super.onStartCommand(intent, Service.START_FLAG_REDELIVERY, startId);
    }


    /**
     * Runs on the main thread, where the service creates it, so the download thread posts its
     * result here and all final notification changes happen in one place.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_OK: {

                    Intent install = new Intent(Intent.ACTION_VIEW);
                    if (Build.VERSION.SDK_INT >= 24) {
                        install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri apkUri = FileProvider.getUriForFile(getApplicationContext(), "com.ut.impulse.fileProvider", FileUtil.updateFile);
                        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    } else {
                        install.setDataAndType(Uri.fromFile(FileUtil.updateFile), "application/vnd.android.package-archive");
                        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    // Attached to the finished notification so tapping it reopens the installer
                    // later.
                    pendingIntent = PendingIntent.getActivity(UpdateService.this, 0, install, 0);

                    // Each branch notifies under the id it was created with (PUSH_NOTIFICATION_ID
                    // or the layout id), so the progress notification is replaced rather than
                    // duplicated.
                    if (Build.VERSION.SDK_INT >= 26) {
                        builder.setContentIntent(pendingIntent);
                        builder.setContentTitle(app_name + getString(R.string.down_sucess));
                        builder.setProgress(100, 100, false);
                        notificationManager.notify(PUSH_NOTIFICATION_ID, builder.build());
                    } else {
                        notification.contentIntent = pendingIntent;
                        notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
                        contentView.setTextViewText(R.id.notificationTitle, app_name + getString(R.string.down_sucess));
                        contentView.setTextViewText(R.id.notificationPercent, "100%");
                        contentView.setProgressBar(R.id.notificationProgress, 100, 100, false);
                        notification.contentView = contentView;
                        notificationManager.notify(R.layout.notification_item, notification);
                    }

                    // Besides the notification action, the installer is opened right away before
                    // the service stops.
                    installApk();
                    UpdateService.this.stopSelf();
                }
                break;
                case DOWN_ERROR:
                    // the legacy notification only exists below API 26
                    if (notification != null) {
                        notification.flags = 16;
                    }
                    // Only the title changes to the failure text; the progress bar keeps its last
                    // value.
                    if (Build.VERSION.SDK_INT >= 26) {
                        builder.setContentTitle(app_name + getString(R.string.down_fail));
                        notificationManager.notify(PUSH_NOTIFICATION_ID, builder.build());
                    } else {
                        contentView.setTextViewText(R.id.notificationTitle, app_name + getString(R.string.down_fail));
                        notification.contentView = contentView;
                        notificationManager.notify(R.layout.notification_item, notification);
                    }
                    UpdateService.this.stopSelf();
                    break;
            }
        }
    };

    /**
     * startActivity from a Service requires FLAG_ACTIVITY_NEW_TASK, which both branches set; API
     * 24 and up also grant read access to the content URI.
     */
    private void installApk() {

        Intent install = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {
            install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri apkUri = FileProvider.getUriForFile(getApplicationContext(), "com.ut.impulse.fileProvider", FileUtil.updateFile);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(Uri.fromFile(FileUtil.updateFile), "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(install);

    }

    public void createThread() {
        DownLoadThread downLoadThread = new DownLoadThread();
        downLoadThread.start();
    }

    /**
     * Must run before the download thread starts, since downloadUpdateFile writes to builder or
     * contentView and notificationManager.
     */
    public void createNotification() {

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            builder = new NotificationCompat.Builder(this, "impulse");
            builder.setContentTitle(app_name + getString(R.string.is_downing))
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.download)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.logo))
                    .setAutoCancel(true)
                    .setProgress(100, 0, false)
                    .build();
            // Keeps the frequent progress updates from sounding or vibrating again.
            builder.setOnlyAlertOnce(true);
            // Literal id 1 equals PUSH_NOTIFICATION_ID, which the later updates use.
            notificationManager.notify(1, builder.build());
        } else {
            notification = new Notification(R.drawable.download, app_name + getString(R.string.is_downing), System.currentTimeMillis());
            notification.flags = 2;
            contentView = new RemoteViews(getPackageName(), R.layout.notification_item);
            contentView.setTextViewText(R.id.notificationTitle, app_name + getString(R.string.is_downing));
            contentView.setTextViewText(R.id.notificationPercent, "0%");
            contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);
            notification.contentView = contentView;
            notificationManager.notify(R.layout.notification_item, notification);
        }
    }


    /**
     * Streams the body into file in 1 KB chunks, updates the notification as the shown percentage
     * advances, and returns the number of bytes written; any failure is thrown to DownLoadThread.
     */
    public long downloadUpdateFile(String down_url, String file) throws Exception {
        int down_step = down_step_custom;
        int totalSize;//文件总大小
        int downloadCount = 0;//已经下载好的大小
        int updateCount = 0;//已经显示的进度百分比
        InputStream inputStream;
        OutputStream outputStream;
        URL url = new URL(down_url);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setConnectTimeout(TIMEOUT);
        urlConnection.setReadTimeout(TIMEOUT);
        // getContentLength() returns -1 when the length is unknown; the percent then comes out
        // negative and only the first progress step is shown.
        totalSize = urlConnection.getContentLength();
        // Only a 404 is rejected here; other error statuses surface when getInputStream() throws.
        if (urlConnection.getResponseCode() == 404) {
            throw new Exception("fail!");
        }
        inputStream = urlConnection.getInputStream();
        // append is false, so an earlier file at the same path is overwritten.
        outputStream = new FileOutputStream(file, false);
        byte buffer[] = new byte[1024];
        int readsize;
        while ((readsize = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, readsize);
            downloadCount += readsize;

            // The first chunk always shows 3%; afterwards the shown value moves up one step
            // whenever the true percent is at least 3 above it. With totalSize 10000, 2048 bytes
            // give 20%, 20 - 3 >= 3, so 6% is shown; it rises by at most 3 per chunk.
            // downloadCount * 100 is int arithmetic and wraps once more than about 21 MB has been
            // read, and totalSize 0 throws ArithmeticException, which is reported as DOWN_ERROR.
            if (updateCount == 0 || (downloadCount * 100 / totalSize - down_step) >= updateCount) {
                updateCount += down_step;
                if (Build.VERSION.SDK_INT >= 26) {
                    builder.setContentIntent(pendingIntent);
                    builder.setContentTitle(app_name + getString(R.string.is_downing) + updateCount + "%");
                    builder.setProgress(100, updateCount, false);
                    notificationManager.notify(PUSH_NOTIFICATION_ID, builder.build());
                } else {
                    contentView.setTextViewText(R.id.notificationPercent, updateCount + "%");
                    contentView.setProgressBar(R.id.notificationProgress, 100, updateCount, false);
                    notification.contentView = contentView;
                    notificationManager.notify(R.layout.notification_item, notification);
                }
            }
        }
        if (urlConnection != null)
            urlConnection.disconnect();
        inputStream.close();
        outputStream.close();
        // A body of zero bytes returns 0, which DownLoadThread treats as neither success nor
        // error.
        return downloadCount;
    }

    /**
     * Runs the download off the main thread and converts its outcome into a message for handler.
     */
    private class DownLoadThread extends Thread {
        @Override
        public void run() {
            Message message = new Message();
            try {
                long downloadSize = downloadUpdateFile(down_url, FileUtil.updateFile.toString());
                // Nothing is posted for 0 bytes, so the notification stays in progress and the
                // service is not stopped.
                if (downloadSize > 0) {
                    message.what = DOWN_OK;
                    handler.sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Every exception, including a 404 or a timeout, ends up as DOWN_ERROR.
                message.what = DOWN_ERROR;
                handler.sendMessage(message);
            }
        }
    }


}
