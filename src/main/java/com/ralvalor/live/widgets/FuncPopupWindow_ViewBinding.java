/*
 * Sets FuncPopupWindow's funcListView from the source view, failing if the id is missing or is not
 * a RecyclerView, and nulls it on unbind. A second unbind throws IllegalStateException.
 */
package com.ralvalor.live.widgets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvalor.live.R;

public class FuncPopupWindow_ViewBinding implements Unbinder {
  private FuncPopupWindow target;

  @UiThread
  public FuncPopupWindow_ViewBinding(FuncPopupWindow target, View source) {
    this.target = target;

    target.funcListView = Utils.findRequiredViewAsType(source, R.id.func_listView, "field 'funcListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuncPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.funcListView = null;
  }
}
