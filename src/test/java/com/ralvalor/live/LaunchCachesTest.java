/*
 * Drives LiveRepository's cache-filling calls against the shared ApiServer and checks what lands
 * in the ObjectBox store. setUp swaps the io scheduler for trampoline so each call finishes before
 * it returns, and it empties the five entity boxes so counts start from zero. tearDown restores
 * RxJava's default schedulers. One test runs each cache twice and expects no duplicate rows; the
 * other checks that an emot package is unpacked to disk once per package version.
 */
package com.ralvalor.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.live.bean.Emot;
import com.ralvalor.live.bean.EmotPackage;
import com.ralvalor.live.bean.Emot_;
import com.ralvalor.live.bean.FansMedal;
import com.ralvalor.live.bean.FansMedal_;
import com.ralvalor.live.bean.Medal;
import com.ralvalor.live.bean.MedalTag;
import com.ralvalor.live.bean.MedalTag_;
import com.ralvalor.live.bean.Medal_;
import com.ralvalor.live.util2.ObjectBoxHolder;
import com.teltaria.framework.common.AppContext;
import com.teltaria.framework.common.StorageUtils;

import io.objectbox.BoxStore;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stub.api.ApiServer;

/** The caches LaunchActivity fills, against the API stand-in (io work runs inline). */
@RunWith(ObjectBoxTestRunner.class)
public class LaunchCachesTest {

    @BeforeClass
    public static void startServer() {
        // Set in @BeforeClass so the base URL is in place before any test uses the repository.
        // startShared is called again in the emot test and must return this same server, because
        // the repository has to see the data that test edits.
        System.setProperty("api.base.url", ApiServer.startShared().baseUrl());
    }

    @Before
    public void setUp() {
        ObjectBoxTestRunner.assumeNativeLibrary();
        AppContext.setContext(RuntimeEnvironment.getApplication());
        // Without the trampoline scheduler, the cache calls would run on io threads and the counts
        // below could be read before they finish.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        BoxStore store = ObjectBoxHolder.getStore();
        // Emptied before every test so that the refresh counts and the emot version check start
        // from an empty store.
        for (Class<?> c : new Class<?>[]{Medal.class, MedalTag.class, FansMedal.class, Emot.class, EmotPackage.class}) {
            store.boxFor(c).removeAll();
        }
    }

    @After
    public void tearDown() {
        // Resets the io handler so that later tests get normal schedulers.
        RxJavaPlugins.reset();
    }

    @Test
    public void medalsTagsAndFansMedalsKeepOneRowPerIdAcrossRefreshes() {
        LiveRepository repository = LiveRepository.getInstance();
        repository.cacheMedals();
        repository.cacheMedals();
        repository.cacheFansMedals();
        repository.cacheFansMedals();

        BoxStore store = ObjectBoxHolder.getStore();
        // Two refreshes still leave 3 medals, 2 tags and 2 fans medals, so a second fetch replaces
        // rows by id instead of adding new ones.
        assertEquals(3, store.boxFor(Medal.class).count());
        assertEquals(2, store.boxFor(MedalTag.class).count());
        assertEquals(2, store.boxFor(FansMedal.class).count());
        Medal patron = store.boxFor(Medal.class).query().equal(Medal_.medalId, 201).build().findFirst();
        assertEquals("Patron", patron.getMedalName());
        // Only the end of the image path is fixed by this check.
        assertTrue(patron.getMobilePic().endsWith("/static/img/medal-201.png"));
        MedalTag tag = store.boxFor(MedalTag.class).query().equal(MedalTag_.id, 2).build().findFirst();
        assertEquals("Gift", tag.getTagName());
        assertEquals("#FFC107", tag.getBorderColor());
        // Fans medal 2 is found by a substring match on its comma-separated roomIds.
        FansMedal shared = store.boxFor(FansMedal.class).query().contains(FansMedal_.roomIds, "5003").build().findFirst();
        assertEquals(2, shared.getId());
    }

    @Test
    public void emotPackageIsUnpackedOnceAndAgainForANewVersion() {
        LiveRepository repository = LiveRepository.getInstance();
        BoxStore store = ObjectBoxHolder.getStore();
        File folder = StorageUtils.getFile("emot/1");

        repository.syncEmotPackages();
        Emot smile = store.boxFor(Emot.class).query().equal(Emot_.packageId, 1).equal(Emot_.name, "smile").build().findFirst();
        // The first sync writes the package's images into emot/1; the smile row's fileName with
        // .png names one of the two files.
        assertTrue(new File(folder, smile.getFileName() + ".png").isFile());
        assertEquals(2, folder.list().length);

        // The files are deleted to see whether the next sync unpacks again; with the version
        // unchanged it does not, so the folder stays empty.
        for (File f : folder.listFiles()) {
            assertTrue(f.delete());
        }
        repository.syncEmotPackages();
        assertEquals(0, folder.list().length);

        // The shared server's package version is raised to 2 and restored in finally, so other
        // tests still see version 1 even if the sync throws.
        ApiServer.startShared().store().live().emotPackages.get(0).packageVersion = 2;
        try {
            repository.syncEmotPackages();
        } finally {
            ApiServer.startShared().store().live().emotPackages.get(0).packageVersion = 1;
        }
        // A new version unpacks again, and the store keeps 2 emots and a single package row, now
        // at version 2 with a non-empty mbZip.
        assertEquals(2, folder.list().length);
        assertEquals(2, store.boxFor(Emot.class).count());
        EmotPackage stored = store.boxFor(EmotPackage.class).query().build().findFirst();
        assertEquals(2, stored.getPackageVersion());
        assertEquals(1, store.boxFor(EmotPackage.class).count());
        assertFalse(stored.getMbZip().isEmpty());
    }
}
