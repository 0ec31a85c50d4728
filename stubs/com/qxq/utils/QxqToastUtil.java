/*
 * Stand-in for the toast helper of the qxq utility library (not served by any registry here).
 */
package com.qxq.utils;

import android.content.Context;
import android.widget.Toast;

public class QxqToastUtil {
    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
