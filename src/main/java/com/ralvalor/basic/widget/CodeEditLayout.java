/*
 * Compound input row that inflates code_edit_layout and wires its field, send-code button, area
 * label, password toggle and underline, with init reading the XML attributes that choose which
 * parts show, the hint, text size, input type and length limit. Clicking the send button, when a
 * listener is set, disables it and runs a one-second countdown from 60s that restores the default
 * text at zero. The area label opens SelectCountryCodeActivity with request code 1001, and the
 * chosen Area comes back through setAreaCode, which getAreaCode reads.
 */
package com.ralvalor.basic.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ralvalor.basic.R;
import com.ralvalor.basic.activity.register.SelectCountryCodeActivity;
import com.ralvalor.basic.bean.Area;
import com.ralvalor.basic.util.Config;

/**
 * Description : 带验证码输入框, 通过xml中的属性来配置外观
 */
public class CodeEditLayout extends LinearLayout implements View.OnFocusChangeListener, View.OnClickListener {
    public interface OnSendCodeClickListener {
        void onClickSendCodeBtn(View view);
    }

    private TextView sendCodeBtn;
    private EditText codeEdit;
    private OnSendCodeClickListener clickListener;
    private View underline;
    private TextView areaCodeLabel;
    /**
     * The text compared against in setSendCodeBtnEnabled and restored by resetSendCodeBtn.
     */
    private String defaultBtnText;
    /**
     * Starts as 16 in sp; init converts it to pixels before any attribute overrides it.
     */
    private int editTextSize = 16;
    private ToggleButton passwordSwitch;
    private Area area;

    /**
     * Reads the count back from the button text: for "60s", lastIndexOf("s") is 2, substring gives
     * "60", and the button becomes "59s". It needs the text to be a number followed by "s" while
     * ticking. At "0s" the next tick resets the button, so a run lasts about 61 seconds. Removing
     * itself before reposting keeps at most one tick queued from this path.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (sendCodeBtn != null) {
                String text = sendCodeBtn.getText().toString();
                int start = text.lastIndexOf("s");
                int countdown = Integer.parseInt(text.substring(0, start));
                if (countdown > 0) {
                    countdown--;
                    text = countdown + "s";
                    sendCodeBtn.setText(text);
                    removeCallbacks(this);
                    postDelayed(this, 1000L);
                } else {
                    resetSendCodeBtn();
                }
            }
        }
    };

    public CodeEditLayout(Context context) {
        super(context);
        init(null);
    }

    public CodeEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    @SuppressLint("NewApi")
    public CodeEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.code_edit_layout, this, true);
        codeEdit = findViewById(R.id.code_edit);
        sendCodeBtn = findViewById(R.id.send_code_btn);
        areaCodeLabel = findViewById(R.id.code_edit_area_label);
        areaCodeLabel.setOnClickListener(this);
        underline = findViewById(R.id.code_underline);
        passwordSwitch = findViewById(R.id.registry_password_switch);

        codeEdit.setOnFocusChangeListener(this);
        sendCodeBtn.setOnClickListener(this);
        passwordSwitch.setOnClickListener(this);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CodeEditLayout);
        // 获取默认的发送验证码btn文字
        defaultBtnText = typedArray.getString(R.styleable.CodeEditLayout_def_btn_text);

        // Both the send button and the password toggle are hidden unless the XML turns them on.
        boolean sendCodeBtnVisibility = typedArray.getBoolean(R.styleable.CodeEditLayout_btn_show, false);
        boolean passwordSwitchVisibility = typedArray.getBoolean(R.styleable.CodeEditLayout_text_password_switch, false);
        sendCodeBtn.setVisibility(sendCodeBtnVisibility ? View.VISIBLE : View.GONE);
        passwordSwitch.setVisibility(passwordSwitchVisibility ? View.VISIBLE : View.GONE);
        String editHint = typedArray.getString(R.styleable.CodeEditLayout_edit_hint);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The default is scaled with the display metrics, e.g. at a scaledDensity of 2.0 16sp
        // becomes 32px, and serves as the fallback for edit_text_size; setTextSize then uses pixel
        // units so it is not scaled twice.
        editTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, editTextSize, metrics);
        editTextSize = typedArray.getDimensionPixelSize(R.styleable.CodeEditLayout_edit_text_size, editTextSize);
        // 设置edit的hint
        if (TextUtils.isEmpty(editHint)) {
            editHint = "输入";
        }
        codeEdit.setHint(editHint);
        codeEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextSize);
        int inputType = typedArray.getInt(R.styleable.CodeEditLayout_android_inputType,
                InputType.TYPE_CLASS_TEXT);
        codeEdit.setInputType(inputType);
        // 设置最大输入字符数
        int maxLength = typedArray.getInt(R.styleable.CodeEditLayout_android_maxLength, -1);
        if (maxLength >= 0) {
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(maxLength);
            codeEdit.setFilters(filters);
        }

        // Must come before setText, because the later text comparisons and resets use this same
        // value.
        if (TextUtils.isEmpty(defaultBtnText)) {
            defaultBtnText = getResources().getString(R.string.retrieve_obtain_phone_code);
        }
        sendCodeBtn.setText(defaultBtnText);
        boolean areaTypeVisibility = typedArray.getBoolean(R.styleable.CodeEditLayout_area_list_spinner_visible, false);
        if (areaTypeVisibility) {
            areaCodeLabel.setVisibility(VISIBLE);
            // Only here does area get a default, the first entry of Config.AREAS; the label's tag
            // stays unset, so getAreaCode still returns "+86" until setAreaCode is called.
            area = new Area(Config.AREAS[0]);
        } else {
            areaCodeLabel.setVisibility(GONE);
        }
    }

    /**
     * Does not remove an already queued tick, so calling it during a running countdown queues a
     * second one.
     */
    public void startCountdown() {
        sendCodeBtn.setEnabled(false);
        sendCodeBtn.setText("60s");
        sendCodeBtn.setTextColor(getResources().getColor(R.color.base_selected_color));
        postDelayed(countdownTask, 1000L);
    }

