package com.jk.fufeicommon.event

/**
 * Codes of the sign-in events: WeChat's answer (data: its auth code or error text) and the cancel.
 */
object FufeiCommonEventbusCode {
    const val LOGIN = 1001
    const val LOGIN_CANCEL = 1002
    const val LOGIN_ERROR = 1003
}
