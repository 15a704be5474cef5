/*
 * Downloads an update APK in a started service, shows its progress in a notification, and installs
 * it once the file length matches the size the caller passed in. onStartCommand reads url, version
 * and size from the intent, builds the target path, wires a notification helper, a listener and a
 * broadcast receiver, then starts a FileDownloader task. Listener callbacks drive
 * DownloadNotification.show, whose tap and dismiss intents come back through
 * DownloadNotifyReceiver to pause, restart, install or stop. Stopping the service cancels the
 * notification and kills the process.
 */
package com.ralvalor.anchortool.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.example.anchortooldemo.R;
import com.teltaria.framework.common.AppContext;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.util.Locale;

public class UpdateService extends Service {

    private static final String TAG = UpdateService.class.getSimpleName();

    private FileDownloadNotificationHelper<DownloadNotification> taskQueue;
    private DownloadListener listener;
    private String downloadUrl;
    private String downloadDir;
    private String downloadFilePath;
    /**
     * Byte size announced by the starter; being static, it is shared with the inner classes that
     * check the finished file against it.
     */
    private static int expectedSize = 0;
    private DownloadNotifyReceiver notifyReceiver;

    public static String getDownloadDir(){
        // Ends with a slash so a name from buildApkFileName can be appended directly to form
        // downloadFilePath.
        return Environment.getExternalStorageDirectory().getPath() + "/com.ralvalor.anchorTool/updates/";

    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onStartCommand.
        unregisterReceiver(notifyReceiver);

        taskQueue.clear();
        // Recomputes the download id from URL and file path; the notification uses the task id as
        // its notification id, so this cancel removes it.
        int id = FileDownloadUtils.generateId(downloadUrl, downloadFilePath);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);

        // Ends the whole app process after cleanup, so anything else running in it stops too.
        Process.killProcess(Process.myPid());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        downloadUrl = intent.getStringExtra("url");
        downloadDir = getDownloadDir();

        String version = intent.getStringExtra("version");
        // Without a size extra this stays 0, and a non-empty download then fails the length check
        // in completed and is deleted.
        expectedSize = intent.getIntExtra("size", 0);
        // For example, version "2.1.0" gives "ralvalor_anchorTool2.1.0.apk", and a missing version
        // gives "ralvalor_anchorToolnull.apk".
        String fileName = buildApkFileName(version);
        downloadFilePath = downloadDir + fileName;

        // A fresh helper and listener are built on each start; the listener keeps its notification
        // items in this helper.
        taskQueue = new FileDownloadNotificationHelper<>();
        listener = new DownloadListener(taskQueue);

        notifyReceiver = new DownloadNotifyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // These actions match the ones set on the notification's content and delete intents.
        intentFilter.addAction("notification_clicked");
        intentFilter.addAction("notification_canceled");
        registerReceiver(notifyReceiver, intentFilter);

        startDownload();

