/*
 * Pairs a user's ecosystemId with a uniqueClientId that may be null.
 */
package fi.velvotro.polarflow.core.database.domains.user

data class UserRoomEntity(
    val ecosystemId: Long,
    val uniqueClientId: String?
)
