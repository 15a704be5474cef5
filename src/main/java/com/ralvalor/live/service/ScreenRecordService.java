/*
 * Streams screen capture to an RTMP address from a bound foreground service and drives the
 * floating menu alongside it. onCreate puts up the foreground notification and obtains the
 * floating menu. onBind with an rtmp extra starts a named thread with its own Looper, which
 * configures a KSYScreenStreamer, sets metadata and starts the stream. The streamer's info and
 * error callbacks log events and report the start and one error code to an optional
 * StreamListener. Clients reach the service through LocalBinder to switch image capture or audio
 * mute, and releaseStreamer, also run from onDestroy, stops the stream and ends the thread.
 */
package com.ralvalor.live.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import app.logging.Logger;

import com.teltaria.framework.common.AppContext;
import com.teltaria.framework.h.PreferencesFactory;
import com.ksyun.media.diversity.screenstreamer.kit.KSYScreenStreamer;
import com.ksyun.media.streamer.logstats.StatsLogReport;
import com.ksyun.media.streamer.util.BitmapLoader;
import com.ralvalor.basic.util.Config;
import com.ralvalor.live.R;
import com.ralvalor.live.floatingball.FloatingMenuManager;

import java.util.HashMap;
import java.util.Map;

/*
后台Service，负责录屏推流，并管理悬浮球。
 */

public class ScreenRecordService extends Service {

    /**
     * May be null; both callbacks check for null before calling it. Set through setStreamListener.
     */
    StreamListener listener;

    private KSYScreenStreamer streamer;

    /**
     * Filled from the binding intent in onBind before the streaming thread starts, so
     * configureStreamer reads the values for that bind.
     */
    private String rtmpUrl = "";
    private String resolution = "";


    private FloatingMenuManager floatingBall;

    public interface StreamListener {
        void onStreamStarted();
        void onStreamError();
    }

    /**
     * Looper of the streaming thread; releaseStreamer quits it so that thread's Looper.loop
     * returns and the thread ends.
     */
    private Looper streamLooper;

    private int emLogoCount = 0;

    /**
     * 回调接口，返回推流相关配置信息
     */
    private KSYScreenStreamer.OnInfoListener onInfoListener = new KSYScreenStreamer.OnInfoListener() {
        @Override
        public void onInfo(int what, int msg1, int msg2) {
            // Only code 0 reaches the listener, as onStreamStarted; the other codes are only
            // logged. Bandwidth values use integer division by 1000, so msg1 1500999 logs
            // 1500kbps.
            switch (what) {
                case 0:
                    // 通知推流已开始
                    if (listener != null) {
                        listener.onStreamStarted();
                    }
                    break;
                case 3001:
                    Logger.debug("KSY_STREAMER_FRAME_SEND_SLOW " + msg1 + "ms");
                    break;
                case 3002:
                    Logger.debug("BW raise to " + msg1 / 1000 + "kbps");
                    break;
                case 3003:
                    Logger.debug("BW drop to " + msg1 / 1000 + "kpbs");
                    break;
                default:
                    Logger.debug("OnInfo: " + what + " msg1: " + msg1 + " msg2: " + msg2);
                    break;
            }
        }
    };

