/*
 * Checks how ChatMessageFormatter turns ChatInfo records into DraweeSpanStringBuilder text, where
 * each icon sits on a "#" placeholder that carries a DraweeSpan. setUp stores one Medal, one
 * FansMedal and one Emot in the ObjectBox store and builds a formatter for room 5001. The tests
 * then compare the plain string and use imageOf to read which image lies behind a chosen span.
 * Fresco must be initialized before any DraweeSpan is built, so setUp does that before creating
 * the formatter.
 */
package com.ralvalor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.span.DraweeSpan;
import com.facebook.drawee.span.DraweeSpanStringBuilder;
import com.google.gson.Gson;
import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.live.bean.ChatInfo;
import com.ralvalor.live.bean.Emot;
import com.ralvalor.live.bean.FansMedal;
import com.ralvalor.live.bean.LiveRoomInfo;
import com.ralvalor.live.bean.Medal;
import com.ralvalor.live.util2.ChatMessageFormatter;
import com.ralvalor.live.util2.ObjectBoxHolder;
import com.teltaria.framework.common.AppContext;
import com.teltaria.framework.common.StorageUtils;

import io.objectbox.BoxStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Chat lines with their icons, from medals, fans medals and emots in the live store. */
@RunWith(ObjectBoxTestRunner.class)
public class ChatMessageFormatterTest {
    private ChatMessageFormatter formatter;

    @Before
    public void setUp() {
        // Placed first so that no store call runs ahead of the runner's native-library check.
        ObjectBoxTestRunner.assumeNativeLibrary();
        Context context = RuntimeEnvironment.getApplication();
        AppContext.setContext(context);
        // Fresco is initialized once per process, so this guard stops later setUp runs from
        // initializing it again.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context);
        }
        BoxStore store = ObjectBoxHolder.getStore();
        Medal medal = new Medal();
        medal.setMedalId(101);
        medal.setMobilePic("http://127.0.0.1/medal-101.png");
        // Each box is emptied before the put so that rows from earlier tests cannot add matches;
        // medal 101 is then the only one the ams list below can hit.
        store.boxFor(Medal.class).removeAll();
        store.boxFor(Medal.class).put(medal);
        FansMedal fansMedal = new FansMedal();
        fansMedal.setId(2);
        // Rooms 5002 and 5003 are listed, not 5001; the fms value "5003-Fans-4" below finds this
        // medal through room 5003.
        fansMedal.setRoomIds("5002,5003");
        fansMedal.setAppIcon("http://127.0.0.1/fans-medal-2.png");
        store.boxFor(FansMedal.class).removeAll();
        store.boxFor(FansMedal.class).put(fansMedal);
        Emot smile = new Emot();
        smile.setPackageId(1);
        smile.setName("smile");
        smile.setFileName("f00d");
        store.boxFor(Emot.class).removeAll();
        store.boxFor(Emot.class).put(smile);
        // mkdirs() returns false when the folder already exists, so the getDir fallback keeps this
        // passing on reruns; emot images are looked up under this folder.
        assertTrue(StorageUtils.getFile("emot/1").mkdirs() || StorageUtils.getDir("emot/1") != null);
        // The room is built from JSON holding only an id and fansTitle, so every other
        // LiveRoomInfo field keeps its Gson default.
        formatter = new ChatMessageFormatter(context, new Gson().fromJson("{\"id\":5001,\"fansTitle\":\"Ones\"}", LiveRoomInfo.class));
    }

    /**
     * Every line is sent from uid 10002; only the command and the sender name change between
     * callers.
     */
    private static ChatInfo chat(String cmdid, String fromname) {
        ChatInfo info = new ChatInfo();
        info.cmdid = cmdid;
        info.fromname = fromname;
        info.fromuid = 10002;
        return info;
    }

    /**
     * Takes the first DraweeSpan that covers the single character at index at and returns its
     * controller's text, which the tests search for an image name; it throws if no span covers
     * that character.
     */
    private static String imageOf(DraweeSpanStringBuilder text, int at) {
        DraweeSpan[] spans = text.getSpans(at, at + 1, DraweeSpan.class);
        return spans[0].getDraweeHolder().getController().toString();
    }

    @Test
    public void chatLineGetsItsIconsInOrderAndKnownEmotsOnly() {
        // guard, ams, pos, slevel, permission, fms and vlevel are set together, and each may add a
        // "#" before or after the name.
        ChatInfo info = chat("chatmessage", "Viewer");
        info.guard = 8;
        // Of the three ids only 101 is stored, so "x" and "999" add no icon.
        info.ams = "101;x;999";
        info.pos = 3;
        info.slevel = 5;
        info.permission = 10;
        info.fms = "5003-Fans-4";
        info.vlevel = 1;
        info.content = "hi [smile] [2#wave]";

        DraweeSpanStringBuilder text = formatter.format(info);

        // Five icons come before the name, at indices 0, 2, 4, 6 and 8, and one comes after it;
        // adding the [smile] icon gives the seven spans counted next. [2#wave] stays plain text
        // because no emot of package 2 is stored.
        assertEquals("# # # # # Viewer# ：hi [smile] [2#wave]", text.toString());
        assertEquals(7, text.getDraweeSpans().size());
        // Index 2 holds the second icon, the medal from ams; index 8 holds the fifth, the fans
        // medal.
        assertTrue(imageOf(text, 2).contains("medal-101.png"));
        assertTrue(imageOf(text, 8).contains("fans-medal-2.png"));
        // The stored fileName is looked up under emot/1 with a .gif suffix.
        assertTrue(imageOf(text, text.toString().indexOf("[smile]")).contains("emot/1/f00d.gif"));

        // With permission 40 and vlevel 0, only one icon is left before the name and none after
        // it.
        info.permission = 40;
        info.vlevel = 0;
        assertEquals("# Viewer：hi [smile] [2#wave]", formatter.format(info).toString());
    }

    @Test
    public void blockNoticesAndGiftsReadAsSentences() {
        ChatInfo blocked = chat("blockusernotify", null);
        blocked.action = 1;
        blocked.msg = "[blockname]被[operatename]禁言";
        blocked.blockname = "User One";
        blocked.operatename = "Anchor One";
        // For action 1 the result starts directly with the blocked name, and spaces separate each
        // name from the fixed words.
        assertEquals("User One 被 Anchor One 禁言", formatter.format(blocked).toString());
        blocked.action = 0;
        blocked.msg = "[operatename]解除了[blockname]的禁言";
        // For action 0 the text starts with a space before the operator's name, unlike the action
        // 1 line above.
        assertEquals(" Anchor One 解除了 User One 的禁言", formatter.format(blocked).toString());

        ChatInfo gift = chat("Gift.Display", "Viewer");
        gift.giftname = "Rose";
        gift.icon = "http://127.0.0.1/gift-1.png";
        gift.combo = 3;
        DraweeSpanStringBuilder text = formatter.format(gift);
        // The gift icon sits on the "#" between the gift name and the combo count of 3.
        assertEquals("Viewer给主播送出Rose # 3连击", text.toString());
        assertTrue(imageOf(text, text.toString().indexOf('#')).contains("gift-1.png"));
    }
}
