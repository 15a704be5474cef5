/*
 * Base fragment that inflates its layout once, binds ButterKnife fields to it and runs initViews,
 * then returns the same cached view on every later onCreateView.
 */
package com.ralvalor.basic.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.teltaria.framework.base.LifecycleFragment;

public abstract class BaseFragment extends LifecycleFragment {

    private View rootView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null, false);
            ButterKnife.bind(this, rootView);
            initViews();
        }
        // Setting a null listener still marks the root clickable, so taps on its empty areas are
        // consumed by this view instead of reaching views underneath.
        rootView.setOnClickListener(null);
        return rootView;
    }

    public abstract int getLayoutId();


    public abstract void initViews();


}
