/*
 * Looks up SelectCountryCodeActivity's four views by id, stores them in its fields and clears them
 * in unbind. It attaches no click listeners, because the activity sets its own in setupListeners.
 * A missing id or a wrong view type makes the constructor throw.
 */
package com.ralvalor.basic.activity.register;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.stickylistheaders.StickyListHeadersListView;
import com.ralvalor.basic.R;
import com.ralvalor.basic.widget.SideBar;

public class SelectCountryCodeActivity_ViewBinding implements Unbinder {
  private SelectCountryCodeActivity target;

  public SelectCountryCodeActivity_ViewBinding(SelectCountryCodeActivity target, View source) {
    this.target = target;

    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.cur_select, "field 'tvSelect'", TextView.class);
    target.lvCountryCode = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'lvCountryCode'", StickyListHeadersListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
  }

  @Override
  public void unbind() {
    SelectCountryCodeActivity target = this.target;
    // target is cleared first, so a second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelect = null;
    target.lvCountryCode = null;
    target.dialog = null;
    target.sidebar = null;
  }
}
