/*
 * Subscription command builder for the find-me-target-enabled event; its details are every
 * FindMeTargetEnabledDetails entry name, lowercased.
 */
package fi.velvotro.polarflow.models.findmyphone

import fi.velvotro.polarflow.models.devicerestapi_models.EventName
import fi.velvotro.polarflow.models.devicerestapi_models.SubscriptionCommandBuilder

object FindMeTargetEnabledSubscribeBuilder : SubscriptionCommandBuilder() {
    override val eventName = EventName.FIND_ME_TARGET_ENABLED
    override val details = FindMeTargetEnabledDetails.entries.map { it.name.lowercase() }
}
