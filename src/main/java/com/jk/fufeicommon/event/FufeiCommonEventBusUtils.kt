/*
 * Thin wrapper over the default EventBus for registering subscribers and posting
 * FufeiCommonEventMessage.
 */
package com.jk.fufeicommon.event

import org.greenrobot.eventbus.EventBus

object FufeiCommonEventBusUtils {
    fun register(subscriber: Any) {
        // EventBus throws on a second register of the same subscriber, so repeat calls are
        // skipped.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    fun unregister(subscriber: Any) {
        EventBus.getDefault().unregister(subscriber)
    }

    fun post(message: FufeiCommonEventMessage<*>) {
        EventBus.getDefault().post(message)
    }
}
