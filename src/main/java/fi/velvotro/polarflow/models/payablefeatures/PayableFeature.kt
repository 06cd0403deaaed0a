/*
 * Holds a payable feature's fields with Joda timestamps; validityPeriod defaults to null when not
 * passed.
 */
package fi.velvotro.polarflow.models.payablefeatures

import org.joda.time.DateTime

data class PayableFeature(
        val id: Long,
        val name: String,
        val description: String,
        val created: DateTime,
        val modified: DateTime,
        val serviceId: String,
        val validityPeriod: DateTime? = null
)
