/*
 * Fills FilterPopupWindow's four view fields from a source view and sets them back to null on
 * unbind. Each lookup checks both presence and type, so a layout missing one of these ids, or
 * holding a different view class, fails during binding rather than later. unbind may run only
 * once; a second call throws IllegalStateException.
 */
package com.ralvalor.live.widgets;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvalor.live.R;

public class FilterPopupWindow_ViewBinding implements Unbinder {
  private FilterPopupWindow target;

  @UiThread
  public FilterPopupWindow_ViewBinding(FilterPopupWindow target, View source) {
    this.target = target;

    target.rgFilterBeauty = Utils.findRequiredViewAsType(source, R.id.rg_filter_beauty, "field 'rgFilterBeauty'", RadioGroup.class);
    target.filterListView = Utils.findRequiredViewAsType(source, R.id.filter_listView, "field 'filterListView'", RecyclerView.class);
    target.sbBeautify = Utils.findRequiredViewAsType(source, R.id.sb_beautify, "field 'sbBeautify'", SeekBar.class);
    target.sbBrightness = Utils.findRequiredViewAsType(source, R.id.sb_brightness, "field 'sbBrightness'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgFilterBeauty = null;
    target.filterListView = null;
    target.sbBeautify = null;
    target.sbBrightness = null;
  }
}
