/*
 * Fixed subscription settings for lap data events, with no triggers and no resend.
 */
package fi.velvotro.polarflow.models.voicefeedback

import fi.velvotro.polarflow.models.devicerestapi_models.EventName

object LapDataSubscribeParams : EventSubscribeParams() {
    override val eventName = EventName.LAP_DATA
    override val resend: Boolean = false
    /**
     * The details asked for are the lower-cased names of every LapDataDetail constant.
     */
    override val details = LapDataDetail.values().map { it.name.lowercase() }
    override val triggers = emptyList<String>()
}
