/*
 * Robolectric tests cover updating the app: the About screen's version check and UpdateDialog, the
 * once-a-day check in ApiRequest.checkUpdate, and UpdateService's download through FileDownloader,
 * including its notifications, retries, size check and install through the FileProvider. setUp and
 * tearDown each replace the stub release, so a release changed by one test does not leak into the
 * next. setUp also empties FileProvider's cached roots. Download tests call connectFileDownloader
 * before building UpdateService, so that the downloader's service is bound inside this process.
 */
package com.ralvalor.anchortool.setting;

import static com.ralvalor.anchortool.setting.SettingSupport.click;
import static com.ralvalor.anchortool.setting.SettingSupport.idle;
import static com.ralvalor.basic.ObjectBoxTestRunner.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.example.anchortooldemo.R;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.ralvalor.anchortool.activity.AboutActivity;
import com.ralvalor.anchortool.service.UpdateService;
import com.ralvalor.anchortool.update.ApiRequest;
import com.ralvalor.anchortool.widgets.UpdateDialog;
import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.basic.activity.BasicBusinessActivity;
import com.teltaria.framework.h.PreferencesFactory;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import stub.api.AppHandlers;

@RunWith(ObjectBoxTestRunner.class)
public class UpdateTest {

    /**
     * A minimal BasicBusinessActivity subclass that gives checkUpdate an activity and a lifecycle;
     * its onCreate only calls super.
     */
    public static class Host extends BasicBusinessActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }
    }

    private Application app;

    @Before
    public void setUp() throws Exception {
        SettingSupport.setUp();
        app = RuntimeEnvironment.getApplication();
        SettingSupport.app().release = new AppHandlers.Release();
        // FileProvider keeps the roots it read once per process; each test has another external dir.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void tearDown() {
        SettingSupport.app().release = new AppHandlers.Release();
        // Only a connected downloader is paused and unbound, so a download from one test cannot
        // keep writing during the next.
        if (FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().pauseAll();
            FileDownloader.getImpl().unBindService();
        }
    }

    /**
     * Reads the info text inside a settings row; the row itself is found by its id.
     */
    private static String info(AboutActivity about, int rowId) {
        return ((TextView) about.findViewById(rowId).findViewById(R.id.home_item_info)).getText().toString();
    }

    private static AboutActivity openAbout(String expectedInfo) throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The update row's text is filled in after the check returns, so openAbout waits for the
        // expected wording.
        await(() -> expectedInfo.equals(info(about, R.id.setting_item_update)));
        return about;
    }

    @Test
    public void aboutOffersANewerVersionAndSaysWhenItIsTheLatest() throws Exception {
        AboutActivity about = openAbout("发现新版本");
        assertEquals("v1.0", info(about, R.id.setting_item_version));
        click(about.findViewById(R.id.setting_item_update));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
        assertEquals("发现新版本 v1.1.0", ((TextView) dialog.findViewById(R.id.tv_check_update_version)).getText().toString());
        View cancel = dialog.findViewById(R.id.tv_dialog_cancel);
        // The default release is not forced, so the dialog offers a cancel button.
        assertEquals(View.VISIBLE, cancel.getVisibility());
        click(cancel);
        assertFalse(dialog.isShowing());

        // With versionCode 1 the release is no longer newer, so the row reads 已是最新版本 and a tap
        // opens no new dialog; the latest dialog is still the one from before.
        SettingSupport.app().release.versionCode = 1;
        AboutActivity latest = openAbout("已是最新版本");
        click(latest.findViewById(R.id.setting_item_update));
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }

    @Test
    public void dailyCheckAsksAtMostOnceADay() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ApiRequest.checkUpdate(host.bindToLifecycle(), host);
        // await returns the dialog once the lambda yields a non-null value, so first is the
        // UpdateDialog shown by the first check.
        Dialog first = await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog ? ShadowDialog.getLatestDialog() : null);
        first.dismiss();

        ApiRequest.checkUpdate(host.bindToLifecycle(), host);
        // The sleep and idle give a second check time to show a dialog; the latest dialog must
        // still be first, because the check already ran today.
        Thread.sleep(200);
        idle();
        assertTrue(ShadowDialog.getLatestDialog() == first);

        // 24L * 60 * 60 * 1000 is 86,400,000 ms; the L keeps the multiplication in long. Moving
        // updateTime back a full day lets the third check show a new dialog.
        PreferencesFactory.getDefault().putLong("updateTime", System.currentTimeMillis() - 24L * 60 * 60 * 1000);
        ApiRequest.checkUpdate(host.bindToLifecycle(), host);
        await(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void forcedUpdateDownloadsWithProgressAndInstallsThroughTheFileProvider() throws Exception {
        SettingSupport.app().release.force = 1;
        AboutActivity about = openAbout("发现新版本");
        click(about.findViewById(R.id.setting_item_update));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A forced release hides cancel, and the back press below leaves the dialog showing.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_dialog_cancel).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // Without the install permission the user is sent to the settings page first.
        click(dialog.findViewById(R.id.tv_dialog_sure));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        click(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(app).getNextStartedActivity().getAction());
        // While the permission is missing, no download service has started.
        assertNull(shadowOf(app).getNextStartedService());

        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        click(about.findViewById(R.id.setting_item_update));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        // The service receives the force flag and the release size, which the download is later
        // checked against.
        assertEquals(1, start.getIntExtra("force", 0));
        AppHandlers.Release release = SettingSupport.app().release;
        assertEquals(release.size, start.getIntExtra("size", 0));

        connectFileDownloader();
        // The service is built from the exact intent the dialog started.
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        Intent install = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("com.example.anchortooldemo.fileProvider", install.getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download directory and the file name are joined with no separator here, so the
        // directory string has to end with one.
        File apk = new File(UpdateService.getDownloadDir() + UpdateService.buildApkFileName(release.version));
        // The installed package must have exactly the size the release advertises.
        assertEquals(release.size, apk.length());
    }

    @Test
    public void failedDownloadIsRetriedFromTheNotification() throws Exception {
        connectFileDownloader();
        // Version 1.2.0 is not published in the stub yet, so this download ends in the failure
        // notification and no install starts.
        Robolectric.buildService(UpdateService.class, updateIntent("1.2.0", 4096)).create().startCommand(0, 1);
        Notification failed = awaitNotification("下载失败，点击重新下载");
        assertNull(shadowOf(app).getNextStartedActivity());

        AppHandlers.Release published = new AppHandlers.Release();
        published.versionCode = 3;
        published.version = "1.2.0";
        published.size = 4096;
        SettingSupport.app().release = published;
        // After 1.2.0 is published, the notification's own intent retries the download, which then
        // reaches the install.
        failed.contentIntent.send();
        Intent install = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
    }

    @Test
    public void pausedDownloadResumesFromTheNotification() throws Exception {
        connectFileDownloader();
        int size = SettingSupport.app().release.size;
        Intent start = updateIntent("1.1.0", size);
        String path = UpdateService.getDownloadDir() + UpdateService.buildApkFileName("1.1.0");
        // The id is computed the same way FileDownloader does from the URL and path, so it finds
        // this download's notification.
        int id = FileDownloadUtils.generateId(start.getStringExtra("url"), path);
        Notification paused;
        // While the server is busy the download waits for its connection, and the user pauses it.
        synchronized (SettingSupport.store()) {
            Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            await(() -> shadowOf(manager).getNotification(id));
            // This broadcast is the notification's click, carrying this download's task id.
            app.sendBroadcast(new Intent("notification_clicked").putExtra("download_status", 3).putExtra("task_id", id));
            paused = awaitNotification("已暂停, 点击恢复下载");
        }
        // After the lock is released, the wait lets the paused state settle; then the
        // notification's intent resumes the download to its full size.
        Thread.sleep(300);
        paused.contentIntent.send();
        await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(size, new File(path).length());
    }

    @Test
    public void packageOfTheWrongSizeIsDeletedAndNotInstalled() throws Exception {
        connectFileDownloader();
        AppHandlers.Release release = SettingSupport.app().release;
        // Asking for one byte more than the stub serves makes the size check fail.
        ServiceController<UpdateService> service = Robolectric.buildService(UpdateService.class, updateIntent(release.version, release.size + 1));
        service.create().startCommand(0, 1);
        // The service stops itself, deletes the package and starts no install.
        await(() -> shadowOf(service.get()).isStoppedBySelf());
        assertFalse(new File(UpdateService.getDownloadDir() + UpdateService.buildApkFileName(release.version)).exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * The URL is built from the api.base.url system property and the version, so each version maps
     * to its own package path on the stub.
     */
    private Intent updateIntent(String version, int size) {
        return new Intent(app, UpdateService.class)
                .putExtra("url", System.getProperty("api.base.url") + "/static/apps/anchortool-" + version + ".apk")
                .putExtra("version", version).putExtra("size", size);
    }

    /** The download's notification, once it says the text. */
    private Notification awaitNotification(String text) throws Exception {
        // Each check scans every posted notification and returns the first whose content text
        // equals text; null keeps await waiting.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return await(() -> {
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                if (text.contentEquals(shadowOf(n).getContentText())) {
                    return n;
                }
            }
            return null;
        });
    }

    /**
     * Lets FileDownloader's service connection reach its service in this process. The service and
     * the app share MessageSnapshotFlow here (in two processes each has its own), so the app's
     * receiver, once set, is put back after the service's constructor took it.
     */
    private void connectFileDownloader() throws Exception {
        FileDownloader.setup(app);
        Field receiver = MessageSnapshotFlow.class.getDeclaredField("receiver");
        receiver.setAccessible(true);
        // The app's receiver must be read before the service is built, since the service's
        // constructor replaces it.
        Object appReceiver = receiver.get(MessageSnapshotFlow.getImpl());
        Class<?> service = FileDownloadService.SeparateProcessService.class;
        FileDownloadService instance = (FileDownloadService) Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        // After this, bindService for that component gets the binder of the service instance built
        // here, in this process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service), instance.onBind(new Intent(app, service)));
        // If no receiver was set, nothing is put back.
        if (appReceiver != null) {
            MessageSnapshotFlow.getImpl().setReceiver((MessageSnapshotFlow.MessageReceiver) appReceiver);
        }
    }
}
