/*
 * Provides the shared behavior of the task dialogs. Subclasses supply a layout id and an initViews
 * hook. onCreateView inflates that layout, binds its views with ButterKnife, runs initViews and
 * then sizes the dialog window. Each instance registers on the default EventBus in onCreate and
 * unregisters in onDestroy, where its view bindings are also released. ThresholdDialog is singled
 * out by type: it keeps its own style and is sized from the screen instead of from fixed dp
 * values.
 */
package com.ralvalor.live.anchortask.widgets.DialogFragment;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltaria.framework.base.BaseDialogFragment;
import com.teltaria.framework.common.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

abstract public class BaseTaskDialog extends BaseDialogFragment {

    private Unbinder unbinder;
    public View contentView;
    public int dialogWidth;
    public int dialogHeight;

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a class with no @Subscribe method, so the empty onEvent(String) below
        // lets subclasses that declare none still register.
        EventBus.getDefault().register(this);
        if (!(this instanceof ThresholdDialog)) {
            // Every subclass except ThresholdDialog gets a translucent, title-less theme, which
            // getTheme() passes to the Dialog built in onCreateDialog.
            setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container);
        unbinder = ButterKnife.bind(this, contentView);
        // initViews runs after binding so that subclasses can use their bound view fields inside
        // it.
        initViews();
        // Non-threshold dialogs use 317x363 dp converted to px. ThresholdDialog takes screen
        // fractions: on a 1080x1920 screen that is 1080*5/6=900 wide and 1920/2=960 high.
        if (!(this instanceof ThresholdDialog)) {
            // dialog 宽度
            dialogWidth = ScreenUtils.dp2px(317.0F);
            // dialog 高度
            dialogHeight = ScreenUtils.dp2px(363.0F);
        }else {
            // dialog 宽度
            dialogWidth = (ScreenUtils.getScreenWidth()) * 5 / 6;
            // dialog 高度
            dialogHeight = (ScreenUtils.getScreenHeight()) * 1 / 2;
        }
        // Landscape shrinks both sides by 7/8. The code multiplies before dividing in integer
        // math, so 900 becomes 787 and 960 becomes 840.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // dialog 宽度
            dialogWidth = dialogWidth * 7 / 8;
            // dialog 高度
            dialogHeight = dialogHeight * 7 / 8;
        }

        // The dialog already exists here because DialogFragment creates it before calling
        // onCreateView.
        getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
        setCancelable(true);
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the subclass's bound views before it leaves the event bus.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    /**
     * Placeholder subscriber that keeps every subclass valid for EventBus registration.
     */
    @Subscribe
    public void onEvent(String string) {

    }

}
