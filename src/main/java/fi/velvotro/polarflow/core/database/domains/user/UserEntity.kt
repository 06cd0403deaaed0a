/*
 * Holds one user's ecosystemId as an immutable value compared by content.
 */
package fi.velvotro.polarflow.core.database.domains.user

data class UserEntity(
    val ecosystemId: Long
)
