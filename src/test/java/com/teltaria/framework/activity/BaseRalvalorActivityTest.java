/*
 * Checks the base activity's and LifecycleFragment's stream bindings. Streams bound with
 * bindToLifecycle complete when the activity pauses, while bindDestroy lets values through until
 * the activity is destroyed.
 */
package com.teltaria.framework.activity;

import com.teltaria.framework.base.LifecycleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class BaseRalvalorActivityTest {

    /**
     * Empty subclasses give Robolectric and the fragment manager concrete classes to build.
     */
    public static class Screen extends BaseRalvalorActivity {
    }

    public static class Page extends LifecycleFragment {
    }

    @Test
    public void boundStreamsEndWithTheLifecycle() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        Page page = new Page();
        // commitNow attaches the fragment at once, so its lifecycle already follows the activity
        // when the binding is made.
        screen.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        PublishSubject<Integer> source = PublishSubject.create();
        TestObserver<Integer> untilPause = source.compose(screen.<Integer>bindToLifecycle()).test();
        TestObserver<Integer> untilDestroy = source.compose(screen.<Integer>bindDestroy()).test();
        TestObserver<Integer> pageUntilPause = source.compose(page.<Integer>bindToLifecycle()).test();

        source.onNext(1);
        controller.pause();
        // Emitted after the pause, 2 reaches only the destroy-bound observer.
        source.onNext(2);
        untilPause.assertValues(1).assertComplete();
        pageUntilPause.assertValues(1).assertComplete();
        assertFalse(untilDestroy.isTerminated());

        controller.stop().destroy();
        untilDestroy.assertValues(1, 2).assertComplete();
        // No observer is left on the subject, so each binding also unsubscribed from its source.
        assertFalse(source.hasObservers());
    }
}
