/*
 * Stores event award bytes per user and ecosystem; if lastModified is omitted, it defaults to the
 * epoch as an ISO-8601 string.
 */
package fi.velvotro.polarflow.data.awards.room

import org.joda.time.DateTime

data class EventAwardRoomEntity(
    var ecosystemId: Long,

    val userId: Long,

    var date: DateTime,

    var lastModified: String = "1970-01-01T00:00:00.000Z",

    var identifier: ByteArray?,

    var protoBytes: ByteArray
)
