/*
 * Opens the filter and beauty dialog twice in one activity. It checks that moving a seek bar or
 * tapping a filter posts a FilterSettings on EventBus, and that the next opening shows what was
 * posted. The test registers itself as the subscriber: onUpdateParams saves ruddy and exposure
 * through ImagePicker's stored values and keeps the filter in a field. Because open reads those
 * back, the second opening sees only what the first one posted. Unregistering in finally keeps the
 * subscriber from leaking into other tests.
 */
package com.ralvalor.live.room;

import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.ralvalor.basic.util.ImagePicker;
import com.ralvalor.live.R;
import com.ralvalor.live.filter.FilterType;
import com.ralvalor.live.filterconfig.FilterSettings;
import com.ralvalor.live.widgets.FilterBeautyDialogFragment;
import com.teltaria.framework.common.AppContext;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The beauty and filter dialog, with a subscriber that keeps the results as the outdoor screen
 * does (ruddy and exposure in the stored ints, the filter as the streamer's current one).
 */
@RunWith(RobolectricTestRunner.class)
public class FilterBeautyDialogTest {
    /**
     * The starting filter, which the dialog marks at position 4 on its first opening.
     */
    private FilterType currentFilter = FilterType.SAKURA;
    /**
     * Counts every posted settings event whatever its mode, and the test expects 3.
     */
    private int posted;

    @Subscribe
    public void onUpdateParams(FilterSettings settings) {
        posted++;
        // Mode 3 carries the ruddy value, mode 2 the exposure level and mode 1 the chosen filter.
        // Any other mode is only counted.
        if (settings.getMode() == 3) {
            ImagePicker.putStoredInt("key_white_progress", settings.getValue());
        } else if (settings.getMode() == 2) {
            ImagePicker.putStoredInt("key_exposure_progress", settings.getLevel());
        } else if (settings.getMode() == 1) {
            currentFilter = settings.getFilterType();
        }
    }

    private FilterBeautyDialogFragment open(AppCompatActivity activity) {
        FilterBeautyDialogFragment dialog = new FilterBeautyDialogFragment();
        // the camera's exposure range, [max, min]
        dialog.setBeautyValues(12, -12);
        // Ruddy falls back to 50 when nothing is stored yet, which is the test's first assertion.
        dialog.setFilterParams(ImagePicker.getStoredInt("key_white_progress", 50),
                ImagePicker.getStoredValue("key_exposure_progress"), currentFilter);
        dialog.show(activity.getSupportFragmentManager(), "");
        // Lets the show transaction and short posted work run before the dialog's views are looked
        // up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return dialog;
    }

    private static int nameColor(RecyclerView filters, int position) {
        return ((TextView) filters.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tv_filter_name)).getCurrentTextColor();
    }

    @Test
    public void slidersAndFiltersPostTheirSettingsAndTheChoicesAreKept() {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        int selected = activity.getResources().getColor(R.color.lv_A_main_color);
        EventBus.getDefault().register(this);
        try {
            FilterBeautyDialogFragment dialog = open(activity);
            SeekBar ruddy = dialog.getDialog().findViewById(R.id.sb_beautify);
            SeekBar exposure = dialog.getDialog().findViewById(R.id.sb_brightness);
            assertEquals(50, ruddy.getProgress());
            // With the range 12 to -12, the bar spans 24 steps and level 0 sits at progress 12.
            assertEquals(24, exposure.getMax());
            assertEquals(12, exposure.getProgress());
            shadowOf(ruddy).getOnSeekBarChangeListener().onProgressChanged(ruddy, 70, true);
            // These calls pass fromUser true, so both post. Exposure progress 20 becomes level 20
            // - 12 = 8, which is checked after reopening.
            shadowOf(exposure).getOnSeekBarChangeListener().onProgressChanged(exposure, 20, true);
            // set by code, not by the user: nothing posted
            exposure.setProgress(3);

            RecyclerView filters = dialog.getDialog().findViewById(R.id.filter_listView);
            assertEquals(7, filters.getAdapter().getItemCount());
            assertEquals(selected, nameColor(filters, 4));
            // the marked filter again: nothing posted
            filters.findViewHolderForAdapterPosition(4).itemView.performClick();
            filters.findViewHolderForAdapterPosition(2).itemView.performClick();
            // Ruddy, exposure and the filter at position 2 each posted once, for 3 in all.
            assertEquals(3, posted);
            assertEquals(FilterType.NOSTALGIA, currentFilter);
            dialog.dismiss();

            dialog = open(activity);
            assertEquals(70, ((SeekBar) dialog.getDialog().findViewById(R.id.sb_beautify)).getProgress());
            assertEquals(20, ((SeekBar) dialog.getDialog().findViewById(R.id.sb_brightness)).getProgress());
            assertEquals(8, ImagePicker.getStoredValue("key_exposure_progress"));
            filters = dialog.getDialog().findViewById(R.id.filter_listView);
            // The selected colour has moved from position 4 to the newly chosen filter.
            assertEquals(selected, nameColor(filters, 2));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
