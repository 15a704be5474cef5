/*
 * Walks the five fragment pages of password recovery against the test backend. The page helper
 * polls the single container until the wanted fragment is attached and has a view. Each step fills
 * that page from stub-store data (captcha answer, SMS code) and presses its button to reach the
 * next page. A separate test recreates the activity and checks that only one page remains and that
 * it still loads its captcha.
 */
package com.ralvalor.basic.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.basic.R;
import com.ralvalor.basic.activity.RetrievePasswordActivity;
import com.ralvalor.basic.bean.VerifyCodeBean;
import com.ralvalor.basic.fragment.retrievepassword.RetrieveMainPageFragment;
import com.ralvalor.basic.fragment.retrievepassword.RetrieveSetupPageFragment;
import com.ralvalor.basic.fragment.retrievepassword.RetrieveSuccessPageFragment;
import com.ralvalor.basic.fragment.retrievepassword.RetrieveVerifyPageFragment;
import com.ralvalor.basic.fragment.retrievepassword.RetrieveWayPageFragment;
import com.ralvalor.basic.widget.CodeEditLayout;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stub.api.Store;

@RunWith(ObjectBoxTestRunner.class)
public class RetrievePasswordTest {
    private RetrievePasswordActivity activity;

    @Before
    public void setUp() throws Exception {
        AccountSupport.setUp();
        activity = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
    }

    /**
     * Returns null while the container holds another fragment or one without a view; the await
     * keeps polling until the wanted page is ready.
     */
    private <T extends Fragment> T page(Class<T> type) throws Exception {
        return AccountSupport.await(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
            return type.isInstance(f) && f.getView() != null ? type.cast(f) : null;
        });
    }

    private CodeEditLayout field(Fragment page, int id) {
        return page.getView().findViewById(id);
    }

    @Test
    public void aRecreatedScreenKeepsOnePageThatLoadsItsCaptcha() throws Exception {
        ActivityController<RetrievePasswordActivity> controller = Robolectric.buildActivity(RetrievePasswordActivity.class).setup();
        // Recreating restores the saved fragment, so an activity that adds its first page again
        // would leave two and fail the size check.
        activity = controller.recreate().get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        RetrieveMainPageFragment main = page(RetrieveMainPageFragment.class);
        Field captchaField = RetrieveMainPageFragment.class.getDeclaredField("verifyCode");
        captchaField.setAccessible(true);
        // verifyCode is private and filled once the captcha loads, so the test waits until it is
        // non-null.
        AccountSupport.await(() -> captchaField.get(main));
    }

    @Test
    public void fiveStepsSetANewPasswordAndReturnToLogin() throws Exception {
        Store.User user = AccountSupport.newUser();
        // Giving the user a mobile and no e-mail decides step 2: the phone option is usable and
        // the mail option is disabled.
        user.bindMobile = AccountSupport.newMobile();

        // 1: account and image captcha (the answer is read from the server by the captcha's key)
        RetrieveMainPageFragment main = page(RetrieveMainPageFragment.class);
        Field captchaField = RetrieveMainPageFragment.class.getDeclaredField("verifyCode");
        captchaField.setAccessible(true);
        VerifyCodeBean captcha = (VerifyCodeBean) AccountSupport.await(() -> captchaField.get(main));
        field(main, R.id.cel_account).setEditText(user.account);
        // The captcha answer is looked up in the stub store by the key the page received, so no
        // image needs reading.
        field(main, R.id.cel_verify_code).setEditText(AccountSupport.store().captchaAnswer(captcha.getCaptchaKey()));
        AccountSupport.click(main.getView().findViewById(R.id.btn_next));

        // 2: the account has a mobile and no e-mail
        RetrieveWayPageFragment way = page(RetrieveWayPageFragment.class);
        assertEquals(user.account, ((TextView) way.getView().findViewById(R.id.retrieve_way_account)).getText().toString());
        assertFalse(way.getView().findViewById(R.id.retrieve_way_mail).isEnabled());
        AccountSupport.click(way.getView().findViewById(R.id.retrieve_way_phone));

        // 3: code sent to the masked mobile, then checked
        RetrieveVerifyPageFragment verify = page(RetrieveVerifyPageFragment.class);
        String masked = ((TextView) verify.getView().findViewById(R.id.retrieve_verify_type_address)).getText().toString();
        // The mobile is masked as its first three digits followed by four asterisks.
        assertTrue(masked, masked.startsWith(user.bindMobile.substring(0, 3) + "****"));
        CodeEditLayout code = field(verify, R.id.retrieve_verify_code);
        AccountSupport.click(code.getSendCodeBtn());
        code.setEditText(AccountSupport.await(() -> AccountSupport.store().lastCode(user.bindMobile)));
        AccountSupport.click(verify.getView().findViewById(R.id.retrieve_verify_submit));

        // 4: the new password, twice
        RetrieveSetupPageFragment setup = page(RetrieveSetupPageFragment.class);
        field(setup, R.id.retrieve_setup_password).setEditText("brandnew9");
        field(setup, R.id.retrieve_setup_password2).setEditText("brandnew9");
        AccountSupport.click(setup.getView().findViewById(R.id.retrieve_setup_submit));

        // 5: success, back to login
        RetrieveSuccessPageFragment success = page(RetrieveSuccessPageFragment.class);
        // The password change is checked on the same Store.User object the stub store holds.
        assertEquals("brandnew9", user.password);
        AccountSupport.click(success.getView().findViewById(R.id.retrieve_success_button));
        assertTrue(activity.isFinishing());
    }
}
