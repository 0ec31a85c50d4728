/*
 * Event payload: a code, like those in FufeiCommonEventbusCode, with its data.
 */
package com.jk.fufeicommon.event

class FufeiCommonEventMessage<T>(val code: Int, val data: T)
