/*
 * Runs a multi-step password-retrieval flow inside one container, showing one fragment per step
 * and moving forward when a PageEvent arrives on the EventBus. onCreate registers for events and
 * creates one UserApi. It adds the first page only on a fresh start. Each later step replaces the
 * container and pushes onto the back stack, so back navigation returns to the previous step. The
 * Bundle carried by each event is handed to the next page's factory. The subscription is dropped
 * in onDestroy.
 */
package com.ralvalor.basic.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.ralvalor.basic.R;
import com.ralvalor.basic.event.PageEvent;
import com.ralvalor.basic.fragment.retrievepassword.RetrieveMainPageFragment;
import com.ralvalor.basic.fragment.retrievepassword.RetrieveSetupPageFragment;
import com.ralvalor.basic.fragment.retrievepassword.RetrieveSuccessPageFragment;
import com.ralvalor.basic.fragment.retrievepassword.RetrieveVerifyPageFragment;
import com.ralvalor.basic.fragment.retrievepassword.RetrieveWayPageFragment;
import com.ralvalor.basic.service.UserApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RetrievePasswordActivity extends BasicBusinessActivity {

    /**
     * Created once in onCreate and passed to the main, verify and setup pages so they share one
     * instance; the way and success pages are built without it.
     */
    UserApi retrieveRepository;

    /**
     * Like the other show methods, replaces whatever step is in the container and pushes the
     * transaction under its own name, so pressing back pops to the step that posted the event.
     */
    private void showSetupPage(Bundle bundle) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, RetrieveSetupPageFragment.newInstance(retrieveRepository, bundle));
        transaction.addToBackStack("RetrieveSetup");
        transaction.commit();
    }

    private void showVerifyPage(Bundle bundleFromWayPage) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, RetrieveVerifyPageFragment.newInstance(retrieveRepository, bundleFromWayPage));
        transaction.addToBackStack("RetrieveVerify");
        transaction.commit();
    }

    private void showWayPage(Bundle bundleFromMainGaPage) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, RetrieveWayPageFragment.newInstance(bundleFromMainGaPage));
        transaction.addToBackStack("RetrieveWayPage");
        transaction.commit();
    }

    private void showSuccessPage() {
        RetrieveSuccessPageFragment retrieveSuccessPageFragment = new RetrieveSuccessPageFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, retrieveSuccessPageFragment);
        transaction.addToBackStack("RetrieveSuccess");
        transaction.commit();
    }

    /**
     * Hides the keyboard for whichever view holds focus. It returns quietly when nothing is
     * focused or the view has no window token yet, because hideSoftInputFromWindow needs a token.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // 隐藏软键盘
        if (inputMethodManager.isActive()) {
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                IBinder iBinder = currentFocus.getWindowToken();
                if (iBinder != null) {
                    inputMethodManager.hideSoftInputFromWindow(iBinder, 0);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password_layout);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without it the bus would keep delivering to,
        // and holding, a destroyed activity.
        EventBus.getDefault().register(this);
        retrieveRepository = UserApi.ApiFactory.create();
        // After a recreate, the fragment manager restores the container and back stack itself, so
        // adding here again would put a second main page on top.
        if (savedInstanceState == null) {
            RetrieveMainPageFragment retrieveMainPageFragment = RetrieveMainPageFragment.newInstance(retrieveRepository, null);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_container, retrieveMainPageFragment, "RetrieveMainPage");
            transaction.commit();
        }

        setTitleRes(R.string.retrieve_password);
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because every branch commits fragment transactions or changes the
     * title. Types 0 to 3 follow the step order, and any other type is ignored. Only steps 2 and 3
     * change the title. The success step skips hideKeyboard.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetrieveEvent(PageEvent event) {
        switch (event.getType()) {
            case 0: // main page done
                hideKeyboard();
                showWayPage(event.getBundle());
                break;
            case 1: // way page done
                hideKeyboard();
                showVerifyPage(event.getBundle());
                break;
            case 2: // verify page done
                setTitleRes(R.string.retrieve_title_setup);
                hideKeyboard();
                showSetupPage(event.getBundle());
                break;

            case 3: // setup page done
                setTitleRes(R.string.retrieve_title_success);
                showSuccessPage();
                break;
        }
    }
}
