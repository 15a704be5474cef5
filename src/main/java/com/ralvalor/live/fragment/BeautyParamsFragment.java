/*
 * Holds four values set through setParams before the view is built, shows them on two sliders, and
 * posts a FilterSettings on the EventBus whenever the user moves a slider. The fields are updated
 * on each move, so a view rebuilt later starts from the last chosen values. Only moves made by the
 * user post events; progress set in code posts nothing.
 */
package com.ralvalor.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralvalor.live.R;
import com.ralvalor.live.filterconfig.FilterSettings;

import org.greenrobot.eventbus.EventBus;

/**
 * Beauty page of the filter dialog: a ruddy slider (0-100) and an exposure slider over the
 * camera's exposure range. Moving either posts a FilterSettings (mode 3 ruddy value, mode 2
 * exposure level).
 */
public class BeautyParamsFragment extends Fragment {

    private int beautify;
    private int exposureMax;
    private int exposureMin;
    private int exposure;

    public static BeautyParamsFragment newInstance() {
        return new BeautyParamsFragment();
    }

    /**
     * The ruddy level, the exposure range (max, min) and the current exposure.
     */
    public void setParams(int beautify, int whiten, int smooth, int brightness) {
        // Must be called before the view is created; a later call changes only what the next
        // onCreateView shows.
        this.beautify = beautify;
        this.exposureMax = whiten;
        this.exposureMin = smooth;
        this.exposure = brightness;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_beauty_params, container, false);
        SeekBar ruddyBar = view.findViewById(R.id.sb_beautify);
        ruddyBar.setMax(100);
        ruddyBar.setProgress(beautify);
        ruddyBar.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            void onUserChange(int progress) {
                beautify = progress;
                FilterSettings settings = new FilterSettings();
                settings.setMode(3);
                settings.setValue(progress);
                EventBus.getDefault().post(settings);
            }
        });

        // SeekBar starts at 0, so the exposure range is shifted by its minimum.
        SeekBar exposureBar = view.findViewById(R.id.sb_brightness);
        // Example: a range of -4 to 4 gives a max of 8, and an exposure of 0 starts at progress 4.
        // Math.max keeps the max at 0 when the maximum is below the minimum.
        exposureBar.setMax(Math.max(0, exposureMax - exposureMin));
        exposureBar.setProgress(exposure - exposureMin);
        exposureBar.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            void onUserChange(int progress) {
                // Shifts back to the camera's scale: with a minimum of -4, progress 6 posts level
                // 2.
                exposure = progress + exposureMin;
                FilterSettings settings = new FilterSettings();
                settings.setMode(2);
                settings.setLevel(exposure);
                EventBus.getDefault().post(settings);
            }
        });
        return view;
    }

    private abstract static class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        abstract void onUserChange(int progress);

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Ignores changes made by setProgress in code, so building the view posts no events.
            if (fromUser) {
                onUserChange(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
