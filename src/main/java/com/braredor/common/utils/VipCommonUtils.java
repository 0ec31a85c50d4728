/*
 * Gives shared code VipUtils' check, which is true while the user isn't VIP.
 */
package com.braredor.common.utils;

import com.braredor.scan.common.utils.VipUtils;

public class VipCommonUtils {
    public static boolean isVipIntercept() {
        return VipUtils.isVipIntercept();
    }
}
