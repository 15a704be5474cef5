/*
 * Publishes each fragment lifecycle callback as an event on a BehaviorSubject so that RxJava
 * streams can end along with the fragment. bindToLifecycle hands that subject to RxLifecycle,
 * whose transformer completes a stream at the event that mirrors the one current when it was
 * bound, for example DESTROY_VIEW for a stream bound after CREATE_VIEW. Setup events are emitted
 * after the superclass call and teardown events before it. Bound streams therefore see the
 * fragment already set up, and they are cut off while it is still intact.
 */
package com.teltaria.framework.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Fragment基类，提供了RxJava的lifecycle，来管理生命周期
 **/

@SuppressWarnings("unused")
public abstract class LifecycleFragment extends Fragment {

    /**
     * A BehaviorSubject replays the latest event to new subscribers, so a transformer made midway
     * through the lifecycle knows the current state.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        //noinspection unchecked
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @CallSuper
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @CallSuper
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @CallSuper
    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @CallSuper
    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @CallSuper
    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @CallSuper
    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    public void showToast(String msg) {
        // Needs an attached fragment, because getActivity supplies the toast's context.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
