package fi.velvotro.polarflow.widgets.utils

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.activity_data.DailyActivityRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.models.activity.ActivityData
import fi.velvotro.polarflow.models.widgetmodels.ActivityWidgetDailyData
import fi.velvotro.polarflow.models.widgetmodels.ActivityWidgetWeeklyData
import org.joda.time.LocalDate
import timeutil.DateTimeUtils
import kotlin.math.floor

/**
 * Builds the activity widget's data: one entry per day of the current week, which starts on the
 * user's chosen first weekday.
 */
class ActivityWidgetDataCalculator(
    private val userPreferencesRepository: UserPreferencesRepository,
    private val dailyActivityRepository: DailyActivityRepository,
) {
    /**
     * Any failure while loading is logged and yields a week of zeros, so the widget always gets
     * data to show.
     */
    suspend fun getActivityWidgetData(): ActivityWidgetWeeklyData {
        val today = LocalDate.now()
        return try {
            val weekStart = DateTimeUtils.weekStart(today, userPreferencesRepository.getStartDayOfWeek())
            val storedDays = dailyActivityRepository.getActivityData(weekStart, weekStart.plusDays(DAYS_IN_WEEK - 1))
                .associateBy { it.date }
            // Days without stored data (including the rest of the week after today) show zeros.
            val days = (0 until DAYS_IN_WEEK).map { offset ->
                storedDays[weekStart.plusDays(offset)]?.toWidgetDailyData() ?: emptyDay()
            }
            ActivityWidgetWeeklyData(days, weekStart)
        } catch (e: Exception) {
            Logger.warn(TAG, "Failure", e)
            ActivityWidgetWeeklyData(List(DAYS_IN_WEEK) { emptyDay() }, today.minusDays(DAYS_IN_WEEK - 1))
        }
    }

    /**
     * Progress is the floored percentage of the day's goal (e.g. 2.5 of 3.0 gives 83); a day
     * without a positive goal shows 0. Active time is the light, moderate and vigorous seconds.
     */
    private fun ActivityData.toWidgetDailyData(): ActivityWidgetDailyData {
        val progress = if (activityGoal > 0f && achievedActivity >= 0f) {
            floor(achievedActivity / activityGoal * 100.0).toInt()
        } else {
            0
        }
        val activeTimeSeconds = activityTimes.light + activityTimes.moderate + activityTimes.vigorous
        return ActivityWidgetDailyData(progress, stepCount, activeTimeSeconds)
    }

    private fun emptyDay() = ActivityWidgetDailyData(0, 0, 0)

    companion object {
        private const val TAG = "ActivityWidgetDataCalculator"
        private const val DAYS_IN_WEEK = 7
    }
}
