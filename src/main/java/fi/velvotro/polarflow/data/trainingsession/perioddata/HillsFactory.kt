/*
 * Turns protobuf period data into a time-ordered list of uphill and downhill objects for one
 * exercise. createHillsForExercise picks the sub-period dated on the exercise's start day and
 * hands each of its children to createHill. createHill reads the keyed numeric values and builds
 * an UpHill or a DownHill. The public method then sorts the results by start time and numbers them
 * from 1.
 */
package fi.velvotro.polarflow.data.trainingsession.perioddata

import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.GenericPeriod
import fi.velvotro.polarflow.models.trainingsession.DownHill
import fi.velvotro.polarflow.models.trainingsession.Hill
import fi.velvotro.polarflow.models.trainingsession.PeriodKeys
import fi.velvotro.polarflow.models.trainingsession.PeriodTypes
import fi.velvotro.polarflow.models.trainingsession.UpHill

object HillsFactory {
    /**
     * Returns null for any period type other than UPHILL or DOWNHILL, so callers drop those
     * periods.
     */
    private fun createHill(period: GenericPeriod.PbGenericSubPeriod): Hill? {
        val periodDataList = period.dataList
        val periodType = period.type

        // Truncates to whole seconds, e.g. 12:00:05.730 becomes 12:00:05.000, before the value is
        // used for sorting.
        val startTime = DateTimeUtils.toDateTime(period.startTime).withMillisOfSecond(0).millis
        val endTime = DateTimeUtils.toDateTime(period.endTime).withMillisOfSecond(0).millis

        // MIN_VALUE marks values missing from the period data
        var descent: Double = Double.MIN_VALUE
        var ascent: Double = Double.MIN_VALUE
        var distance: Int = Int.MIN_VALUE
        var duration = Long.MIN_VALUE
        var avgSpeed = Double.MIN_VALUE
        var avgIncline = Double.MIN_VALUE
        var avgDecline = Double.MIN_VALUE
        var avgHeartRate = Int.MIN_VALUE

        if (periodDataList != null) {
            for (periodData in periodDataList) {
                val key = periodData.key
                // Keys are matched against enum names; unknown keys are ignored and a repeated key
                // keeps its last value.
                when {
                    key == PeriodKeys.ASCENT.name -> ascent = periodData.numValue
                    key == PeriodKeys.DESCENT.name -> descent = periodData.numValue
                    // Fractions are truncated, so a value of 12.9 becomes 12.
                    key == PeriodKeys.DURATION.name -> duration = periodData.numValue.toLong()
                    key == PeriodKeys.DISTANCE.name -> distance = periodData.numValue.toInt()
                    key == PeriodKeys.AVG_SPEED.name -> avgSpeed = periodData.numValue
                    key == PeriodKeys.AVG_INCLINE.name -> avgIncline = periodData.numValue
                    key == PeriodKeys.AVG_DECLINE.name -> avgDecline = periodData.numValue
                    key == PeriodKeys.AVG_HEART_RATE.name -> avgHeartRate = periodData.numValue.toInt()
                }
            }
        }
        return if (periodType == PeriodTypes.UPHILL.name) {
            // Order starts as Int.MIN_VALUE and is replaced by createHillsForExercise after
            // sorting.
            UpHill(Int.MIN_VALUE, ascent, avgIncline, startTime,
                    endTime, distance, duration, avgSpeed, avgHeartRate)
        } else if (periodType == PeriodTypes.DOWNHILL.name) {
            DownHill(Int.MIN_VALUE, descent, avgDecline, startTime,
                    endTime, distance, duration, avgSpeed, avgHeartRate)
        } else {
            null
        }
    }

    /**
     * Extracts and creates hills list for exercise from proto type period metainfo
     */
    fun createHillsForExercise(period: GenericPeriod.PbGenericPeriod?, exerciseStartTime: String): List<Hill> {
        val hillList = mutableListOf<Hill>()
        for (subPeriod in period?.subperiodsList.orEmpty()) {
            // Compares only the calendar dates. Sub-periods with no children are skipped even when
            // their date matches.
            if (DateTimeUtils.toLocalDate(subPeriod.startTime) == DateTimeUtils.parseLocalDate(exerciseStartTime) && subPeriod.subperiodsCount > 0) {
                for (hill in subPeriod.subperiodsList) {
                    val hillObj = createHill(hill)
                    if (hillObj != null) {
                        hillList.add(hillObj) // Only support uphills and downhill
                    }
                }
                // Only the first matching day is used; later sub-periods with the same date are
                // never read.
                break
            }
        }
        // Sorts ascending by start time. Hills with equal times keep their input order, because
        // sortWith is stable.
        if (hillList.size > 1)
            // Sort by hill start time
            hillList.sortWith(Comparator { o1, o2 -> compareValues(o1.startTime, o2.startTime) })

        // Assign order by start time
        var hillOrder = 0
        for (hill: Hill in hillList) {
            // Pre-increment makes numbering 1-based, so three hills get 1, 2 and 3.
            hill.order = ++hillOrder
        }
        // The result is empty when the period is null or no sub-period matches the exercise date.
        return hillList
    }
}
