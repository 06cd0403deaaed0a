/*
 * Turns each emitted period with its weeks and targets into preview WorkoutData and passes it to
 * the wrapped collector. A null period, null weeks or an empty weeks list produces null instead.
 * The first week supplies the weekday and level for the whole preview, and each week collects the
 * targets that carry its week number.
 */
package fi.velvotro.polarflow.data.atp

import fi.velvotro.polarflow.core.database.domains.atp.PeriodWithWeeksAndTargets
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.atp.utils.AtpColorUtils
import fi.velvotro.polarflow.data.atp.utils.AtpDrawableUtils
import fi.velvotro.polarflow.data.atp.utils.AtpStringUtils
import fi.velvotro.polarflow.models.atp.TargetCategoryData
import fi.velvotro.polarflow.models.atp.WeekDay
import fi.velvotro.polarflow.models.atp.WorkoutData
import fi.velvotro.polarflow.models.atp.WorkoutDataWeek
import fi.velvotro.polarflow.models.atp.WorkoutPreviewTarget
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.LocalDate
import timeutil.DateTimeUtils

class CurrentPeriodWorkoutPreviewCollector(private val unsafeFlow: FlowCollector<WorkoutData?>): FlowCollector<PeriodWithWeeksAndTargets?> {
    override suspend fun emit(value: PeriodWithWeeksAndTargets?) {
        // A null value or a null weeks list emits null and returns from this emission only, so the
        // upstream collection keeps running and later values are still converted.
        val weeks = value?.weeks ?: run {
            unsafeFlow.emit(null)
            return
        }

        if (weeks.isNotEmpty()) {
            val startDateOfCurrentPeriod = weeks.first().startDate

            // Only the first week's start date and level are used for the whole preview, so the
            // order of the weeks list decides which week that is.
            val weekDay: WeekDay = LocalDate(startDateOfCurrentPeriod).dayOfWeek.let(WeekDay.Companion::fromInt)
            val level = weeks.first().level
            val workoutDataWeeks = weeks.map { week ->
                val weekNumber = week.weekNumber
                val startDate = week.startDate

                // Targets are matched to weeks by week number, so a target whose number fits no
                // week is dropped. A null targets list gives every week an empty list. A planned
                // duration of zero or less is shown as an empty string.
                WorkoutDataWeek(weekNumber, startDate, targets = value.targets?.filter{target -> target.weekNumber == weekNumber }?.map {target ->
                    WorkoutPreviewTarget(
                        name = target.name,
                        date = target.date,
                        categoryData = TargetCategoryData(
                            categoryStringResource = AtpStringUtils.getStringResourceForTargetCategory(target.category),
                            categoryTextColor = AtpColorUtils.getTextColorForTargetCategory((target.category))
                        ),
                        glyphSportId = AtpDrawableUtils.getIconSportIdForTargetCategory((target.category)),
                        durationString = if (target.plannedDurationMilliseconds > 0L) DateTimeUtils.formatDurationHms(target.plannedDurationMilliseconds) else ""
                    )
                } ?: listOf())
            }
            val workoutData = WorkoutData(weekDay, level, workoutDataWeeks)
            unsafeFlow.emit(workoutData)
        } else {
            Logger.warn("AtpRoomAccessor", "PeriodWithWeeksAndTargets weeks list is empty")
            unsafeFlow.emit(null)
        }
    }
}
