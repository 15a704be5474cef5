/*
 * Shows an app-update prompt filled from a JSON object with the keys "version", "desc", "force",
 * "download" and "size", read with opt* calls so that absent keys give "" or 0. The views are
 * bound and set up in onCreate through setupViews. Confirm dismisses the dialog and then does one
 * of two things. On API 26+ without permission to install packages, it asks the user to open the
 * unknown-sources settings. Otherwise it starts UpdateService with the update fields as extras. A
 * nonzero "force" removes the cancel button and every other way to close the dialog except
 * confirm.
 */
package com.ralvalor.anchortool.widgets;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.anchortooldemo.R;
import com.teltaria.framework.common.DensityUtils;
import com.ralvalor.anchortool.update.SafeClickListener;
import com.ralvalor.anchortool.service.UpdateService;

import org.json.JSONObject;

public class UpdateDialog extends AlertDialog {
    @BindView(R.id.tv_check_update_version)
    TextView tvCheckUpdateVersion;
    @BindView(R.id.tv_check_update_content)
    TextView tvCheckUpdateContent;
    @BindView(R.id.tv_dialog_cancel)
    TextView tvDialogCancel;
    @BindView(R.id.view_anchor)
    View viewAnchor;
    @BindView(R.id.tv_dialog_sure)
    TextView tvDialogSure;

    /**
     * Held for the dialog's lifetime and read both when the views are filled and again when
     * confirm is pressed.
     */
    private JSONObject updateInfo;

    public UpdateDialog(Context context, JSONObject updateInfo) {
        super(context);
        this.updateInfo = updateInfo;
    }

    private void setupViews() {

        // The view is inflated with no parent and bound before setContentView, so every bound
        // field below is set before it is used.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_version_update_tip, null, false);
        ButterKnife.bind(this, view);
        setContentView(view);

        // Combined with setCancelable(false) in the forced case, this leaves the buttons as the
        // only way to close the dialog.
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(R.drawable.dialog_subscribe_bg);
        // Fixed 290 x 330 dp window, converted to pixels for the current screen density.
        getWindow().setLayout(DensityUtils.dp2px(290.0F), DensityUtils.dp2px(330.0F));

        // When "version" is missing, only the prefix with "v" and nothing after it is shown.
        tvCheckUpdateVersion.setText("发现新版本 v" + updateInfo.optString("version"));
        tvCheckUpdateContent.setText(updateInfo.optString("desc"));

        // The scrolling movement method is attached only when the layout allows five or more
        // lines, so a long description scrolls inside its box.
        if (tvCheckUpdateContent.getMaxLines() >= 5) {
            tvCheckUpdateContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        }

        tvDialogSure.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Dismissed first, so the permission prompt or the toast shows without this dialog
                // behind it.
                dismiss();

                // 没有安装未知应用的权限时, 先引导用户去设置页开启
                if (Build.VERSION.SDK_INT >= 26 && !getContext().getPackageManager().canRequestPackageInstalls()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("温馨提示:");
                    builder.setMessage("请前往设置开启安装应用所需权限");
                    builder.setPositiveButton("前往设置", (di, i) -> {
                        Intent intent = new Intent();
                        if (Build.VERSION.SDK_INT >= 26) {
                            intent.setAction(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                        }
                        // This branch does not start UpdateService. The download begins only when
                        // confirm is pressed while the permission is already granted.
                        getContext().startActivity(intent);
                        di.dismiss();
                    });
                    builder.setNegativeButton(R.string.base_cancel, (di, i) -> {
                        di.dismiss();
                    });
                    builder.create().show();
                } else {
                    // "force" and "size" default to 0 and are put as int extras, so the service
                    // has to read them as ints.
                    int force = updateInfo.optInt("force");
                    String version = updateInfo.optString("version");
                    String content = updateInfo.optString("desc");
                    String updateUrl = updateInfo.optString("download");
                    int size = updateInfo.optInt("size");

                    // Explicit intent, so only UpdateService receives the download request.
                    Intent intent = new Intent(getContext(), UpdateService.class);
                    intent.putExtra("url", updateUrl);
                    intent.putExtra("version", version);
                    intent.putExtra("force", force);
                    intent.putExtra("content", content);
                    intent.putExtra("size", size);
                    getContext().startService(intent);

                    Toast.makeText(getContext(), "正在后台下载", Toast.LENGTH_LONG).show();
                }
            }
        });

        tvDialogCancel.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dismiss();
            }
        });

        // 强制更新时隐藏取消按钮, 确认按钮水平居中
        if (updateInfo.optInt("force") != 0) {
            // Blocks the back key, which makes confirm the only way out of a forced update.
            setCancelable(false);
            ((RelativeLayout.LayoutParams)tvDialogSure.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            viewAnchor.setVisibility(View.GONE);
            tvDialogCancel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AlertDialog calls onCreate on the first show(), so the window and content are set up
        // before anything is drawn.
        setupViews();
    }
}
