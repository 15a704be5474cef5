/*
 * Renders chat lines as rich text rows for a live room and opens a moderation popup when
 * privileged users tap another user's message. ChatMessageFormatter turns each ChatInfo into a
 * span builder during binding, and the row position is stored as the view's tag. onClick reads
 * that tag back to find the item. The background, text colour and click wiring are applied when a
 * holder is set up, so the setters must be called before holders are created to take effect.
 */
package com.ralvalor.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.facebook.drawee.span.DraweeSpanStringBuilder;
import com.facebook.drawee.span.SimpleDraweeSpanTextView;
import com.ralvalor.basic.UserSession;
import com.ralvalor.basic.adapter.HeaderFooterAdapter.HeaderFooterViewHolder;
import com.ralvalor.basic.adapter.SingleTypeAdapter;
import com.ralvalor.live.R;
import com.ralvalor.live.bean.ChatInfo;
import com.ralvalor.live.bean.LiveRoomInfo;
import com.ralvalor.live.util2.ChatMessageFormatter;
import com.ralvalor.live.widgets.ChatPopupWindow;

public class ChatBarrageAdapter extends SingleTypeAdapter<ChatInfo> implements View.OnClickListener {

    /**
     * Built once per adapter from the room info; exposed through getSpanBuilder so other code can
     * share the same formatter.
     */
    private ChatMessageFormatter spanBuilder;
    private boolean clickable = true;
    private int backgroundRes;
    private int textColor;

    public ChatBarrageAdapter(Context context, LiveRoomInfo liveInfo) {
        // Starts with a null item list.
        super(null);
        spanBuilder = new ChatMessageFormatter(context, liveInfo);

        backgroundRes = R.drawable.bg_chat_barrage;
        textColor = context.getResources().getColor(R.color.lv_G_pure_white);
    }

    @Override
    protected void initViewHolder(HeaderFooterViewHolder holder) {
        SimpleDraweeSpanTextView contentView = (SimpleDraweeSpanTextView) holder.findView(R.id.tv_chat_content);
        contentView.setBackgroundResource(backgroundRes);
        contentView.setTextColor(textColor);

        // When clickable is false, no listener is attached, so taps never reach onClick.
        if (clickable) {
            contentView.setOnClickListener(this);
        }
    }

    /**
     * Only holders set up after this call see the new value; holders already created keep their
     * listener state.
     */
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * Read only in initViewHolder, so existing rows keep the old background.
     */
    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer position written in bindContentViewHolder, so it reflects the
        // last bind, not a live adapter position.
        int position = (Integer) v.getTag();
        ChatInfo chatInfo = getItem(position);
        if (chatInfo == null) {
            return;
        }
        // 判断是聊天信息
        if (chatInfo.cmdid.equalsIgnoreCase("chatmessage") || chatInfo.cmdid.equalsIgnoreCase("thirdchatmsg") || chatInfo.cmdid.equalsIgnoreCase("Gift.Display")) {
            int fromuid = chatInfo.fromuid;
            // fromuid 0 means it was not set, so the string uid is used when the line has one.
            if (fromuid == 0 && !TextUtils.isEmpty(chatInfo.uid)) {
                // parseInt throws NumberFormatException if uid is not a decimal number.
                fromuid = Integer.parseInt(chatInfo.uid);
            }
            // 用户不是自己
            if (UserSession.getInstance().getUserInfo().getUid() != fromuid) {
                // For example, permission 2 opens the popup, while permission 1 with slevelPower 0
                // does nothing.
                if (UserSession.getInstance().getUserInfo().getPermission() > 1 || UserSession.getInstance().getUserInfo().getSlevelPower() > 0) {
                    // 弹出窗口
                    showPopup(v, chatInfo);
                }
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_chat_barrage;
    }

    public ChatMessageFormatter getSpanBuilder() {
        return spanBuilder;
    }

    @Override
    protected void bindContentViewHolder(HeaderFooterViewHolder holder, int position) {
        ChatInfo chatInfo = getItem(position);
        if (chatInfo == null) {
            return;
        }
        final SimpleDraweeSpanTextView contentView = (SimpleDraweeSpanTextView) holder.findView(R.id.tv_chat_content);
        DraweeSpanStringBuilder spannableBuilder = spanBuilder.format(chatInfo);
        // Image spans load asynchronously, so the builder is set again when a span changes to make
        // the text view redraw with the loaded image.
        spannableBuilder.setDraweeSpanChangedListener(new DraweeSpanStringBuilder.DraweeSpanChangedListener() {
            @Override
            public void onDraweeSpanChanged(DraweeSpanStringBuilder builder) {
                contentView.setDraweeSpanStringBuilder(builder);
            }
        });
        contentView.setDraweeSpanStringBuilder(spannableBuilder);
        contentView.setTag(position);
    }

    /**
     * 弹出聊天信息弹窗
     */
    private void showPopup(View view, ChatInfo chatInfo) {
        ChatPopupWindow popupWindow = new ChatPopupWindow(view.getContext(), chatInfo);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
