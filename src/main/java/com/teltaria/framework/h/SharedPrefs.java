/*
 * Thin wrapper over one SharedPreferences instance: typed getters with fixed defaults, and setters
 * that each save one value in their own synchronous commit.
 */
package com.teltaria.framework.h;

import android.content.SharedPreferences;

public class SharedPrefs {
    /**
     * Set once in the constructor and visible to subclasses.
     */
    protected SharedPreferences prefs;

    SharedPrefs(SharedPreferences preferences) {
        prefs = preferences;
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public int getInt(String key) {
        // Missing keys read as 0; use the two-argument form or contains to tell a stored 0 from an
        // absent key.
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return this.prefs.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // commit writes before returning and blocks the calling thread; each put opens a fresh
        // editor, so several values are not saved together as one change.
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return this.prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public long getLong(String key) {
        return getLong(key, 0);
    }

    public long getLong(String key, long defaultValue) {
        return this.prefs.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(key, value);
        edit.commit();
    }

    public String getString(String key) {
        // Missing keys read as an empty string, not null.
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return this.prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.commit();
    }

}
