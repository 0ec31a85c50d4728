package com.jk.fufeicommon.bean

/**
 * The sign-in server's answer to a login: code 200 with the user as JSON in data, else msg.
 */
class FufeiCommonCheckLoginBean(val code: Int, val msg: String, val data: String?)
