/*
 * Holds optional find-me event payloads; each stays null unless supplied.
 */
package fi.velvotro.polarflow.models.findmyphone

data class FindMeEventsData(
    val findMeTargetEnabled: FindMeTargetEnabledEventData? = null,
    val findMeLocator: FindMeLocatorEventData? = null
)
