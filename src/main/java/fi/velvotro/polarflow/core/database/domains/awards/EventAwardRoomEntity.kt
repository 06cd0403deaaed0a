/*
 * Event award row for an ecosystem and user, timed by a DateTime, with the last-modified time kept
 * as a string, an optional identifier and the encoded award bytes.
 */
package fi.velvotro.polarflow.core.database.domains.awards

import org.joda.time.DateTime

data class EventAwardRoomEntity(
    var ecosystemId: Long,
    val userId: Long,
    var date: DateTime,
    var lastModified: String = "1970-01-01T00:00:00.000Z", // defaults to the epoch
    var identifier: ByteArray?,
    var protoBytes: ByteArray
)
