/*
 * Holds one user's test preferences as a byte payload keyed by user id.
 */
package fi.velvotro.polarflow.core.database.domains.usertestpreferences

data class UserTestPreferencesEntity(
    val userId: Long,
    val protoBytes: ByteArray,
)
