/*
 * Shows the figures of one finished live session, handed in as a Parcelable extra by start and
 * read back once in onCreate. The extra key "statistics" links the two methods, so both must
 * change together.
 */
package com.ralvalor.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvalor.basic.activity.BasicBusinessActivity;
import com.ralvalor.live.R;
import com.ralvalor.live.bean.LiveStatistics;

/**
 * End-of-live summary: duration, peak online count, income and fans of the session just closed.
 */
public class LiveStatisticsActivity extends BasicBusinessActivity {
    @BindView(R.id.tv_duration)
    TextView mDurationView;
    @BindView(R.id.tv_online_count)
    TextView mOnlineCountView;
    @BindView(R.id.tv_income)
    TextView mIncomeView;
    @BindView(R.id.tv_fans_count)
    TextView mFansCountView;

    /**
     * Opens the summary from the given activity; the statistics object goes in as a Parcelable
     * extra, because onCreate reads it back with getParcelableExtra under the same key.
     */
    public static void start(Activity activity, LiveStatistics statistics) {
        Intent intent = new Intent(activity, LiveStatisticsActivity.class);
        intent.putExtra("statistics", statistics);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_statistics);
        // Binding must come after setContentView, because ButterKnife looks the four views up in
        // the inflated layout.
        ButterKnife.bind(this);
        LiveStatistics statistics = getIntent().getParcelableExtra("statistics");
        mDurationView.setText(statistics.getDuration());
        // The three numbers are turned into text with String.valueOf; an int passed straight to
        // setText would be looked up as a string resource id.
        mOnlineCountView.setText(String.valueOf(statistics.getOnlineCount()));
        mIncomeView.setText(String.valueOf(statistics.getIncome()));
        mFansCountView.setText(String.valueOf(statistics.getFansCount()));
    }

    @OnClick(R.id.iv_close)
    void onCloseClick() {
        finish();
    }
}
