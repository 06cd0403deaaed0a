/*
 * Row of a user's automatic samples for one device and date, with a reassignable state hash and
 * encoded bytes.
 */
package fi.velvotro.polarflow.core.database.domains.automaticsamples

import org.joda.time.LocalDate

data class AutomaticSamplesRoomEntity(
    val userId: Long,
    val deviceUuid: String,
    val date: LocalDate,
    var stateHash: Int,
    var protoData: ByteArray
)
