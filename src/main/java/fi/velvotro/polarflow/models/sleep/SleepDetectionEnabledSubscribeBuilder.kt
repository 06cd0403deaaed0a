/*
 * Gives the SubscriptionCommandBuilder base the sleep recording state event name and one detail
 * string per SleepDetectionEnabledDetails constant.
 */
package fi.velvotro.polarflow.models.sleep

import fi.velvotro.polarflow.models.devicerestapi_models.EventName
import fi.velvotro.polarflow.models.devicerestapi_models.SubscriptionCommandBuilder

object SleepDetectionEnabledSubscribeBuilder : SubscriptionCommandBuilder() {
    override val eventName: EventName = EventName.SLEEP_RECORDING_STATE

    /**
     * Each constant name is lowercased in declaration order, so a constant named ENABLED yields
     * enabled.
     */
    override val details: List<String> = SleepDetectionEnabledDetails.entries.map {
        it.name.lowercase()
    }
}
