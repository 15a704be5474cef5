/*
 * Binds OutdoorLiveSettingsActivity's views after the base settings binding: it assigns the
 * preview surface and cover status text, and registers debouncing click listeners that forward
 * cover, mirror, camera-switch and beauty clicks to the activity. The cover image and mirror
 * button are looked up once and serve both as fields and as click targets. Each clickable view is
 * kept here so unbind can detach its listener after the activity's fields are nulled, and the base
 * unbind runs last.
 */
package com.ralvalor.live.activity;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.ralvalor.live.R;

public class OutdoorLiveSettingsActivity_ViewBinding extends BaseLiveSettingsActivity_ViewBinding {
    private OutdoorLiveSettingsActivity target;

    /**
     * Four clickable views are kept because the listeners capture the activity and have to be
     * removed explicitly in unbind.
     */
    private View uploadCoverView;
    private View mirrorView;
    private View cameraSwitchView;
    private View beautyView;

    public OutdoorLiveSettingsActivity_ViewBinding(final OutdoorLiveSettingsActivity target, View source) {
        // Runs first so the inherited settings fields are bound before this class adds its own.
        super(target, source);
        this.target = target;

        target.glPreview = Utils.findRequiredViewAsType(source, R.id.gl_preview, "field 'glPreview'", GLSurfaceView.class);
        target.tvCoverStatus = Utils.findRequiredViewAsType(source, R.id.tv_upload_review_status, "field 'tvCoverStatus'", TextView.class);

        // One lookup covers both the fiCover field and the upload click; the cast then enforces
        // the FrescoImage type.
        View view = Utils.findRequiredView(source, R.id.fi_cover, "field 'fiCover' and method 'onUploadCoverClick'");
        target.fiCover = Utils.castView(view, R.id.fi_cover, "field 'fiCover'", FrescoImage.class);
        uploadCoverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUploadCoverClick();
            }
        });

        // Reuses the local view variable; each view has already been stored in its own field, so
        // overwriting it loses nothing.
        view = Utils.findRequiredView(source, R.id.ib_mirror, "field 'ibMirror' and method 'onMirrorClick'");
        target.ibMirror = Utils.castView(view, R.id.ib_mirror, "field 'ibMirror'", ImageButton.class);
        mirrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMirrorClick();
            }
        });

        // The camera switch and beauty buttons are listener-only; the activity holds no field for
        // them.
        cameraSwitchView = Utils.findRequiredView(source, R.id.ib_camera_switch, "method 'onSwitchCameraClick'");
        cameraSwitchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSwitchCameraClick();
            }
        });

        beautyView = Utils.findRequiredView(source, R.id.ib_beauty_settings, "method 'onBeautySettingsClick'");
        beautyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBeautySettingsClick();
            }
        });
    }

    @Override
    public void unbind() {
        OutdoorLiveSettingsActivity target = this.target;
        // Throws on a second unbind because target was nulled the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.glPreview = null;
        target.tvCoverStatus = null;
        target.fiCover = null;
        target.ibMirror = null;

        // Listeners are detached through the retained views because the activity's matching fields
        // were nulled just above.
        uploadCoverView.setOnClickListener(null);
        uploadCoverView = null;

        mirrorView.setOnClickListener(null);
        mirrorView = null;

        cameraSwitchView.setOnClickListener(null);
        cameraSwitchView = null;

        beautyView.setOnClickListener(null);
        beautyView = null;

        // The base binding is cleared last, after this class's fields and listeners.
        super.unbind();
    }
}
