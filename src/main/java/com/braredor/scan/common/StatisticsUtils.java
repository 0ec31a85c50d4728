package com.braredor.scan.common;

import android.content.Context;

import com.braredor.common.utils.BaseStatisticsUtils;

/**
 * The app's click codes, sent like the shared ones.
 */
public class StatisticsUtils extends BaseStatisticsUtils {
    public static final String CODE_CLICK_TOOLS = "14001";

    private StatisticsUtils(Context context) {
        super(context);
    }

    public static StatisticsUtils getInstance(Context context) {
        return new StatisticsUtils(context);
    }
}
