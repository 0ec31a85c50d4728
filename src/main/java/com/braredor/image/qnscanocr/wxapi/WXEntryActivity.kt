/*
 * Has no screen: onCreate hands the launching intent to the WeChat API with the app id from
 * FufeiCommonUtil and finishes at once. onResp turns each sign-in result into one event on the
 * event bus, and requests from WeChat are ignored.
 */
package com.braredor.image.qnscanocr.wxapi

import android.app.Activity
import android.os.Bundle

import com.jk.fufeicommon.event.FufeiCommonEventBusUtils
import com.jk.fufeicommon.event.FufeiCommonEventMessage
import com.jk.fufeicommon.event.FufeiCommonEventbusCode
import com.jk.fufeicommon.utils.FufeiCommonUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat's callback screen: turns WeChat's answer to a sign-in request into the sign-in events.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, FufeiCommonUtil.getWxAppId(this), false).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        // Only sign-in responses are handled; all others are dropped.
        if (resp !is SendAuth.Resp) return
        FufeiCommonEventBusUtils.post(
            when (resp.errCode) {
                // Success carries the sign-in code and a cancel carries the error text; any other
                // error code carries the error text or a fixed fallback message.
                BaseResp.ErrCode.ERR_OK -> FufeiCommonEventMessage(FufeiCommonEventbusCode.LOGIN, resp.code)
                BaseResp.ErrCode.ERR_USER_CANCEL -> FufeiCommonEventMessage(FufeiCommonEventbusCode.LOGIN_CANCEL, resp.errStr)
                else -> FufeiCommonEventMessage(FufeiCommonEventbusCode.LOGIN_ERROR, resp.errStr ?: "微信授权失败")
            }
        )
    }
}
