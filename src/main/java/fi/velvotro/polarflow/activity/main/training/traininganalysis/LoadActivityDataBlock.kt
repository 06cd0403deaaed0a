/*
 * Loads the stored activity data covering a training session's dates, and falls back to one remote
 * sync when nothing is stored locally. The date range runs from the date of the session start to
 * the date of the session end, pushed forward by all pause time in the exercise samples. The
 * result is returned as a new mutable list.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis

import fi.velvotro.polarflow.core.deprecatedsync.SyncManager
import fi.velvotro.polarflow.data.activity.ActivityDataLegacyAccess
import fi.velvotro.polarflow.models.activity.ActivityData
import fi.velvotro.polarflow.util.TrainingEnergyNutrientsCalculator
import timeutil.ProtoTimeUtils
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisFragment.TrainingDataHolder

internal class LoadActivityDataBlock(
        private val dataHolder: TrainingDataHolder,
        private val viewModel: TrainingAnalysisViewModel
) {
    operator fun invoke(): MutableList<ActivityData> {
        val exerciseStart = ProtoTimeUtils.toLocalDateTime(dataHolder.sessionProto.start)
        val exerciseEnd = ProtoTimeUtils.toLocalDateTime(dataHolder.sessionProto.end)

        // Adds up the pause durations of every exercise sample, read as seconds because the sum is
        // passed to plusSeconds. With no samples the sum is zero.
        val pauseDurationSum = dataHolder.exerciseSamplesList.sumBy {
            TrainingEnergyNutrientsCalculator.sumPauseDurations(it.pauseTimesList)
        }

        // Pauses extend the exercise past its recorded end, so the last date includes them
        val sportIdFirstDate = exerciseStart.toLocalDate()
        // Example: an end at 23:50 with 900 seconds of pauses gives 00:05 on the next day, so the
        // range gains that date.
        val sportIdLastDate = exerciseEnd.plusSeconds(pauseDurationSum).toLocalDate()

        var activityData = ActivityDataLegacyAccess.getActivityData(sportIdFirstDate, sportIdLastDate)

        // Nothing stored locally for the range: sync it from remote and read again
        if (activityData.isEmpty()) {
            SyncManager.syncNow(
                    viewModel.dailyActivitySync.getDefaultRemoteSyncTask(sportIdFirstDate, sportIdLastDate),
                    false,
                    viewModel.networkConnectionStatusProvider.isConnected()
            )

            // Only one read follows the sync. If it is still empty, an empty list is returned.
            activityData = ActivityDataLegacyAccess.getActivityData(sportIdFirstDate, sportIdLastDate)
        }

        return activityData.toMutableList()
    }
}
