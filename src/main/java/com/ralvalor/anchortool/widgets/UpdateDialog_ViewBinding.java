/*
 * Connects the update dialog's five view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor fills each field and fails if a required view is
 * missing or has the wrong type. After unbind the fields are null, and a second unbind throws.
 */
package com.ralvalor.anchortool.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.anchortooldemo.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  public UpdateDialog_ViewBinding(UpdateDialog target, View source) {
    this.target = target;

    // The quoted field description is used in the error message if the id is missing or the view
    // is not a TextView.
    target.tvCheckUpdateVersion = Utils.findRequiredViewAsType(source, R.id.tv_check_update_version, "field 'tvCheckUpdateVersion'", TextView.class);
    target.tvCheckUpdateContent = Utils.findRequiredViewAsType(source, R.id.tv_check_update_content, "field 'tvCheckUpdateContent'", TextView.class);
    target.tvDialogCancel = Utils.findRequiredViewAsType(source, R.id.tv_dialog_cancel, "field 'tvDialogCancel'", TextView.class);
    // Kept as a plain View, so no type check applies to this one.
    target.viewAnchor = Utils.findRequiredView(source, R.id.view_anchor, "field 'viewAnchor'");
    target.tvDialogSure = Utils.findRequiredViewAsType(source, R.id.tv_dialog_sure, "field 'tvDialogSure'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateDialog target = this.target;
    // The target is nulled below, so this guard makes a second unbind throw instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckUpdateVersion = null;
    target.tvCheckUpdateContent = null;
    target.tvDialogCancel = null;
    target.viewAnchor = null;
    target.tvDialogSure = null;
  }
}
