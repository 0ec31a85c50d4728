/*
 * Reads and writes booleans in one private preferences file. Saves use apply(), so they are
 * written in the background, and a missing key returns defValue.
 */
package com.braredor.common.utils;

import android.content.Context;

public class SpUtil {
    private static final String NAME = "config";

    public static void saveBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}
