/*
 * Converts dp to rounded pixels with the system density: 8dp at density 2 gives 16.
 */
package com.braredor.common.utils;

import android.content.res.Resources;

public class UIUtils {
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
