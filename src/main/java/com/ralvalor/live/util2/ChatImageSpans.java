package com.ralvalor.live.util2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.span.DraweeSpanStringBuilder;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.teltaria.framework.common.DimensionUtils;
import com.teltaria.framework.common.StorageUtils;
import com.ralvalor.live.R;
import com.ralvalor.live.bean.Emot;
import com.ralvalor.live.bean.Emot_;
import com.ralvalor.live.bean.FansMedal;
import com.ralvalor.live.bean.FansMedal_;
import com.ralvalor.live.bean.Medal;
import com.ralvalor.live.bean.Medal_;

import io.objectbox.query.QueryBuilder;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatImageSpans {

    /**
     * These boxes are fetched from the shared store when this class is first initialized, so
     * ObjectBoxHolder's store must already be usable by then; appendMedals fetches its Medal box
     * on each call instead.
     */
    private static final io.objectbox.Box<FansMedal> fansMedalBox = ObjectBoxHolder.getStore().boxFor(FansMedal.class);
    private static final io.objectbox.Box<Emot> emotBox = ObjectBoxHolder.getStore().boxFor(Emot.class);

    /**
     * Matches bracketed emoticon codes with an optional numeric package prefix. "[3#smile]" gives
     * group 2 "3" and group 3 "smile", while "[smile]" leaves group 2 null, so the default package
     * 1 is used. The name may contain any character except "]".
     */
    private static final Pattern EMOT_PATTERN = Pattern.compile("\\[((\\d+)#)?([^\\]]+)\\]"); //subPackageId =1

    /**
     * 添加守护图标
     *
     * @param builder    builder
     * @param context    上下文
     * @param guardLevel 守护级别
     */
    public static void appendGuardIcon(DraweeSpanStringBuilder builder, Context context, int guardLevel) {
        int iconRes = GuardIcons.getGuardIconRes(guardLevel);
        builder.append("#");
        // The guard icon is a fixed 18dp square with resizing off, so it keeps that size whatever
        // the drawable's aspect ratio.
        builder.setImageSpan(context,
                GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                        .build(), Fresco.newDraweeControllerBuilder()
                        .setUri("res:///" + iconRes)
                        .build(),
                builder.length() - 1, DimensionUtils.dpToPx(18.f), DimensionUtils.dpToPx(18.f), false, 2);
        builder.append(" ");
    }

    /**
     * 添加等级勋章
     *
     * @param builder 用于构建的builder
     * @param context 上下文
     * @param lvLevel 等级
     * @param emLevel 勋章等级
     */
    public static void appendSlevelMedal(DraweeSpanStringBuilder builder, Context context, int lvLevel, int emLevel) {
        // Levels 8 and 9 override the given medal level with drawables 36 and 37. Any other level
        // uses emLevel as is, e.g. lvLevel 3 with emLevel 12 loads ic_chat_list_slevel_medal_12.
        if (lvLevel == 8) {
            emLevel = 36;
        } else if (lvLevel == 9) {
            emLevel = 37;
        }
        // The drawable is resolved by name at run time, so each medal level needs a matching
        // ic_chat_list_slevel_medal_<n> resource; the span is a fixed 38x14dp.
        int lvMedalRes = context.getResources().getIdentifier("ic_chat_list_slevel_medal_" + emLevel, "drawable", context.getPackageName());
        builder.append("#");
        builder.setImageSpan(context,
                GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                        .build(), Fresco.newDraweeControllerBuilder()
                        .setUri("res:///" + lvMedalRes)
                        .build(),
                builder.length() - 1, DimensionUtils.dpToPx(38.f), DimensionUtils.dpToPx(14.f), false, 2);
        builder.append(" ");
    }

    /**
     * 添加管理图标
     *
     * @param builder      用于构建的builder
     * @param context      上下文
     * @param adminLevel   管理级别
     * @param adminMedalId 勋章等级 1-5
     */
    public static void appendAdminIcon(DraweeSpanStringBuilder builder, Context context, int adminLevel,
                                int adminMedalId) {
        int adminIcon = 0;
        // Picks a base icon by admin level: 40, 30, and 10 or 20 each map to their own drawable,
        // and other levels leave adminIcon at 0.
        switch (adminLevel) {
            case 40:
                adminIcon = R.drawable.ic_chat_list_admin_super;
                break;
            case 30:
                adminIcon = R.drawable.ic_chat_list_admin_anchor;
                break;
            case 10:
            case 20:
                adminIcon = R.drawable.ic_chat_list_admin_room;
                break;
        }
        // For levels up to 20, including levels below 10, a medal id from 1 to 5 replaces the base
        // icon with the matching small icon. For example, level 20 with medal 3 shows small_3, but
        // level 30 with medal 3 keeps the anchor icon. Ids outside 1-5 keep the base icon.
        if (adminMedalId > 0 && adminLevel <= 20) {
            switch (adminMedalId) {
                case 1:
                    adminIcon = R.drawable.ic_chat_list_admin_small_1;
                    break;
                case 2:
                    adminIcon = R.drawable.ic_chat_list_admin_small_2;
                    break;
                case 3:
                    adminIcon = R.drawable.ic_chat_list_admin_small_3;
                    break;
                case 4:
                    adminIcon = R.drawable.ic_chat_list_admin_small_4;
                    break;
                case 5:
                    adminIcon = R.drawable.ic_chat_list_admin_small_5;
                    break;
            }
        }
        builder.append("#");
        // Width -1 with resizing enabled fixes the height at 14dp; once the image loads, Fresco
        // sets the width from the image's aspect ratio.
        builder.setImageSpan(
                context,
                GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                        .build(),
                Fresco.newDraweeControllerBuilder()
                        .setUri("res:///" + adminIcon)
                        .build(),
                builder.length() - 1,
                -1,
                DimensionUtils.dpToPx(14.f),
                true,
                2
        );
        builder.append(" ");
    }

    /**
     * 添加勋章图标
     *
     * @param builder     用于构建的builder
     * @param context     上下文
     * @param medalIdList 勋章id数组 格式 230;344;54;130
     */
    public static void appendMedals(DraweeSpanStringBuilder builder, Context context, String medalIdList) {
        if (TextUtils.isEmpty(medalIdList)) return;

        io.objectbox.Box<Medal> medalBox = ObjectBoxHolder.getStore().boxFor(Medal.class);
        // Ids are separated by ';', e.g. "230;344;54". Empty or non-digit entries are skipped, and
        // each remaining id runs its own query, so an id with no stored Medal adds nothing.
        String[] medals = medalIdList.split(";");
        for (String medalId : medals) {
            if (TextUtils.isEmpty(medalId) || !TextUtils.isDigitsOnly(medalId)) continue;

            QueryBuilder<Medal> medalQueryBuilder = medalBox.query();
            medalQueryBuilder.equal(Medal_.medalId, Integer.parseInt(medalId));
            Medal medal = medalQueryBuilder.build().findFirst();
            if (medal != null) {
                builder.append("#");
                // Medal images come from the stored mobilePic URI and may be animated, so
                // auto-play is on; they are 16dp high with the width taken from the image.
                builder.setImageSpan(context,
                        GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                                .build(), Fresco.newDraweeControllerBuilder()
                                .setUri(medal.getMobilePic())
                                .setAutoPlayAnimations(true)
                                .build(),
                        builder.length() - 1, -1, DimensionUtils.dpToPx(16.f), true, 2);
                builder.append(" ");
            }
        }
    }

    /**
     * 添加粉丝勋章
     *
     * @param builder       用于构建的builder
     * @param context       上下文
     * @param fansMedalMeta fans medal meta
     * @param fallbackLevel fallback level
     * @param roomId        room id
     * @param fansTitle     fans title
     */
    public static void appendFansMedal(DraweeSpanStringBuilder builder, Context context, String fansMedalMeta, int fallbackLevel, int roomId, String fansTitle) {
        int index;
        String index1 = null;
        String title = null;
        String[] splits;
        // The meta must have exactly three dash-separated parts: the first is used as a room id,
        // the second as the title and the third as the level. A negative level, any other part
        // count or an empty meta falls back to level 1 with no room id or title. The third part
        // must parse as an int, or Integer.valueOf throws NumberFormatException.
        if (!TextUtils.isEmpty(fansMedalMeta) && (splits = fansMedalMeta.split("-")).length == 3 ){
            int roomIndex = Integer.valueOf(splits[2]);
            if (roomIndex >= 0){
                index = roomIndex;
                index1 = splits[0];
                title = splits[1];
            } else {
                index = 1;
            }
        } else {
            index = 1;
        }

        FansMedal curFansMedal = null;
        // Looks up the first stored fans medal whose roomIds string contains the meta's room id.
        // This is skipped when that id is missing or not all digits.
        if (!TextUtils.isEmpty(index1) && TextUtils.isDigitsOnly(index1)) {
            QueryBuilder<FansMedal> builder1 = fansMedalBox.query();
            builder1.contains(FansMedal_.roomIds, index1);
            curFansMedal = builder1.build().findFirst();
        }

        // The current room's medal is looked up on every call, even when a meta branch below ends
        // up being used.
        QueryBuilder<FansMedal> builder1 = fansMedalBox.query();
        builder1.contains(FansMedal_.roomIds, String.valueOf(roomId));
        FansMedal roomFansMedal = builder1.build().findFirst();

        String uri;
        boolean isMedalMeta;
        // Branches are tried in order. With a stored medal for the meta room and a title, the
        // stored app icon is used, the level is capped at 30 and roomId becomes the meta room.
        // With only a numeric meta room and a title, the bundled level drawable is used. Otherwise
        // the current room's stored medal is tried, then the bundled drawable, both with
        // fallbackLevel and fansTitle. For example, "1234-Fans-35" with nothing stored for 1234
        // takes the second branch: level 30, roomId 1234, drawable ic_chat_list_fans_medal_30.
        if (curFansMedal != null && !TextUtils.isEmpty(title)) {
            index = Math.min(index, 30);
            roomId = Integer.parseInt(index1);
            uri = curFansMedal.getAppIcon();
            isMedalMeta = true;
        } else if (!TextUtils.isEmpty(index1) && TextUtils.isDigitsOnly(index1) && !TextUtils.isEmpty(title)) {
            index = Math.min(index, 30);
            roomId = Integer.parseInt(index1);
            uri = "res:///" + context.getResources().getIdentifier("ic_chat_list_fans_medal_" + index, "drawable", context.getPackageName());
            isMedalMeta = false;
        } else if (roomFansMedal != null) {
            index = Math.min(fallbackLevel, 30);
            uri = roomFansMedal.getAppIcon();
            isMedalMeta = true;
            title = fansTitle;
        } else {
            index = Math.min(fallbackLevel, 30);
            uri = "res:///" + context.getResources().getIdentifier("ic_chat_list_fans_medal_" + index, "drawable", context.getPackageName());
            isMedalMeta = false;
            title = fansTitle;
        }

        builder.append("#");
        // The postprocessor receives the chosen room id, the capped level, whether the icon came
        // from a stored medal, and the screen density. The drawable factory receives the level and
        // title, so the values picked above reach the rendered badge.
        builder.setImageSpan(
                context,
                GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                        .build(),
                Fresco.newDraweeControllerBuilder()
                        .setImageRequest(
                                ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri))
                                        .setPostprocessor(
                                                new FanLevelPostprocessor(
                                                        roomId,
                                                        index,
                                                        isMedalMeta,
                                                        context.getResources().getDisplayMetrics().density
                                                )
                                        )
                                        .build()
                        )
                        .setCustomDrawableFactory(
                                new FanLevelDrawableFactory(
                                        context.getResources(),
                                        index,
                                        title
                                )
                        )
                        .build(),
                builder.length() - 1,
                -1,
                DimensionUtils.dpToPx(14.f),
                true,
                2
        );
        builder.append(" ");
    }

    /**
     * 添加vip会员图标
     *
     * @param builder     用于构建的builder
     * @param context     上下文
     */
    public static void appendVipIcon(DraweeSpanStringBuilder builder, Context context) {
        builder.append("#");
        // A fixed 10dp square; the VIP level itself is not passed in, so every VIP user gets the
        // same icon.
        builder.setImageSpan(context,
                GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                        .build(), Fresco.newDraweeControllerBuilder()
                        .setUri("res:///" + R.drawable.ic_chat_list_vip)
                        .build(),
                builder.length() - 1, DimensionUtils.dpToPx(10.f), DimensionUtils.dpToPx(10.f), false, 2);
        builder.append(" ");
    }

    /**
     * 添加图片
     *
     * @param url     图片url
     * @param builder 用于构建的builder
     * @param context 上下文
     */
    public static void appendImage(DraweeSpanStringBuilder builder, Context context, String url) {
        // No trailing space is appended here, so callers add their own separator after the image.
        // The image is 22dp high with its width from the image, and animations auto-play.
        builder.append("#");
        builder.setImageSpan(
                context,
                GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                        .build(),
                Fresco.newDraweeControllerBuilder()
                        .setUri(url)
                        .setAutoPlayAnimations(true)
                        .build(),
                builder.length() - 1, -1, DimensionUtils.dpToPx(22),
                true,
                2
        );
    }

    /**
     * 添加聊天表情
     *
     * @param builder 用于构建的builder
     * @param context 上下文
     */
    public static void appendEmots(DraweeSpanStringBuilder builder, Context context, CharSequence body) {
        if (TextUtils.isEmpty(body)) return;

        // offset records where body begins in the builder, because matcher positions are relative
        // to body. With offset 2 and body "hi[smile]", the match covers body indices 2 to 9, and
        // the span covers builder indices 4 to 10.
        int offset = builder.length();
        // The text is appended unchanged, so the bracket codes stay as the characters the image
        // spans are drawn over, and any spans already on body, such as a color, come along.
        builder.append(body);

        Matcher matcher = EMOT_PATTERN.matcher(body);
        while (matcher.find()) {
            int subPackageId = 1;  // 默认
            if (matcher.group(2) != null) {
                try {
                    // A digit run too long for an int throws here, and that match is skipped
                    // rather than treated as package 1.
                    subPackageId = Integer.parseInt(matcher.group(2));
                } catch (NumberFormatException e) {
                    continue;
                }
            }

            String name = matcher.group(3);

            // Both the package id and the name must match a stored Emot; unmatched codes stay as
            // plain text.
            QueryBuilder<Emot> emotQueryBuilder = emotBox.query();
            emotQueryBuilder.equal(Emot_.packageId, subPackageId);
            emotQueryBuilder.equal(Emot_.name, name);

            Emot emot = emotQueryBuilder.build().findFirst();
            if (emot == null) continue;
            // Emoticon files are expected under emot/<packageId> in local storage; a null folder
            // leaves the code as text.
            File emotFolder = StorageUtils.getDir("emot" + File.separator + subPackageId);
            if (emotFolder == null) continue;

            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder
                    .newInstance(context.getResources())
                    .build();
            // Fresco tries these requests in order and uses the first available one, so a .gif
            // file wins over a .png of the same name.
            ImageRequest[] requests = new ImageRequest[]{
                    ImageRequest.fromUri(String.format("file://%s/%s.gif", emotFolder.getAbsolutePath(), emot.getFileName())),
                    ImageRequest.fromUri(String.format("file://%s/%s.png", emotFolder.getAbsolutePath(), emot.getFileName())),
            };

            // This overload takes an inclusive end index, hence matcher.end() - 1, so the span
            // ends on the closing bracket.
            builder.setImageSpan(context,
                    hierarchy,
                    Fresco.newDraweeControllerBuilder()
                            .setFirstAvailableImageRequests(requests)
                            .setAutoPlayAnimations(true)
                            .build(),
                    offset + matcher.start(), offset + matcher.end() -1,
                    -1,
                    DimensionUtils.dpToPx(22),
                    true,
                    0);
        }
    }
}
