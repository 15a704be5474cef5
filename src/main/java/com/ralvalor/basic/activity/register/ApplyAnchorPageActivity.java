/*
 * Lets the user pick a live category and then submit an anchor application for it. Tapping the
 * category row opens SelectGameCategoryActivity with request code 1004, and its result fills the
 * row's text and categoryId. The apply button first checks that a category is set, then calls
 * becomeAnchor and shows a non-cancelable RegisterDialog for success or for an ApiException.
 * Confirming either dialog finishes the activity.
 */
package com.ralvalor.basic.activity.register;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.net.ApiException;
import com.teltaria.framework.net.ApiObserver;
import com.ralvalor.basic.R;
import com.ralvalor.basic.activity.BasicBusinessActivity;
import com.ralvalor.basic.activity.SelectGameCategoryActivity;
import com.ralvalor.basic.service.UserApi;
import com.ralvalor.basic.bean.GameCategory;
import com.ralvalor.basic.widget.ItemView;
import com.ralvalor.basic.widget.RegisterDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class ApplyAnchorPageActivity extends BasicBusinessActivity {

    @BindView(R.id.live_category)
    ItemView liveCategory;

    /**
     * Id of the chosen category, where -1 means nothing has been chosen yet. It is also passed to
     * the picker as the last selection.
     */
    private int categoryId = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1004, the code used by onSelectLiveCategoryClick, are
        // read, so a canceled picker keeps the previous name and id.
        if (resultCode == RESULT_OK && requestCode == 1004) {
            GameCategory gameCategory = data.getParcelableExtra("selectGameCategory");
            liveCategory.setItemInfo(gameCategory.getName());
            categoryId = gameCategory.getId();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_anchor_page);
        ButterKnife.bind(this);
        setTitle2("选择直播类型");
    }

    /**
     * No id is given here; the binding class attaches this method to the bt_apply button.
     */
    @OnClick
    void onNextClick(View v) {
        if (!checkCategorySelected()) {
            return;
        }
        // The request runs on an IO thread and its results arrive on the main thread.
        // bindToLifecycle ties the subscription to this activity.
        UserApi.ApiFactory.create().becomeAnchor(categoryId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(new ApiObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject value) {
                    super.onNext(value);
                    RegisterDialog.Builder dialog = new RegisterDialog.Builder(ApplyAnchorPageActivity.this);
                    dialog.setStatusIcon(R.drawable.ic_anchor_apply);
                    dialog.setButtonText(getString(R.string.base_sure));
                    dialog.setPrompt(getString(R.string.apply_status_dialog_prompt));
                    dialog.setReason("请5分钟后开播!");
                    dialog.setButtonListener((d, w) -> finish());
                    Dialog dlg = dialog.create();
                    // The dialog is not cancelable, so its button is the only way out, and that
                    // button finishes the activity.
                    dlg.setCancelable(false);
                    dlg.show();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Only an ApiException gets a dialog, which shows its message as the reason in
                    // red. Other errors get only the ApiObserver base handling.
                    if (e instanceof ApiException) {
                        RegisterDialog.Builder dialog = new RegisterDialog.Builder(ApplyAnchorPageActivity.this);
                        dialog.setStatusIcon(R.drawable.ic_anchor_apply_failed);
                        dialog.setPrompt("非常抱歉，您的主播审核未通过");
                        dialog.setReason("未通过原因 :" + e.getMessage());
                        dialog.setReasonColor(ContextCompat.getColor(ApplyAnchorPageActivity.this, R.color.base_red));
                        dialog.setButtonText(getString(R.string.base_sure));
                        dialog.setButtonListener((d, w) -> finish());
                        Dialog dlg = dialog.create();
                        dlg.setCancelable(false);
                        dlg.show();
                    }
                }
            });
    }


    @OnClick(R.id.live_category)
    void onSelectLiveCategoryClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this, SelectGameCategoryActivity.class);
        intent.putExtra("lastGameCategoryId", categoryId);
        intent.putExtra("type", 0);
        startActivityForResult(intent, 1004);
    }


    /**
     * Returns false and shows a toast while categoryId is still -1, so onNextClick never sends -1.
     */
    private boolean checkCategorySelected() {
        if (categoryId == -1) {
            showToast("请选择游戏分类");
            return false;
        }
        return true;
    }

}
