/*
 * Runs the network console's diagnosis and checks its log and copy button. Copying before any
 * diagnosis only shows a prompt. Starting the diagnosis disables the start button until the log
 * ends with "Diagnosis finished.", and the log then holds the local and public IP and a DNS lookup
 * of the API host. Copying then puts exactly the log text on the clipboard.
 */
package com.ralvalor.anchortool.setting;

import static com.ralvalor.anchortool.setting.SettingSupport.click;
import static com.ralvalor.basic.ObjectBoxTestRunner.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.example.anchortooldemo.R;
import com.ralvalor.anchortool.activity.setting.NetworkConsoleActivity;
import com.ralvalor.basic.ObjectBoxTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(ObjectBoxTestRunner.class)
public class NetworkConsoleActivityTest {

    @Before
    public void setUp() throws Exception {
        SettingSupport.setUp();
    }

    @Test
    public void diagnosisLooksUpThePublicIpChecksTheApiHostAndCopiesTheLog() throws Exception {
        NetworkConsoleActivity console = Robolectric.buildActivity(NetworkConsoleActivity.class).setup().get();
        TextView start = console.findViewById(R.id.tv_start_net_console);
        TextView log = console.findViewById(R.id.text);
        // With an empty log, the copy button shows a toast and copies nothing.
        click(console.findViewById(R.id.tv_copy_txt));
        assertEquals("请先进行诊断!", ShadowToast.getTextOfLatestToast());

        click(start);
        // Waits for the finish line and for the start button to be enabled again, because the
        // diagnosis runs off the main thread.
        await(() -> log.getText().toString().contains("Diagnosis finished.") && start.isEnabled());
        String text = log.getText().toString();
        // In the test setup, the local IP, the public IP and the API host all resolve to
        // 127.0.0.1.
        assertTrue(text, text.contains("Local IP: 127.0.0.1, public IP: 127.0.0.1"));
        assertTrue(text, text.contains("DNS lookup of 127.0.0.1: 127.0.0.1"));
        assertEquals("开始诊断", start.getText().toString());

        click(console.findViewById(R.id.tv_copy_txt));
        ClipboardManager clipboard = (ClipboardManager) console.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold the whole log, exactly as shown.
        assertEquals(text, clipboard.getText().toString());
        assertEquals("已经复制到剪切板!", ShadowToast.getTextOfLatestToast());
    }
}
