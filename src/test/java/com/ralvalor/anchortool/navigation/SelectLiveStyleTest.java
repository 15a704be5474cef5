/*
 * Drives the live-type chooser through Robolectric and checks that a choice is written to the
 * default preferences under live_style_Integer before the matching settings screen starts: 1 for
 * the game tile and 2 for the outdoor radio button. The last test reads that same stored value
 * through the PagePresenter the app registers. So the stored integer is the state that links the
 * chooser to the main-page routing.
 */
package com.ralvalor.anchortool.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.anchortooldemo.R;
import com.ralvalor.anchortool.activity.SelectLiveStyleActivity;
import com.ralvalor.basic.presenter.PagePresenter;
import com.ralvalor.live.activity.GameLiveSettingsActivity;
import com.ralvalor.live.activity.OutdoorLiveSettingsActivity;
import com.teltaria.framework.h.PreferencesFactory;
import com.teltaria.framework.service.ServiceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live-type chooser, and the main-page routing of the PagePresenter that the app registers. */
@RunWith(RobolectricTestRunner.class)
public class SelectLiveStyleTest {

    @Test
    public void confirmOpensTheSettingsScreenOfTheCheckedType() {
        SelectLiveStyleActivity activity = Robolectric.setupActivity(SelectLiveStyleActivity.class);
        // Checking the radio button on its own already stores 2 and changes the rule prompt; only
        // the confirm button starts the screen and finishes the chooser.
        activity.findViewById(R.id.rb_outdoor).performClick();
        assertEquals(2, PreferencesFactory.getDefault().getInt("live_style_Integer", 0));
        assertTrue(((TextView) activity.findViewById(R.id.tv_rule_prompt)).getText().toString().contains("娱乐直播"));

        activity.findViewById(R.id.bt_sure).performClick();
        assertEquals(OutdoorLiveSettingsActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tileStoresItsTypeAndOpensItsScreen() {
        SelectLiveStyleActivity activity = Robolectric.setupActivity(SelectLiveStyleActivity.class);
        // A tile click does both steps at once: it stores 1 and opens the game settings with no
        // confirm step.
        activity.findViewById(R.id.game_style).performClick();
        assertEquals(1, PreferencesFactory.getDefault().getInt("live_style_Integer", 0));
        assertEquals(GameLiveSettingsActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void mainPageIsTheChooserUntilATypeIsStoredThenThatTypesSettings() {
        // The presenter comes from the service registry, so this checks the one the app registers.
        // Each onAttach starts one page from the given activity, and each getNextStartedActivity
        // consumes that one intent. With nothing stored, the read falls back to 0, which routes to
        // the chooser.
        PagePresenter router = ServiceProvider.get(PagePresenter.class);
        Activity login = Robolectric.setupActivity(Activity.class);
        router.onAttach(login);
        assertEquals(SelectLiveStyleActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        PreferencesFactory.getDefault().putInt("live_style_Integer", 1);
        router.onAttach(login);
        assertEquals(GameLiveSettingsActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        PreferencesFactory.getDefault().putInt("live_style_Integer", 2);
        router.onAttach(login);
        assertEquals(OutdoorLiveSettingsActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Runs the main looper's queued tasks first, so a start posted there rather than made at once
     * is already recorded when the shadow is asked for it.
     */
    private static Intent next(SelectLiveStyleActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
