/*
 * Checks that the default SharedPrefs wrapper writes typed values into the "Setting" preferences
 * file. Those values are readable through the platform API and through getPreferences("Setting"),
 * while other names get separate files.
 */
package com.teltaria.framework.h;

import android.content.Context;
import android.content.SharedPreferences;

import com.teltaria.framework.common.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PreferencesFactoryTest {

    @Test
    public void defaultStoreIsTheSettingFileWithTypedValues() {
        Context app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        SharedPrefs prefs = PreferencesFactory.getDefault();

        prefs.putInt("i", 3);
        prefs.putBoolean("b", true);
        // 1L << 40 is 1099511627776, beyond int range, so reading it back proves the value is
        // stored as a long.
        prefs.putLong("l", 1L << 40);
        prefs.putString("s", "v");

        SharedPreferences file = app.getSharedPreferences("Setting", Context.MODE_PRIVATE);
        assertEquals(3, file.getInt("i", 0));
        assertEquals(1L << 40, PreferencesFactory.getPreferences("Setting").getLong("l"));
        assertTrue(prefs.getBoolean("b"));
        assertEquals("v", prefs.getString("s"));
        // Missing keys read as the plain defaults; a null string removes the key.
        assertEquals(0, prefs.getInt("none"));
        assertEquals("", prefs.getString("none"));
        prefs.putString("s", null);
        assertFalse(prefs.contains("s"));
        // "Other" is a separate file, so the "i" written to Setting is absent there.
        assertFalse(PreferencesFactory.getPreferences("Other").contains("i"));
    }
}
