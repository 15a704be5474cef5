/*
 * Tests real-name certification for a signed-in user with a bound mobile, both online and by
 * manual review. The online path goes from RealNameVerifiedActivity to a web page, then a result
 * screen; the manual path goes from PersonalInformationActivity with isArtificial to a result
 * screen that shows the server's review. submit fills the same two fields on either form and waits
 * for the next started activity. result builds a new SampleResultActivity and waits until its
 * container becomes visible.
 */
package com.ralvalor.basic.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.basic.R;
import com.ralvalor.basic.UserSession;
import com.ralvalor.basic.activity.WebViewActivity;
import com.ralvalor.basic.activity.register.ApplyAnchorPageActivity;
import com.ralvalor.basic.activity.register.PersonalInformationActivity;
import com.ralvalor.basic.activity.register.RealNameVerifiedActivity;
import com.ralvalor.basic.activity.register.SampleResultActivity;
import com.ralvalor.basic.widget.CodeEditLayout;

import java.io.InputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stub.api.Store;

@RunWith(ObjectBoxTestRunner.class)
public class CertificationTest {
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        AccountSupport.setUp();
        user = AccountSupport.newUser();
        user.bindMobile = AccountSupport.newMobile();
        AccountSupport.signIn(user);
    }

    /** Fills the form, submits it and returns the screen it opens next. */
    private Intent submit(RealNameVerifiedActivity form) throws Exception {
        ((CodeEditLayout) form.findViewById(R.id.cel_name)).setEditText("Zhang San");
        ((CodeEditLayout) form.findViewById(R.id.cel_id_card)).setEditText("11010119900101123X");
        AccountSupport.click(form, R.id.bt_verify);
        // await returns the first non-null Intent, the screen that submitting opened.
        return AccountSupport.await(() -> shadowOf(form).getNextStartedActivity());
    }

    private SampleResultActivity result() throws Exception {
        SampleResultActivity result = Robolectric.buildActivity(SampleResultActivity.class).setup().get();
        // The test waits for the container to become visible before reading the screen, so the
        // screen's status has been loaded.
        AccountSupport.await(() -> result.findViewById(R.id.container).getVisibility() == View.VISIBLE);
        return result;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void onlineCertificationOpensTheCertificationPageThenTheResult() throws Exception {
        RealNameVerifiedActivity form = Robolectric.buildActivity(RealNameVerifiedActivity.class).setup().get();
        Intent page = submit(form);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        assertTrue(url, url.contains("web/cert.html?certKey="));
        // Reading one byte makes a real request for the certification page to the running server,
        // as loading the page would.
        try (InputStream in = new URL(url).openStream()) {
            in.read();
        }
        // Returning from the page, even with RESULT_CANCELED, makes the form open
        // SampleResultActivity and finish.
        shadowOf(form).receiveResult(page, Activity.RESULT_CANCELED, null);
        assertEquals(SampleResultActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertTrue(form.isFinishing());

        SampleResultActivity result = result();
        // After the online flow, UserSession holds cert status 0.
        assertEquals(0, UserSession.getInstance().getUserInfo().getCertStatus());
        AccountSupport.click(result, R.id.bt_sure);
        assertEquals(ApplyAnchorPageActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void manualReviewIsSubmittedThenARefusalShowsItsReason() throws Exception {
        Intent manual = new Intent().putExtra("isArtificial", true);
        PersonalInformationActivity form = Robolectric.buildActivity(PersonalInformationActivity.class, manual).setup().get();
        assertEquals(SampleResultActivity.class.getName(), submit(form).getComponent().getClassName());

        SampleResultActivity submitted = result();
        assertEquals(submitted.getString(R.string.apply_status_submit), text(submitted, R.id.app_status));
        assertEquals(View.GONE, submitted.findViewById(R.id.app_status_desc).getVisibility());

        // The server's record is changed to status 2 with a reason, and a freshly built result
        // screen has to show that refusal.
        AccountSupport.store().reviewCert(user.uid, 2, "photo unclear");
        SampleResultActivity refused = result();
        assertEquals(refused.getString(R.string.apply_status_failed), text(refused, R.id.app_status));
        assertEquals(refused.getString(R.string.apply_status_failed_prompt) + "photo unclear", text(refused, R.id.app_status_desc));
        assertEquals(2, UserSession.getInstance().getUserInfo().getCertStatus());
        // The prompt offers the other way, the online certification.
        AccountSupport.click(refused, R.id.tv_prompt);
        Intent next = shadowOf(refused).getNextStartedActivity();
        assertEquals(PersonalInformationActivity.class.getName(), next.getComponent().getClassName());
        // The default is true, so false proves that the extra was set to false explicitly.
        assertFalse(next.getBooleanExtra("isArtificial", true));
    }
}
