/*
 * Helpers that reduce daily cardio load statuses to summary values: a week's CardioLoadInfo, graph
 * scales, peak load and a check for any non-zero load. getWeekCardioLoadInfo depends on
 * hasCardioLoadData and may reverse the caller's list in place. getOldestCardioLoadDate wraps a
 * suspending repository read for blocking callers.
 */
package fi.velvotro.polarflow.activity.main.cardioloadstatus

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.cardioload_data.DailyCardioLoadStatus
import fi.velvotro.polarflow.data.cardioload_data.toCardioLoadInfo
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository
import fi.velvotro.polarflow.models.cardioload.CardioLoadInfo
import fi.velvotro.polarflow.models.cardioload.CardioLoadInjuryRisk
import fi.velvotro.polarflow.models.cardioload.CardioLoadLevel
import fi.velvotro.polarflow.models.cardioload.CardioLoadValidity
import fi.velvotro.polarflow.util.FormatUtils
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate

object CardioLoadStatusUtils {

    @JvmStatic
    fun getWeekCardioLoadInfo(weekCardioLoadList: MutableList<DailyCardioLoadStatus?>): CardioLoadInfo {
        // Empty weeks and weeks where every day is null or has zero acute and chronic load skip
        // straight to the NOT_ENOUGH_DATA fallback. A size other than seven is only logged, not
        // rejected.
        if (weekCardioLoadList.isNotEmpty() && hasCardioLoadData(weekCardioLoadList)) {
            if (weekCardioLoadList.size != 7) {
                Logger.warn("CardioLoadStatusUtils", "Wrong amount of cardio load status for week ${weekCardioLoadList.size}")
            }

            val firstDate = weekCardioLoadList.first()?.localDate
            val lastDate = weekCardioLoadList.last()?.localDate
            // Reversing mutates the caller's list so that the newest date comes first, and the
            // loop below then picks the latest day that is not in the future.
            if (firstDate != null && lastDate != null && firstDate.isBefore(lastDate)) {
                weekCardioLoadList.reverse() // order is wrong -> reverse to latest first
            }

            // The first non-null status that is not in the future decides the result. For example,
            // in a Monday to Sunday week viewed on Wednesday, Sunday to Thursday are skipped and
            // Wednesday is used.
            for (status in weekCardioLoadList) {
                if (status != null && !FormatUtils.isInFuture(status.localDate)) {
                    return when (status.validity) {
                        CardioLoadValidity.UNDEFINED -> CardioLoadInfo(CardioLoadValidity.UNDEFINED, CardioLoadLevel.INVALID, CardioLoadInjuryRisk.LOW)

                        // Both no-result validities collapse to UNDEFINED validity with
                        // NOT_ENOUGH_DATA and an INVALID injury risk.
                        CardioLoadValidity.NO_RESULT_NEW_USER,
                        CardioLoadValidity.NO_RESULT_OLD_USER -> CardioLoadInfo(CardioLoadValidity.UNDEFINED, CardioLoadLevel.NOT_ENOUGH_DATA, CardioLoadInjuryRisk.INVALID)

                        else -> {
                            // An INVALID training level under any other validity is shown as
                            // DETRAINING, keeping the status's own validity and injury risk.
                            if (status.trainingCardioLoadLevel == CardioLoadLevel.INVALID)
                                CardioLoadInfo(status.validity, CardioLoadLevel.DETRAINING, status.cardioLoadInjuryRisk)
                            else status.toCardioLoadInfo()
                        }
                    }
                }
            }
        }

        // This is also reached when every status is null or in the future.
        return CardioLoadInfo(CardioLoadValidity.UNDEFINED, CardioLoadLevel.NOT_ENOUGH_DATA, CardioLoadInjuryRisk.LOW)
    }

    /**
     * Twice the 90-day average, so an average of 30.0 gives a scale of 60.0; this is the same
     * doubling used by calculateMaxLoadScale.
     */
    @JvmStatic
    fun getNinetyDayLoadScale(cardioLoadStatus: DailyCardioLoadStatus) = cardioLoadStatus.get90DayAverage() * 2

    /**
     * Returns the larger of acute and chronic load, so acute 42.0 and chronic 37.0 give 42.0.
     */
    @JvmStatic
    fun getPeakCardioLoad(cardioLoadStatus: DailyCardioLoadStatus) = max(cardioLoadStatus.acuteCardioLoad, cardioLoadStatus.chronicCardioLoad)

    // Blocks the calling thread until the oldest valid training session has been read
    @JvmStatic
    fun getOldestCardioLoadDate(trainingSessionRepository: TrainingSessionRepository): LocalDate? {
        // The read runs on the IO dispatcher, and null is returned when there is no valid session
        // or the session has no dateTime.
        return runBlocking {
            withContext(Dispatchers.IO) {
                trainingSessionRepository.getOldestValidTrainingSession()?.dateTime?.toLocalDate()
            }
        }
    }

    @JvmStatic
    fun hasCardioLoadData(cardioLoads: List<DailyCardioLoadStatus?>)
        = cardioLoads.any {
                // Only loads strictly above zero count, so an empty list, nulls and all-zero days
                // give false.
                it != null && (it.chronicCardioLoad > 0.0 || it.acuteCardioLoad > 0.0)
            }
}
