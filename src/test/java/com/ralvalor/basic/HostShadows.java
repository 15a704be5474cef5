/*
 * Holds Robolectric shadow declarations for TabHost and TabHost.TabSpec that override nothing, so
 * the framework's own code runs; the private constructor keeps the holder from being instantiated.
 */
package com.ralvalor.basic;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host settings that every run reads (robolectric.properties, shadows=): Robolectric's own TabHost
 * shadows are fakes that report any tab set as a change; these let the framework's TabHost run.
 */
public final class HostShadows {
    private HostShadows() {
    }

    @Implements(TabHost.class)
    public static class FrameworkTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class FrameworkTabSpec {
    }
}
