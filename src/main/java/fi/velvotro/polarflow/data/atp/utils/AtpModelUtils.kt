/*
 * Converts a Period model into the WorkoutData shown in the training-program UI, turning each
 * week's targets into preview rows. getWorkoutDataFromPeriod calls getDurationFromTarget once per
 * target and delegates labels, colours and glyph ids to the string, colour and drawable util
 * objects.
 */
package fi.velvotro.polarflow.data.atp.utils

import fi.velvotro.polarflow.models.atp.Period
import fi.velvotro.polarflow.models.atp.Target
import fi.velvotro.polarflow.models.atp.TargetCategoryData
import fi.velvotro.polarflow.models.atp.TrainingProgramLevel
import fi.velvotro.polarflow.models.atp.WeekDay
import fi.velvotro.polarflow.models.atp.WorkoutData
import fi.velvotro.polarflow.models.atp.WorkoutDataWeek
import fi.velvotro.polarflow.models.atp.WorkoutPreviewTarget
import org.joda.time.LocalDate
import timeutil.DateTimeUtils

object AtpModelUtils {
    fun getDurationFromTarget(target: Target): Long {
        // The total is summed in seconds as an Int and widened to Long only by the final multiply
        // by 1000L.
        var duration = 0
        val phases = target.phases
        phases?.forEachIndexed { currentIndex, phase ->
            duration += phase.goalDurationSecs ?: 0
            val jumpIndex = phase.jumpIndex?.toInt()
            // A phase with a positive 1-based jumpIndex and a positive repeatCount adds the phases
            // from jumpIndex up to itself repeatCount more times. For example, A 60 s, B 30 s,
            // then C 10 s with jumpIndex 1 and repeatCount 2 gives 100 + 2 × (60 + 30) = 280 s.
            if (jumpIndex != null && jumpIndex.toInt() > 0 && phase.repeatCount > 0) {
                val listToRepeat = phases.subList(jumpIndex.minus(1), currentIndex) - phase
                listToRepeat.forEach { duration += phase.repeatCount * (it.goalDurationSecs ?: 0) }
            }
        }
        // Each round runs once plus repeatCount extra times, so a 120 s round with repeatCount 2
        // adds 360 s.
        target.rounds?.forEach { duration += it.durationSecs * (it.repeatCount + 1) }
        return duration * 1000L
    }

    fun getWorkoutDataFromPeriod(period: Period): WorkoutData {
        // first() throws NoSuchElementException when the period has no weeks. The Joda dayOfWeek
        // (1 = Monday to 7 = Sunday) of the first week's start date is the only weekday passed
        // into WorkoutData.
        val weekDay = WeekDay.fromInt(LocalDate(period.weeks.first().startDate).dayOfWeek)
        val trainingProgramLevel = TrainingProgramLevel.fromInt(period.level)
        val workoutWeeksList = period.weeks.map { week ->
            val workoutWeekNumber = week.periodWeekNumber
            val startDate = LocalDate(week.startDate)
            // A target whose duration works out to zero gets an empty durationString instead of a
            // formatted zero.
            val targetList = week.targets.map { target ->
                WorkoutPreviewTarget(
                    name = target.name,
                    date = target.date.let { LocalDate(it) },
                    categoryData = TargetCategoryData(
                        categoryStringResource = AtpStringUtils.getStringResourceForTargetCategory(target.category),
                        categoryTextColor = AtpColorUtils.getTextColorForTargetCategory(target.category),
                    ),
                    glyphSportId = AtpDrawableUtils.getIconSportIdForTargetCategory(target.category),
                    durationString = getDurationFromTarget(target).takeIf { it > 0 }?.let { DateTimeUtils.formatDurationHms(it) } ?: ""
                )
            }
            WorkoutDataWeek(workoutWeekNumber, startDate, targetList)
        }
        return WorkoutData(weekDay, trainingProgramLevel, workoutWeeksList)
    }
}
