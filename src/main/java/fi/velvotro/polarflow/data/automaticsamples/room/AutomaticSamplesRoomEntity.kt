/*
 * Holds a user's sample bytes for one device and date; stateHash and protoData stay reassignable.
 */
package fi.velvotro.polarflow.data.automaticsamples.room

import org.joda.time.LocalDate

data class AutomaticSamplesRoomEntity(
    val userId: Long,

    val deviceRemoteId: String,

    val date: LocalDate,

    var stateHash: Int,

    var protoData: ByteArray
)
