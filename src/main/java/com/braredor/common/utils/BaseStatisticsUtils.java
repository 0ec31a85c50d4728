/*
 * Each getInstance call wraps the given Context in a new object, and onClickStatistics passes a
 * code to MoveActionClick with the same fixed arguments every time.
 */
package com.braredor.common.utils;

import android.content.Context;

import com.jess.statisticslib.click.MoveActionClick;

/**
 * Sends click codes to the statistics service.
 */
public class BaseStatisticsUtils {
    /**
     * One code per PDF tool, passed to onClickStatistics; subclasses add their own codes.
     */
    public static final String CODE_PDF_EXTRACT_IMAGE = "13002";
    public static final String CODE_PDF_EXTRACT = "13003";
    public static final String CODE_PDF_LONG_PICTURE = "13004";
    public static final String CODE_PDF_MERGE = "13005";
    public static final String CODE_PDF_PAGE_ADJUSTMENT = "13006";
    public static final String CODE_PDF_SLIMMING = "13007";
    public static final String CODE_PDF_ENCRYPTION = "13008";
    public static final String CODE_PDF_ADD_WATER_MARK = "13009";
    public static final String CODE_PDF_SIGN = "13010";
    private final Context context;

    protected BaseStatisticsUtils(Context context) {
        this.context = context;
    }

    public static BaseStatisticsUtils getInstance(Context context) {
        return new BaseStatisticsUtils(context);
    }

    public void onClickStatistics(String code) {
        // Only the code changes between calls; "click" and "0" are the same for every event.
        MoveActionClick.getInstance().advertClick(context, "click", "0", code);
    }
}
