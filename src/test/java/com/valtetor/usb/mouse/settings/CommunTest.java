/*
 * Checks Commun's font loading and its typed preference reader. The reader is tried against the
 * default shared preferences, first while they are empty and then after values are stored.
 */
package com.valtetor.usb.mouse.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.preference.PreferenceManager;

import com.valtetor.usb.mouse.settings.commun.Commun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommunTest {
    /**
     * Robolectric gives each test a new application, so the preferences start empty in every test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void getFaceLoadsThePoetsenFontAsset() {
        assertNotNull(Commun.getFace(app));
    }

    @Test
    public void preferenceValueIsReadByTypeCodeWithItsDefault() {
        // Each code is also used as its key, and the three arrays line up by index. For example,
        // "si" is expected to read the string "0" while empty and "7" once stored.
        String[] codes = { "s", "si", "i", "b", "f", "l" };
        Object[] defaults = { "", "0", 0, false, 0f, 0L };
        Object[] stored = { "x", "7", 3, true, 1.5f, 9L };
        for (int i = 0; i < codes.length; i++) {
            assertEquals(defaults[i], Commun.getPreferenceValue(app, codes[i], codes[i]));
        }
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("s", "x").putString("si", "7")
                .putInt("i", 3).putBoolean("b", true).putFloat("f", 1.5f).putLong("l", 9L).commit();
        for (int i = 0; i < codes.length; i++) {
            assertEquals(stored[i], Commun.getPreferenceValue(app, codes[i], codes[i]));
        }
        // An unknown type code is expected to give null even though the key "s" now holds a value.
        assertNull(Commun.getPreferenceValue(app, "s", "x"));
    }
}