    /**
     * 回调接口，返回推流相关的错误信息
     */
    private KSYScreenStreamer.OnErrorListener onErrorListener = new KSYScreenStreamer.OnErrorListener() {
        @Override
        public void onError(int what, int msg1, int msg2) {
            // Code -1010 is the only one passed to the listener, as onStreamError, and -2008 also
            // shows a toast; every other code is only logged and never reaches the listener.
            switch (what) {
                case -2004:
                    Logger.debug("KSY_STREAMER_ERROR_AV_ASYNC " + msg1 + "ms");
                    break;
                case -1011:
                    Logger.debug("KSY_STREAMER_AUDIO_ENCODER_ERROR_UNKNOWN");
                    break;
                case -1008:
                    Logger.debug("KSY_STREAMER_AUDIO_ENCODER_ERROR_UNSUPPORTED");
                    break;
                case -1003:
                    Logger.debug("KSY_STREAMER_VIDEO_ENCODER_ERROR_UNKNOWN");
                    break;
                case -1004:
                    Logger.debug("KSY_STREAMER_VIDEO_ENCODER_ERROR_UNSUPPORTED");
                    break;
                case -1006:
                    Logger.debug("KSY_STREAMER_ERROR_CONNECT_FAILED");
                    break;
                case -1007:
                    Logger.debug("KSY_STREAMER_ERROR_CONNECT_BREAKED");
                    break;
                case -1009:
                    Logger.debug("KSY_STREAMER_ERROR_DNS_PARSE_FAILED");
                    break;
                case -1010:
                    if (listener != null) {
                        listener.onStreamError();
                    }
                    break;
                case -2007:
                    Logger.debug("KSY_STREAMER_SCREEN_RECORD_UNSUPPORTED");
                    break;
                case -2008:
                    Logger.debug("KSY_STREAMER_SCREEN_RECORD_PERMISSION_DENIED");
                    Toast.makeText(ScreenRecordService.this, "录屏权限没有开启", Toast.LENGTH_LONG).show();
                    break;
                case -2003:
                    Logger.debug("KSY_STREAMER_AUDIO_RECORDER_ERROR_START_FAILED");
                    break;
                case -2005:
                    Logger.debug("KSY_STREAMER_AUDIO_RECORDER_ERROR_UNKNOWN");
                    break;
                default:
                    Logger.debug("what=" + what + " msg1=" + msg1 + " msg2=" + msg2);
                    break;
            }
        }
    };

    /**
     * 接收SDK打印的日志事件
     */
    private StatsLogReport.OnLogEventListener logEventListener = new StatsLogReport.OnLogEventListener() {
        @Override
        public void onLogEvent(StringBuilder singleLogContent) {
            Logger.info("***onLogEvent : " + singleLogContent.toString());
        }
    };


    public ScreenRecordService() {
    }
    /**
     * Promotes the service to the foreground with notification id 1. On Android O and later the
     * notification needs a channel, which is created once with its sound turned off and found by
     * id on later calls; older versions use the builder without a channel.
     */
    private void showForegroundNotification(){
        Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final String channelId = "channel_foreground";
                final NotificationManager notificationManager =
                        (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
                if (notificationChannel == null) {
                    notificationChannel = new NotificationChannel(channelId, "驻留通知",
                            NotificationManager.IMPORTANCE_DEFAULT);
                    notificationChannel.setSound(null,null);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                builder = new Notification.Builder(this, channelId);
            }else{
                builder = new Notification.Builder(this);
            }

            builder.setContentText("示例推流助手正在录屏中");
            builder.setContentTitle("录屏通知");
            builder.setSmallIcon(R.drawable.icon);
            builder.setAutoCancel(true);
            builder.setWhen(System.currentTimeMillis());
            Notification note = builder.build();
            startForeground(1, note);
    }
    /**
     * Creates a new streamer on the calling thread and applies all settings before startStreaming;
     * the URL and quality choice read rtmpUrl and resolution as onBind left them.
     */
    private void configureStreamer(){

        //初始化推流器,需要提供运行当前代码的Context实例
        streamer = new KSYScreenStreamer(ScreenRecordService.this);
        streamer.setUrl(rtmpUrl);
        streamer.setTargetFps(30.0f);
        streamer.setIFrameInterval(1.0f);
        // The live_encode_way preference defaults to 1, which selects encode method 2; any other
        // stored value selects 3.
        if (PreferencesFactory.getDefault().getInt("live_encode_way", 1) == 1) {
            streamer.setEncodeMethod(2);
        } else {
            streamer.setEncodeMethod(3);
        }

          // resolution is matched ignoring case: shd and sd each pick their own bitrate, target
          // resolution and profile. Anything else, including null from a missing extra, falls to
          // the 1500000 bitrate branch.
          if ("shd".equalsIgnoreCase(resolution)) {
              streamer.setVideoBitrate(2000000);
              streamer.setTargetResolution(3);
              streamer.setVideoEncodeProfile(1);
          } else if ("sd".equalsIgnoreCase(resolution)) {
              streamer.setVideoBitrate(700000);
              streamer.setTargetResolution(1);
              streamer.setVideoEncodeProfile(0);
          } else {
              streamer.setVideoBitrate(1500000);
              streamer.setTargetResolution(2);
              streamer.setVideoEncodeProfile(1);
          }
        streamer.setAudioKBitrate(48);
        streamer.setVideoCodecId(1);
        streamer.setVideoEncodeScene(2);
        streamer.setAudioChannels(2);
        //竖屏的话，设置成false
        streamer.setIsLandspace(true);
        streamer.setEnableAutoRestart(true, 3000);
        streamer.setMuteAudio(false);

        //设置回调接口
        streamer.setOnInfoListener(onInfoListener);
        streamer.setOnErrorListener(onErrorListener);
        streamer.setOnLogEventListener(logEventListener);


    }

    /**
     * Sends two metadata entries with the stream: the tool name with Config.versionName, and
     * emLogoCount as a decimal string, so 0 becomes "0".
     */
    private void applyMetaData(){
        Map<String, String> meta = new HashMap<>();
        meta.put("anchorTool", "DemoStreamHelper for Android v " + Config.versionName);
        meta.put("emlogo", "" + emLogoCount);
        streamer.setMetaData(meta);

    }

    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }


