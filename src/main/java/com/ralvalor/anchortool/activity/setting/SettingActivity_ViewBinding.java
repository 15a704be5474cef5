/*
 * Connects SettingActivity's annotated fields to views found in the given source view, and wires
 * the encode-way row's click to onShowEncodeWayDialog. The constructor resolves each required view
 * by id and casts it to its field's type. unbind clears the fields and the listener.
 */
package com.ralvalor.anchortool.activity.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.anchortooldemo.R;
import com.teltaria.framework.widgets.ItemSwitch;
import com.ralvalor.basic.widget.ItemView;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * Kept only so that unbind can remove its click listener.
     */
    private View encodeWayView;

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        target.liveStyleView = Utils.findRequiredViewAsType(source, R.id.setting_live_style, "field 'liveStyleView'", ItemView.class);
        // Looked up uncast first because the same view serves as both the field and the click
        // target.
        View encodeWayRequired = Utils.findRequiredView(source, R.id.settings_encode_way, "field 'settingsEncodeWay' and method 'onShowEncodeWayDialog'");
        target.settingsEncodeWay = Utils.castView(encodeWayRequired, R.id.settings_encode_way, "field 'settingsEncodeWay'", ItemView.class);
        encodeWayView = encodeWayRequired;
        // ButterKnife's debouncing listener ignores rapid repeated clicks, so one burst of taps
        // calls the handler once.
        encodeWayRequired.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowEncodeWayDialog();
            }
        });
        target.liveQualityView = Utils.findRequiredViewAsType(source, R.id.setting_item_quality, "field 'liveQualityView'", ItemView.class);
        target.locationView = Utils.findRequiredViewAsType(source, R.id.setting_item_loc, "field 'locationView'", ItemSwitch.class);
        target.debugModeView = Utils.findRequiredViewAsType(source, R.id.setting_debug_mode, "field 'debugModeView'", ItemSwitch.class);
        target.aboutView = Utils.findRequiredViewAsType(source, R.id.setting_item_about, "field 'aboutView'", ItemView.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Nulling target before clearing the fields makes a second unbind fail this check instead
        // of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.liveStyleView = null;
        target.settingsEncodeWay = null;
        target.liveQualityView = null;
        target.locationView = null;
        target.debugModeView = null;
        target.aboutView = null;

        encodeWayView.setOnClickListener(null);
        encodeWayView = null;
    }
}
