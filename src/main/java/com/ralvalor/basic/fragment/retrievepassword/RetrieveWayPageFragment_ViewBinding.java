/*
 * Binds the retrieve-way fragment's views in the manner of Butter Knife: the constructor finds
 * each view by id in the source view, stores it in the fragment's fields, and wires the two item
 * views to debounced click listeners that call the fragment's navigation methods. The binding
 * keeps its own references to the clicked views so unbind can detach their listeners and clear the
 * fragment's fields. unbind is good for one call only.
 */
package com.ralvalor.basic.fragment.retrievepassword;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvalor.basic.R;
import com.ralvalor.basic.widget.ItemView;

public class RetrieveWayPageFragment_ViewBinding implements Unbinder {
    private RetrieveWayPageFragment target;

    /**
     * Kept only so unbind can remove the listeners, because the fragment fields are nulled
     * separately.
     */
    private View phoneView;
    private View mailView;

    public RetrieveWayPageFragment_ViewBinding(final RetrieveWayPageFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a TextView; the quoted text names the
        // field in that error.
        target.retrieveWayAccount = Utils.findRequiredViewAsType(source, R.id.retrieve_way_account, "field 'retrieveWayAccount'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.retrieve_way_phone, "field 'retrieveWayPhone' and method 'entryPhoneVerifyPage'");
        target.retrieveWayPhone = Utils.castView(view, R.id.retrieve_way_phone, "field 'retrieveWayPhone'", ItemView.class);
        phoneView = view;
        // The debouncing listener ignores taps that come before the previous click has been
        // handled, so a double tap opens the page once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.entryPhoneVerifyPage();
            }
        });

        view = Utils.findRequiredView(source, R.id.retrieve_way_mail, "field 'retrieveWayMail' and method 'entryEmailVerifyPage'");
        target.retrieveWayMail = Utils.castView(view, R.id.retrieve_way_mail, "field 'retrieveWayMail'", ItemView.class);
        mailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.entryEmailVerifyPage();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target marks an earlier unbind, so a second call throws instead of touching
        // nulled views.
        RetrieveWayPageFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.retrieveWayAccount = null;
        target.retrieveWayPhone = null;
        target.retrieveWayMail = null;

        // Removing the listeners drops the anonymous classes that capture the fragment.
        phoneView.setOnClickListener(null);
        phoneView = null;
        mailView.setOnClickListener(null);
        mailView = null;
    }
}
