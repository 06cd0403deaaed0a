/*
 * Stores one payable feature held by a user, with Joda-Time creation and modification times.
 */
package fi.velvotro.polarflow.core.database.domains.payablefeatures

import org.joda.time.DateTime

/**
 * validityPeriod defaults to null, so callers may leave it out.
 */
data class PayableFeatureRoomEntity(
    val id: Long,
    val userId: Long,
    val name: String,
    val description: String,
    val created: DateTime,
    val modified: DateTime,
    val serviceId: String,
    val validityPeriod: DateTime? = null
)
