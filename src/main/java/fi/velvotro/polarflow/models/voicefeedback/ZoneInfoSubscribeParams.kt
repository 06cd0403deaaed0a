/*
 * Fixed subscription request for zone-info events: it is never resent, has no triggers, and its
 * details list every ZoneInfoDetail entry by lowercased name, in declaration order.
 */
package fi.velvotro.polarflow.models.voicefeedback

import fi.velvotro.polarflow.models.devicerestapi_models.EventName

object ZoneInfoSubscribeParams : EventSubscribeParams() {
    override val resend = false
    override val eventName = EventName.ZONE_INFO
    override val details = ZoneInfoDetail.values().map { it.name.lowercase() }
    override val triggers: List<String> = emptyList()
}
