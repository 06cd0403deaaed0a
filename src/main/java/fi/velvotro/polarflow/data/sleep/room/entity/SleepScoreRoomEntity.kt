/*
 * Same shape as the hypnogram record but carrying sleep score bytes; isDeleted defaults to false.
 */
package fi.velvotro.polarflow.data.sleep.room.entity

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
