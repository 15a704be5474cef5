/*
 * Shows a full-window popup of moderation actions for the sender of one chat message, held in a
 * ChatInfo. The constructor inflates the layout and then wires it in bindViews. bindViews hides
 * the admin and permanent-block entries for low permission levels, and each handler checks the
 * current user's level from UserSession again when clicked. Each allowed action builds a Gson
 * JsonObject command and hands it to the shared ChatClient; the notify action first opens an input
 * dialog. Every action closes the popup after it runs, whether or not a command was sent.
 */
package com.ralvalor.live.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.framework.common.ScreenUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvalor.basic.UserSession;
import com.ralvalor.live.R;
import com.ralvalor.live.bean.ChatInfo;
import com.ralvalor.live.util2.ChatClient;

public class ChatPopupWindow extends PopupWindow {

    /**
     * Sender and message that the actions target; supplies the name shown, the ids, ip and content
     * put into commands, and the guard, pos and slevel values used in permission checks.
     */
    private ChatInfo chatInfo;

    public ChatPopupWindow(Context context, ChatInfo chatInfo) {

        this.chatInfo = chatInfo;

        // Inflated with a null parent, so the popup's own width and height settings below decide
        // its size, both filling the window.
        setContentView(LayoutInflater.from(context).inflate(R.layout.popupwindow_block, null,
                false));
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        // Focusable so the popup receives key events such as back, which then dismisses it.
        setFocusable(true);
        setTouchable(true);
        // Must run after setContentView, since bindViews reads the content view and returns early
        // if there is none.
        bindViews();

    }

