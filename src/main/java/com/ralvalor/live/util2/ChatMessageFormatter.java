/*
 * Turns one ChatInfo into a styled DraweeSpanStringBuilder for a chat list row. format dispatches
 * on cmdid, compared without case. System and welcome messages become single colored strings or
 * filled templates. The fallback path builds a badge prefix through ChatImageSpans, then adds the
 * sender name, a VIP icon, and either the message body with emoticons or a gift line. Every color
 * comes from the ColorStrategy in colors, and LiveRoomInfo supplies the room id and fans title
 * used for fans medals.
 */
package com.ralvalor.live.util2;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.facebook.drawee.span.DraweeSpanStringBuilder;
import com.ralvalor.basic.UserSession;
import com.ralvalor.live.R;
import com.ralvalor.live.bean.ChatInfo;
import com.ralvalor.live.bean.LiveRoomInfo;

public class ChatMessageFormatter {

    /**
     * context is used both for resource lookups and for every image span built by ChatImageSpans.
     */
    private Context context;
    /**
     * roomInfo is read on each format call for getRoomID and getFansTitle when a fans medal is
     * added.
     */
    private LiveRoomInfo roomInfo;

    private ColorStrategy defaultColors;
    /**
     * colors is the strategy that format and appendGift read; the constructor sets it to
     * defaultColors.
     */
    private ColorStrategy colors;

    public ChatMessageFormatter(Context context, LiveRoomInfo roomInfo) {
        this.context = context;
        this.roomInfo = roomInfo;

        defaultColors = new DefaultColorStrategy(context);
        colors = defaultColors;
    }

    /**
     * Every method receives the ChatInfo, so an implementation can vary colors by sender or
     * message type; the default strategy does so only for the sender and message colors.
     */
    public interface ColorStrategy {
        int getSenderColor(ChatInfo chatInfo);
        int getMessageColor(ChatInfo chatInfo);
        int getSpecialColor(ChatInfo chatInfo);

        /**
         * 高亮色
         */
        int getHighlightColor(ChatInfo chatInfo);

        /**
         * 送礼色
         */
        int getGiftColor(ChatInfo chatInfo);
    }

    public static class DefaultColorStrategy implements ColorStrategy {
        private int mainColor;
        private int specialColor;
        private int whiteColor;
        private int accentColor;

        /**
         * The four colors are read from resources once here and reused for every message.
         */
        DefaultColorStrategy(Context context){
            mainColor = context.getResources().getColor(R.color.lv_A_main_color);
            specialColor = context.getResources().getColor(R.color.lv_F_color_special_situation);
            whiteColor = context.getResources().getColor(R.color.lv_G_pure_white);
            accentColor = context.getResources().getColor(R.color.lv_H_color_special_situation_2);
        }

        @Override
        public int getSenderColor(ChatInfo chatInfo) {
            // Gift messages always color the sender with the accent color, before the own-message
            // check. Otherwise the current user gets the main color, users with permission above 1
            // or a positive slevelpower get the special color, and everyone else gets the accent
            // color.
            if (chatInfo.cmdid.equalsIgnoreCase("Gift.Display"))
                return this.accentColor;
            
            return chatInfo.fromuid == UserSession.getInstance().getUserInfo().getUid()
                    ? this.mainColor
                    : (chatInfo.permission > 1 || chatInfo.slevelpower > 0 ? this.specialColor : this.accentColor);
        }

        @Override
        public int getMessageColor(ChatInfo chatInfo) {
            // Uses the same ranking as the sender color, except that ordinary users' text is white
            // and gifts get no special case.
            return chatInfo.fromuid == UserSession.getInstance().getUserInfo().getUid()
                    ? this.mainColor
                    : (chatInfo.permission > 1 || chatInfo.slevelpower > 0 ? this.specialColor : this.whiteColor);
        }

        @Override
        public int getSpecialColor(ChatInfo chatInfo) {
            return this.specialColor;
        }

        @Override
        public int getHighlightColor(ChatInfo chatInfo) {
            return this.accentColor;
        }

        @Override
        public int getGiftColor(ChatInfo chatInfo) {
            return this.accentColor;
        }
    }

