/*
 * One user's dated record of raw analysis bytes and optional identifier bytes, with lastModified
 * text and a deletion flag.
 */
package fi.velvotro.polarflow.data.sleep.room.entity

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
