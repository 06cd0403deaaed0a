/*
 * Turns hill sub-periods from a GenericPeriod protobuf into UpHill and DownHill models for a
 * single exercise. createHillsForExercise finds the sub-period whose start matches the exercise
 * start and hands each of its children to createHill. It then sorts the resulting hills by start
 * time and numbers them from 1.
 */
package fi.velvotro.polarflow.data.trainingsession_data.perioddata

import timeutil.DateTimeUtils.normalizeIsoMillis
import timeutil.DateTimeUtils.toJodaDateTimeWithOffset
import timeutil.DateTimeUtils.toUtcIsoString
import fi.velvotro.polarflow.models.trainingsession.DownHill
import fi.velvotro.polarflow.models.trainingsession.Hill
import fi.velvotro.polarflow.models.trainingsession.UpHill
import fi.velvotro.remote.representation.protobuf.GenericPeriod

object HillsFactory {
    private fun createHill(period: GenericPeriod.PbGenericSubPeriod): Hill? {
        val payload = period.dataList
        val type = period.type
        // Start and end are truncated to whole seconds and returned as epoch milliseconds, so a
        // start of 10:00:05.750 becomes the millis for 10:00:05.000.
        val startDateTime = period.startTime.toJodaDateTimeWithOffset().withMillisOfSecond(0).millis
        val endDateTime = period.endTime.toJodaDateTimeWithOffset().withMillisOfSecond(0).millis
        // Each metric keeps its type's MIN_VALUE unless a matching key appears in the payload.
        var ascent = Double.MIN_VALUE
        var descent = Double.MIN_VALUE
        var avgIncline = Double.MIN_VALUE
        var avgDecline = Double.MIN_VALUE
        var duration = Long.MIN_VALUE
        var distance = Int.MIN_VALUE
        var avgSpeed = Double.MIN_VALUE
        var avgHeartRate = Int.MIN_VALUE

        // Unknown keys are ignored, and a repeated key keeps its last value. Duration, distance
        // and heart rate are truncated by toLong and toInt, so a distance of 812.9 becomes 812.
        payload?.forEach { entry ->
            when (entry.key) {
                "ASCENT" -> ascent = entry.numValue
                "DESCENT" -> descent = entry.numValue
                "AVG_INCLINE" -> avgIncline = entry.numValue
                "AVG_DECLINE" -> avgDecline = entry.numValue
                "DURATION" -> duration = entry.numValue.toLong()
                "DISTANCE" -> distance = entry.numValue.toInt()
                "AVG_SPEED" -> avgSpeed = entry.numValue
                "AVG_HEART_RATE" -> avgHeartRate = entry.numValue.toInt()
            }
        }

        // Only the UPHILL and DOWNHILL types produce a hill, and any other type returns null,
        // which the caller drops. The order value is a placeholder that createHillsForExercise
        // overwrites.
        return when (type) {
            "UPHILL" ->
                UpHill(
                    order = Int.MIN_VALUE,
                    ascent = ascent,
                    avgIncline = avgIncline,
                    startTime = startDateTime,
                    endTime = endDateTime,
                    distance = distance,
                    duration = duration,
                    avgSpeed = avgSpeed,
                    avgHeartRate = avgHeartRate,
                )
            "DOWNHILL" ->
                DownHill(
                    order = Int.MIN_VALUE,
                    descent = descent,
                    avgDecline = avgDecline,
                    startTime = startDateTime,
                    endTime = endDateTime,
                    distance = distance,
                    duration = duration,
                    avgSpeed = avgSpeed,
                    avgHeartRate = avgHeartRate,
                )
            else -> null
        }
    }

    /**
     * A null period, or no sub-period that matches, returns an empty list.
     */
    fun createHillsForExercise(period: GenericPeriod.PbGenericPeriod?, exerciseStartTime: String): List<Hill> {
        val hills = mutableListOf<Hill>()
        period?.let {
            // Only the first sub period of this exercise that has hill sub periods is used
            for (subPeriod in it.subperiodsList) {
                // The sub-period start is rendered as a UTC ISO string and compared with the
                // normalized exercise start, so both must format identically; a matching
                // sub-period with no children is passed over.
                if (subPeriod.startTime.toUtcIsoString() == exerciseStartTime.normalizeIsoMillis() &&
                    subPeriod.subperiodsCount > 0
                ) {
                    subPeriod.subperiodsList.forEach { hillPeriod ->
                        createHill(hillPeriod)?.let { hill -> hills.add(hill) }
                    }
                    break
                }
            }
            if (hills.size > 1) {
                hills.sortBy(Hill::startTime)
            }
            // Numbering runs from 1 in start order, so hills starting at 300, 100 and 200 ms get
            // orders 3, 1 and 2.
            hills.forEachIndexed { index, hill -> hill.order = index + 1 }
        }
        return hills
    }
}
