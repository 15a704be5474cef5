/*
 * Shows the app's version and asks the server whether an update exists when the screen is created.
 * The version row is filled at once from Config. ApiRequest.fetchUpdateInfo runs on an IO thread,
 * reports on the main thread and is bound to the activity lifecycle. A delivered JSONObject is
 * stored in updateInfo and the update row is relabelled; an ApiException relabels the row
 * differently. update(View) opens an UpdateDialog only once updateInfo has been stored.
 */
package com.ralvalor.anchortool.activity;

import android.os.Bundle;
import android.view.View;

import com.example.anchortooldemo.R;
import com.teltaria.framework.net.ApiException;
import com.teltaria.framework.net.ApiObserver;
import com.ralvalor.anchortool.update.ApiRequest;
import com.ralvalor.anchortool.widgets.UpdateDialog;
import com.ralvalor.basic.activity.BasicBusinessActivity;
import com.ralvalor.basic.util.Config;
import com.ralvalor.basic.widget.ItemView;

import org.json.JSONObject;

public class AboutActivity extends BasicBusinessActivity {

    private ItemView versionItem;
    private ItemView updateItem;
    /**
     * Null until onNext runs; update(View) treats null as "nothing to install" and returns without
     * a dialog.
     */
    private JSONObject updateInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity_layout);
        setTitleRes(R.string.setting_item_about);
        versionItem = findViewById(R.id.setting_item_version);
        updateItem = findViewById(R.id.setting_item_update);

        versionItem.setItemInfo("v" + Config.getVersionName(this));
        ApiRequest.fetchUpdateInfo(this).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ApiObserver<JSONObject>(){
            @Override
            public void onNext(JSONObject jsonObject) {
                updateInfo = jsonObject;
                updateItem.setItemInfo("发现新版本");
                updateItem.setItemInfoColor(getResources().getColor(R.color.lv_A_main_color));
            }

            @Override
            public void onError(Throwable e) {
                // Errors that are not ApiException, such as a failed connection, leave the update
                // row as the layout set it.
                if(e instanceof ApiException){
                    updateItem.setItemInfo("已是最新版本");
                    updateItem.setItemInfoColor(getResources().getColor(R.color.lv_A_main_color));
                }
            }
        });
    }

    public void update(View view){
        if(updateInfo  == null ){
            return;
        }
        new UpdateDialog(this, updateInfo).show();
    }

}
