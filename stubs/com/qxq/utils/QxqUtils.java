/*
 * Stand-in for the unit helper of the qxq utility library (not served by any registry here).
 */
package com.qxq.utils;

import android.content.Context;

public class QxqUtils {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
