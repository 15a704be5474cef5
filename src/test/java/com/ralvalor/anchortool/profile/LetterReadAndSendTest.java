/*
 * Tests reading and writing single letters against the stub profile store. Letters are added
 * straight to the store, then opened in LetterReadingActivity by id and box type; the tests check
 * read marking, the sender or receiver label and the reply hand-off. Sends go through
 * LetterSendActivity by filling its three fields and pressing the title bar's right button, and
 * the store is then searched for the result. The reply test feeds the reading screen's extras back
 * into the writer. The two screens are therefore tied by the letter_pid, letter_touid,
 * letter_theme and letter_sendee keys, all carried as strings.
 */
package com.ralvalor.anchortool.profile;

import static com.ralvalor.anchortool.profile.ProfileSupport.nextStarted;
import static com.ralvalor.basic.ObjectBoxTestRunner.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.anchortooldemo.R;
import com.ralvalor.anchortool.activity.LetterActivity;
import com.ralvalor.anchortool.activity.LetterReadingActivity;
import com.ralvalor.anchortool.activity.LetterSendActivity;
import com.ralvalor.basic.ObjectBoxTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.api.ProfileHandlers;
import stub.api.Store;

@RunWith(ObjectBoxTestRunner.class)
public class LetterReadAndSendTest {
    private Store.User me;
    private Store.User other;

    @Before
    public void setUp() throws Exception {
        ProfileSupport.setUp();
        me = ProfileSupport.signIn(ProfileSupport.newUser(false));
        other = ProfileSupport.newUser(false);
    }

    /**
     * Adds a letter stamped with the current time while holding the store's lock and returns the
     * stored record itself, so a later check of its read flag sees what the screen changed.
     */
    private static ProfileHandlers.Letter letter(int from, int to, String title, String content) {
        synchronized (ProfileSupport.store()) {
            return ProfileSupport.profile().addLetter(from, to, 0, title, content, System.currentTimeMillis());
        }
    }

    /** The newest letter the signed-in user sent, or null. */
    private ProfileHandlers.Letter lastSent() {
        synchronized (ProfileSupport.store()) {
            ProfileHandlers.Letter last = null;
            // Scans every letter and keeps the last match, so "newest" means the one added last;
            // the result stays null when the user has sent nothing.
            for (ProfileHandlers.Letter l : ProfileSupport.profile().letters) {
                last = l.fromUid == me.uid ? l : last;
            }
            return last;
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds the reading screen directly with the extras the list sends: letter_id, and
     * letter_type set to inbox or outbox.
     */
    private static LetterReadingActivity read(ProfileHandlers.Letter letter, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LetterReadingActivity.class)
                .putExtra("letter_id", letter.id).putExtra("letter_type", type);
        return Robolectric.buildActivity(LetterReadingActivity.class, intent).setup().get();
    }

    private static LetterSendActivity write(Intent intent, String sendee, String theme, String content) {
        LetterSendActivity activity = Robolectric.buildActivity(LetterSendActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.letter_send_sendee)).setText(sendee);
        ((EditText) activity.findViewById(R.id.letter_send_theme)).setText(theme);
        ((EditText) activity.findViewById(R.id.letter_send_content)).setText(content);
        // The right title-bar button starts the send, so validation and the request both follow
        // this click.
        activity.getRightButton().performClick();
        return activity;
    }

