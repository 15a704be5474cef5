/*
 * Shows a bottom-anchored dialog with two tabs, beauty parameters and filters, each backed by a
 * child fragment. Callers set initial values through the chainable setFilterParams and
 * setBeautyValues before the view is created, because setupTabs hands them to newly built
 * fragments in onCreateView. onStart then sizes the window to the full screen width at a fixed 205
 * dp height.
 */
package com.ralvalor.live.widgets;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.common.ScreenUtils;
import com.teltaria.framework.dialog.BaseDialogFragment;
import com.google.android.material.tabs.TabLayout;
import com.ralvalor.live.R;
import com.ralvalor.live.R2;
import com.ralvalor.live.filter.FilterType;
import com.ralvalor.live.fragment.BeautyParamsFragment;
import com.ralvalor.live.fragment.FilterFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 美颜、美白、滤镜设置dialog
 */

public class FilterBeautyDialogFragment extends BaseDialogFragment {

    @BindView(R2.id.tl_nav)
    TabLayout tlNav; //顶部标签
    @BindView(R2.id.vp_container)
    ViewPager vpContainer; //页面
    /**
     * Kept across view recreations so the same inflated layout is reused.
     */
    View rootView = null;
    private int whitenValue;
    private int smoothValue;
    /**
     * Defaults used when setFilterParams is never called; whitenValue and smoothValue stay 0
     * unless setBeautyValues sets them.
     */
    private int beautifyValue = 80; //美化参数
    private int brightnessValue = 0; //美白参数
    private FilterType filterType;
    /**
     * Window height in pixels, set in onCreateView. While it is 0, onStart keeps the window's own
     * height.
     */
    private int dialogHeight = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On reuse, the old root is first detached from its previous parent, because a view that
        // already has a parent cannot be added again.
        if (rootView == null) {
            rootView = getLayoutInflater().inflate(R.layout.popupwindow_beauty_filter_settings_layout, null);
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        // Runs on every view creation, so the tabs get new fragments holding the latest values.
        setupTabs();
        dialogHeight = ScreenUtils.dpToPx(205f);
        // Back presses and touches outside the dialog both cancel it.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }

        // Clearing the decor padding lets the content reach the screen edges. Width comes from the
        // display, for example 1080 px on a 1080-wide screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        if (dialogHeight > 0) {
            window.setLayout(metrics.widthPixels, dialogHeight);
        } else {
            window.setLayout(metrics.widthPixels, params.height);
        }
    }

    private void setupTabs() {
        List<Fragment> fragmentList = new ArrayList<>();
        BeautyParamsFragment beautyParamsFragment = BeautyParamsFragment.newInstance();
        beautyParamsFragment.setParams(beautifyValue, whitenValue, smoothValue, brightnessValue);
        fragmentList.add(beautyParamsFragment);

        FilterFragment filterFragment = FilterFragment.newInstance();
        // A null filter type is not passed on, so FilterFragment is left without one.
        if (filterType != null) {
            filterFragment.setFilterType(filterType);
        }
        fragmentList.add(filterFragment);
        ClassicsPagerAdapter adapter = new ClassicsPagerAdapter(getChildFragmentManager(), fragmentList);

        // The tab layout is linked before the adapter is set. TabLayout reacts to the adapter
        // change and builds its tabs from getPageTitle.
        tlNav.setupWithViewPager(vpContainer);
        vpContainer.setAdapter(adapter);

    }

    public FilterBeautyDialogFragment setFilterParams(int beautifyValue, int brightnessValue, FilterType filterType) {
        this.filterType = filterType;
        this.beautifyValue = beautifyValue;
        this.brightnessValue = brightnessValue;
        return this;
    }

    public FilterBeautyDialogFragment setBeautyValues(int whitenValue, int smoothValue) {
        this.whitenValue = whitenValue;
        this.smoothValue = smoothValue;
        return this;
    }

    /**
     * Pairs each fragment with a fixed title by position, so fragmentList must keep the order
     * beauty then filter, and may hold no more than the two titles.
     */
    static class ClassicsPagerAdapter extends FragmentPagerAdapter {
        List<String> titles = Arrays.asList("美颜", "滤镜");
        List<Fragment> fragments;

        public ClassicsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
