/*
 * Extension functions on ActivityData that derive calories, sleep entries, the inactivity count,
 * the activity class and the step distance. The calculations are handed to ActivityUtils and
 * ActivityDataCalculator.
 */
package fi.velvotro.polarflow.data.activity_data.models

import fi.velvotro.polarflow.data.activity_data.utils.ActivityUtils
import fi.velvotro.polarflow.data.sleep.getSleepEndLocalTimeWithOffset
import fi.velvotro.polarflow.models.activity.ActivityClass
import fi.velvotro.polarflow.models.activity.ActivityData
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation
import fi.velvotro.polarmathadt.ActivityDataCalculator
import fi.velvotro.polarmathsmart.calories.CalorieMetConversionAndroidImpl
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

fun ActivityData.getCalories(physData: PhysicalInformation, calorieMetConversionAndroidImpl: CalorieMetConversionAndroidImpl): Double =
    ActivityUtils.getCalories(physData, dataEndTime, metSamples, metSamplesSources, calorieMetConversionAndroidImpl)

// Drops the second sleep entry when it ends on a different day than this activity
fun ActivityData.getDetailedSleepData(detailedSleepDataList: MutableList<DetailedSleepData>): MutableList<DetailedSleepData> {
    if (detailedSleepDataList.size == 2) {
        // The end time, with its offset, is read in UTC and its calendar date is compared with
        // this activity's date. The list is changed in place and then returned.
        val refinedEndDate = LocalDate(detailedSleepDataList[1].getSleepEndLocalTimeWithOffset(), DateTimeZone.UTC)

        if (!date.isEqual(refinedEndDate)) {
            detailedSleepDataList.removeAt(1)
        }
    }

    return detailedSleepDataList
}

fun ActivityData.getInActivityTriggerCount(): Int = inactivityTriggers.size
/**
 * The timestamp divided by 30,000 gives a 30-second slot index; for example, 95,000 gives slot 3.
 * An index past the list's end throws IndexOutOfBoundsException.
 */
fun ActivityData.getActivityClass(timestamp: Long): ActivityClass = activityClassesData[(timestamp / 1000 / 30).toInt()]
fun ActivityData.getStepDistance(strideLength: Float): Float = ActivityDataCalculator.distanceFromSteps(stepSampleData.toIntArray(), strideLength)
