/*
 * Builds My Day entries for sleep time and nightly recharge over a date range from two repository
 * flows. getData combines the detailed sleep flow with the nightly recovery status flow, so a new
 * emission from either one rebuilds the whole list. getMyDayData turns each sleep record into at
 * most one entry per requested type. A recharge entry needs a recovery status on the same date
 * whose indicator and sublevel are both non-negative, and that indicator must map through
 * NightlyRechargeRecoveryIndicator.from.
 */
package fi.velvotro.polarflow.data.myday

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.myday_data.MyDayDataProviderMultiTypeImplementation
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeRecoveryIndicator
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeRepository
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRecoveryMyDayData
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRecoveryStatus
import fi.velvotro.polarflow.data.sleep.getSleepEndLocalTimeWithOffset
import fi.velvotro.polarflow.data.sleep.getSleepStartLocalTimeWithOffset
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository
import fi.velvotro.polarflow.models.myday.MyDayData
import fi.velvotro.polarflow.models.myday.MyDayDataType
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * Only SLEEP_TIME and NIGHTLY_RECHARGE are handled, and any other requested type is dropped before
 * mapping.
 */
class SleepMyDayDataProvider(
    private val hypnogramRepository: HypnogramRepository,
    private val nightlyRechargeRepository: NightlyRechargeRepository
) : MyDayDataProviderMultiTypeImplementation(
    MyDayDataType.SLEEP_TIME,
    MyDayDataType.NIGHTLY_RECHARGE
) {
    /**
     * combine produces nothing until both flows have emitted once, and a request with neither
     * handled type yields an empty list on every emission.
     */
    override fun getData(fromDate: LocalDate, toDate: LocalDate, dataTypes: List<MyDayDataType>): Flow<List<MyDayData>> {
        return combine(
            hypnogramRepository.getDetailedSleepDataFlowInRange(fromDate, toDate),
            nightlyRechargeRepository.getNightlyRecoveryStatusFlowInRange(fromDate, toDate)
        ) { sleepData, recoveryStatuses ->
            getMyDayData(dataTypes.filter { myDayDataTypes.contains(it) }, sleepData, recoveryStatuses)
        }
    }

    private fun getMyDayData(
        types: List<MyDayDataType>,
        sleepData: List<DetailedSleepData>,
        recoveryStatuses: List<NightlyRecoveryStatus>
    ): List<MyDayData> {
        // The output is grouped by type: all entries for the first requested type come before
        // those for the next, and a type listed twice in dataTypes produces its entries twice.
        return types.flatMap { type ->
            sleepData.mapNotNull { sleepDetail ->
                val date = LocalDate(sleepDetail.date)
                // The entry time is the sleep end, and Joda reads the millisecond value in the
                // default time zone.
                val time = LocalTime(sleepDetail.sleepEndTimeMs)
                when(type) {
                    MyDayDataType.SLEEP_TIME -> MyDayData(date = date, time = time, type = type, data = sleepDetail)
                    MyDayDataType.NIGHTLY_RECHARGE -> {
                        // The first matching status wins, and -1 in either field counts as
                        // missing; for example, a status with indicator 2 and sublevel -1 is
                        // passed over and the next status on that date is tried.
                        val recoveryStatus = recoveryStatuses.firstOrNull {
                            LocalDate(it.date) == date && it.recoveryIndicator > -1 && it.recoveryIndicatorSubLevel > -1
                        }
                        if (recoveryStatus != null) {
                            // An indicator value that from cannot map is logged and only that
                            // night's recharge entry is dropped, so the rest of the list is still
                            // built.
                            NightlyRechargeRecoveryIndicator.from(recoveryStatus.recoveryIndicator)?.let { mappedIndicator ->
                                val data = NightlyRecoveryMyDayData(
                                    ansCharge = recoveryStatus.ansStatus,
                                    sleepCharge = sleepDetail.sleepScore.roundToInt(),
                                    sleepChargeLimit = sleepDetail.sleepScoreBaseline.roundToInt(),
                                    sleepStartTimeMs = sleepDetail.getSleepStartLocalTimeWithOffset(),
                                    sleepEndTimeMs = sleepDetail.getSleepEndLocalTimeWithOffset(),
                                    exerciseTip = recoveryStatus.exerciseTip,
                                    nightlyRechargeRecoveryIndicator = mappedIndicator,
                                    recoveryIndicatorSubLevel = recoveryStatus.recoveryIndicatorSubLevel
                                )
                                MyDayData(date = date, time = time, type = type, data = data)
                            } ?: run {
                                Logger.warn("SleepMyDayDataProvider", "Unable to map indicator from: ${recoveryStatus.recoveryIndicator}")
                                null
                            }
                        } else {
                            // With no usable status for the date, the night gets no recharge
                            // entry, but its SLEEP_TIME entry is still produced when that type is
                            // requested.
                            null
                        }
                    }
                    else -> null
                }
            }
        }
    }
}
