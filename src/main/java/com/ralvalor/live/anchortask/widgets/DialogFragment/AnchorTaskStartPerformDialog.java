/*
 * Shows who sent which gift and how many for a task, with the sender's avatar and name and the
 * task name, then counts down ten seconds on the status button. setData must be called before the
 * views are built, because bindData reads mData at once. When the countdown ends the status turns
 * to 完成, and tapping it or the close icon dismisses the dialog. If the dialog was already
 * dismissed by then, the timer adds it back so the finished state still appears.
 */
package com.ralvalor.live.anchortask.widgets.DialogFragment;

import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.teltaria.framework.widgets.FrescoImage;
import com.ralvalor.live.R;

import org.json.JSONObject;

public class AnchorTaskStartPerformDialog extends BaseTaskDialog implements View.OnClickListener {
    @BindView(R.id.anchor_task_start_perform_avatar)
    FrescoImage mUserAvatar;
    @BindView(R.id.anchor_task_start_perform_nickname)
    TextView mUserName;
    @BindView(R.id.anchor_task_start_perform_taskname)
    TextView mTaskName;
    @BindView(R.id.anchor_task_start_perform_status)
    TextView mTaskStatus;
    @BindView(R.id.anchor_task_start_perform_close)
    ImageView mClose;
    private CountDownTimer mCountDownTimer;
    private JSONObject mData;
    /**
     * Set only by the timer when it finishes with no dialog showing; bindData reads it and clears
     * it on the next show.
     */
    private boolean mTimeUp = false;

    private void bindData() {
        String nickName = mData.optString("nickname");
        // The colored span starts at nickName.length() + 3, past the nickname and the three
        // characters of "送出 ". For a two-character nickname it starts at index 5 and runs to the
        // end, covering the gift name and the count.
        String ssbString = nickName + "送出 " + mData.optString("giftName") + " * " + mData.optInt("count");
        SpannableStringBuilder nickStyle = new SpannableStringBuilder(ssbString);
        ForegroundColorSpan fcs = new ForegroundColorSpan(getContext().getResources().getColor(R.color.task_start_perform));
        nickStyle.setSpan(fcs, nickName.length() + 3, ssbString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The avatar URL gets "-big" appended before it is loaded.
        mUserAvatar.setImageURI(Uri.parse(mData.optString("avatar") + "-big"));
        mUserName.setText(nickStyle);
        mTaskName.setText(mData.optString("name"));
        mTaskStatus.setBackgroundResource(R.drawable.anchor_task_start_perform_time_bg);
        mClose.setOnClickListener(this);
        mTaskStatus.setOnClickListener(this);
        // On a re-show after the time ran out, the finished state is drawn and no new timer
        // starts.
        if (mTimeUp) {
            mTaskStatus.setText("完成");
            mTaskStatus.setBackgroundResource(R.drawable.anchor_task_start_perform_status_bg);
            mTimeUp = false;
            return;
        } else {
            mTaskStatus.setText("10s");
        }
        // Any earlier timer is cancelled so that two timers never write to the same status view.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // The timer runs for 10,000 ms with 1,000 ms ticks. The seconds are truncated, so 9,500 ms
        // left shows "9s". It keeps the status view and the activity of this showing, because a
        // dismiss before the end unbinds the one and detaches the other.
        final TextView taskStatus = mTaskStatus;
        final FragmentActivity activity = getActivity();
        mCountDownTimer = new CountDownTimer(10 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                taskStatus.setText((millisUntilFinished / 1000) + "s");
            }

            public void onFinish() {
                // With no dialog showing, it shows itself again with mTimeUp set.
                if (getDialog() == null) {
                    mTimeUp = true;
                    activity.getSupportFragmentManager().beginTransaction()
                            .add(AnchorTaskStartPerformDialog.this, "startPerformDialog")
                            .commitAllowingStateLoss();
                } else {
                    mTaskStatus.setText("完成");
                    mTaskStatus.setBackgroundResource(R.drawable.anchor_task_start_perform_status_bg);
                }
            }
        }.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.anchor_task_start_perform_dialog;
    }

    @Override
    public void initViews() {
        bindData();
    }

    @Override
    public void onClick(View v) {
        // The status button dismisses only once its text is 完成; taps during the countdown do
        // nothing.
        if (v.getId() == R.id.anchor_task_start_perform_close) {
            dismiss();
        } else if ((v.getId() == R.id.anchor_task_start_perform_status) && mTaskStatus.getText().toString().equals("完成")) {
            dismiss();
        }
    }

    /**
     * Must be set before the views are built; the JSON keys read are nickname, giftName, count,
     * avatar and name.
     */
    public void setData(JSONObject data) {
        mData = data;
    }
}
