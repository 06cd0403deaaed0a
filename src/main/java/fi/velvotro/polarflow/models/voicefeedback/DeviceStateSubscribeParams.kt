/*
 * Subscription parameters for the DEVICE_STATUS event. They request every DeviceState name in
 * lowercase as details, with no triggers and no resend.
 */
package fi.velvotro.polarflow.models.voicefeedback

import fi.velvotro.polarflow.models.devicerestapi_models.EventName

object DeviceStateSubscribeParams : EventSubscribeParams() {
    override val eventName = EventName.DEVICE_STATUS
    override val details = DeviceState.values().map { it.name.lowercase() }
    override val triggers = emptyList<String>()
    override val resend = false
}