    public DraweeSpanStringBuilder format(ChatInfo chatInfo) {
        // Starts empty; each branch appends to it, and the fallback branch may clear it and
        // rebuild its prefix.
        DraweeSpanStringBuilder builder = new DraweeSpanStringBuilder("");
        // The entry welcome uses the same badge order as a chat line but without the admin icon,
        // and the name always uses the special color.
        if (chatInfo.cmdid.equalsIgnoreCase("notefanslevel")) {//进房消息
            builder.append("欢迎 ");

            int lvLevel = chatInfo.guard;
            // 添加等级守护图标
            if (lvLevel > 0) {
                ChatImageSpans.appendGuardIcon(builder, context, lvLevel);
            }

            // 添加勋章
            if (!TextUtils.isEmpty(chatInfo.ams)) {
                ChatImageSpans.appendMedals(builder, context, chatInfo.ams);
            }

            // 添加等级勋章
            int lvMedalLevel = chatInfo.pos;
            if (lvMedalLevel > 0) {
                ChatImageSpans.appendSlevelMedal(builder, context, lvMedalLevel, chatInfo.slevel);
            }

            // 添加粉丝勋章
            if (chatInfo.level > 0 || !TextUtils.isEmpty(chatInfo.fms)) {
                ChatImageSpans.appendFansMedal(builder, context, chatInfo.fms, chatInfo.level, roomInfo.getRoomID(), roomInfo.getFansTitle());
            }

            builder.append(coloredText(chatInfo.fromname, colors.getSpecialColor(chatInfo)));

            int vipLevel = chatInfo.vlevel;

            if (vipLevel != 0) {
                ChatImageSpans.appendVipIcon(builder, context);
            }

            builder.append(" 进入直播间");
        } else if (chatInfo.cmdid.equalsIgnoreCase("loginresp")) {

            // Combines the sender name with the logged-in user's nickname into one string colored
            // as a whole.
            String mStr1 = "亲爱的" + chatInfo.fromname;
            String mStr2 = "，欢迎来到";
            String mStr3 = UserSession.getInstance().getUserInfo().getNickname();
            String mStr4 = "的直播间";

            SpannableStringBuilder spanStringBuilder = coloredText(mStr1 + mStr2 + mStr3 + mStr4, colors.getSpecialColor(chatInfo));

            builder.append(spanStringBuilder);
        } else if (chatInfo.cmdid.equalsIgnoreCase("chatState")) {
            builder.append(coloredText(chatInfo.content, colors.getSpecialColor(chatInfo)));
        } else if (chatInfo.cmdid.equalsIgnoreCase("notetips")) {
            builder.append(coloredText(chatInfo.tips, colors.getSpecialColor(chatInfo)));
        } else if (chatInfo.cmdid.equalsIgnoreCase("signmsg")) {
            builder.append(coloredText(chatInfo.content, colors.getSpecialColor(chatInfo)));
        } else if (chatInfo.cmdid.equalsIgnoreCase("blockusernotify")) {
            // msg is a template holding the literal placeholders [blockname] and [operatename],
            // and both must be present in the order the action expects, or substring gets invalid
            // bounds. Action 1 expects blockname first. "[blockname] was muted by [operatename]."
            // gives fmIndex 0 and toIndex 25, so the middle is substring(11, 25) = " was muted by
            // " and the tail is ".". Action 0 expects operatename first, and any other action
            // appends nothing.
            String msg = chatInfo.msg;
            int fmIndex = msg.indexOf("[blockname]");
            int toIndex = msg.indexOf("[operatename]");
            if (chatInfo.action == 1) {
                builder.append(coloredText(chatInfo.blockname, colors.getHighlightColor(chatInfo))).append(" ")
                        .append(msg.substring("[blockname]".length() + fmIndex, toIndex)).append(" ")
                        .append(coloredText(chatInfo.operatename, colors.getHighlightColor(chatInfo))).append(" ")
                        .append(msg.substring("[operatename]".length() + toIndex, msg.length()));
            } else if (chatInfo.action == 0) {
                builder.append(msg.substring(0, toIndex)).append(" ")
                        .append(coloredText(chatInfo.operatename, colors.getHighlightColor(chatInfo))).append(" ")
                        .append(msg.substring("[operatename]".length() + toIndex, fmIndex)).append(" ")
                        .append(coloredText(chatInfo.blockname, colors.getHighlightColor(chatInfo))).append(" ")
                        .append(msg.substring(fmIndex + "[blockname]".length(), msg.length()));
            }
        } else if (chatInfo.cmdid.equalsIgnoreCase("Car.Display")) {//座驾
            // Car entry puts the highlighted sender and car name around the action text, then
            // appends the car image last with no trailing space.
            builder.append(coloredText(chatInfo.fromname, colors.getHighlightColor(chatInfo)))
                    .append(" ")
                    .append(chatInfo.carAction)
                    .append(" ")
                    .append(coloredText(chatInfo.carName, colors.getHighlightColor(chatInfo)))
                    .append(" 进入直播间 ");

            ChatImageSpans.appendImage(builder, context, chatInfo.carImg);
        } else if (chatInfo.cmdid.equalsIgnoreCase("timegiftbro")) {//开宝箱
            // The sender, count, unit and gift name are joined with no separators and highlighted
            // as one string.
            builder.append(coloredText(
                    chatInfo.fromname + "送给主播" + chatInfo.cnt + chatInfo.unit + chatInfo.gname,
                    colors.getHighlightColor(chatInfo)));
        } else {
            // In the fallback branch, badges go in this order: guard, medals, level medal, admin,
            // fans medal.
            int lvLevel = chatInfo.guard;
            // 添加等级守护图标
            if (lvLevel > 0) {
                ChatImageSpans.appendGuardIcon(builder, context, lvLevel);
            }

            // 添加勋章
            if (!TextUtils.isEmpty(chatInfo.ams)) {
                ChatImageSpans.appendMedals(builder, context, chatInfo.ams);
            }

            // 添加等级勋章
            int lvMedalLevel = chatInfo.pos;
            if (lvMedalLevel > 0) {
                ChatImageSpans.appendSlevelMedal(builder, context, lvMedalLevel, chatInfo.slevel);
            }

            // 添加管理图标
            int adminLevel = chatInfo.permission;
            if (adminLevel > 1 || chatInfo.slevelpower > 0) {
                ChatImageSpans.appendAdminIcon(builder, context, adminLevel, chatInfo.slevelpower);
            }

            // 添加粉丝勋章
            if (chatInfo.level > 0 || !TextUtils.isEmpty(chatInfo.fms)) {
                ChatImageSpans.appendFansMedal(builder, context, chatInfo.fms, chatInfo.level, roomInfo.getRoomID(), roomInfo.getFansTitle());
            }

            // 权限为40时清空前缀图标，只保留管理图标
            if (adminLevel == 40) {
                // clear() also drops the admin icon added above, which is why it is appended again
                // right after.
                builder.clear();
                ChatImageSpans.appendAdminIcon(builder, context, adminLevel, chatInfo.slevelpower);
            }

            builder.append(coloredText(chatInfo.fromname, colors.getSenderColor(chatInfo)));

            int vipLevel = chatInfo.vlevel;

            if (vipLevel != 0) {
                ChatImageSpans.appendVipIcon(builder, context);
            }

            // Only chatmessage and thirdchatmsg get a colon and a body, and Gift.Display gets a
            // gift line; any other unmatched cmdid shows just the badges and the name.
            if (chatInfo.cmdid.equalsIgnoreCase("chatmessage")
                    || chatInfo.cmdid.equalsIgnoreCase("thirdchatmsg")) {
                builder.append(coloredText("：", colors.getSenderColor(chatInfo)));
                // The body is colored before appendEmots appends it and overlays emoticon images
                // on its bracket codes, so the color span stays on the text beneath.
                ChatImageSpans.appendEmots(builder, context, coloredText(chatInfo.content, colors.getMessageColor(chatInfo)));
            }
            else if (chatInfo.cmdid.equalsIgnoreCase("Gift.Display")) {
                appendGift(builder, chatInfo);
            }

        }

        return builder;
    }

