/*
 * Base fragment that builds its UI once and reuses it. onCreate runs initArguments and then
 * initData, so data set up there exists before any view code runs. The first onCreateView inflates
 * getLayoutId() and then calls findViews before initListeners. Later calls return the cached
 * rootView.
 */
package com.ralvalor.live.lm.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class AbsFragment extends Fragment {

    protected View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments(savedInstanceState);
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(getLayoutId(), container, false);
            findViews();
            initListeners();
        } else {
            // A cached view can still be attached to the container from an earlier pass. Detaching
            // it first avoids the IllegalStateException Android throws when a child that already
            // has a parent is added again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    protected abstract void initListeners();
    protected abstract void initArguments(Bundle savedInstanceState);
    protected abstract int getLayoutId();
    protected abstract void initData();
    protected abstract void findViews();
}
