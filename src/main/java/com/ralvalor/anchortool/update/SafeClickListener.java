/*
 * Drops clicks that come within one second of the last accepted one, and subclasses put their
 * action in onSafeClick. Example: clicks at 0, 600 and 1100 ms run the first and third.
 */
package com.ralvalor.anchortool.update;

import android.view.View;

import java.util.Calendar;

public abstract class SafeClickListener implements View.OnClickListener {

    private long mLastClickTime;

    public SafeClickListener(){
        mLastClickTime = 0;
    }

    @Override
    public void onClick(View view) {
        long nowTime = Calendar.getInstance().getTimeInMillis();
        if(nowTime - mLastClickTime > 1000 ){
            mLastClickTime = nowTime;
            onSafeClick(view);
        }
    }
    protected abstract void onSafeClick(View view);
}
