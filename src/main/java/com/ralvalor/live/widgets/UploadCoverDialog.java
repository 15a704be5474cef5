/*
 * Shows a bottom dialog with three choices for a cover image: take a photo, pick from the album,
 * or cancel. Each click is reported to the optional CoverActionListener and then closes the
 * dialog. Views are bound in onCreate after the layout is set.
 */
package com.ralvalor.live.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.common.ScreenUtils;
import com.teltaria.framework.dialog.BaseDialog;
import com.ralvalor.live.R;
import com.ralvalor.live.R2;

/**
 * 开播时封面图片上传方式选择弹窗
 */
public class UploadCoverDialog extends BaseDialog {

    private CoverActionListener listener;

    public UploadCoverDialog(@NonNull Context context) {
        super(context);
    }

    public static UploadCoverDialog newInstance(Context context) {
        return new UploadCoverDialog(context);
    }

    public UploadCoverDialog setListener(CoverActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The dialog is dismissed for every click, with or without a listener.
     */
    @OnClick({R2.id.tv_take_photo, R2.id.tv_select_album, R2.id.tv_cancel})
    public void onClick(View view) {
        if (listener != null) {
            if (view.getId() == R.id.tv_take_photo) {
                listener.onTakePhoto();
            } else if (view.getId() == R.id.tv_select_album) {
                listener.onSelectAlbum();
            } else if (view.getId() == R.id.tv_cancel) {
                listener.onCancel();
            }
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.bottom_dialog_upload_cover);
        // Fixed height of 223 dp, converted to pixels.
        setDialogHeight(ScreenUtils.dpToPx(223.0f));
        // Binding comes after setContentView so the click targets exist.
        ButterKnife.bind(this);
    }

    public interface CoverActionListener {
        void onTakePhoto();

        void onSelectAlbum();

        void onCancel();
    }
}
