/*
 * Connects RetrieveMainPageFragment to its inflated layout. The constructor looks up required
 * views by id and assigns them to the fragment's fields. Clicks on the captcha image go to
 * refreshVerifyCode and clicks on the next button go to onNextClick. unbind reverses this and may
 * be called only once; a second call throws IllegalStateException.
 */
package com.ralvalor.basic.fragment.retrievepassword;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.ralvalor.basic.R;
import com.ralvalor.basic.widget.CodeEditLayout;

public class RetrieveMainPageFragment_ViewBinding implements Unbinder {
    private RetrieveMainPageFragment target;

    /**
     * The clickable views are kept so that unbind can detach their listeners.
     */
    private View captchaView;
    private View nextButton;

    public RetrieveMainPageFragment_ViewBinding(RetrieveMainPageFragment fragment, View view) {
        target = fragment;
        fragment.celAccount = Utils.findRequiredViewAsType(view, R.id.cel_account, "field 'celAccount'", CodeEditLayout.class);
        fragment.celVerifyCode = Utils.findRequiredViewAsType(view, R.id.cel_verify_code, "field 'celVerifyCode'", CodeEditLayout.class);
        View fi = Utils.findRequiredView(view, R.id.fi_verify_code, "field 'fiVerifyCode' and method 'refreshVerifyCode'");
        fragment.fiVerifyCode = Utils.castView(fi, R.id.fi_verify_code, "field 'fiVerifyCode'", FrescoImage.class);
        captchaView = fi;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not
        // start two captcha requests.
        fi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.refreshVerifyCode();
            }
        });
        fi = Utils.findRequiredView(view, R.id.btn_next, "method 'onNextClick'");
        nextButton = fi;
        fi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onNextClick();
            }
        });
    }

    @Override
    public void unbind() {
        RetrieveMainPageFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields and listeners drops the references between views and fragment, and
        // the fragment's fields stay null until the next bind.
        target.celAccount = null;
        target.celVerifyCode = null;
        target.fiVerifyCode = null;

        captchaView.setOnClickListener(null);
        captchaView = null;
        nextButton.setOnClickListener(null);
        nextButton = null;
    }
}
