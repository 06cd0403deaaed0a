/*
 * Holds the next daylight-saving transition of the default time zone as a UTC instant plus its
 * shift in seconds, and builds the matching protobuf message; the companion finds that transition
 * from the current moment using Joda-Time.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.polarflow.core.utils.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceDaylightSaving
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class DayLightSaving(
    val nextDaylightSavingTime: DateTime,
    val offset: Int
) {
    fun toProto(): PbUserDeviceDaylightSaving = PbUserDeviceDaylightSaving.newBuilder()
        .setNextDaylightSavingTime(DateTimeUtils.toSystemDateTime(nextDaylightSavingTime))
        .setOffset(offset)
        .build()

    companion object {
        fun getNextDstTransition(): DayLightSaving? {
            val timeZone = DateTimeZone.getDefault()
            val nowInMillis = DateTime.now().millis
            val nextTransitionInMillis = timeZone.nextTransition(nowInMillis)
            // Joda-Time returns the same instant when the zone has no later transition, so a
            // fixed-offset zone yields null.
            if (nextTransitionInMillis == nowInMillis) return null

            // Offsets one millisecond after and before the transition give the shift, e.g.
            // 10800000 - 7200000 = 3600000 ms, which becomes 3600 seconds; it is negative when
            // clocks go back.
            val offsetDiff = timeZone.getOffset(nextTransitionInMillis + 1) - timeZone.getOffset(nextTransitionInMillis - 1)
            val offset = offsetDiff / 1000
            return DayLightSaving(DateTime(nextTransitionInMillis, DateTimeZone.UTC), offset)
        }
    }
}
