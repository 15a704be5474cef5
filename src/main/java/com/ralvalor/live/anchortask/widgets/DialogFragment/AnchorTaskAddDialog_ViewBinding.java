/*
 * Connects the task dialog to its layout. It looks up eleven views by id into the dialog's fields,
 * failing with an error that names the field if one is missing or has the wrong type, and wires
 * six click targets to the dialog's handler methods. The clickable views are also kept here so
 * that unbind can detach their listeners. unbind clears the fields first, then the listeners, and
 * a second call throws.
 */
package com.ralvalor.live.anchortask.widgets.DialogFragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvalor.basic.widget.SuperEditText;
import com.ralvalor.live.R;
import com.ralvalor.live.anchortask.widgets.View.HotSearchItemViewGroup;

public class AnchorTaskAddDialog_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, so a null here means the bindings are already released.
     */
    private AnchorTaskAddDialog mTarget;

    /**
     * Kept only so unbind can remove their click listeners; the send and rule views are also
     * dialog fields.
     */
    private View mSendView;
    private View mRuleView;
    private View mCloseView;
    private View mRefreshView;
    private View mEditGiftView;
    private View mBackView;

    @UiThread
    public AnchorTaskAddDialog_ViewBinding(final AnchorTaskAddDialog target, View source) {
        mTarget = target;

        target.mGiftName = Utils.findRequiredViewAsType(source, R.id.task_add_gift_name, "field 'mGiftName'", TextView.class);
        target.mGiftPrice = Utils.findRequiredViewAsType(source, R.id.task_add_gift_price, "field 'mGiftPrice'", TextView.class);
        target.mMinGiftPrice = Utils.findRequiredViewAsType(source, R.id.task_add_edit_min_price, "field 'mMinGiftPrice'", TextView.class);
        View view;
        // Send and rule are both a field and a click target, so each is found once and then cast
        // instead of being looked up twice.
        view = Utils.findRequiredView(source, R.id.task_add_send, "field 'mSend' and method 'onAddClick'");
        target.mSend = Utils.castView(view, R.id.task_add_send, "field 'mSend'", ImageView.class);
        mSendView = view;
        // DebouncingOnClickListener ignores repeat taps arriving in quick succession, which keeps
        // a double tap on send from posting the request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddClick();
            }
        });
        target.mEditGiftNum = Utils.findRequiredViewAsType(source, R.id.task_add_edit_gift_num, "field 'mEditGiftNum'", EditText.class);
        target.mTaskNameGroup = Utils.findRequiredViewAsType(source, R.id.task_add_chose_name, "field 'mTaskNameGroup'", HotSearchItemViewGroup.class);
        target.mGiftRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_add_gift_recylerview, "field 'mGiftRecyclerView'", RecyclerView.class);
        target.mMainView = Utils.findRequiredViewAsType(source, R.id.task_add_main_view, "field 'mMainView'", LinearLayout.class);
        target.mGiftView = Utils.findRequiredViewAsType(source, R.id.task_add_gift_chose_view, "field 'mGiftView'", LinearLayout.class);
        target.mEditTaskName = Utils.findRequiredViewAsType(source, R.id.task_add_edit_name, "field 'mEditTaskName'", SuperEditText.class);
        view = Utils.findRequiredView(source, R.id.task_add_rule, "field 'mRule' and method 'onAddRule'");
        target.mRule = Utils.castView(view, R.id.task_add_rule, "field 'mRule'", TextView.class);
        mRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddRule();
            }
        });
        // Close, refresh, edit-gift and back have no fields in the dialog; only their click
        // listeners are bound.
        view = Utils.findRequiredView(source, R.id.task_add_close, "method 'onCloseClick'");
        mCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.task_add_refresh_name, "method 'onRefreshClick'");
        mRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefreshClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.task_add_edit_gift, "method 'onEditGiftClick'");
        mEditGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditGiftClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.task_add_back, "method 'onBackClick'");
        mBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws instead of silently clearing again.
        AnchorTaskAddDialog target = mTarget;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        mTarget = null;

        target.mGiftName = null;
        target.mGiftPrice = null;
        target.mMinGiftPrice = null;
        target.mSend = null;
        target.mEditGiftNum = null;
        target.mTaskNameGroup = null;
        target.mGiftRecyclerView = null;
        target.mMainView = null;
        target.mGiftView = null;
        target.mEditTaskName = null;
        target.mRule = null;

        // Removing the listeners stops these views from holding the dialog through their anonymous
        // callbacks.
        mSendView.setOnClickListener(null);
        mSendView = null;
        mRuleView.setOnClickListener(null);
        mRuleView = null;
        mCloseView.setOnClickListener(null);
        mCloseView = null;
        mRefreshView.setOnClickListener(null);
        mRefreshView = null;
        mEditGiftView.setOnClickListener(null);
        mEditGiftView = null;
        mBackView.setOnClickListener(null);
        mBackView = null;
    }
}
