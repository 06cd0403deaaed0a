/*
 * Records one capability of a user with an optional expiry; pending acknowledgement defaults to
 * false.
 */
package fi.velvotro.polarflow.core.database.domains.userentitlement

import org.joda.time.DateTime

data class UserCapabilityEntity(
    val userId: Long,
    val capability: String,
    val expiresAt: DateTime?,
    val isPendingAcknowledgement: Boolean = false,
)
