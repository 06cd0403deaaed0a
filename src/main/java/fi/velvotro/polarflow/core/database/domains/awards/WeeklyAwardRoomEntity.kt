/*
 * Weekly award row for an ecosystem and user, dated by a LocalDate; only the optional identifier
 * and the encoded award bytes can be reassigned.
 */
package fi.velvotro.polarflow.core.database.domains.awards

import org.joda.time.LocalDate

data class WeeklyAwardRoomEntity(
    val ecosystemId: Long,
    val userId: Long,
    val date: LocalDate,
    val lastModified: String = "1970-01-01T00:00:00.000Z", // defaults to the epoch
    var identifier: ByteArray?,
    var protoBytes: ByteArray
)
