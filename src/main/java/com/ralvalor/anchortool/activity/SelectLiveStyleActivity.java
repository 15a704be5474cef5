/*
 * Lets the user choose a live room type, game (1) or outdoor/entertainment (2), then opens the
 * matching settings screen. Checking a radio button stores the type in three places: under
 * live_style_Integer in preferences, in the static AnalyticsHelper.liveType and in liveParams. It
 * also reveals the confirm button with a formatted prompt. The confirm click reports liveParams as
 * an analytics event, starts the settings screen for the recorded type and finishes. onClick does
 * the same store-and-start for the game_style and yule_style views in one step, without the
 * analytics event.
 */
package com.ralvalor.anchortool.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.anchortooldemo.R;
import com.teltaria.framework.activity.BaseRalvalorActivity;
import com.teltaria.framework.h.PreferencesFactory;
import com.teltaria.framework.h.SharedPrefs;
import com.ralvalor.basic.util.AnalyticsHelper;
import com.ralvalor.live.activity.GameLiveSettingsActivity;
import com.ralvalor.live.activity.OutdoorLiveSettingsActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Describe:直播房间类型选择页
 */
public class SelectLiveStyleActivity extends BaseRalvalorActivity implements View.OnClickListener {

    @BindView(R.id.rg_live_type)
    RadioGroup rgLiveType;
    @BindView(R.id.tv_rule_prompt)
    TextView tvRulePrompt;
    @BindView(R.id.bt_sure)
    Button btSure;
    /**
     * Assigned in onCreate from PreferencesFactory; both click paths write to it, so neither may
     * run before onCreate.
     */
    SharedPrefs preferences;
    /**
     * Holds the one liveType entry chosen on the radio group; onSureClick reads it to pick the
     * next screen and sends it as the event parameters.
     */
    private Map<String, Integer> liveParams = new HashMap<>();

    @Override
    public void onClick(View v) {
        Map paramsAdd = new HashMap();
        switch (v.getId()) {
            case R.id.game_style:
                paramsAdd.put("liveType", 1);
                AnalyticsHelper.liveType = 1;
                preferences.putInt("live_style_Integer", 1);
                GameLiveSettingsActivity.start((Context) this);
                finish();
                break;
            case R.id.yule_style:
                //室外视频：2
                preferences.putInt("live_style_Integer", 2);
                paramsAdd.put("liveType", 2);
                AnalyticsHelper.liveType = 2;
                OutdoorLiveSettingsActivity.start((Context) this);
                finish();
                break;
            default:
        }
    }

    /**
     * 隐藏导航栏
     */
    public void hideSystemUi() {
        // From Lollipop on, the bars are hidden with immersive-sticky system UI flags; older
        // versions get fullscreen window flags instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_style_layout);
        // Binding has to follow setContentView because the annotated fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        hideSystemUi();
        preferences = PreferencesFactory.getDefault();
        rgLiveType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String tempLiveType = getString(R.string.live_type_prompt);
                String text = "";
                // Any checked id other than rb_outdoor is treated as the game type.
                if (checkedId == R.id.rb_outdoor) {
                    //室外视频：2
                    preferences.putInt("live_style_Integer", 2);
                    liveParams.put("liveType", 2);
                    AnalyticsHelper.liveType = 2;
                    text = String.format(Locale.getDefault(), tempLiveType, "娱乐直播");
                } else {
                    liveParams.put("liveType", 1);
                    AnalyticsHelper.liveType = 1;
                    preferences.putInt("live_style_Integer", 1);
                    text = String.format(Locale.getDefault(), tempLiveType, "游戏直播");
                }
                btSure.setVisibility(View.VISIBLE);
                tvRulePrompt.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                // The spans colour characters 10 to 15 and 30 to 33 of the formatted prompt, so
                // that string must be at least 33 characters long or setSpan throws
                // IndexOutOfBoundsException.
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.base_black)), 10, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.base_black)), 30, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvRulePrompt.setText(builder);
            }
        });

    }


    @OnClick(R.id.bt_sure)
    public void onSureClick() {
        AnalyticsHelper.onEvent("app_livetool_click_livetype",liveParams);
        // Comparing from the Integer side avoids unboxing a null: if no type was recorded, get
        // returns null, the test is false and the game settings screen opens.
        if (Integer.valueOf(2).equals(liveParams.get("liveType"))) {
            OutdoorLiveSettingsActivity.start((Context) this);
        } else {
            GameLiveSettingsActivity.start((Context) this);
        }
        finish();
    }

}
