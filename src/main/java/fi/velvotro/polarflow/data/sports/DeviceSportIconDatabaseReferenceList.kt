/*
 * Holds a list of sport icon references.
 */
package fi.velvotro.polarflow.data.sports

data class DeviceSportIconDatabaseReferenceList(
    val deviceSportIcons: List<DeviceSportIconReference>
)
