/*
 * Holds a user's sleep score for one date as raw bytes; only userId is fixed after construction,
 * and every other field can be reassigned.
 */
package fi.velvotro.polarflow.core.database.domains.sleep

import org.joda.time.LocalDate

data class SleepScoreRoomEntity(
    val userId: Long,
    var ecosystemId: Long,
    var date: LocalDate,
    var lastModified: String,
    var isDeleted: Boolean = false,
    var sleepScoreBytes: ByteArray,
    var identifierBytes: ByteArray?
)
