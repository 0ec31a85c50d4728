package com.jk.fufeicommon.utils

import android.content.Context

import com.jk.fufeicommon.bean.FufeiCommonCheckLoginBean
import com.qxq.utils.QxqToastUtil

object FufeiCommonLoginUtils {
    /**
     * Keeps the signed-in user and returns true when the server accepted the login; else shows
     * its message and returns false.
     */
    fun loginSuccess(context: Context, bean: FufeiCommonCheckLoginBean, isPostVipExpired: Boolean): Boolean {
        if (bean.code != 200) {
            QxqToastUtil.toast(context, bean.msg)
            return false
        }
        context.getSharedPreferences("fufeicommon", Context.MODE_PRIVATE).edit().putString("user", bean.data).apply()
        return true
    }
}
