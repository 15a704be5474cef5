/*
 * Fills the name text and gift image fields shared by both task row holders, and clears them again
 * on unbind. Both subclass bindings call this constructor first and this unbind last, and it
 * throws if unbind is called a second time.
 */
package com.ralvalor.live.anchortask.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.ralvalor.live.R;

public class TaskPublishedAdapter$BaseTaskVH_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private TaskPublishedAdapter.BaseTaskVH target;

    public TaskPublishedAdapter$BaseTaskVH_ViewBinding(TaskPublishedAdapter.BaseTaskVH target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or has a different type, so both row layouts
        // must contain these ids.
        target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
        target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", FrescoImage.class);
    }

    @Override
    public void unbind() {
        TaskPublishedAdapter.BaseTaskVH target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.tvTaskName = null;
        target.ivGift = null;
    }
}
