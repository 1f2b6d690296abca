package com.github.catvod.utils;

import android.app.ActivityThread;
import android.preference.PreferenceManager;

/**
 * Stand-in for the spider library's settings store: the app's default shared preferences.
 */
public class Prefs {

    public static void put(int value, String key) {
        PreferenceManager.getDefaultSharedPreferences(ActivityThread.currentApplication()).edit().putInt(key, value).apply();
    }
}
