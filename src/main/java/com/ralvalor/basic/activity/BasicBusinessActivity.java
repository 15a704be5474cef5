/*
 * Base screen for the app's business activities. Every setContentView overload rebuilds the
 * references to an optional navigation bar with its back button, title and right button. onCreate
 * makes the status bar translucent and tints it, and the activity listens to network changes and
 * EventCenter broadcasts from onCreate until onDestroy. Subclasses can turn off status bar
 * handling or change its color through the protected hooks. setTitle2 and setTitleRes only work
 * after setContentView, because that is where the title view is looked up.
 */
package com.ralvalor.basic.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltaria.framework.AppConfig;
import com.teltaria.framework.activity.BaseRalvalorActivity;
import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.ralvalor.basic.R;
import com.ralvalor.basic.receiver.NetWorkStateReceiver;
import com.ralvalor.basic.util.Config;
import com.ralvalor.basic.util.EventCenter;
import com.ralvalor.basic.util.NetworkType;
import com.ralvalor.basic.util.StatusBarUtil;

import java.util.Observable;
import java.util.Observer;

public abstract class BasicBusinessActivity extends BaseRalvalorActivity implements NetWorkStateReceiver.NetWorkStateListener, Observer {


    private TextView titleView;
    private View navigationBar;
    private ImageView backButton;
    private CustomDrawableTextView rightButton;

    /**
     * Replaces the default back handler that initNavigationBar installs. It is ignored when the
     * layout has no back button or the listener is null, so it must run after setContentView.
     */
    public void setBackClickListener(View.OnClickListener listener) {
        if (backButton != null && listener != null) {
            backButton.setOnClickListener(listener);
        }
    }

    public void setTitleRes(int resId) {
        setTitle2(getText(resId));
    }

    public CustomDrawableTextView getRightButton() {
        return rightButton;
    }

    /**
     * Passed to StatusBarUtil.setTranslucent in onCreate; it is only read when isStatusBarEnabled
     * returns true.
     */
    protected boolean isImmersiveEnabled() {
        return true;
    }

    /**
     * 启用状态栏
     */
    protected boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * 默认的栏颜色
     *
     * @return 颜色值
     */
    protected int getDefaultBarColor() {
        return ContextCompat.getColor(this, R.color.lv_G_pure_white);
    }

    /**
     * Runs after each setContentView overload. When the layout has no navigation_bar view it
     * returns early and the fields keep what they held before, which is null on first use. The
     * back button defaults to finishing the activity.
     */
    public void initNavigationBar() {
        navigationBar = findView(R.id.navigation_bar);

        if (navigationBar == null) {
            return;
        }
        backButton = findChildView(navigationBar, R.id.iv_navigation_back);

        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        rightButton = findChildView(navigationBar, R.id.ctv_right_button);
        titleView = findChildView(navigationBar, R.id.tv_navigation_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isStatusBarEnabled()) {
            // The bar color from getDefaultBarColor is only applied when setTranslucent reports
            // success.
            if (StatusBarUtil.setTranslucent(this, isImmersiveEnabled())) {
                StatusBarUtil.setStatusBarColor(this, getDefaultBarColor());
            }

        }
        // Each registration here has a matching removal in onDestroy.
        NetWorkStateReceiver.addListener(this);
        EventCenter.getInstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetWorkStateReceiver.removeListener(this);
        EventCenter.getInstance().deleteObserver(this);

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initNavigationBar();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only Bundle payloads are handled. An int "operation" of 1001 closes this activity, and a
        // Bundle without that key reads as 0 and is ignored.
        if (arg != null && arg instanceof Bundle) {
            int operation = ((Bundle) arg).getInt("operation");
            if (operation == 1001) {
                finish();
            }
        }
    }

    /**
     * Does nothing when initNavigationBar found no title view, including before setContentView has
     * run.
     */
    public void setTitle2(CharSequence title) {
        if (titleView == null) return;
            titleView.setText(title);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initNavigationBar();
    }

    @Override
    public void onNetworkChanged(NetworkType type) {
        // Config.fourG is 1 for 2G/3G/4G, 0 for WiFi and -1 otherwise. AppConfig.fourG (sent
        // with every request) and AppConfig.networkType are kept equal to it.
        switch (type) {
            case NETWORK_2G:
            case NETWORK_3G:
            case NETWORK_4G:
                Config.fourG = 1;
                break;
            case NETWORK_WIFI:
                Config.fourG = 0;
                break;
            default:
                Config.fourG = -1;
                break;
        }
        AppConfig.fourG = AppConfig.networkType = Config.fourG;
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initNavigationBar();
    }

    @Override
    public void onNetworkDisconnected() {

    }
}