    private void bindViews() {
        View view = getContentView();
        if (view == null) {
            return;
        }
        final Context context = view.getContext();

        final TextView dismiss = (TextView) view.findViewById(R.id.zqm_block_pop_dismiss);

        TextView target = (TextView) view.findViewById(R.id.zqm_block_target_name);
        target.setText(chatInfo.fromname);

        // 功能
        final LinearLayout setAdmin = (LinearLayout) view.findViewById(R.id.zqm_set_admin);
        final LinearLayout blockPh = (LinearLayout) view.findViewById(R.id.zqm_block_permanent);
        final LinearLayout blockD = (LinearLayout) view.findViewById(R.id.zqm_block_today);
        LinearLayout chat = (LinearLayout) view.findViewById(R.id.zqm_send_notify);
        final RelativeLayout chatList = (RelativeLayout) view.findViewById(R.id.zqm_chat_list_pop);

        // Levels below 30 never see these two entries; their click handlers still check the level
        // again.
        if (UserSession.getInstance().getUserInfo().getPermission() < 30) {
            setAdmin.setVisibility(View.GONE);
            blockPh.setVisibility(View.GONE);
        }


        // 设置房管
        setAdmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The level is read again on click rather than captured at bind time, so the check
                // uses the session's current value.
                if (UserSession.getInstance().getUserInfo().getPermission() >= 30) {
                    sendSetAdmin();
                } else {
                    Toast.makeText(context, "您没有权限对此用户进行设置房管操作", Toast.LENGTH_SHORT).show();
                }

                if (isShowing()) {
                    dismiss();
                }
            }
        });

        // 永久禁言
        blockPh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Level 40 may always block permanently; level exactly 30 may only when guard % 8
                // is at most 1 and pos is at most 2. For example, level 30 against guard 9 and pos
                // 2 gives 9 % 8 = 1, so the block is sent; against guard 10 it gives 2 and the
                // toast shows. Levels above 30 other than 40 see this entry but get the toast.
                if (UserSession.getInstance().getUserInfo().getPermission() == 40 ||
                        (UserSession.getInstance().getUserInfo().getPermission() == 30 &&
                                !(chatInfo.guard % 8 > 1 || chatInfo.pos > 2))) {
                    sendBlock(true);
                } else {
                    Toast.makeText(context,"您没有权限对此用户进行禁言操作",Toast.LENGTH_SHORT).show();
                }
                if (isShowing()) {
                    dismiss();
                }
            }
        });


        // 今日禁言
        blockD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any one passing clause sends a today block. The second clause takes any level
                // from 10 with the same guard and pos limits as the permanent block. The slevel
                // power clauses for powers 1 to 5 allow targets up to slevel 13, 15, 17, 19 or 21.
                // Every clause except level 40 also requires guard % 8 to be at most 1. Example:
                // power 3, target slevel 17, guard 0 passes; slevel 18 fails that clause.
                if (UserSession.getInstance().getUserInfo().getPermission() == 40 ||
                        (UserSession.getInstance().getUserInfo().getPermission() >= 10 &&
                                !(chatInfo.guard % 8 > 1 || chatInfo.pos > 2)) ||

                        (UserSession.getInstance().getUserInfo().getSlevelPower() == 5 &&
                                !(chatInfo.guard % 8 > 1 || chatInfo.slevel > 21)) ||
                        (UserSession.getInstance().getUserInfo().getSlevelPower() == 4 &&
                                !(chatInfo.guard % 8 > 1 || chatInfo.slevel > 19)) ||
                        (UserSession.getInstance().getUserInfo().getSlevelPower() == 3 &&
                                !(chatInfo.guard % 8 > 1 || chatInfo.slevel > 17)) ||
                        (UserSession.getInstance().getUserInfo().getSlevelPower() == 2 &&
                                !(chatInfo.guard % 8 > 1 || chatInfo.slevel > 15)) ||
                        (UserSession.getInstance().getUserInfo().getSlevelPower() == 1 &&
                                !(chatInfo.guard % 8 > 1 || chatInfo.slevel > 13))) {
                    sendBlock(false);
                } else {
                    Toast.makeText(context,"您没有权限对此用户进行禁言操作",Toast.LENGTH_SHORT).show();
                }
                if (isShowing()) {
                    dismiss();
                }
            }
        });


        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before the popup is dismissed, using the context that
                // showNotifyDialog reads from the content view.
                showNotifyDialog();
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        // Taps on this layout close the popup just like the dismiss label.
        chatList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

    }

    /**
     * Builds the input dialog in code: a single-line EditText wrapped in a FrameLayout so the
     * field can carry 12 dp side margins.
     */
    private void showNotifyDialog() {
        View parent = getContentView();
        if (parent == null) {
            return;
        }
        final Context context = parent.getContext();
        final EditText input = new EditText(context);
        input.setHint(R.string.block_notify_hint);
        // Input is cut to 140 characters as it is typed.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
        input.setLines(1);
        FrameLayout frame = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = params.rightMargin = ScreenUtils.dpToPx(12.0F);
        frame.addView(input, params);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.block_notify_title);
        builder.setView(frame);
        builder.setPositiveButton(R.string.block_send, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                String msg = input.getText().toString();
                // Text is sent as typed, including an empty string; the dialog closes by itself
                // after a button click.
                sendChatMessage(msg);
            }
        });
        builder.setNegativeButton(R.string.base_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 向该用户发送提示消息
     */
    private void sendChatMessage(String msg) {
        // Addressed by fromid, unlike the block and admin commands, which use fromuid; a zero id
        // sends nothing.
        if(chatInfo.fromid==0) return;
        JsonObject jsonObject = new JsonObject();
        // style is an array holding one object that sets the message colour.
        JsonArray style = new JsonArray();
        JsonElement dy = new JsonObject();
        ((JsonObject) dy).addProperty("color", "#c918c3");
        style.add(dy);
        jsonObject.addProperty("cmdid", "chatmessage");
        jsonObject.addProperty("toid", chatInfo.fromid);
        jsonObject.addProperty("extra", "Android");
        jsonObject.addProperty("content", msg);
        jsonObject.add("style", style);
        ChatClient.getInstance().send(jsonObject);
    }

    /**
     * 屏蔽当前用户
     */
    private void sendBlock(boolean permanent) {
        // A zero uid sends nothing and gives no feedback, though the popup still closes.
        if(chatInfo.fromuid==0) return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cmdid", "blockuser");
        // type 2 marks a permanent block and 1 a today block; the offending message content, name
        // and ip travel with it.
        jsonObject.addProperty("type", permanent ? 2 : 1);
        jsonObject.addProperty("action", 1);
        jsonObject.addProperty("uid", chatInfo.fromuid);
        jsonObject.addProperty("ip", chatInfo.ip);
        jsonObject.addProperty("name", chatInfo.fromname);
        jsonObject.addProperty("msg", chatInfo.content);
        ChatClient.getInstance().send(jsonObject);
    }

    /**
     * Requests that the sender be made a room admin by uid; like the other senders, it returns
     * silently on a zero uid.
     */
    private void sendSetAdmin() {
        if(chatInfo.fromuid==0) return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cmdid", "setadminreqbyuid");
        jsonObject.addProperty("action", 1);
        jsonObject.addProperty("type", 10);
        jsonObject.addProperty("uid", chatInfo.fromuid);
        ChatClient.getInstance().send(jsonObject);
    }
}
