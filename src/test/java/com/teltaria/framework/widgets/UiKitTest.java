/*
 * Robolectric tests that build the framework's widgets inside a freshly set-up AppCompatActivity
 * and drive them with synthetic release events. The LoadingView test walks the view through its
 * states and checks when a tap reaches the reload listener, including an offline case made by
 * marking every network disconnected through the ConnectivityManager shadow. The ItemSwitch test
 * feeds it attributes built with Robolectric.buildAttributeSet. The last test wires
 * StickyHeaderLayout to its children by id and checks that the remaining widgets build, which
 * needs Fresco initialized first.
 */
package com.teltaria.framework.widgets;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.teltaria.framework.R;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.DefaultRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UiKitTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // A new activity is created for each test; setup() runs it through create, start and
        // resume, so every widget gets a live context.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * An up event at (0,0) with time 0 and no meta state; the widgets react to a release, so this
     * one event stands in for a full tap.
     */
    private static MotionEvent up() {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
    }

    @Test
    public void loadingViewStatesAndReload() {
        LoadingView view = new LoadingView(activity);
        List<LoadingView> reloads = new ArrayList<>();
        view.setOnReloadingListener(reloads::add);
        TextView text = view.findViewById(R.id.loading_text);
        View login = view.findViewById(R.id.loading_button);

        // While loading (state 1), a tap is expected not to reach the reload listener.
        view.showLoading();
        assertEquals(1, view.getState());
        view.onTouchEvent(up());
        assertTrue(reloads.isEmpty());

        // The not-logged-in screen shows the login button and the data-error screen hides it
        // again; from the data error one tap reloads once, handing the view itself to the
        // listener.
        view.showNotLoggedIn();
        assertEquals(View.VISIBLE, login.getVisibility());
        view.showDataError();
        assertEquals(View.GONE, login.getVisibility());
        view.onTouchEvent(up());
        assertEquals(1, reloads.size());

        // Offline, a tap turns into the network error instead of a reload.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every network the manager reports is marked disconnected, so the view's connectivity
        // check finds no network at all.
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        view.onTouchEvent(up());
        assertEquals(1, reloads.size());
        // Instead of reloading, the offline tap moves the view to state 3 and swaps its label.
        assertEquals(3, view.getState());
        assertEquals("网络错误，点击重新加载", text.getText().toString());

        // reset is expected to hide the view and return it to state 0.
        view.reset();
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(0, view.getState());
    }

    @Test
    public void itemSwitchReadsItsAttributesAndTogglesOnRelease() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.name, "Show location")
                .addAttribute(R.attr.checked, "true")
                .addAttribute(R.attr.location_show, "true")
                .build();
        ItemSwitch item = new ItemSwitch(activity, attrs);

        // With location_show true, the description and divider are expected hidden and the
        // location text shown.
        assertEquals("Show location", ((TextView) item.findViewById(R.id.item_switch_name)).getText().toString());
        assertEquals(View.GONE, item.findViewById(R.id.item_switch_description).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.item_switch_divider).getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(R.id.item_location_text).getVisibility());
        // checked=true starts the switch on, and a single release flips it off.
        assertTrue(item.isItemChecked());
        item.onTouchEvent(up());
        assertFalse(item.isItemChecked());
    }

    @Test
    public void otherWidgetsBuildWithTheirResources() {
        // Fresco is initialized only if an earlier test has not already done so, because
        // FrescoImage below needs it.
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(activity);
        }
        // The three attributes name the header, tab strip and nested content children; ids from
        // the loading layout are reused, so no extra ids are needed.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.headerId, "@id/loading_img")
                .addAttribute(R.attr.tabStripId, "@id/loading_text")
                .addAttribute(R.attr.nestedContentId, "@id/loading_button")
                .build();
        StickyHeaderLayout sticky = new StickyHeaderLayout(activity, attrs);
        View header = new View(activity);
        header.setId(R.id.loading_img);
        header.setMinimumHeight(100);
        TextView tabs = new TextView(activity);
        tabs.setId(R.id.loading_text);
        View content = new View(activity);
        content.setId(R.id.loading_button);
        // The header is 100 px tall, both as its minimum and as its layout height, which sets how
        // far the sticky layout can scroll.
        sticky.addView(header, -1, 100);
        sticky.addView(tabs);
        sticky.addView(content);
        // Called by hand because the children were added in code, where no inflater calls it.
        sticky.onFinishInflate();
        activity.setContentView(sticky);
        // Setting the content view attaches the layout, and idling the main looper lets layout
        // run, so the header height is known before the scroll.
        shadowOf(activity.getMainLooper()).idle();
        // The header scrolls away and no further.
        sticky.scrollTo(0, 500);
        assertEquals(100, sticky.getScrollY());

        // startLoading must leave the view reporting isLoading; the lines after it only check that
        // each widget builds and accepts its setter without throwing.
        ADRefreshView ad = new ADRefreshView(activity);
        ad.startLoading();
        assertTrue(ad.isLoading());
        new DefaultRefreshView(activity).setDragOffset(10);
        new CircleProgressView(activity, null).setProgress(50);
        new FrescoImage(activity).loadImageResource(R.drawable.refresh_loading);
        new ZQCardView(activity);
        new NestedViewPager(activity).setScrollable(false);
        new ObservableScrollView(activity);
    }
}
