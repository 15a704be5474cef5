/*
 * Drives the outdoor pre-live settings screen: a camera preview through KsyLiveStreamer, beauty,
 * exposure and filter adjustments, front-camera mirroring, and choosing and uploading a cover
 * image. initView creates the image picker and streamer and loads the current cover state, and
 * activity results are forwarded to the picker, whose callback uploads the chosen file and
 * refreshes the cover status text. Beauty changes arrive as FilterSettings events on the main
 * thread and are applied to the streamer and, for ruddy level and exposure, stored for the next
 * session. The streamer follows the activity lifecycle through pause, resume and release, and
 * openLiveRoom passes the chosen camera and mirror state on to OutdoorLiveActivity.
 */
package com.ralvalor.live.activity;

import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltaria.framework.net.ApiObserver;
import com.teltaria.framework.widgets.FrescoImage;
import com.ralvalor.basic.bean.CoverInfo;
import com.ralvalor.basic.util.ImagePicker;
import com.ralvalor.live.KsyLiveStreamer;
import com.ralvalor.live.LiveStreamerBase;
import com.ralvalor.live.R;
import com.ralvalor.live.R2;
import com.ralvalor.live.StreamConfig;
import com.ralvalor.live.filterconfig.FilterSettings;
import com.ralvalor.live.widgets.FilterBeautyDialogFragment;
import com.ralvalor.live.widgets.UploadCoverDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OutdoorLiveSettingsActivity extends BaseLiveSettingsActivity {

    @BindView(R2.id.gl_preview) GLSurfaceView glPreview;
    @BindView(R2.id.tv_upload_review_status) TextView tvCoverStatus;
    @BindView(R2.id.fi_cover) FrescoImage fiCover;
    @BindView(R2.id.ib_mirror) ImageButton ibMirror;

    /**
     * Created in initView, so every click and lifecycle handler that uses it assumes initView has
     * already run.
     */
    KsyLiveStreamer streamer;
    ImagePicker coverPicker;
    FilterBeautyDialogFragment beautyDialog;

    /**
     * The user's mirror choice; it is applied only while the front camera is active, and the back
     * camera always gets mirroring turned off.
     */
    boolean mirrorEnabled = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_outdoor_live_settings;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The picker must exist before onActivityResult can arrive, since that method forwards to
        // it unconditionally.
        coverPicker = new ImagePicker(this);
        coverPicker.setImagePickedListener(new ImagePicker.ImagePickedListener() {
            @Override
            public void onImagePicked(String fileUri) {
                // The upload Observable is built per picked file; bindToLifecycle ends it when the
                // activity's lifecycle ends.
                liveManager.uploadCover(fileUri, OutdoorLiveSettingsActivity.this)
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(final Disposable disposable) {
                                // doOnSubscribe sits above subscribeOn(io), so it runs on an IO
                                // thread and the loading dialog has to be posted back to the UI
                                // thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showLoading("上传中...");
                                    }
                                });
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .doFinally(new Action() {
                            @Override
                            public void run() {
                                // doFinally runs after success or error, so the loading dialog is
                                // dismissed on either path.
                                dismissLoading();
                            }
                        })
                        .subscribe(new ApiObserver<CoverInfo>() {
                            @Override
                            public void onNext(CoverInfo coverInfo) {
                                super.onNext(coverInfo);
                                updateCoverStatus(coverInfo);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                showMessage(e.getMessage());
                                // On failure the status is reset from a freshly constructed
                                // CoverInfo; if its image string is null or empty the current
                                // cover picture is left unchanged.
                                updateCoverStatus(new CoverInfo());
                            }
                        });
            }
        });

        // Needs glPreview already bound, because the streamer renders the camera preview into that
        // surface.
        streamer = new KsyLiveStreamer(StreamConfig.createHd(), this, glPreview);
        // Restores the ruddy level saved under the same key that onUpdateParams writes, defaulting
        // to 50 when nothing is stored.
        streamer.setRuddyLevel(ImagePicker.getStoredInt("key_white_progress", 50));
        streamer.setFrontCameraMirror(mirrorEnabled);

        // Loads the current cover and review status on open; errors get only ApiObserver's default
        // handling and leave the status text as laid out.
        liveManager.getCoverInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<CoverInfo>() {
                    @Override
                    public void onNext(CoverInfo coverInfo) {
                        super.onNext(coverInfo);
                        updateCoverStatus(coverInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards album or camera results to the picker, which calls onImagePicked and so starts
        // the upload.
        coverPicker.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R2.id.ib_beauty_settings)
    public void onBeautySettingsClick() {
        // A new dialog is built on every click, seeded with the streamer's current exposure range
        // and the stored values.
        beautyDialog = new FilterBeautyDialogFragment();
        // The first two entries are used as the exposure bounds, so the returned array needs at
        // least two elements.
        int[] range = streamer.getExposureRange();
        beautyDialog.setBeautyValues(range[0], range[1]);
        // The filter comes from the static LiveStreamerBase.currentFilter because filter changes
        // are not stored the way ruddy level and exposure are.
        beautyDialog.setFilterParams(ImagePicker.getStoredInt("key_white_progress", 50), ImagePicker.getStoredValue("key_exposure_progress"), LiveStreamerBase.currentFilter);
        beautyDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    protected void onDestroy() {
        // Releasing the streamer here pairs with its creation in initView.
        super.onDestroy();
        streamer.release();
    }

    @OnClick(R2.id.ib_mirror)
    public void onMirrorClick() {
        // Flipping the flag and reapplying it immediately keeps the preview in line with the
        // button; the flag survives camera switches.
        mirrorEnabled = !mirrorEnabled;
        streamer.setFrontCameraMirror(mirrorEnabled);
    }

    @Override
    protected void onPause() {
        super.onPause();
        streamer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        streamer.resume();
    }

    @OnClick(R2.id.ib_camera_switch)
    public void onSwitchCameraClick() {
        streamer.toggleCamera();
        // The mirror button is shown only for the front camera, since mirroring applies only
        // there.
        if (streamer.isFrontCamera()) {
            ibMirror.setVisibility(View.VISIBLE);
        } else {
            ibMirror.setVisibility(View.GONE);
        }
        // Switching to the back camera forces mirroring off without touching mirrorEnabled, so
        // returning to the front camera restores the user's choice.
        if (streamer.isFrontCamera()) {
            streamer.setFrontCameraMirror(mirrorEnabled);
        } else {
            streamer.setFrontCameraMirror(false);
        }
        // Drops the dialog reference after a switch; onBeautySettingsClick builds a new dialog
        // with the new camera's exposure range.
        beautyDialog = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateParams(FilterSettings settings) {
        // mode 3: ruddy level, 2: exposure, 1: filter
        switch (settings.getMode()) {
            // Ruddy level reads getValue while exposure reads getLevel; any mode other than 1 to 3
            // is ignored.
            case 3:
                streamer.setRuddyLevel(settings.getValue());
                ImagePicker.putStoredInt("key_white_progress", settings.getValue());
                break;
            case 2:
                // The exposure is stored under key_exposure_progress, which onBeautySettingsClick
                // reads back when it seeds the dialog.
                streamer.setExposure(settings.getLevel());
                ImagePicker.putStoredInt("key_exposure_progress", settings.getLevel());
                break;
            case 1:
                // The filter is applied to the streamer only and is not written to storage.
                streamer.setFilter2(settings.getFilterType());
                break;
        }
    }

    @OnClick(R2.id.fi_cover)
    public void onUploadCoverClick() {
        // The dialog only routes the user's choice to the picker; its cancel callback does
        // nothing.
        UploadCoverDialog dialog = UploadCoverDialog.newInstance(this);
        dialog.setListener(new UploadCoverDialog.CoverActionListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSelectAlbum() {
                coverPicker.pickImage();
            }

            @Override
            public void onTakePhoto() {
                coverPicker.openCamera();
            }
        });
        dialog.show();
    }

    @Override
    public void openLiveRoom(Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(OutdoorLiveSettingsActivity.this, OutdoorLiveActivity.class);
        // These extras are added to the caller's bundle so the live room can start with the same
        // camera and mirror state.
        bundle.putBoolean("isFront", streamer.isFrontCamera());
        bundle.putBoolean("isMirror", mirrorEnabled);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * start outdoor live settings activity
     */
    public static void start(Context context) {
        // Starts the activity with an explicit class intent and no extras.
        Intent intent = new Intent();
        intent.setClass(context, OutdoorLiveSettingsActivity.class);
        context.startActivity(intent);
    }

    private void updateCoverStatus(CoverInfo coverInfo) {
        // Status 0 and 2 both show the prompt: 2 gets a fixed literal string and 0 the
        // cover_verify_prompt resource; any other value, for example 1, hides it.
        int status = coverInfo.getStatus();
        // A null or empty image string keeps the picture already shown rather than clearing it.
        if (!TextUtils.isEmpty(coverInfo.getCoverImg())) {
            fiCover.setImageURI(coverInfo.getCoverImg());
        }
        if (status == 0 || status == 2) {
            tvCoverStatus.setVisibility(View.VISIBLE);
            if (status == 2) {
                tvCoverStatus.setText("审核失败重新上传");
            } else {
                tvCoverStatus.setText(R.string.cover_verify_prompt);
            }
        } else {
            tvCoverStatus.setVisibility(View.GONE);
        }
    }
}
