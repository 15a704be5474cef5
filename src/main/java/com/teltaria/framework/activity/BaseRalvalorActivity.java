/*
 * Base activity that republishes its lifecycle callbacks as ActivityEvents on one subject. The
 * bind methods turn that subject into RxLifecycle transformers, and the class also adds typed view
 * lookup and toast helpers. Subclasses that override the lifecycle callbacks must call super, or
 * the events stop and bound streams never end.
 */
package com.teltaria.framework.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Activity基类，提供了RxJava的lifecycle，来管理生命周期, and view lookups and toasts.
 */
public abstract class BaseRalvalorActivity extends AppCompatActivity {
    /**
     * A BehaviorSubject replays the latest event to each new subscriber, which is how
     * bindToLifecycle knows the current stage when a stream subscribes.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * Ends the stream at the event matching the one current at subscription: a stream started in
     * onCreate ends at DESTROY, one started in onResume ends at PAUSE.
     */
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    /** Same as bindToLifecycle. */
    public final <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    /** Ends the stream when the activity is destroyed, whenever it subscribed. */
    public final <T> LifecycleTransformer<T> bindDestroy() {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, ActivityEvent.DESTROY);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
        return (T) findViewById(id);
    }

    /** Null when the parent is null or lacks the view. */
    @SuppressWarnings("unchecked")
    public <T extends View> T findChildView(View parent, int id) {
        return parent == null ? null : (T) parent.findViewById(id);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** A short hint, shown as a short toast. */
    public void showTip(String msg) {
        showToast(msg);
    }

    /** A message to read, shown as a long toast. */
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start-side events are sent after super, once the activity has reached that state.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @CallSuper
    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @CallSuper
    @Override
    protected void onPause() {
        // End-side events are sent before super, so bound streams are disposed while the activity
        // and its views are still intact.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @CallSuper
    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        // DESTROY ends every stream from bindDestroy and every bindToLifecycle stream subscribed
        // in onCreate.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }
}
