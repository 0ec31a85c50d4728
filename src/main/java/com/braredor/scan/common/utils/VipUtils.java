package com.braredor.scan.common.utils;

/**
 * The app's settings and VIP state. VIP is paid: it starts unpaid, and nothing here makes it paid.
 */
public class VipUtils {
    private static final ConfigBean CONFIG_BEAN = new ConfigBean();

    public static ConfigBean getConfigBean() {
        return CONFIG_BEAN;
    }

    public static boolean isVip() {
        return CONFIG_BEAN.isVip();
    }

    /** True while the user is not VIP: paid features are held back. */
    public static boolean isVipIntercept() {
        return !isVip();
    }

    public static class ConfigBean {
        private boolean vip;
        /** Photo fix tool on the home screen; ships on. */
        private boolean old_Photo = true;

        public boolean isVip() {
            return vip;
        }

        public boolean isOld_Photo() {
            return old_Photo;
        }
    }
}
