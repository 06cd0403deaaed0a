/*
 * Singleton that gives the shared subscription command builder the find-me locator event name, its
 * detail names and one lowercase "params" option.
 */
package fi.velvotro.polarflow.models.findmyphone

import fi.velvotro.polarflow.models.devicerestapi_models.EventName
import fi.velvotro.polarflow.models.devicerestapi_models.OptionalArguments
import fi.velvotro.polarflow.models.devicerestapi_models.SubscriptionCommandBuilder

object FindMeLocatorSubscribeBuilder : SubscriptionCommandBuilder() {

    override val eventName = EventName.FIND_ME_LOCATOR

    /**
     * Each enum entry name becomes a lowercase detail string.
     */
    override val details = FindMeLocatorDetails.entries.map { it.name.lowercase() }

    override val optionalArguments = listOf(
        OptionalArguments(
            "PARAMS".lowercase(),
            FindMeLocatorParams.entries.map { it.name.lowercase() }
        )
    )
}
