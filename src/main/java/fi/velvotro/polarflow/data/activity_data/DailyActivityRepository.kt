/*
 * Reads daily activity through the DAO, either as one-time lookups or as a continuous MyDay
 * stream. It turns each stored day into one DAILY_ACTIVITY entry and one INACTIVITY_ALERT entry
 * per alert offset. A separate shared flow passes updated days pushed through notifyUpdatedDate to
 * whoever is collecting at that moment.
 */
package fi.velvotro.polarflow.data.activity_data

import fi.velvotro.polarflow.data.myday_data.MyDayDataProviderMultiTypeImplementation
import fi.velvotro.polarflow.models.activity.ActivityData
import fi.velvotro.polarflow.models.myday.MyDayData
import fi.velvotro.polarflow.models.myday.MyDayDataType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime

class DailyActivityRepository constructor(private val dao: DailyActivityDao)
    : MyDayDataProviderMultiTypeImplementation(
    MyDayDataType.DAILY_ACTIVITY, MyDayDataType.INACTIVITY_ALERT) {

    /**
     * With no replay and no buffer, a value emitted while nobody collects is lost, and emit waits
     * until every current collector has taken it.
     */
    private val updatesFlowMutable: MutableSharedFlow<ActivityData> = MutableSharedFlow()
    val updatesFlow = updatesFlowMutable as Flow<ActivityData>

    suspend fun getActivityData(date: LocalDate): ActivityData? {
        // Collects only the first value the DAO emits and then stops, so this is a snapshot rather
        // than a subscription.
        return dao.getData(date).firstOrNull()
    }

    suspend fun getActivityData(startDate: LocalDate, endDate: LocalDate): List<ActivityData> {
        // Yields an empty list if the DAO flow completes without emitting.
        return dao.getData(startDate, endDate).firstOrNull() ?: emptyList()
    }

    override fun getData(
        fromDate: LocalDate,
        toDate: LocalDate,
        dataTypes: List<MyDayDataType>
    ): Flow<List<MyDayData>> {
        // Recomputes on each DAO emission. Requested types this provider does not declare are
        // dropped, and output order follows dataTypes: [INACTIVITY_ALERT, DAILY_ACTIVITY] gives
        // all alerts first, then one entry per day.
        return dao.getDailyActivityDataFlowInRange(fromDate, toDate).map { data ->
            dataTypes.filter { dataType ->
                myDayDataTypes.contains(dataType)
            }.flatMap { type ->
                if (type == MyDayDataType.INACTIVITY_ALERT) getInActivityAlerts(data)
                else getDailyActivity(data)
            }
        }
    }

    private fun getDailyActivity(data: List<ActivityData>): List<MyDayData> {
        return data.map { dayActivity ->
            val dataEndTime = DateTime.now().withTime(dayActivity.dataEndTime).toLocalTime()
            MyDayData(
                dayActivity.date,
                dataEndTime,
                MyDayDataType.DAILY_ACTIVITY,
                dayActivity,
                dayActivity.lastModified
            )
        }
    }

    private fun getInActivityAlerts(data: List<ActivityData>): List<MyDayData> {
        // Each offset is read as seconds after the day's start in the default zone, so 3600
        // becomes 01:00 on that date.
        return data.flatMap { dayActivity ->
            dayActivity.inActivityAlertSeconds
                .map { secondsFromStartOfDay ->
                    val localTime = dayActivity.date
                        .toDateTimeAtStartOfDay()
                        .plusSeconds(secondsFromStartOfDay.toInt()).toLocalTime()
                    // These entries are built without the lastModified value that daily activity
                    // entries carry.
                    MyDayData(
                        dayActivity.date,
                        localTime,
                        MyDayDataType.INACTIVITY_ALERT,
                        dayActivity
                    )
                }
        }
    }

    /**
     * Suspends until all active collectors of updatesFlow receive the value.
     */
    suspend fun notifyUpdatedDate(data: ActivityData) {
        updatesFlowMutable.emit(data)
    }

    suspend fun deleteAllDailyActivityDataBefore(earliestKeptDate: DateTime) {
        dao.deleteAllDailyActivityDataBefore(earliestKeptDate)
    }
}
