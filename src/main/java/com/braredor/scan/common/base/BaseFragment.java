package com.braredor.scan.common.base;

import com.braredor.common.base.BaseCommonFragment;
import com.jk.fufeicommon.activity.FufeiCommonPhoneLoginActivity;

public abstract class BaseFragment extends BaseCommonFragment {
    /** Opens the sign-in screen, with WeChat sign-in offered. */
    protected void dealVipLogin() {
        FufeiCommonPhoneLoginActivity.Companion.launchActivity(mActivity, true, false);
    }
}
