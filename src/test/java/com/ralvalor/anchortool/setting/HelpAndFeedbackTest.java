/*
 * Robolectric tests drive the help centre, the customer chat screen and the feedback form against
 * the stub backend that SettingSupport provides, and each test signs in a new user first. The help
 * test follows the intents each tap starts, from the help page into the chat and then into the
 * feedback form. The chat test binds hand-built messages into the chat list adapter and resends a
 * failed text through its dialog. The feedback tests feed files back as gallery picks and check
 * the suggestion that the stub records. Asynchronous results are waited for with await.
 */
package com.ralvalor.anchortool.setting;

import static com.ralvalor.anchortool.setting.SettingSupport.click;
import static com.ralvalor.basic.ObjectBoxTestRunner.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.anchortooldemo.R;
import com.ralvalor.anchortool.activity.FeedBackActivity;
import com.ralvalor.anchortool.activity.HelpCenterActivity;
import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.basic.util.ApiUrls;
import com.sobot.chat.activity.SobotChatActivity;
import com.sobot.chat.adapter.ChatListAdapter;
import com.sobot.chat.api.model.ZhiChiMessageBase;
import com.sobot.chat.api.model.ZhiChiReplyAnswer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.api.AppHandlers;
import stub.api.Store;

@RunWith(ObjectBoxTestRunner.class)
public class HelpAndFeedbackTest {
    /**
     * The user signed in for this test; the chat and feedback assertions compare against its
     * nickname and uid.
     */
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        SettingSupport.setUp();
        user = SettingSupport.signInNewUser();
    }

    /**
     * Robolectric removes the intent it returns from its queue, so each call yields the next
     * started activity, or null when none is left.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * True when some TextView in the tree under view shows exactly this text.
     */
    private static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /**
     * Depth-first search that checks a view before its children and returns the first TextView
     * whose text has the same characters (contentEquals also accepts spanned text), or null if
     * none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void helpPageOpensTheCustomerChatAndTheFeedbackForm() throws Exception {
        // setup() runs the activity through create, start and resume, so its WebView has already
        // been asked to load the help URL.
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        assertEquals(ApiUrls.getHelpUrl(), shadowOf((WebView) help.findViewById(R.id.wv_content)).getLastLoadedUrl());

        // The chat intent taken here is also used to build the chat screen, so it receives the
        // same extras the help page put in.
        click(help.findViewById(R.id.tv_call));
        Intent chat = next();
        assertEquals(SobotChatActivity.class.getName(), chat.getComponent().getClassName());
        SobotChatActivity chatScreen = Robolectric.buildActivity(SobotChatActivity.class, chat).setup().get();
        View root = chatScreen.getWindow().getDecorView();
        // The greeting must appear before sending, so the message is not sent into a chat that is
        // still opening.
        await(() -> shows(root, "您好，请问有什么可以帮您？"));
        chatScreen.inputView.setText("直播卡顿怎么办");
        chatScreen.sendMessage("{\"context\":\"直播卡顿怎么办\"}", 0);
        // The wait passes only when both the sent text and the signed-in user's nickname are on
        // screen.
        await(() -> shows(root, "直播卡顿怎么办") && shows(root, user.nickname));

        // The chat intent has already been taken from the queue, so next() now returns the intent
        // this tap starts.
        click(help.findViewById(R.id.tv_feedback));
        assertEquals(FeedBackActivity.class.getName(), next().getComponent().getClassName());
    }

    /**
     * The id is built from the two types, so ("0", "2") gives "0-2"; two messages with the same
     * types therefore share an id.
     */
    private static ZhiChiMessageBase message(String senderType, String msgType, String text) {
        ZhiChiReplyAnswer answer = new ZhiChiReplyAnswer();
        answer.setMsgType(msgType);
        answer.setMsg(text);
        ZhiChiMessageBase message = new ZhiChiMessageBase();
        message.setId(senderType + "-" + msgType);
        message.setSenderType(senderType);
        message.setAnswer(answer);
        return message;
    }

    @Test
    public void chatListBindsEveryRowAndResendsAFailedText() throws Exception {
        SobotChatActivity chatScreen = Robolectric.buildActivity(SobotChatActivity.class).setup().get();
        // The list is reached through the layout: up two parents from the input field, then the
        // first child, so a layout change breaks this lookup.
        ListView list = (ListView) ((ViewGroup) chatScreen.inputView.getParent().getParent()).getChildAt(0);
        ChatListAdapter adapter = (ChatListAdapter) list.getAdapter();
        // a remindType 6 remind (null cid), a link voice with no text, a template with no body
        ZhiChiMessageBase remind = message("7", "0", "对方已离线");
        // The answer has no setter in use here for this field, so it is written through
        // reflection.
        Field remindType = ZhiChiReplyAnswer.class.getDeclaredField("remindType");
        remindType.setAccessible(true);
        remindType.setInt(remind.getAnswer(), 6);
        adapter.addMessage(remind);
        adapter.addMessage(message("0", "2", ""));
        adapter.addMessage(message("1", "7", null));
        // The failed text contains double quotes, so the resend has to carry them.
        ZhiChiMessageBase failed = message("0", "0", "他说\"你好\"");
        failed.setTextFailTimes(1);
        adapter.addMessage(failed);
        View row = null;
        // Binding every row from position 1 exercises each added message, and row ends as the view
        // for the last position, which the click below expects to be the failed text.
        for (int i = 1; i < adapter.getCount(); i++) {
            row = adapter.getView(i, null, list);
        }

        click(row.findViewById(R.id.sobot_msgStatus));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重发"));
        // A success state of 1 after choosing resend shows the failed text was sent again.
        assertEquals(1, failed.getSendSuccessState());
    }

    /**
     * Every name gets the same six bytes, so the rejection of notes.txt below depends on the name,
     * not on the contents.
     */
    private static File image(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4});
        }
        return file;
    }

    /** Taps "add image" and returns the picked file, as the gallery would. */
    private static void pick(FeedBackActivity form, File file) {
        // The request must be the next activity started for a result, so this fails if the form
        // refused to open the picker.
        click(form.findViewById(R.id.zq_feedback_add_img));
        ShadowActivity shadow = shadowOf(form);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void feedbackNeedsADescriptionUploadsUpToThreeImagesAndIsSaved() throws Exception {
        FeedBackActivity form = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        GridView types = form.findViewById(R.id.zq_feedback_type_gridview);
        View order = form.findViewById(R.id.content_order_input);
        assertEquals(5, types.getAdapter().getCount());
        // Picking the third type shows the order-number input and picking the first hides it; the
        // third is chosen again so the submission carries an order number.
        types.performItemClick(types.getAdapter().getView(2, null, types), 2, 2);
        assertEquals(View.VISIBLE, order.getVisibility());
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        assertEquals(View.GONE, order.getVisibility());
        types.performItemClick(types.getAdapter().getView(2, null, types), 2, 2);

        // The count before submitting is the index at which the new suggestion will be stored.
        int saved = SettingSupport.app().suggestions.size();
        // With no description the form only toasts and stores nothing.
        click(form.findViewById(R.id.zq_feedback_user_submit));
        assertEquals("请输入您要反馈的问题", ShadowToast.getTextOfLatestToast());

        pick(form, image("notes.txt"));
        assertEquals("图片格式不支持", ShadowToast.getTextOfLatestToast());
        // an image over the 2 MB limit fails its upload and leaves the grid
        File big = image("big.jpg");
        try (RandomAccessFile out = new RandomAccessFile(big, "rw")) {
            // 2 * 1024 * 1024 + 1 is 2,097,153 bytes, one byte over the limit.
            out.setLength(2 * 1024 * 1024 + 1);
        }
        pick(form, big);
        await(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((GridView) form.findViewById(R.id.zq_feedback_image_gridview)).getAdapter().getCount());
        pick(form, image("a.jpg"));
        pick(form, image("b.png"));
        pick(form, image("c.gif"));
        click(form.findViewById(R.id.zq_feedback_add_img));
        assertEquals("最大支持三张图片", ShadowToast.getTextOfLatestToast());
        // A fourth tap only toasts and starts no pick request, so null is expected here.
        assertNull(shadowOf(form).getNextStartedActivityForResult());
        Field uploads = FeedBackActivity.class.getDeclaredField("attachmentList");
        uploads.setAccessible(true);
        // The three picks upload asynchronously, so the test waits until attachmentList holds all
        // three before submitting.
        await(() -> ((List<?>) uploads.get(form)).size() == 3);

        ((EditText) form.findViewById(R.id.zq_feedback_question_edit)).setText("开播后画面黑屏");
        ((EditText) form.findViewById(R.id.zq_feedback_order_info)).setText("R20261215");
        ((EditText) form.findViewById(R.id.zq_feedback_user_info)).setText("13700000000");
        click(form.findViewById(R.id.zq_feedback_user_submit));
        await(form::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        AppHandlers.Suggestion s = SettingSupport.app().suggestions.get(saved);
        assertEquals(Integer.valueOf(user.uid), s.uid);
        // 9 is the type the form sends for the third entry in the grid.
        assertEquals(9, s.type);
        assertEquals("开播后画面黑屏", s.content);
        // The order number is sent inside env under the key 订单号 rather than as a field of its own.
        assertEquals("R20261215", s.env.get("订单号").getAsString());
        assertEquals(3, s.attachments.size());
        assertEquals("13700000000", s.contact);
    }

    @Test
    public void anImageRemovedAfterAFailedSubmitIsNotSentAgain() throws Exception {
        FeedBackActivity form = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        pick(form, image("d.jpg"));
        // The test waits for the stub to record the upload, then clears the record so the
        // attachment the form holds is unknown to the stub.
        await(() -> !SettingSupport.app().uploads.isEmpty());
        SettingSupport.app().uploads.clear();
        ((EditText) form.findViewById(R.id.zq_feedback_question_edit)).setText("声音断断续续");
        click(form.findViewById(R.id.zq_feedback_user_submit));
        // The first submit fails with a toast that starts with "unknown attachment";
        // String.valueOf guards the check while no toast exists yet.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("unknown attachment"));

        GridView images = form.findViewById(R.id.zq_feedback_image_gridview);
        // Removing the only image must also remove its upload, so the second submit stores a
        // suggestion with no attachments.
        click(images.getAdapter().getView(0, null, images).findViewById(R.id.zq_feedback_img_remove));
        int saved = SettingSupport.app().suggestions.size();
        click(form.findViewById(R.id.zq_feedback_user_submit));
        await(form::isFinishing);
        assertEquals(0, SettingSupport.app().suggestions.get(saved).attachments.size());
    }
}
