/*
 * Pairs a device's UUID with whether inactivity alerts are turned on for it.
 */
package fi.velvotro.polarflow.core.database.domains.inactivityalert

data class InactivityAlertSettingsRoomEntity(
	val deviceUuid: String,
	val inactivityAlertEnabled: Boolean
)
