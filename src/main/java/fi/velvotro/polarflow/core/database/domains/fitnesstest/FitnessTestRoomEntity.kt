/*
 * Holds one fitness test as stored, with most fields mutable. Equality compares the ByteArray
 * fields by reference, as data classes do for arrays.
 */
package fi.velvotro.polarflow.core.database.domains.fitnesstest

import org.joda.time.DateTime

data class FitnessTestRoomEntity(
    val dateTime: DateTime,
    val userId: Long,
    var ecosystemId: Long = 0,
    var ownIndex: Int = 0,
    var lastModified: DateTime,
    var shouldShowUpdateVO2Max: Boolean,
    var isDeleted: Boolean = false,
    var fitnessTestProto: ByteArray? = null,
    var identifierProto: ByteArray? = null
)
