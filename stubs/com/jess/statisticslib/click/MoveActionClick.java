/*
 * Stand-in for the analytics service's click reporter (an outside service, not rebuilt): it logs
 * each event under the tag "MoveActionClick" and sends nothing.
 */
package com.jess.statisticslib.click;

import android.content.Context;
import android.util.Log;

public class MoveActionClick {
    private static final MoveActionClick INSTANCE = new MoveActionClick();

    public static MoveActionClick getInstance() {
        return INSTANCE;
    }

    public void advertClick(Context context, String type, String state, String code) {
        Log.i("MoveActionClick", type + " " + state + " " + code);
    }

    public void postLogin(String way) {
        Log.i("MoveActionClick", "login " + way);
    }
}
