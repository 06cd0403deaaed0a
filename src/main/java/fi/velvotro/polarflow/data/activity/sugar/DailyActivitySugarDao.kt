/*
 * Reads a user's daily activity records for a date range and turns them into DailyActivityData
 * lists, exposed as a Flow. The flow first emits a full read. It then re-reads the whole range
 * each time an updated entity arrives that is inside the range and passes the same validity
 * checks. All reads run on the IO dispatcher.
 */
package fi.velvotro.polarflow.data.activity.sugar

import androidx.lifecycle.asFlow
import fi.velvotro.polarflow.data.EntityManager
import fi.velvotro.polarflow.data.SugarDaoCommon
import fi.velvotro.polarflow.data.activity.ActivityData
import fi.velvotro.polarflow.data.activity_data.DailyActivityDao
import fi.velvotro.polarflow.data.activity.DailyActivityData
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarmathsmart.types.Gender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import userdata.UserAccount

class DailyActivitySugarDao(private val user: UserAccount) : DailyActivityDao {

    private fun getActivityData(
        fromDate: LocalDate,
        toDate: LocalDate,
        gender: Gender,
    ): List<DailyActivityData> {
        // Today is taken from the device's default zone, while sample end times below are read as
        // UTC times of day.
        val todayDate = LocalDate.now()
        val daoUser = SugarDaoCommon.getUser(user.userId)
        val activityDataList: Iterable<ActivityData> =
            ActivityData.getActivityData(fromDate, toDate, daoUser)

        // Records with a dataEndTime of zero or less are dropped before any mapping.
        return activityDataList
            .filter { it.dataEndTime > 0 && isValidDataForRange(it, fromDate, toDate) }
            .map {
                // Past days are truncated to the minute of the last data sample
                val localTime = if (it.date.isBefore(todayDate)) {
                    // Subtracting one millisecond keeps an end at exactly midnight on 23:59
                    // instead of wrapping to 00:00; for example, 36,125,000 ms becomes
                    // 10:02:04.999, which is truncated to 10:02:00.
                    LocalTime(it.dataEndTime - 1, DateTimeZone.UTC)
                        .withSecondOfMinute(0)
                        .withMillisOfSecond(0)
                } else {
                    LocalTime(it.dataEndTime, DateTimeZone.UTC)
                }
                with(it) {
                    DailyActivityData(
                        date,
                        localTime,
                        getAchievedActivity(gender),
                        activityGoal,
                        inActivityTriggerInfos.map { infoEvent -> infoEvent.secondsOfDay }
                    )
                }
            }
    }

    private fun isValidDataForRange(
        activityData: ActivityData,
        fromDate: LocalDate,
        toDate: LocalDate,
    ): Boolean {
        // The date range is inclusive at both ends. Empty sample or source lists make any() false,
        // so such records are rejected. The goal must be greater than -1.
        return activityData.date in fromDate..toDate &&
            activityData.metSamplesSourceList.any { source -> source == null || source != 0 } &&
            activityData.metSamplesData.any { metValue -> metValue != 0f } &&
            activityData.activityGoal > -1f
    }

    override fun getDailyActivityDataFlowInRange(
        fromDate: LocalDate,
        toDate: LocalDate,
        gender: Gender,
    ): Flow<List<DailyActivityData>> {
        return EntityManager.getUpdatedDailyActivityEntityLiveData()
            .asFlow()
            .filter { isValidDataForRange(it, fromDate, toDate) }
            .map {
                val data = getActivityData(fromDate, toDate, gender)
                AppLogger.log(TAG, "DailyActivity entity updated!")
                data
            }
            .onStart {
                // Emits the current state first, so collectors get data before any update arrives.
                emit(getActivityData(fromDate, toDate, gender))
            }
            .flowOn(Dispatchers.IO)
    }

    companion object {
        private const val TAG = "DailyActivitySugarDao"
    }
}
