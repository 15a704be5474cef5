/*
 * Shows the result of a certification query. onCreate shows a loading view, calls getCertQuery,
 * then stores certSource (default 1) and passed, which the click handlers read later. A passed
 * value of 2 shows the failure with retry options, 1 shows the submitted state, and other values
 * keep the layout's default text. The status is also written to UserSession. If the query fails,
 * the screen finishes.
 */
package com.ralvalor.basic.activity.register;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.net.ApiException;
import com.teltaria.framework.net.ApiObserver;
import com.teltaria.framework.widgets.LoadingView;
import com.ralvalor.basic.R;
import com.ralvalor.basic.R2;
import com.ralvalor.basic.UserSession;
import com.ralvalor.basic.activity.BasicBusinessActivity;
import com.ralvalor.basic.service.UserApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class SampleResultActivity extends BasicBusinessActivity {

  @BindView(R2.id.app_status)
  TextView appStatus;
  @BindView(R2.id.app_status_desc)
  TextView appStatusDesc;
  @BindView(R2.id.bt_sure)
  Button btSure;
  @BindView(R2.id.tv_prompt)
  TextView tvPrompt;
  @BindView(R2.id.container)
  LinearLayout container;

  @BindView(R2.id.loading_view)
  LoadingView loadingView;

  /**
   * Mirrors "passed" from the query and stays 0 until the reply arrives, so taps made earlier act
   * as status 0.
   */
  private int applyStatus = 0;
  /**
   * A value of 1 selects the standard title and flow; any other value selects the
   * artificial-review variant.
   */
  private int certSource = 1;

  /**
   * Only status 0 navigates away; in any other status a tap on the description does nothing.
   */
  @OnClick
  void onApplyStatusDesc(View source) {
    if (applyStatus == 0) {
      Intent intent = new Intent();
      intent.setClass(this, ApplyAnchorPageActivity.class);
      startActivity(intent);
      finish();
    }
  }

  @OnClick
  void onBtnClick(View source) {
    // Status 2 opens PersonalInformationActivity and status 0 opens ApplyAnchorPageActivity. Any
    // other status, such as 1, opens nothing, but every case still finishes.
    switch (applyStatus) {
      case 2:
        Intent personIntent = new Intent();
        personIntent.setClass(this, PersonalInformationActivity.class);
        // Retries through the same channel: certSource 2 gives isArtificial true, and certSource 1
        // gives false.
        personIntent.putExtra("isArtificial", certSource != 1);
        startActivity(personIntent);
        break;
      case 0:
        Intent intent = new Intent();
        intent.setClass(this, ApplyAnchorPageActivity.class);
        startActivity(intent);
        break;
    }
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sample_result);
    ButterKnife.bind(this);
    setTitleRes(R.string.verified_result_title);
    loadingView.showLoading();
    UserApi.ApiFactory.create().getCertQuery().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(new ApiObserver<JSONObject>() {
              @Override
              public void onNext(JSONObject object) {
                super.onNext(object);
                loadingView.reset();
                container.setVisibility(View.VISIBLE);
                // optInt falls back to defaults, so a missing certSource counts as 1 and a missing
                // passed counts as 0.
                certSource = object.optInt("certSource", 1);
                setTitleRes(certSource == 1 ? R.string.verified_result_title : R.string.verified_result_title_artificial);
                applyStatus = object.optInt("passed");
                UserSession.getInstance().updateCertStatus(applyStatus);
                if (applyStatus == 2) {
                  // Index 1 is the top compound drawable; setting its level switches its image,
                  // with 1 for failed and 2 for submitted.
                  Drawable drawable = appStatus.getCompoundDrawables()[1];
                  drawable.setLevel(1);
                  appStatus.setText(R.string.apply_status_failed);
                  tvPrompt.setVisibility(View.VISIBLE);
                  // For a non-1 source the failure text gets the server "remark" appended and
                  // turns red; tvPrompt then shows fixed text offering the other method.
                  if (certSource != 1) {
                    appStatusDesc.setText(getString(R.string.apply_status_failed_prompt) + object.optString("remark"));
                    appStatusDesc.setTextColor(ContextCompat.getColor(SampleResultActivity.this, R.color.base_red));
                    tvPrompt.setText("\u6216\u4f7f\u7528\u3010\u829d\u9ebb\u4fe1\u7528\u3011\u8ba4\u8bc1");
                  } else {
                    appStatusDesc.setVisibility(View.GONE);
                    tvPrompt.setText("\u6216\u4f7f\u7528\u3010\u4eba\u5de5\u5ba1\u6838\u3011\u8ba4\u8bc1");
                  }
                  btSure.setText(R.string.apply_status_failed_btn);
                } else if (applyStatus == 1) {
                  Drawable drawable = appStatus.getCompoundDrawables()[1];
                  drawable.setLevel(2);
                  appStatus.setText(R.string.apply_status_submit);
                  appStatusDesc.setVisibility(View.GONE);
                }
              }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
                loadingView.reset();
                // Only ApiException messages are shown; other errors close the screen without a
                // toast.
                if (e instanceof ApiException) {
                  showToast(e.getMessage());
                }
                finish();
              }
            });
  }

  @OnClick
  void onReCertificationClick(View view) {
    Intent personIntent = new Intent();
    personIntent.setClass(this, PersonalInformationActivity.class);
    personIntent.putExtra("isArtificial", certSource == 1);
    startActivity(personIntent);
    finish();
  }

}
