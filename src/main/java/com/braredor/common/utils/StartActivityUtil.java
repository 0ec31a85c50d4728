/*
 * Starts an activity by class and adds the bundle's extras only when one is given; the
 * two-argument form passes null, so no extras are added.
 */
package com.braredor.common.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class StartActivityUtil {
    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