    /** Lets a request that should change nothing come back. */
    private static void settle() throws Exception {
        // About half a second, 25 rounds of 20 ms, for a request whose result changes nothing that
        // could be awaited.
        for (int i = 0; i < 25; i++) {
            ProfileSupport.idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void readingAnInboxLetterMarksItReadAndReplyOpensTheWriter() throws Exception {
        ProfileHandlers.Letter letter = letter(other.uid, me.uid, "晚上好", "几点开播？");
        LetterReadingActivity activity = read(letter, "inbox");
        await(() -> "几点开播？".equals(text(activity, R.id.letter_reading_content)));
        assertEquals("发件人：" + other.nickname, text(activity, R.id.letter_reading_sender));
        // Reading an inbox letter marks the stored record read by the time its content is shown.
        assertTrue(letter.read);
        View reply = activity.findViewById(R.id.letter_reading_reply);
        assertEquals(View.VISIBLE, reply.getVisibility());

        reply.performClick();
        Intent writer = nextStarted();
        assertEquals(LetterSendActivity.class.getName(), writer.getComponent().getClassName());
        // Ids travel as strings in the extras, so they are compared in their String.valueOf form.
        assertEquals(String.valueOf(letter.id), writer.getStringExtra("letter_pid"));
        assertEquals(String.valueOf(other.uid), writer.getStringExtra("letter_touid"));
        assertEquals("回复:晚上好", writer.getStringExtra("letter_theme"));
        assertEquals(other.nickname, writer.getStringExtra("letter_sendee"));
        // The reading screen closes after it starts the writer.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anOutboxLetterNamesItsReceiverStaysUnreadAndHasNoReply() throws Exception {
        ProfileHandlers.Letter letter = letter(me.uid, other.uid, "hi", "see you");
        LetterReadingActivity activity = read(letter, "outbox");
        await(() -> "see you".equals(text(activity, R.id.letter_reading_content)));
        assertEquals("收件人：" + other.nickname, text(activity, R.id.letter_reading_sender));
        assertEquals(View.GONE, activity.findViewById(R.id.letter_reading_reply).getVisibility());
        // Viewing one's own sent letter must not mark it read.
        assertFalse(letter.read);
    }

    @Test
    public void newLetterGoesToTheCheckedNicknameAndAReplyKeepsItsParent() throws Exception {
        // The list screen's right button opens an empty writer; that intent is reused, so the
        // writer starts exactly as the list starts it.
        Robolectric.buildActivity(LetterActivity.class).setup().get().getRightButton().performClick();
        Intent writer = nextStarted();
        assertEquals(LetterSendActivity.class.getName(), writer.getComponent().getClassName());
        // The receiver is given by nickname only; the checks below confirm it resolved to other's
        // uid.
        LetterSendActivity activity = write(writer, other.nickname, "Hi", "Body");
        await(activity::isFinishing);
        assertEquals("发送成功！", ShadowToast.getTextOfLatestToast());
        ProfileHandlers.Letter sent = lastSent();
        assertEquals(other.uid, sent.toUid);
        assertEquals("Hi", sent.title);
        assertEquals("Body", sent.content);
        // A letter written from scratch has pid 0, meaning it has no parent letter.
        assertEquals(0, sent.pid);

        ProfileHandlers.Letter original = letter(other.uid, me.uid, "question", "?");
        Intent reply = new Intent().putExtra("letter_pid", String.valueOf(original.id))
                .putExtra("letter_touid", String.valueOf(other.uid)).putExtra("letter_theme", "回复:question")
                .putExtra("letter_sendee", other.nickname);
        LetterSendActivity replying = write(reply, other.nickname, "回复:question", "answer");
        // While replying, the theme field is disabled and keeps the preset subject.
        assertFalse(replying.findViewById(R.id.letter_send_theme).isEnabled());
        await(replying::isFinishing);
        sent = lastSent();
        assertEquals(original.id, sent.pid);
        assertEquals(other.uid, sent.toUid);
        assertEquals("answer", sent.content);
    }

    @Test
    public void emptyFieldsUnknownNicknamesAndRefusingReceiversSendNothing() throws Exception {
        // Empty content is rejected with a toast right after the click, before any send.
        LetterSendActivity activity = write(new Intent(), other.nickname, "Hi", "");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        // The prefix makes the nickname match no user, and the screen stays open.
        activity = write(new Intent(), "nobody " + other.nickname, "Hi", "Body");
        settle();
        assertFalse(activity.isFinishing());

        synchronized (ProfileSupport.store()) {
            // refused maps a receiver's uid to the set of senders that receiver refuses, so this
            // makes other refuse the signed-in user.
            ProfileSupport.profile().refused.computeIfAbsent(other.uid, k -> new java.util.HashSet<>()).add(me.uid);
        }
        activity = write(new Intent(), other.nickname, "Hi", "Body");
        settle();
        assertFalse(activity.isFinishing());
        // None of the three attempts stored a letter from the signed-in user.
        assertEquals(null, lastSent());
    }
}