        // If the process is killed, the system does not recreate the service.
        return START_NOT_STICKY;
    }

    public static String buildApkFileName(String version){
        return "ralvalor_anchorTool"+ version +".apk";
    }

    private void startDownload() {
        // Covers both a missing and an empty url extra; stopping leads to onDestroy.
        if (TextUtils.isEmpty(downloadUrl)){
            Toast.makeText(this, "下载地址为空", Toast.LENGTH_SHORT).show();
            stopSelf();
            return;
        }

        File file = new File(downloadDir);
        if(!file.exists()){
            // mkdirs also creates missing parent folders; failing here ends the service before any
            // task exists.
            boolean isCreated = file.mkdirs();
            if(!isCreated){
                Log.e(TAG, "create download dir failed, path = " + downloadDir);
                Toast.makeText(this, "创建下载目录失败", Toast.LENGTH_SHORT).show();
                stopSelf();
                return;
            }
        }

        BaseDownloadTask task = FileDownloader.getImpl().create(downloadUrl);
        // false marks the path as the target file itself rather than a directory.
        task.setPath(downloadFilePath, false);
        // At most 300 progress callbacks, a speed update at most every 400 ms, and up to five
        // automatic retries on failure.
        task.setCallbackProgressTimes(300);
        task.setMinIntervalUpdateSpeed(400);
        task.setAutoRetryTimes(5);
        task.setListener(listener);
        task.start();
    }

    public void installApk(String filePath) {
        File installFile = new File(filePath);
        if (!installFile.exists()) {
            Log.e("anchorTool", "cannot find install apk file");
            return;
        }
        if (!filePath.endsWith(".apk")) {
            Log.e("anchorTool", "target file is not apk file");
            return;
        }

        // FileProvider authority is the package name followed by ".fileProvider".
        String authority = getPackageName() + ".fileProvider";
        launchInstaller(filePath, authority);
    }

    public static void launchInstaller(String filePath, String authority) {
        File installFile = new File(filePath);
        if (!installFile.exists()) {
            Log.e("RalvalorApplication", "cannot find install apk file");
            return;
        }
        if (!filePath.endsWith(".apk")) {
            Log.e("RalvalorApplication", "target file is not apk file");
            return;
        }
        Uri fileUri = null;
        if (Build.VERSION.SDK_INT >= 24) {
            fileUri = FileProvider.getUriForFile(AppContext.getContext(), authority, installFile);
        } else {
            fileUri = Uri.fromFile(new File(filePath));
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(fileUri, "application/vnd.android.package-archive");
        // Needed because the activity is started from the application context rather than from an
        // activity.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);  //授予读取文件Uri的权限
        AppContext.getContext().startActivity(install);
    }


    // 通知栏通知
    private class DownloadNotification extends BaseNotificationItem {

        /**
         * @param id    通知id
         * @param title 通知标题
         * @param desc  通知描述
         */
        DownloadNotification(int id, String title, String desc) {
            super(id, title, desc);

            // Kept in a field so every show call updates and reposts the same builder.
            notificationBuilder = new NotificationCompat.Builder(UpdateService.this);
            notificationBuilder.setSmallIcon(R.drawable.icon);
            // -2 equals NotificationCompat.PRIORITY_MIN.
            notificationBuilder.setPriority(-2);
            // An ongoing notification cannot be swiped away; error and completion clear this so it
            // can be dismissed.
            notificationBuilder.setOngoing(true);

            Intent canceledIntent = new Intent();
            canceledIntent.setAction("notification_canceled");
            // Dismissing the notification broadcasts notification_canceled, and the receiver stops
            // the service.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(UpdateService.this, 0, canceledIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setDeleteIntent(pendingIntent);
        }

        NotificationCompat.Builder notificationBuilder;

        @Override
        public void show(boolean statusChanged, int downloadStatus, boolean showProgress) {
            // Stays empty for status -4 and for any status not listed here.
            String message = "";

            if (downloadStatus == 1) { //准备下载
                message = "正在准备下载";
            } else if (downloadStatus == -1) { //下载错误
                notificationBuilder.setOngoing(false);
                message = "下载失败，点击重新下载";
            } else if (downloadStatus == -3) { //下载完成，点击进行安装
                File downloadFile = new File(downloadFilePath);

                // Only an exact byte match counts as a good file; any other length offers a retry
                // instead.
                if (expectedSize == downloadFile.length()) {
                    message = "下载完成，点击安装";
                } else {
                    message = "安装文件异常，请尝试重新更新";
                }
                notificationBuilder.setOngoing(false);
            } else if (downloadStatus == -4) { //已开始下载
                Toast.makeText(UpdateService.this, "已开始下载", Toast.LENGTH_SHORT).show();
            } else if (downloadStatus == 3) { //下载中
                // For example, 2,500,000 of 10,000,000 bytes gives 25.0, shown as "25%".
                double progress = getSofar() * 100.0 / getTotal();
                message = String.format(Locale.getDefault(), "下载中，已下载%d%%", (int) progress);
            } else if (downloadStatus == -2) {
                message = "已暂停, 点击恢复下载";
            }

            Intent intent = new Intent();
            intent.setAction("notification_clicked");
            intent.putExtra("download_status", downloadStatus);
            intent.putExtra("task_id", getId());
            // Request code 0 plus FLAG_UPDATE_CURRENT reuse one pending intent, so a tap always
            // carries the latest status and task id.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(UpdateService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(pendingIntent);

            notificationBuilder.setContentTitle(getTitle());//标题
            notificationBuilder.setContentText(message);
            // The bar is indeterminate when showProgress is false.
            notificationBuilder.setProgress(getTotal(), getSofar(), !showProgress);

            // Posting again under the same id replaces the previous notification.
            getManager().notify(getId(), notificationBuilder.build());
        }
    }


    private class DownloadListener extends FileDownloadNotificationListener {
        DownloadListener(FileDownloadNotificationHelper<DownloadNotification> queue) {
            super(queue);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Looks up this task's notification item in the helper and redraws it with the new
            // status and a determinate bar.
            getHelper().get(task.getId())
                    .show(true, task.getStatus(), true);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            // The base class updates the notification first, and the file is checked afterwards.
            super.completed(task);

            File file = new File(downloadFilePath);
            if (expectedSize == file.length()) {
                installApk(downloadFilePath);
            } else {
                // A file of the wrong length is removed so it cannot be installed later.
                file.delete();
            }
            // Ends the service after either branch, which also cancels the notification and kills
            // the process.
            stopSelf();
        }

        @Override
        protected BaseNotificationItem create(BaseDownloadTask task) {
            // Uses the task id as the notification id, which ties it to the cancel call in
            // onDestroy.
            return new DownloadNotification(task.getId(), "战旗主播工具更新", "");
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable throwable) {
            getHelper().get(task.getId())
                    .show(true, task.getStatus(), true);
        }
    }


    public class DownloadNotifyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("notification_canceled")) {
                stopSelf();
                return;
            }

            // A missing status defaults to 0, which no case handles.
            int downloadStatus = intent.getIntExtra("download_status", 0);
            int taskId = intent.getIntExtra("task_id", 0);
            switch (downloadStatus) {
                case -1:
                case -2:
                    //（重新）下载
                    startDownload();
                    break;
                case -3:
                    //完成状态，点击进行安装
                    installApk(downloadFilePath);
                    break;
                case 3:
                    //下载中，点击暂停下载
                    FileDownloader.getImpl().pause(taskId);
                    break;
                default:
                    break;
            }
        }
    }

}
