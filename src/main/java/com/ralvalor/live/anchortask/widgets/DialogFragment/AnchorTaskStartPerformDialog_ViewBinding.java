/*
 * Binds the five views of an AnchorTaskStartPerformDialog layout to the dialog's fields by id, and
 * clears them again on unbind. Utils.findRequiredViewAsType fails when an id is missing from
 * source or the view has another type.
 */
package com.ralvalor.live.anchortask.widgets.DialogFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.ralvalor.live.R;

public class AnchorTaskStartPerformDialog_ViewBinding implements Unbinder {
    private AnchorTaskStartPerformDialog target;

    /**
     * source must be the inflated root that holds all five ids. The target's fields are written
     * directly, so they cannot be private.
     */
    public AnchorTaskStartPerformDialog_ViewBinding(AnchorTaskStartPerformDialog target, View source) {
        this.target = target;

        target.mClose = Utils.findRequiredViewAsType(source, R.id.anchor_task_start_perform_close, "field 'mClose'", ImageView.class);
        target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.anchor_task_start_perform_avatar, "field 'mUserAvatar'", FrescoImage.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.anchor_task_start_perform_nickname, "field 'mUserName'", TextView.class);
        target.mTaskName = Utils.findRequiredViewAsType(source, R.id.anchor_task_start_perform_taskname, "field 'mTaskName'", TextView.class);
        target.mTaskStatus = Utils.findRequiredViewAsType(source, R.id.anchor_task_start_perform_status, "field 'mTaskStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        AnchorTaskStartPerformDialog target = this.target;
        // A null target means unbind has already run, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClose = null;
        target.mUserAvatar = null;
        target.mUserName = null;
        target.mTaskName = null;
        target.mTaskStatus = null;
    }
}
