/*
 * Runs the app's start-up as a JUnit method. It starts the shared API and chat servers, optionally
 * seeds consent, permissions and stored credentials from the start.account property, then launches
 * LaunchActivity. It keeps building each activity the current one starts, passing it that intent.
 * When no new screen has started for a while, it prints the last screen's class, every visible
 * non-empty text in its view tree, and then the latest dialog if it is still showing.
 */
package com.ralvalor.anchortool;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvalor.anchortool.activity.LaunchActivity;
import com.ralvalor.basic.ObjectBoxTestRunner;
import com.ralvalor.basic.UserSession;
import com.ralvalor.basic.util.Config;
import com.teltaria.framework.h.PreferencesFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.api.ApiServer;
import stub.chat.ChatServer;

/**
 * The program's start under Robolectric, its host here (README): starts the stand-in servers,
 * launches the launcher activity, follows the screens it opens until one rests, and prints that
 * screen with the texts it shows. -Dstart.account=account:password starts as a returning user who
 * has consented, granted the permissions and signed in before. Not a test: run it by name.
 */
@RunWith(ObjectBoxTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer.startShared();
        ChatServer.startShared();
        String account = System.getProperty("start.account");
        if (account != null) {
            // A limit of 2 keeps later colons in the password: a:b:c gives the account a and the
            // password b:c.
            String[] parts = account.split(":", 2);
            // Storing the current version name makes the launcher skip the consent dialogs.
            PreferencesFactory.getDefault().putString("RALVALOR_VERSION", Config.VERSION_NAME);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
            UserSession.getInstance().saveZqCredentials(parts[0], parts[1]);
        }
        Activity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Follows each screen the current one opens, until none opens within five seconds.
        for (int quiet = 0; quiet < 100; quiet++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                screen = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                // Every new screen restarts the count, so a long chain of screens can run for more
                // than 100 rounds in total.
                quiet = 0;
            }
            Thread.sleep(50);
        }
        System.out.println("Screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Children are printed in child order at the same indent, so the output is a flat list
            // of texts.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
