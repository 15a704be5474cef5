/*
 * Shows a static layout with no views to set up.
 */
package com.ralvalor.basic.fragment.retrievepassword;

import com.ralvalor.basic.R;
import com.ralvalor.basic.base.BaseFragment;

/**
 * Last page: the password was reset; its button closes the recovery screen, back to login.
 */
public class RetrieveSuccessPageFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_retrieve_success_layout;
    }

    @Override
    public void initViews() {
    }

    /**
     * getActivity is null once the fragment is detached, and the finish is skipped then.
     */
    void reLogin() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