    public String getAreaCode() {
        // The tag is set only by setAreaCode; before that, or if the label is missing, the
        // fallback is "+86".
        if (areaCodeLabel != null && areaCodeLabel.getTag() != null) {
            Area area = (Area) areaCodeLabel.getTag();
            return area.getType();
        }
        return "+86";
    }

    public String getEditText() {
        if (codeEdit == null) {
            return null;
        }
        return codeEdit.getText().toString();
    }

    public EditText getEditTextView() {
        if (codeEdit == null) {
            return null;
        }
        return codeEdit;
    }

    public TextView getSendCodeBtn() {
        return sendCodeBtn;
    }

    @Override
    public void onClick(View v) {
        // The countdown starts only when a listener is registered; without one a click does
        // nothing. The button stays disabled until the reset, so clicks during the countdown do
        // nothing.
        if (v.getId() == R.id.send_code_btn) {
            if (clickListener != null) {
                sendCodeBtn.setEnabled(false);
                sendCodeBtn.setText("60s");
                sendCodeBtn.setTextColor(getResources().getColor(R.color.base_selected_color));
                postDelayed(countdownTask, 1000L);
                clickListener.onClickSendCodeBtn(v);
            }
        } else if (v.getId() == R.id.code_edit_area_label) {
            // Needs the view to have been inflated with an Activity context; the host activity
            // receives the result under request code 1001.
            Activity activity = (Activity) v.getContext();
            Intent intent = new Intent();
            intent.setClass(activity, SelectCountryCodeActivity.class);
            intent.putExtra("area", area);
            activity.startActivityForResult(intent, 1001);
        } else if (v.getId() == R.id.registry_password_switch) {
            // The ToggleButton has already flipped its state when this runs, so checked means show
            // the text and unchecked means mask it.
            if (passwordSwitch.isChecked()) {
                codeEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            } else {
                codeEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (underline != null) {
            // The underline's selected state tracks the field's focus, so the layout can draw it
            // differently while editing.
            underline.setSelected(hasFocus);
        }
    }

    /**
     * Expects a non-null Area; it becomes the label's tag read by getAreaCode and the extra sent
     * when the picker is next opened.
     */
    public void setAreaCode(Area area) {
        this.area = area;
        areaCodeLabel.setTag(area);
        areaCodeLabel.setText("" + area.getType());
    }

    public void setEditText(String text) {
        codeEdit.setText(text);
    }

    public void setHintText(String text) {
        codeEdit.setHint(text);
    }

    public void setOnClickSendCodeBtnListener(OnSendCodeClickListener l) {
        clickListener = l;
    }

    public void setSendCodeBtnEnabled(boolean enabled) {
        // Changes the state only while the default text is shown, so a call during a countdown,
        // e.g. at "42s", cannot re-enable the button early.
        if (TextUtils.equals(defaultBtnText, sendCodeBtn.getText())) {
            sendCodeBtn.setEnabled(enabled);
        }
    }

    public void resetSendCodeBtn() {
        // Removing the pending tick first stops a queued run from parsing the default text as a
        // number.
        removeCallbacks(countdownTask);
        sendCodeBtn.setText(defaultBtnText);
        sendCodeBtn.setEnabled(true);
        sendCodeBtn.setTextColor(getResources().getColor(R.color.base_white));
    }

}
