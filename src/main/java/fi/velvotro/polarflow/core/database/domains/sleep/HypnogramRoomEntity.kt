/*
 * Holds a user's sleep analysis result for one date as raw bytes, with optional identifier bytes
 * and a deleted flag that starts false.
 */
package fi.velvotro.polarflow.core.database.domains.sleep

import org.joda.time.LocalDate

data class HypnogramRoomEntity(
    val userId: Long,
    var ecosystemId: Long,
    var date: LocalDate,
    var lastModified: String,
    var isDeleted: Boolean = false,
    var sleepAnalysisResultBytes: ByteArray,
    var identifierBytes: ByteArray?
)
