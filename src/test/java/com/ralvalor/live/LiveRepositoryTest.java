/*
 * Exercises LiveRepository's room, cover, stream and gift calls while signed in as the anchor of
 * room 5001, against the shared ApiServer and ChatServer. Each test signs in afresh and reads
 * results with blockingFirst, so the assertions see finished responses. Several tests change
 * server-side state through one repository call (title, cover, live state) and read it back
 * through another. tearDown clears the RxJava io hook that the gift test installs.
 */
package com.ralvalor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.basic.bean.CoverInfo;
import com.ralvalor.live.bean.ChatServerInfo;
import com.ralvalor.live.bean.DataFlow;
import com.ralvalor.live.bean.GiftInfo;
import com.ralvalor.live.bean.LiveRoomInfo;
import com.ralvalor.live.util2.ObjectBoxHolder;
import com.teltaria.framework.net.ApiResponse;

import io.objectbox.Box;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stub.api.ApiServer;
import stub.api.LiveHandlers;
import stub.chat.ChatServer;

/** LiveRepository's room and live calls as the anchor anchor01 (room 5001), against the stand-ins. */
@RunWith(ObjectBoxTestRunner.class)
public class LiveRepositoryTest {

    @BeforeClass
    public static void startServers() {
        // Both servers start before the first test, so the API base URL property is set before
        // LiveRepository is used.
        System.setProperty("api.base.url", ApiServer.startShared().baseUrl());
        ChatServer.startShared();
    }

    @Before
    public void logIn() throws Exception {
        // Runs before every test, so each one starts with a fresh session and a new sign-in.
        ObjectBoxTestRunner.startBasicSession();
        ObjectBoxTestRunner.signIn("anchor01", "anchor123");
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void roomInfoCarriesTheChatServersAndSurvivesAParcelWithItsCategory() {
        LiveRepository repository = LiveRepository.getInstance();
        // Sets the title and the category ids 2 and 1 that the room info and its parcelled copy
        // are expected to carry.
        repository.fetchRecords("Night ride", 2, 1).blockingFirst();

        LiveRoomInfo room = repository.fetchRoomInfo().blockingFirst();
        assertEquals(5001, room.getRoomID());
        // The room's flash vars list the chat server in the same host:port form that
        // ChatServer.servers() returns.
        assertEquals(ChatServer.startShared().servers(), room.getFlashVars().getServers());
        assertEquals("Night ride", room.getTitle());

        Parcel parcel = Parcel.obtain();
        room.writeToParcel(parcel, 0);
        // Rewinds the parcel so that createFromParcel reads from the start of what writeToParcel
        // wrote.
        parcel.setDataPosition(0);
        LiveRoomInfo copy = LiveRoomInfo.CREATOR.createFromParcel(parcel);
        // The category fields and the nested hots level must survive the parcel, not only the
        // top-level ids.
        assertEquals(2, copy.getGameId());
        assertEquals(1, copy.getParentGameId());
        assertEquals("Shooter", copy.getGameName());
        assertEquals(3, copy.getAnchorAttr().getHots().getLevel());
        assertEquals(room.getFlashVars().getServers(), copy.getFlashVars().getServers());

        ChatServerInfo chat = repository.fetchChatServerInfo().blockingFirst();
        // Called for its effect: afterwards getActiveServer() holds the chosen chat server, whose
        // port and room id are checked next.
        chat.getRandomChatAddressPort();
        assertEquals(ChatServer.startShared().servers(), "127.0.0.1:" + chat.getActiveServer().getPort());
        assertEquals(5001, chat.getActiveServer().getRoomID());
    }

    @Test
    public void uploadedCoverGoesUnderReview() throws Exception {
        File image = File.createTempFile("cover", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Only a few bytes are written, because the upload is checked by the stored URL rather
            // than by reading the image.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        LiveRepository repository = LiveRepository.getInstance();

        CoverInfo changed = repository.uploadCover(image.getPath(), RuntimeEnvironment.getApplication()).blockingFirst();
        CoverInfo info = repository.getCoverInfo().blockingFirst();

        assertTrue(changed.getCoverImg().contains("/static/upload/"));
        assertEquals(changed.getCoverImg(), info.getCoverImg());
        // Right after the upload the status is 0 and the URL matches the one uploadCover returned.
        assertEquals(0, info.getStatus());
        assertEquals(5001, info.getRoomId());
    }

    @Test
    public void startedLiveGetsItsPublishAddressAndStopsOnce() {
        LiveRepository repository = LiveRepository.getInstance();

        String publish = repository.fetchStreamUrl(false).blockingFirst();
        // The message argument prints the actual URL when the pattern fails; the stream key starts
        // with room id 5001.
        assertTrue(publish, publish.matches("rtmp://127\\.0\\.0\\.1:1935/live/5001_\\w+&tool=1\\$1"));
        // Fetching the publish address also sets the room's verscr to 1 on the server.
        assertEquals(1, ApiServer.startShared().store().live().room(5001).verscr);

        // The first call succeeds with code 0 and the second returns NOT_LIVE, so the live can be
        // stopped only once.
        assertEquals(0, repository.fetchWebSetting().blockingFirst().code);
        ApiResponse again = repository.fetchWebSetting().blockingFirst();
        assertEquals(LiveHandlers.NOT_LIVE, again.code);
    }

    @Test
    public void giftsAreCachedAndTheDataFlowIsSampled() {
        // Trampoline makes init()'s io work run on this thread, so the box count is final when it
        // is checked.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        Box<GiftInfo> gifts = ObjectBoxHolder.getStore().boxFor(GiftInfo.class);
        // One blank row is stored first; after init the box holds two rows, and the second one
        // carries the gift-2 image.
        gifts.put(new GiftInfo());

        LiveRepository.getInstance().init();

        assertEquals(2, gifts.count());
        assertTrue(gifts.getAll().get(1).getMobileImg().endsWith("/static/img/gift-2.png"));
        // take(2).blockingLast waits for the second sample before the speed text is checked.
        DataFlow flow = LiveRepository.getInstance().observeDataFlow().take(2).blockingLast();
        assertTrue(flow.getSpeed().endsWith("kb/s"));
    }
}
