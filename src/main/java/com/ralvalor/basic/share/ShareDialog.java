/*
 * Builds the sheet once in the constructor: a horizontal list of platform icons and a cancel
 * button. show puts the title, content and url into a new ShareHelper each time before showing.
 * The position of a tapped icon picks the platform from PLATFORMS for the share.
 */
package com.ralvalor.basic.share;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.ralvalor.basic.R;
import com.ralvalor.basic.adapter.ShareAdapter;
import com.ralvalor.basic.widget.HorizontalListView;
import com.teltaria.framework.common.ShareHelper;
import com.teltaria.framework.dialog.BaseDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Bottom share sheet: tapping a platform shares the title, content and url there and closes the
 * sheet.
 */
public class ShareDialog extends BaseDialog {
    /** In the order of ShareAdapter's icons. */
    private static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
            SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN};

    private final Activity activity;
    /**
     * Replaced on every call of show with arguments, so each opening shares only the values passed
     * that time.
     */
    private ShareHelper shareHelper;

    public ShareDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // Inflated without a parent; the dialog becomes its container through setContentView.
        View view = LayoutInflater.from(activity).inflate(R.layout.zq_share_view, null, false);
        setContentView(view);
        HorizontalListView shareList = view.findViewById(R.id.zqm_share_item);
        shareList.setAdapter(new ShareAdapter(activity));
        shareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // Position indexes PLATFORMS directly, which is why that array must follow the
                // adapter's icon order.
                shareHelper.share(PLATFORMS[position], ShareDialog.this.activity);
                // The sheet closes right after the share is handed off.
                dismiss();
            }
        });
        View cancel = view.findViewById(R.id.zqm_share_cancel);
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show(String title, String content, String url) {
        shareHelper = new ShareHelper(title);
        shareHelper.setContent(content);
        shareHelper.setUrl(url);
        show();
    }
}
