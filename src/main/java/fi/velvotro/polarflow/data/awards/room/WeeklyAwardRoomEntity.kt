/*
 * Stores weekly award bytes under a LocalDate, where the event award uses a DateTime; only
 * identifier and protoBytes can be reassigned.
 */
package fi.velvotro.polarflow.data.awards.room

import org.joda.time.LocalDate

data class WeeklyAwardRoomEntity(
    val ecosystemId: Long,

    val userId: Long,

    val date: LocalDate,

    val lastModified: String = "1970-01-01T00:00:00.000Z",

    var identifier: ByteArray?,

    var protoBytes: ByteArray
)
