/*
 * Serves alertness records and circadian sleep gate records from AlertnessDao as Flows, and also
 * turns them into MyDayData entries of the ALERTNESS type. Most methods pass straight through to
 * the DAO. getData combines the alertness range flow with the gate flow, so its list is rebuilt
 * whenever either source emits, once both have emitted at least once.
 */
package fi.velvotro.polarflow.data.alertness

import fi.velvotro.polarflow.data.myday_data.MyDayDataProviderSingleTypeImplementation
import fi.velvotro.polarflow.models.alertness.AlertnessData
import fi.velvotro.polarflow.models.alertness.CircadianSleepGateData
import fi.velvotro.polarflow.models.alertness.MyDayAlertnessData
import fi.velvotro.polarflow.models.alertness.SleepPeriodData
import fi.velvotro.polarflow.models.alertness.Validity
import fi.velvotro.polarflow.models.myday.MyDayData
import fi.velvotro.polarflow.models.myday.MyDayDataType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.joda.time.LocalDate

class AlertnessRepository(
    private val dao: AlertnessDao
) : MyDayDataProviderSingleTypeImplementation(MyDayDataType.ALERTNESS) {

    fun getAlertnessDataForDate(date: LocalDate): Flow<AlertnessData?> = dao.getAlertnessDataForDate(date)

    fun getAlertnessDataForRange(
        fromDate: LocalDate,
        toDate: LocalDate
    ): Flow<List<AlertnessData>> = dao.getAlertnessDataForRange(fromDate, toDate)

    fun getCircadianSleepGateDataForRange(
        fromDate: LocalDate,
        toDate: LocalDate
    ): Flow<List<CircadianSleepGateData>> = dao.getCircadianSleepGateDataForRange(fromDate, toDate)

    /**
     * The gate range starts one day after fromDate and ends one day after toDate, because each
     * alertness entry is paired with the sleep gate dated the following
     * day.
     */
    override fun getData(fromDate: LocalDate, toDate: LocalDate): Flow<List<MyDayData>> = dao
        .getAlertnessDataForRange(fromDate, toDate)
        .combine(
            flow = dao.getCircadianSleepGateDataForRange(fromDate.plusDays(1), toDate.plusDays(1))
        ) { alertnessList, circadianList ->
            alertnessList.map {
                // Each entry is keyed by its date and placed at the local time of its sleep end.
                // Its gate is the first one dated the next day, so an entry dated D takes the gate
                // dated D+1, and the gate slot is null when none matches. Validity comes from the
                // graph data, and the last-modified instant is passed as epoch milliseconds.
                MyDayData(
                    it.date,
                    it.sleepEndTime.toLocalTime(),
                    MyDayDataType.ALERTNESS,
                    MyDayAlertnessData(
                        it.date,
                        SleepPeriodData(it.sleepStartTime, it.sleepEndTime),
                        circadianList.firstOrNull { c -> c.date == it.date.plusDays(1) }
                            ?.let { c -> SleepPeriodData(c.circadianBedTimeStart, c.circadianBedTimeEnd) },
                        it.scoreData,
                        it.graphData.validity
                    ),
                    it.lastModified.millis
                )
            }
        }

    /**
     * Returns whatever the DAO gives for the first record of that validity; the return type is
     * inferred from the DAO.
     */
    fun getFirstAlertnessByValidity(validity: Validity) = dao.getFirstAlertnessByValidity(validity)
}