    private SpannableStringBuilder coloredText(String body, int color) {
        // The cast selects the CharSequence overload; without it, this call would resolve to
        // itself and recurse forever.
        return coloredText((CharSequence)body, color);
    }

    private SpannableStringBuilder coloredText(CharSequence body, int color) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // Null or empty text yields an empty builder with no span, so callers can append the
        // result without checking.
        if (body != null && !body.equals(""))
            stringBuilder.append(body);
        else
            return stringBuilder;

        stringBuilder.setSpan(new ForegroundColorSpan(color), 0, body.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringBuilder;
    }

    private void appendGift(DraweeSpanStringBuilder builder, ChatInfo chatInfo) {
        // Type 2 uses the first lead text and every other type uses the second; both branches then
        // build the same gift-name span, image and combo suffix.
        if (chatInfo.type == 2) {
            builder.append("触发了弹幕送礼，旗娘替他送给主播")
                    .append(chatInfo.giftname)
                    .append(" ");
            //区分颜色
            ForegroundColorSpan setGiftForegroundSpan = new ForegroundColorSpan(colors.getGiftColor(chatInfo));
            // The gift color covers the gift name plus its trailing space; for "Rose", the span
            // starts 5 characters before the end.
            builder.setSpan(setGiftForegroundSpan,
                    builder.length() - (chatInfo.giftname.length() + 1),
                    builder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ChatImageSpans.appendImage(builder, context, chatInfo.icon);

            // Any combo other than 1, including 0, adds " N连击". The highlight starts after the
            // leading space and covers the digits and the two suffix characters, so combo 12
            // highlights the last 4 characters.
            if (chatInfo.combo != 1) {
                ForegroundColorSpan giftForegroundSpan = new ForegroundColorSpan(colors.getHighlightColor(chatInfo));
                builder.append(" ")
                        .append(String.valueOf(chatInfo.combo))
                        .append("连击");
                builder.setSpan(giftForegroundSpan,
                        builder.length() - (Integer.toString(chatInfo.combo).length() + 2),
                        builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        } else {
            builder.append("给主播送出")
                    .append(chatInfo.giftname)
                    .append(" ");
            //区分颜色
            ForegroundColorSpan setGiftForegroundSpan = new ForegroundColorSpan(colors.getGiftColor(chatInfo));
            // Same span arithmetic as the type 2 branch: the gift name's length plus one for the
            // trailing space.
            builder.setSpan(setGiftForegroundSpan,
                    builder.length() - (chatInfo.giftname.length() + 1),
                    builder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ChatImageSpans.appendImage(builder, context, chatInfo.icon);
            if (chatInfo.combo != 1) {
                ForegroundColorSpan giftForegroundSpan = new ForegroundColorSpan(colors.getHighlightColor(chatInfo));
                builder.append(" ")
                        .append(String.valueOf(chatInfo.combo))
                        .append("连击");
                builder.setSpan(giftForegroundSpan,
                        builder.length() - (Integer.toString(chatInfo.combo).length() + 2),
                        builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }
    }
}
