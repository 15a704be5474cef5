/*
 * Settings screen for the live-streaming tool. It shows the stored live style, resolution, encode
 * way, location visibility and app version, and lets the user change them through list or custom
 * dialogs that write straight to the shared preferences object. onCreate binds the views and loads
 * the preferences, and onResume re-reads every item so the rows match the stored values. Location
 * sync, debug mode and logout go through reactive network calls that run on an io thread and
 * deliver their results on the main thread. Each dialog is built on first use and reused
 * afterwards.
 */
package com.ralvalor.anchortool.activity.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.anchortooldemo.R;
import com.teltaria.framework.AppConfig;
import com.teltaria.framework.common.SwitchState;
import com.teltaria.framework.dialog.BaseDialog;
import com.teltaria.framework.h.PreferencesFactory;
import com.teltaria.framework.h.SharedPrefs;
import com.teltaria.framework.net.ApiObserver;
import com.teltaria.framework.widgets.ItemSwitch;
import com.ralvalor.anchortool.activity.AboutActivity;
import com.ralvalor.anchortool.service.UserApi;
import com.ralvalor.anchortool.widgets.BottomListDialog;
import com.ralvalor.basic.AccountRepository;
import com.ralvalor.basic.UserSession;
import com.ralvalor.basic.activity.BasicBusinessActivity;
import com.ralvalor.basic.activity.LoginActivity;
import com.ralvalor.basic.activity.WebViewActivity;
import com.ralvalor.basic.adapter.HeaderFooterAdapter;
import com.ralvalor.basic.util.ApiUrls;
import com.ralvalor.basic.util.AnalyticsHelper;
import com.ralvalor.basic.util.Config;
import com.ralvalor.basic.util.EventCenter;
import com.ralvalor.basic.widget.ItemView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class SettingActivity extends BasicBusinessActivity {

    /**
     * Preference store read and written by every handler; it is assigned in initData, so it is
     * null until onCreate has reached that point.
     */
    SharedPrefs settings;
    @BindView(R.id.setting_live_style)
    ItemView liveStyleView;
    @BindView(R.id.settings_encode_way)
    ItemView settingsEncodeWay;
    @BindView(R.id.setting_item_quality)
    ItemView liveQualityView;
    @BindView(R.id.setting_item_loc)
    ItemSwitch locationView;
    @BindView(R.id.setting_debug_mode)
    ItemSwitch debugModeView;
    @BindView(R.id.setting_item_about)
    ItemView aboutView;

    // 直播风格dialog
    private BottomListDialog liveStyleDialog;
    // 直播画质dialog
    private Dialog qualityDialog;
    //编码方式dialog
    BottomListDialog encodeWayDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        // Binding must happen before initData, because updateSettingItems dereferences the bound
        // row views.
        ButterKnife.bind(this);
        setTitleRes(R.string.setting_title);
        initData();
    }

    private void initData() {
        // The debug switch is hidden here, although updateSettingItems still sets its checked
        // state.
        debugModeView.setVisibility(View.GONE);
        settings = PreferencesFactory.getDefault();
        updateSettingItems();
    }

    private void updateEncodeWayInfo() {
        // Value 1, which is also the default when the key is absent, shows the "硬编" label; any
        // other value, such as the 2 written by the encode dialog, shows "软编".
        if(settings.getInt("live_encode_way", 1) == 1){
            settingsEncodeWay.setItemInfo("硬编");
        }else {
            settingsEncodeWay.setItemInfo("软编");
        }
    }

    private void updateSettingItems() {
        // Follows the same scheme the live-style dialog writes: 1 for the first entry, 2 for the
        // other, and 1 when the key is absent.
        int style = settings.getInt("live_style_Integer", 1);
        if (style == 1) {
            liveStyleView.setItemInfo("游戏直播");
        } else {
            liveStyleView.setItemInfo("娱乐直播");
        }

        String quality = settings.getString("live_resolution", "hd");
        switch (quality) {
            case "sd":
                liveQualityView.setItemInfo("标清");
                break;
            case "hd":
                liveQualityView.setItemInfo("高清");
                break;
            case "shd":
                liveQualityView.setItemInfo("超清");
                break;
            // Any other stored value leaves the row's previous info text in place.
            default:
                break;
        }

        // The stored int is mapped through SwitchState.getByType; only OPEN shows the location and
        // starts a profile fetch.
        SwitchState state = SwitchState.getByType(settings.getInt("setting_location_show"));
        locationView.setItemChecked(state == SwitchState.OPEN);
        if (state != SwitchState.OPEN) {
            locationView.hideLocation();
        } else {
            loadLocation();
        }
        aboutView.setItemInfo("v" + Config.getVersionName(this));
        debugModeView.setItemChecked(AppConfig.isDebugMode());
        updateEncodeWayInfo();
    }

    /**
     * Fetches the current user's profile and shows its "loc" field. The switch state is read again
     * when the response arrives, so a switch turned off while the request was in flight keeps the
     * location hidden. A failure shows the exception message as a toast.
     */
    private void loadLocation() {
        // Requires a logged-in session whose user info is available.
        int uid = UserSession.getInstance().getUserInfo().getUid();
        UserApi.UserApiFactory.create().getProfile(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindDestroy())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject json) {
                        super.onNext(json);

                        String location = json.optString("loc");
                        SwitchState state = SwitchState.getByType(settings.getInt("setting_location_show"));
                        if (state == SwitchState.OPEN) {
                            locationView.setItemLocation(location);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        SettingActivity.this.showToast(e.getMessage());
                    }
                });
    }

    public void onAbout(View view) {
        startActivity(new Intent(this, AboutActivity.class));
        AnalyticsHelper.trackEvent("pp_livetool_click_count_gamelive_set_about", null);
    }

    /**
     * The wanted debug state is captured from the switch before the request. It is applied only
     * after the server logout succeeds, and then a logout event is broadcast with true. If the
     * request fails, the debug mode stays unchanged.
     */
    public void onDebugChanged(View view) {
        SwitchState state = debugModeView.isItemChecked() ? SwitchState.OPEN : SwitchState.CLOSE;
        new AccountRepository().logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindDestroy())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject json) {
                        super.onNext(json);
                        AppConfig.setDebugMode(state == SwitchState.OPEN);
                        EventCenter.getInstance().notifyLogout(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * The dialog is built once. Position 0 stores 1 with the first label, and any other position
     * stores 2 with the second label; both cases dismiss the dialog after writing.
     */
    public void onLiveStyle(View view) {
        if (liveStyleDialog == null) {
            liveStyleDialog = new BottomListDialog(this);
            ArrayList<String> titles = new ArrayList<>(Arrays.asList("游戏直播", "娱乐直播"));
            liveStyleDialog.addAll(titles);
            liveStyleDialog.setListener(new HeaderFooterAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (position == 0) {
                        settings.putInt("live_style_Integer", 1);
                        liveStyleView.setItemInfo("游戏直播");
                        liveStyleDialog.dismiss();
                    } else {
                        settings.putInt("live_style_Integer", 2);
                        liveStyleView.setItemInfo("娱乐直播");
                        liveStyleDialog.dismiss();
                    }
                }
            });
        }

        AnalyticsHelper.trackEvent("app_livetool_click_count_gamelive_set_live_type", null);
        liveStyleDialog.show();
    }

    /**
     * Reads the switch's checked state after the toggle, shows or hides the location line, stores
     * the state's type, and then pushes the visibility to the server.
     */
    public void onLocationSwitch(View view) {
        SwitchState state;

        AnalyticsHelper.trackEvent("app_livetool_click_count_gamelive_set_live_type", null);

        if (locationView.isItemChecked()) {
            state = SwitchState.OPEN;
            locationView.showLocation();
        } else {
            state = SwitchState.CLOSE;
            locationView.hideLocation();
        }
        settings.putInt("setting_location_show", state.getType());

        // 同步服务器
        if (state.getType() == 0) {
            syncLocationState(0);
        } else {
            syncLocationState(1);
        }
    }

    /**
     * Logs out on the server first. Only on success is a logout event broadcast with false and the
     * login screen opened, so a failed request leaves the user on this screen.
     */
    public void onLogout(View view) {
        AnalyticsHelper.trackEvent("app_livetool_click_count_gamelive_set_exit", null);
        new AccountRepository().logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindDestroy())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject json) {
                        super.onNext(json);
                        EventCenter.getInstance().notifyLogout(false);
                        LoginActivity.start(SettingActivity.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void onNetworkCheck(View view) {
        startActivity(new Intent(this, NetworkConsoleActivity.class));
        AnalyticsHelper.trackEvent("app_livetool_click_count_gamelive_set_diagnosis", null);
    }

    /**
     * Opens the shared web view and passes its heading and page address as the "title" and "url"
     * extras; onProtocol does the same for the agreement page.
     */
    public void onPrivacy(View view) {
        Intent data = new Intent(this, WebViewActivity.class);
        data.putExtra("title", getString(R.string.setting_item_privacy));
        data.putExtra("url", ApiUrls.getPrivacyUrl());
        startActivity(data);
    }

    public void onProtocol(View view) {
        Intent data = new Intent(this, WebViewActivity.class);
        data.putExtra("title", getString(R.string.setting_item_protocol));
        data.putExtra("url", ApiUrls.getAgreementUrl());
        startActivity(data);
    }

    /**
     * The first call builds the dialog from its layout and wires its four buttons, and later calls
     * only show it again. The three choices write "sd", "hd" or "shd", which are the values
     * updateSettingItems recognises.
     */
    public void onQualitySelect(View view) {
        if (qualityDialog != null) {
            qualityDialog.show();
            return;
        }

        qualityDialog = new BaseDialog(this);
        qualityDialog.setContentView(R.layout.dialog_quality_select);

        TextView clear = qualityDialog.findViewById(R.id.sd_select);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settings.putString("live_resolution", "sd");
                liveQualityView.setItemInfo("标清");
                qualityDialog.dismiss();
            }
        });

        TextView hd = qualityDialog.findViewById(R.id.hd_select);
        hd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settings.putString("live_resolution", "hd");
                liveQualityView.setItemInfo("高清");
                qualityDialog.dismiss();
            }
        });

        TextView shd = qualityDialog.findViewById(R.id.shd_select);
        shd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settings.putString("live_resolution", "shd");
                liveQualityView.setItemInfo("超清");
                qualityDialog.dismiss();
            }
        });

        TextView cancel = qualityDialog.findViewById(R.id.cancel_button);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qualityDialog.dismiss();
            }
        });
        qualityDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate has already run updateSettingItems, so the first resume repeats it. When
        // location is on, this means two profile requests go out at start-up, and another one goes
        // out on every return to this screen.
        updateSettingItems();
    }

    /**
     * Wired through the binding class's click listener on the encode-way row. Position 0 stores 1,
     * and any other position stores 2. The dialog is dismissed before the row and the preference
     * are updated.
     */
    @OnClick(R.id.settings_encode_way)
    public void onShowEncodeWayDialog() {
        if (encodeWayDialog == null) {
            encodeWayDialog = new BottomListDialog(this);
            ArrayList<String> titles = new ArrayList<>(Arrays.asList("硬编", "软编"));
            encodeWayDialog.addAll(titles);
            encodeWayDialog.setListener(new HeaderFooterAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    encodeWayDialog.dismiss();
                    if (position == 0) {
                        settingsEncodeWay.setItemInfo("硬编");
                        settings.putInt("live_encode_way", 1);
                    } else {
                        settingsEncodeWay.setItemInfo("软编");
                        settings.putInt("live_encode_way", 2);
                    }
                }
            });
        }

        encodeWayDialog.show();
    }

    /**
     * Sends 0 or 1 as the location visibility. On success the profile is fetched again, so the row
     * shows the server's current location; a failure shows the error message.
     */
    private void syncLocationState(int state) {
        UserApi.UserApiFactory.create().editShowLoc(state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindDestroy())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject json) {
                        loadLocation();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        SettingActivity.this.showToast(e.getMessage());
                    }
                });
    }
}
