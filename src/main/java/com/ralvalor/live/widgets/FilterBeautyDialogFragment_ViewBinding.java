/*
 * Assigns FilterBeautyDialogFragment's tab layout and view pager from the inflated root, and
 * clears them on unbind. Each lookup fails if the id is missing or the view has another type.
 */
package com.ralvalor.live.widgets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ralvalor.live.R;

public class FilterBeautyDialogFragment_ViewBinding implements Unbinder {
  private FilterBeautyDialogFragment target;

  @UiThread
  public FilterBeautyDialogFragment_ViewBinding(FilterBeautyDialogFragment target, View source) {
    this.target = target;

    target.tlNav = Utils.findRequiredViewAsType(source, R.id.tl_nav, "field 'tlNav'", TabLayout.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterBeautyDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw at the check above.
    this.target = null;

    target.tlNav = null;
    target.vpContainer = null;
  }
}
