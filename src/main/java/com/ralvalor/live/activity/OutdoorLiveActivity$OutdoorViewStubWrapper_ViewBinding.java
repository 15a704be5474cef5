/*
 * Binds the wrapper's controls with ButterKnife. The constructor finds five required views in the
 * inflated source view and stores the message switch in the wrapper's mMessageView. It gives each
 * view a debouncing click listener that calls the matching wrapper method. It keeps its own
 * reference to each view so that unbind can detach those listeners. unbind may run only once,
 * after construction. A second call throws, because target has already been cleared.
 */
package com.ralvalor.live.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvalor.live.R;

public class OutdoorLiveActivity$OutdoorViewStubWrapper_ViewBinding implements Unbinder {
    private OutdoorLiveActivity.OutdoorViewStubWrapper target;
    private View messageSwitchView;
    private View beautySwitchView;
    private View cameraSwitchView;
    private View settingsView;
    private View lmReqView;

    /**
     * findRequiredView throws if source lacks the id, so the inflated layout must contain all five
     * ids. The description strings appear only in that error message.
     */
    public OutdoorLiveActivity$OutdoorViewStubWrapper_ViewBinding(final OutdoorLiveActivity.OutdoorViewStubWrapper target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.iv_outdoor_message_switch, "field 'mMessageView' and method 'onChatToggleClick'");
        // castView checks that the found view is an ImageView before the wrapper field is
        // assigned.
        target.mMessageView = Utils.castView(view, R.id.iv_outdoor_message_switch, "field 'mMessageView'", ImageView.class);
        messageSwitchView = view;
        // DebouncingOnClickListener drops clicks that follow another too closely, so rapid taps
        // reach onChatToggleClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChatToggleClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_settings, "method 'onSettingsClick'");
        settingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSettingsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_camera_switch, "method 'onCameraSwitchClick'");
        cameraSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCameraSwitchClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_beauty_switch, "method 'onBeautyClick'");
        beautySwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBeautyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.lm_req, "method 'sendLmShareCode'");
        lmReqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendLmShareCode();
            }
        });
    }

    @Override
    public void unbind() {
        OutdoorLiveActivity.OutdoorViewStubWrapper target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMessageView = null;

        // Clearing the listeners stops the views from holding the anonymous classes, which
        // reference target.
        messageSwitchView.setOnClickListener(null);
        messageSwitchView = null;
        settingsView.setOnClickListener(null);
        settingsView = null;
        cameraSwitchView.setOnClickListener(null);
        cameraSwitchView = null;
        beautySwitchView.setOnClickListener(null);
        beautySwitchView = null;
        lmReqView.setOnClickListener(null);
        lmReqView = null;
    }
}
