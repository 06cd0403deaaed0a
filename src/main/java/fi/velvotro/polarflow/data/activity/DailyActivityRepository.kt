/*
 * Turns stored daily activity rows into MyDay items of two kinds: one per day for the activity
 * itself and one per recorded inactivity alert. getData follows the user's local physical
 * information and queries the DAO for the date range with the gender taken from it. It then maps
 * each emitted row list into the requested kinds, grouped in request order.
 */
package fi.velvotro.polarflow.data.activity

import fi.velvotro.polarflow.data.myday.MyDayData
import fi.velvotro.polarflow.data.myday.MyDayDataProviderMultiTypeImplementation
import fi.velvotro.polarflow.data.myday.MyDayDataType
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import org.joda.time.LocalDate

class DailyActivityRepository(
    private val dao: DailyActivityDao,
    private val physicalInformationRepository: UserPhysicalInformationRepository
) : MyDayDataProviderMultiTypeImplementation(
    MyDayDataType.DAILY_ACTIVITY,
    MyDayDataType.INACTIVITY_ALERT
) {

    /**
     * Each row becomes one item, timed by the row's lastModified value.
     */
    private fun getDailyActivity(dailyActivityList: List<DailyActivityData>): List<MyDayData> =
        dailyActivityList.map { MyDayData(it.date, it.lastModified, MyDayDataType.DAILY_ACTIVITY, it) }

    private fun getInActivityAlerts(dailyActivityList: List<DailyActivityData>): List<MyDayData> = buildList {
        dailyActivityList.forEach { data ->
            data.inActivityAlertSeconds.map { alert ->
                val dtAlertTime = data.date.toDateTimeAtStartOfDay().plusSeconds(alert.toInt())
                val alertTime = dtAlertTime.toLocalTime()
                add(MyDayData(data.date, alertTime, MyDayDataType.INACTIVITY_ALERT, data))
            }
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun getData(
        fromDate: LocalDate,
        toDate: LocalDate,
        dataTypes: List<MyDayDataType>
    ): Flow<List<MyDayData>> {
        // Every new physical-information value restarts the DAO query with that value's gender,
        // and a newer value cancels the query still running for the previous one.
        return physicalInformationRepository.getLocalPhysicalInformationFlow()
            .transformLatest { information ->
                emitAll(dao.getDailyActivityDataFlowInRange(fromDate, toDate, information.getGenderForPms()))
            }.map { dailyActivityList ->
                dataTypes.filter {
                    // Requested kinds this provider does not serve are dropped, while a kind
                    // listed twice yields its items twice.
                    myDayDataTypes.contains(it)
                }.flatMap {
                    when (it) {
                        // Any served kind other than alerts falls through to the one-item-per-day
                        // mapping.
                        MyDayDataType.INACTIVITY_ALERT -> getInActivityAlerts(dailyActivityList)
                        else -> getDailyActivity(dailyActivityList)
                    }
                }
            }
    }

}
