/*
 * Holds one user's find-my-phone on/off setting, with no device field.
 */
package fi.velvotro.polarflow.core.database.domains.findmyphone

data class FindMyPhoneSettingsRoomEntity(
    val userId: Long,
    val findMyPhoneEnabled: Boolean
)
