/*
 * Builds the data for a training widget from recorded training session snapshots of the last 30
 * days and uncompleted training targets due within the next 30 days, plus the user's start day of
 * the week. getTrainingData wraps the build so that any exception yields an empty package starting
 * on Monday. The build fetches both lists and drops targets that a fetched snapshot already points
 * to. It then trims the combined count toward 50 and maps each item to a widget model, looking up
 * its sport name. Sessions come out newest first and targets by earliest start time.
 */
package fi.velvotro.polarflow.widgets.utils

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sports_data.SportRepository
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetSummary
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import fi.velvotro.polarflow.models.widgetmodels.SessionsAndTargetsWidgetDataPackage
import fi.velvotro.polarflow.models.widgetmodels.TrainingSessionData
import fi.velvotro.polarflow.models.widgetmodels.TrainingSessionTargetData

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.flow.first

import org.joda.time.DateTime

class TrainingWidgetDataCalculator(
    private val trainingRepository: TrainingSessionRepository,
    private val trainingTargetRepository: TrainingSessionTargetRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val sportRepository: SportRepository,
) {
    suspend fun getTrainingData(): SessionsAndTargetsWidgetDataPackage {
        return try {
            getSessionsAndTargetsWidgetDataPackage()
        } catch (e: Exception) {
            // Failures from any repository or sport lookup end here, so callers always receive a
            // package rather than an exception.
            Logger.warn(TAG, "Failure", e)
            SessionsAndTargetsWidgetDataPackage(emptyList(), emptyList(), StartDayOfWeek.MONDAY)
        }
    }

    private suspend fun getSessionsAndTargetsWidgetDataPackage(): SessionsAndTargetsWidgetDataPackage {
        val now = DateTime.now()
        val endTime = now.plusDays(30)
        val snapshotStartTime = now.minusDays(30)
        val snapshots = trainingRepository.getValidTrainingSessionSnapshots(startTime = snapshotStartTime, endTime = now)
        // A target is kept only when no snapshot's trainingSessionTargetId equals its ecosystemId.
        // With no snapshots, all() is true, so every target survives.
        val targets = (trainingTargetRepository.getUncompletedTrainingSessionTargetDataFlow(fromDate = now.toLocalDate(), toDate = endTime.toLocalDate()).first() as List<TrainingSessionTargetSummary>)
            .filter { target -> snapshots.all { snapshot -> snapshot.trainingSessionTargetId != target.ecosystemId } }

        val maxCount = 50
        val minSnapshotCount = 25
        val minTargetCount = 25

        val snapshotCount = snapshots.count()
        val targetCount = targets.count()

        val totalCount = snapshotCount + targetCount
        // Positive only when the two lists together exceed maxCount, for example 40 snapshots and
        // 30 targets give an excess of 20.
        val excessCount = totalCount - maxCount

        val personalizedSnapshots: List<TrainingSessionSnapshot>
        val personalizedTargets: List<TrainingSessionTargetSummary>

        // Trim both lists to fit the total limit, but never below each list's minimum
        when {
            excessCount > 0 -> {
                // Each list is cut by the whole excess but never below its minimum, and a list
                // already at or under its minimum is left alone. With 40 and 30, snapshots become
                // max(20, 25) = 25 and targets max(10, 25) = 25. With 60 and 10, snapshots become
                // max(40, 25) = 40 and targets stay 10.
                val allowedSnapshotCount = if (snapshotCount > minSnapshotCount) maxOf(snapshotCount - excessCount, minSnapshotCount) else snapshotCount
                val allowedTargetCount = if (targetCount > minTargetCount) maxOf(targetCount - excessCount, minTargetCount) else targetCount

                // subList keeps the first items in the order the repository returned them, before
                // any sorting, so that order decides which items are dropped.
                personalizedSnapshots = if (snapshotCount != allowedSnapshotCount) snapshots.subList(0, allowedSnapshotCount) else snapshots
                personalizedTargets = if (targetCount != allowedTargetCount) targets.subList(0, allowedTargetCount) else targets
            }

            else -> {
                personalizedSnapshots = snapshots
                personalizedTargets = targets
            }
        }

        val sessionData = personalizedSnapshots.toTrainingSessionData()
        val targetData = personalizedTargets.toTrainingSessionTargetData()
        // Read after both lists are built. A failure here also falls back to the empty package.
        val startDayOfWeek = userPreferencesRepository.getStartDayOfWeek()

        return SessionsAndTargetsWidgetDataPackage(sessionData, targetData, startDayOfWeek)
    }

    private class TrainingSessionDateComparator : Comparator<TrainingSessionData> {
        override fun compare(o1: TrainingSessionData, o2: TrainingSessionData): Int {
            // compareValues orders a null value before any non-null one.
            return compareValues(o1.date, o2.date)
        }
    }

    private class TrainingSessionTargetStartComparator : Comparator<TrainingSessionTargetData> {
        override fun compare(o1: TrainingSessionTargetData, o2: TrainingSessionTargetData): Int {
            return compareValues(o1.startTime, o2.startTime)
        }
    }

    /**
     * Duration is the end minus the start in milliseconds, truncated to whole seconds, so 90,500
     * ms becomes 90 s before formatting. Each snapshot triggers its own sport lookup. The
     * ascending date sort is then reversed so the newest session comes first.
     */
    private suspend fun List<TrainingSessionSnapshot>.toTrainingSessionData(): List<TrainingSessionData> {
        return this.map { snapshot ->
            val duration = (snapshot.endDateTime.millis - snapshot.dateTime.millis).toDuration(DurationUnit.MILLISECONDS).inWholeSeconds

            val trainingSessionSportResult = sportRepository.getSport(snapshot.sportId.toLong())

            TrainingSessionData(
                sportId = snapshot.sportId,
                sportName = trainingSessionSportResult.translation,
                duration = TimeFormatter.formatDuration(duration),
                date = snapshot.dateTime,
                cardioLoad = snapshot.cardioLoadInterpretation,
            )
        }.sortedWith(TrainingSessionDateComparator()).reversed()
    }

    /**
     * Sorted ascending, so the earliest upcoming target comes first. The sport name is looked up
     * once per target.
     */
    private suspend fun List<TrainingSessionTargetSummary>.toTrainingSessionTargetData(): List<TrainingSessionTargetData> {
        return this.map { target ->
            TrainingSessionTargetData(
                sugarId = target.sugarId,
                sportId = target.sportId,
                sportName = sportRepository.getSport(target.sportId.toLong()).translation,
                startTime = target.startTime,
                targetName = target.targetName,
            )
        }.sortedWith(TrainingSessionTargetStartComparator())
    }

    companion object {
        /**
         * Log tag passed to Logger.warn when building the package fails.
         */
        private const val TAG = "TrainingWidgetDataCalculator"
    }
}
