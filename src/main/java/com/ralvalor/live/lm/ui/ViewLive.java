/*
 * RelativeLayout that shows one user's video on a TextureView with a nickname label. The isBigView
 * attribute picks the big or small layout. Only the small layout sets up a close button, which
 * asks for confirmation, reports this view's lmId and streamId to a CloseCallback and then hides
 * the view. The stream ordinal is read from the text before the first '&' in liveTag, and the
 * channel id from the user-info JSON.
 */
package com.ralvalor.live.lm.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvalor.live.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class ViewLive extends RelativeLayout {

    private View rootView;
    private String streamId;
    private String lmId;
    private String liveTag;
    private TextureView textureView;
    /**
     * Set through setLmUserInfo. getChannelId reads it, so calling that first throws
     * NullPointerException.
     */
    private JSONObject lmUserInfo;
    /**
     * Assigned only when the small layout is inflated; with isBigView true it stays null.
     */
    private ImageView closeView;
    private CloseCallback closeCallback;

    public ViewLive(Context context) {
        super(context);
        new ArrayList<>();
        // Views created in code always use the small layout.
        initView(context,false);
    }

    public int getChannelId() {
        // optInt returns -1 when channelid is missing or cannot be read as an int.
        return lmUserInfo.optInt("channelid", -1);
    }

    public String getLiveTag() {
        return liveTag;
    }
    public String getStreamID() {
        return streamId;
    }

    public int getStreamOrdinal() {
        return parseOrdinal(liveTag);
    }

    public static int parseOrdinal(String liveTag) {
        // Example: "3&abc" gives 3, and the "-1&EMPTY" default set in initView gives -1. A tag
        // with no '&' splits into the whole string, and a non-numeric first part throws
        // NumberFormatException.
        if (null != liveTag) {
            String[] splits = liveTag.split("&");
            if (null != splits) {
                return Integer.valueOf(splits[0]);
            }
        }
        return -1;
    }

    public TextureView getTextureView() {
        return textureView;
    }

    public void setLmUserInfo(JSONObject valueLmUserInfo) {
        lmUserInfo = valueLmUserInfo;
    }

    public void setNickName(String nickName) {
        // Looks up the label on each call, so tv_nickName must exist in whichever layout was
        // inflated.
        TextView tvNickName = (TextView) rootView.findViewById(R.id.tv_nickName);
        tvNickName.setText(nickName);
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setViewCloseCallback(CloseCallback closeCallback) {
        this.closeCallback = closeCallback;
    }

    public void setlmId(String lmId) {
        this.lmId = lmId;
    }

    public interface CloseCallback {
        void onClose(String lmId, String streamid);
    }

    public ViewLive(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void showCloseView(){
        // Needs the small layout, because closeView is null in a big view.
        closeView.setVisibility(VISIBLE);
    }
    public ViewLive(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new ArrayList<>();

        boolean isBigView;

        // Reads isBigView from the ViewLive styleable, defaulting to false, and recycles the
        // TypedArray right after, as Android expects.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewLive, defStyleAttr, 0);

        isBigView = typedArray.getBoolean(R.styleable.ViewLive_isBigView, false);

        typedArray.recycle();

        initView(context, isBigView);
    }

    private void initView(Context context, boolean isBigView) {
        context.getResources();
        if (isBigView) {
            // With this as root and attach left true, inflate adds the layout's content under this
            // view and returns this, so rootView is the ViewLive itself.
            rootView = LayoutInflater.from(context).inflate(R.layout.view_live_big, this);
        } else {
            rootView = LayoutInflater.from(context).inflate(R.layout.view_live, this);
            TextView linkPhoneView = (TextView) rootView.findViewById(R.id.tv_lming);

            closeView = (ImageView) rootView.findViewById(R.id.iv_close_view);
            // Hidden until showCloseView is called.
            closeView.setVisibility(GONE);
            closeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {

                    ConfirmDialog.Builder builder = new ConfirmDialog.Builder(v.getContext());
                    builder.setTitle(R.string.prompt);
                    builder.setMessage(R.string.lm_dialog_message);
                    builder.setConfirmTextColor(getResources().getColor(R.color.lm_send_button));
                    builder.setCancelTextColor(getResources().getColor(R.color.task_add_child_title));
                    builder.setConfirmButton(R.string.lm_disconnect,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The callback is optional; without one the view still hides
                                    // itself on confirm.
                                    if (closeCallback != null) {
                                        closeCallback.onClose(lmId,streamId);
                                    }
                                    // The view hides only after the callback and only on confirm;
                                    // cancel just closes the dialog.
                                    ViewLive.this.setVisibility(GONE);
                                    dialog.dismiss();
                                }
                            });
                    builder.setCancelButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();


                }
            });
        }

        // Both layouts are looked up for a textureView. Because liveTag starts as "-1&EMPTY",
        // getStreamOrdinal returns -1 by default.
        textureView = (TextureView) rootView.findViewById(R.id.textureView);
        liveTag = "-1&EMPTY";
    }
}
