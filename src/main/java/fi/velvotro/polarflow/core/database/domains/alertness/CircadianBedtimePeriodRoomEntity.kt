/*
 * Holds one stored circadian bedtime period for a user, ecosystem and sleep date: data period
 * bounds, the sleep gate window, preferred times, validity, a deletion flag and raw byte payloads.
 * It can also map itself to the sleep gate model.
 */
package fi.velvotro.polarflow.core.database.domains.alertness

import fi.velvotro.polarflow.models.alertness.CircadianBedtimeResultType
import fi.velvotro.polarflow.models.alertness.CircadianSleepGateData
import fi.velvotro.polarflow.models.alertness.SleepGateRecognizability
import fi.velvotro.polarflow.models.alertness.Validity
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

data class CircadianBedtimePeriodRoomEntity(
    val userId: Long,
    val ecosystemId: String,
    val sleepDate: LocalDate,
    val metadataStartTimestampSeconds: Long,
    val dataPeriodStartMillis: Long,
    val dataPeriodEndMillis: Long,
    val lastModifiedMillis: Long,
    val circadianBedtimeResultType: CircadianBedtimeResultType,
    val circadianBedTimeStart: LocalDateTime,
    val circadianBedTimeEnd: LocalDateTime,
    val preferredBedTime: LocalDateTime,
    val preferredWakeUpTime: LocalDateTime,
    val sleepGateRecognizability: SleepGateRecognizability,
    val circadianBedtimeValidity: Validity,
    val isDeleted: Boolean = false,
    val circadianBedtimePeriodBytes: ByteArray,
    val dataMetadata: ByteArray,
) {
    /**
     * Passes arguments by position, so their order must match CircadianSleepGateData's
     * constructor. Preferred bed time, validity, all timestamps and the byte payloads are left out
     * of the result.
     */
    fun toCircadianSleepGateDate(): CircadianSleepGateData = CircadianSleepGateData(
        sleepDate,
        circadianBedTimeStart,
        circadianBedTimeEnd,
        preferredWakeUpTime,
        sleepGateRecognizability,
    )
}
