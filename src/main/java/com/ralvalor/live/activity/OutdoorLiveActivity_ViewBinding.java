/*
 * Binds OutdoorLiveActivity's views on top of the base live-activity binding: the super
 * constructor binds the inherited fields first, then this class fills in the outdoor-specific
 * preview surfaces, hint view, bars and container. The task pendant is looked up once and serves
 * both as the tvTaskPendant field and as the click target that calls onPendantClick. unbind clears
 * this class's fields and listener before delegating to the base unbind, so the base cleanup
 * always runs last.
 */
package com.ralvalor.live.activity;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvalor.live.R;
import com.ralvalor.live.lm.ui.ViewLive;
import com.ralvalor.live.widgets.CameraHintView;

public class OutdoorLiveActivity_ViewBinding extends BaseLiveActivity_ViewBinding {
    private OutdoorLiveActivity target;

    /**
     * Kept separately from target.tvTaskPendant because that field is nulled in unbind before the
     * listener must still be removed.
     */
    private View pendantView;

    public OutdoorLiveActivity_ViewBinding(final OutdoorLiveActivity target, View source) {
        // Must run before this class's own lookups so the base binding's fields and listeners
        // exist on the activity.
        super(target, source);
        this.target = target;

        target.glPreview = Utils.findRequiredViewAsType(source, R.id.gl_preview, "field 'glPreview'", GLSurfaceView.class);
        target.ksyHintView = Utils.findRequiredViewAsType(source, R.id.ksy_hint_view, "field 'ksyHintView'", CameraHintView.class);
        // One lookup feeds both the field and the click handler; the description names both uses
        // so a missing view reports which binding failed.
        View view = Utils.findRequiredView(source, R.id.zq_anchor_task_button,
                "field 'tvTaskPendant' and method 'onPendantClick'");
        target.tvTaskPendant = Utils.castView(view,
                R.id.zq_anchor_task_button, "field 'tvTaskPendant'", TextView.class);
        pendantView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPendantClick();
            }
        });
        target.OneViewLive = Utils.findRequiredViewAsType(source, R.id.vl_one, "field 'OneViewLive'", ViewLive.class);
        target.mPreview = Utils.findRequiredViewAsType(source, R.id.vl_big, "field 'mPreview'", ViewLive.class);
        // topBar and bottomBar are assigned as plain View with no type cast, so any view type at
        // those ids is accepted.
        target.topBar = Utils.findRequiredView(source, R.id.cL_top_bar, "field 'topBar'");
        target.bottomBar = Utils.findRequiredView(source, R.id.cL_bottom_bar, "field 'bottomBar'");
        target.allView = Utils.findRequiredViewAsType(source, R.id.all_view, "field 'allView'", FrameLayout.class);
    }


    @Override
    public void unbind() {
        OutdoorLiveActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.glPreview = null;
        target.ksyHintView = null;
        target.tvTaskPendant = null;
        target.OneViewLive = null;
        target.mPreview = null;
        target.topBar = null;
        target.bottomBar = null;
        target.allView = null;

        // Removes the debouncing listener that captured the activity so the view no longer refers
        // to it.
        pendantView.setOnClickListener(null);
        pendantView = null;

        // Called after this class's cleanup; the base unbind then clears the inherited bindings.
        super.unbind();
    }
}
