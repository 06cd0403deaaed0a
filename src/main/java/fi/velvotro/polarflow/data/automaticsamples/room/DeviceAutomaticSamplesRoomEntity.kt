/*
 * Immutable sample bytes for one device and date, with a syncedToService flag; equality compares
 * protoData by reference.
 */
package fi.velvotro.polarflow.data.automaticsamples.room

import org.joda.time.LocalDate

data class DeviceAutomaticSamplesRoomEntity(
    val userId: Long,

    val deviceRemoteId: String,

    val date: LocalDate,

    val syncedToService: Boolean,

    val protoData: ByteArray
)
