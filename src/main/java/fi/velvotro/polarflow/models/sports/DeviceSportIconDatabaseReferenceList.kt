/*
 * Wraps the icon references of device sports in one object.
 */
package fi.velvotro.polarflow.models.sports

data class DeviceSportIconDatabaseReferenceList(val deviceSportIcons: List<DeviceSportIconReference>)
