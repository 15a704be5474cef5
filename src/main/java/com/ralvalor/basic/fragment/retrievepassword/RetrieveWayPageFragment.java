/*
 * Lets the user pick email or mobile verification for the account passed in the arguments.
 * initViews shows the account and disables whichever option has no address. Each click writes the
 * chosen channel into the arguments bundle as "type" and posts that bundle as a PageEvent of type
 * 1 on the default EventBus.
 */
package com.ralvalor.basic.fragment.retrievepassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvalor.basic.R;
import com.ralvalor.basic.base.BaseFragment;
import com.ralvalor.basic.event.PageEvent;
import com.ralvalor.basic.widget.ItemView;

import org.greenrobot.eventbus.EventBus;

public class RetrieveWayPageFragment extends BaseFragment {

    @BindView(R.id.retrieve_way_account)
    TextView retrieveWayAccount;
    @BindView(R.id.retrieve_way_mail)
    ItemView retrieveWayMail;
    @BindView(R.id.retrieve_way_phone)
    ItemView retrieveWayPhone;

    Bundle arguments;

    /**
     * Starts empty, so the account TextView is set to empty text when no arguments were given.
     */
    String account = "";

    public static RetrieveWayPageFragment newInstance(Bundle bundle) {
        RetrieveWayPageFragment instance = new RetrieveWayPageFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_retrieve_way_layout;
    }

    @Override
    public void initViews() {
        if (getArguments() != null) {
            arguments = getArguments();
            account = arguments.getString("account", "");

            // An empty or absent address disables its option; for example, a bundle with only
            // "mobile" set leaves just the phone item enabled.
            if (TextUtils.isEmpty(arguments.getString("email", ""))) {
                retrieveWayMail.setEnabled(false);
            }
            if (TextUtils.isEmpty(arguments.getString("mobile", ""))) {
                retrieveWayPhone.setEnabled(false);
            }
        }
        retrieveWayAccount.setText(account);
    }

    //使用邮箱验证
    @OnClick
    public void entryEmailVerifyPage() {
        if (arguments != null) {
            // If arguments is null the event is still posted, with a null bundle and no type.
            arguments.putString("type", "email");
        }
        PageEvent wayEvent = new PageEvent(1, arguments);
        EventBus.getDefault().post(wayEvent);
    }

    //使用手机验证
    @OnClick
    public void entryPhoneVerifyPage() {
        if (arguments != null) {
            arguments.putString("type", "mobile");
        }
        PageEvent wayEvent = new PageEvent(1, arguments);
        EventBus.getDefault().post(wayEvent);
    }
}
