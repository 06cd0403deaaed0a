/*
 * Holds a user's id together with an on/off enabled flag for that user.
 */
package fi.velvotro.polarflow.core.database.domains.healthconnect

data class HealthConnectSettingsRoomEntity(val userId: Long, val isEnabled: Boolean)