    /**
     * Sets the metadata first, then starts the stream; both steps need configureStreamer to have
     * created streamer.
     */
    private void startStreaming(){
        applyMetaData();
        streamer.startStream();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Streaming starts only when the intent carries an rtmp extra; without it the client still
        // gets a LocalBinder, but no streamer is created.
        if(intent.hasExtra("rtmp")){
            rtmpUrl = intent.getStringExtra("rtmp");
            resolution = intent.getStringExtra("resolution");

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Looper.prepare gives the worker thread a message queue before the streamer
                    // is built on it; Looper.loop then blocks and keeps the thread alive until
                    // releaseStreamer quits streamLooper.
                    Looper.prepare();
                    streamLooper = Looper.myLooper();
                    configureStreamer();
                    startStreaming();
                    Looper.loop();
                }
            },"screenRecord");
            thread.start();
        }


        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The foreground notification goes up as soon as the service is created, before any client
        // binds.
        showForegroundNotification();
        floatingBall = FloatingMenuManager.getInstance();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the streamer and quits the streaming looper when the service is destroyed.
        releaseStreamer(true);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Unbinding only hides the floating menu; nothing here stops the stream, which runs until
        // releaseStreamer or onDestroy.
        if(floatingBall != null){
            floatingBall.hide();
        }
        return super.onUnbind(intent);
    }

    /**
     * Returned from onBind so a client in the same process can call the service's public methods
     * directly.
     */
    public class LocalBinder extends Binder {
        public ScreenRecordService getService() {

            return ScreenRecordService.this;
        }
    }

    /**
     * Like startScreenCapture and setAudioMuted, this uses streamer and floatingBall directly, so
     * it is meant for the span between a streaming bind and releaseStreamer.
     */
    public void stopScreenCapture(){
        streamer.stopImageCapture();
        Toast.makeText(ScreenRecordService.this, R.string.floating_menu_toast_record_off, Toast.LENGTH_SHORT).show();
        floatingBall.setLivePaused(false);
    }

    public void startScreenCapture(){
        Toast.makeText(ScreenRecordService.this, R.string.floating_menu_toast_record_on, Toast.LENGTH_SHORT).show();
        // Loads the asset image at 1280 by 720, hands it to startImageCapture, then marks the
        // floating menu as paused.
        Bitmap bitmap = BitmapLoader.loadBitmap(ScreenRecordService.this, "assets://ic_secret_bg.png",
                1280, 720);
        streamer.startImageCapture(bitmap, true);
        floatingBall.setLivePaused(true);

    }
    /**
     * Does nothing below Lollipop. Otherwise it stops and releases the streamer and clears the
     * field so a repeat call skips that part. It then quits the streaming looper with quitSafely,
     * which still runs messages already due.
     */
    public void releaseStreamer(boolean destroyCtx) {
        if (isLollipopOrLater()) {
            if (streamer != null) {
                streamer.stopStream();
                streamer.release();
                streamer = null;
            }
            if(streamLooper != null){
                streamLooper.quitSafely();
            }

        }
    }

    public void setAudioMuted(boolean mute) {
        if (mute) {
            Toast.makeText(ScreenRecordService.this, R.string.floating_menu_toast_audio_off, Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(ScreenRecordService.this, R.string.floating_menu_toast_audio_on, Toast.LENGTH_SHORT).show();
        }
        // The floating menu's mic state is updated together with the streamer so the two stay in
        // step.
        streamer.setMuteAudio(mute);
        floatingBall.setMicMuted(mute);
    }

    public void setStreamListener(StreamListener listener){
        this.listener = listener;
    }


}
