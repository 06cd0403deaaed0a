/*
 * Read-only row of a user's automatic samples for one device and date, flagged by whether they
 * were synced to the service.
 */
package fi.velvotro.polarflow.core.database.domains.automaticsamples

import org.joda.time.LocalDate

data class DeviceAutomaticSamplesRoomEntity(
    val userId: Long,
    val deviceUuid: String,
    val date: LocalDate,
    val syncedToService: Boolean,
    val protoData: ByteArray
)
