/*
 * Binds and clears the two image views of a ViewerListAdapter.ViewerHolder for ButterKnife. The
 * constructor looks up the views in the item layout, and unbind clears them once.
 */
package com.ralvalor.live.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.ralvalor.live.R;

public class ViewerListAdapter$ViewerHolder_ViewBinding implements Unbinder {
  private ViewerListAdapter.ViewerHolder target;

  public ViewerListAdapter$ViewerHolder_ViewBinding(ViewerListAdapter.ViewerHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used in the error message raised if the view is missing or of the
    // wrong type.
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.fi_viewer_avatar, "field 'avatarImg'", FrescoImage.class);
    target.guardImg = Utils.findRequiredViewAsType(source, R.id.iv_viewer_guard, "field 'guardImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    ViewerListAdapter.ViewerHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null)  {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.avatarImg = null;
    target.guardImg = null;
  }
}
