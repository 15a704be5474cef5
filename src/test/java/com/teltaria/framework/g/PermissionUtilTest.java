/*
 * Runs PermissionUtil's request flow against Robolectric's permission shadows. A request built
 * with newRequest is checked against the permissions already held, and the rest are asked of the
 * system. handleCallback then feeds back the results, which end either in the listener, recorded
 * in calls, or in a settings prompt.
 */
package com.teltaria.framework.g;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.teltaria.framework.common.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * Records outcomes in order, so an extra or missing callback shows up in the compared string.
     */
    private final PermissionListener listener = new PermissionListener() {
        @Override
        public void onGranted() {
            calls.add("granted");
        }

        @Override
        public void onDenied() {
            calls.add("denied");
        }
    };
    private Application app;
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // AppContext points at the same application whose permissions the shadow grants or denies.
        AppContext.setContext(app);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void grantedPermissionsSkipTheRequest() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        PermissionUtil.newRequest().addCameraPermission().request(activity, listener);

        assertEquals("[granted]", calls.toString());
        // Nothing was sent to the system because the camera permission was already held.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void refusalThatCanBeAskedAgainReportsDenied() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Adding the storage pair twice still asks for each permission only once, read before
        // write.
        PermissionUtil.newRequest().addStoragePermissions().addStoragePermissions().request(activity, listener);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked);
        // A rationale for the write permission means the user can still be asked again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);

        // Results use the platform values, 0 for granted and -1 for denied, so read is granted
        // here and write is refused.
        PermissionUtil.handleCallback(activity, 1001, asked, new int[]{0, -1});
        // The request is finished: a late second result reaches nobody.
        PermissionUtil.handleCallback(activity, 1001, asked, new int[]{0, 0});

        assertEquals("[denied]", calls.toString());
    }

    @Test
    public void refusalForGoodPromptsAndOpensAppSettings() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        PermissionUtil.newRequest().addPhonePermission().request(activity, listener);

        // With no rationale set, the refused phone permission counts as refused for good. There is
        // no listener call; instead a dialog appears whose positive button opens the app's
        // settings.
        PermissionUtil.handleCallback(activity, 1001, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{-1});

        assertEquals("[]", calls.toString());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app through a package: URI.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }
}
