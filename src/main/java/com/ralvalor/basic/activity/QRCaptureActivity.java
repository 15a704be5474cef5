/*
 * Camera screen that scans a code and returns its text to the caller. The camera is opened only
 * once a preview surface exists: onResume opens it directly when hasSurface is already set, and
 * otherwise waits for surfaceCreated. onPause stops the CaptureActivityHandler and closes the
 * driver, so each resume starts a fresh handler. A decode arrives through handleDecode, which
 * beeps or vibrates, puts the text under "result" and the image under "bitmap" in the result
 * intent, and finishes.
 */
package com.ralvalor.basic.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ralvalor.basic.R;
import com.ralvalor.basic.scan.CameraFrameManager;
import com.ralvalor.basic.zxing.decoding.CaptureActivityHandler;
import com.ralvalor.basic.zxing.decoding.InactivityTimer;
import com.ralvalor.basic.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

@SuppressWarnings("deprecation")
/*
 * scan a qrcode and return the decoded text to the caller
 *
 */
public class QRCaptureActivity extends BasicBusinessActivity implements
        SurfaceHolder.Callback {

    private CaptureActivityHandler captureHandler;
    private ViewfinderView viewfinderView;
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * Starts the scanner for a result with the caller's requestCode. FLAG_ACTIVITY_CLEAR_TOP
     * clears the activities above an existing instance instead of stacking another one.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, QRCaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, requestCode);
    }

    @SuppressLint("MissingPermission")
    private void playBeepAndVibrate() {
        // The beep needs both a normal ringer mode, checked in onResume, and a media player.
        // Vibration lasts a fixed 200 ms.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200L);
        }

    }

    public void drawViewfinder() {
        viewfinderView.clearResultBitmap();
    }

    /**
     * Returns the decode handler, which is null while paused or when the camera failed to open.
     */
    public Handler getHandler() {
        return captureHandler;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_capture);
        setTitleRes(R.string.cast_screen_pc_title);
        // CameraFrameManager must be initialized here, before onResume calls initCamera.
        CameraFrameManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    protected void onDestroy() {
        // The inactivity timer is shut down before the base class removes its listeners.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraFrameManager.getInstance().closeDriver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            // With no surface yet, the activity waits for surfaceCreated to open the camera.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent and vibrate ringer modes turn the beep off; vibration stays on in every mode.
        playBeep = audioService.getRingerMode() ==AudioManager.RINGER_MODE_NORMAL? true : false;
        vibrate = true;
    }

    public void surfaceCreated(SurfaceHolder surfaceholder) {
        // The hasSurface guard stops a repeated callback from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(surfaceholder);
        }
    }

    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        hasSurface = false;
    }

    public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
    }

    public void handleDecode(Result result, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String resultString = result.getText();
        // Empty text finishes without setResult, so the caller gets the default canceled result
        // and no data.
        if (resultString.equals("")) {
            Toast.makeText(QRCaptureActivity.this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("result", resultString);
            bundle.putParcelable("bitmap", barcode);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // If the driver cannot open, the method returns without creating a handler, so no decoding
        // happens until the next resume.
        try {
            CameraFrameManager.getInstance().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats,
                    characterSet);
        }
        SurfaceView preview = (SurfaceView) findViewById(R.id.preview_view);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) preview.getLayoutParams();
        Point point = CameraFrameManager.getInstance().getCameraResolution();
        // The preview keeps the camera's aspect ratio and derives its width from its height; for
        // example, a 1920x1080 resolution gives "W,1920:1080".
        layoutParams.dimensionRatio = "W," + point.x + ":" + point.y;
        preview.setLayoutParams(layoutParams);
    }
}
