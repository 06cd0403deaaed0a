/*
 * Combines 24/7 automatic sample sessions, training session heart rates and detailed sleep into
 * one flow, which re-emits the My Day entries of the whole range whenever any source changes.
 * Automatic and training heart rates become HrSample points on one timeline of local wall-clock
 * millis read as UTC. For each date, getMyDayData picks the highest sample, the lowest sample
 * outside sleep, and the lowest automatic sample inside the night's sleep. A date without a
 * fitting sample gets no entry for that type.
 */
package fi.velvotro.polarflow.data.heartratetracking

import fi.velvotro.polarflow.data.automaticsamples.AutomaticSampleSessions
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSamplesRepository
import fi.velvotro.polarflow.data.myday_data.MyDayDataProviderMultiTypeImplementation
import fi.velvotro.polarflow.data.sleep.getSleepEndLocalTimeWithOffset
import fi.velvotro.polarflow.data.sleep.getSleepStartLocalTimeWithOffset
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository
import fi.velvotro.polarflow.models.myday.MyDayData
import fi.velvotro.polarflow.models.myday.MyDayDataType
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionHeartRateData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * My Day heart rate entries of each day: the highest and the lowest heart rate of the day (24/7
 * automatic samples and training sessions, sleep excluded from the lowest) and the lowest heart
 * rate during the night's sleep (automatic samples inside the sleep period).
 *
 * Sample times are local wall-clock millis expressed in UTC, the form My Day formats them in.
 */
class HeartRateTrackingMyDayProvider(
    private val automaticSamplesRepository: AutomaticSamplesRepository,
    private val trainingSessionRepository: TrainingSessionRepository,
    private val hypnogramRepository: HypnogramRepository
) : MyDayDataProviderMultiTypeImplementation(
    MyDayDataType.HEART_RATE_HIGHEST_DAY,
    MyDayDataType.HEART_RATE_LOWEST_DAY,
    MyDayDataType.HEART_RATE_LOWEST_SLEEP
) {

    override fun getData(fromDate: LocalDate, toDate: LocalDate, dataTypes: List<MyDayDataType>): Flow<List<MyDayData>> {
        // Automatic samples start a day early because the sleep ending on fromDate begins the
        // evening before, and those samples are needed for its lowest sleep heart rate.
        return combine(
            automaticSamplesRepository.getAutomaticSampleSessionsFlowInRange(fromDate.minusDays(1), toDate),
            trainingSessionRepository.getTrainingSessionHeartRateDataFlow(
                fromDate.toDateTimeAtStartOfDay(),
                toDate.plusDays(1).toDateTimeAtStartOfDay()
            ),
            hypnogramRepository.getDetailedSleepDataFlowInRange(fromDate, toDate)
        ) { sampleSessions, trainingHeartRates, sleeps ->
            val types = dataTypes.filter { myDayDataTypes.contains(it) }
            val automaticSamples = sampleSessions.flatMap { toHrSamples(it) }
            val trainingSamples = trainingHeartRates.flatMap { toHrSamples(it) }
            val result = mutableListOf<MyDayData>()
            var date = fromDate
            // Every date from fromDate through toDate, both included, gets its entries.
            while (!date.isAfter(toDate)) {
                result += getMyDayData(date, types, automaticSamples, trainingSamples, sleeps)
                date = date.plusDays(1)
            }
            result
        }
    }

    private fun getMyDayData(
        date: LocalDate,
        types: List<MyDayDataType>,
        automaticSamples: List<HrSample>,
        trainingSamples: List<HrSample>,
        sleeps: List<DetailedSleepData>
    ): List<MyDayData> {
        // Day bounds are local midnights in the same UTC-read millis as the samples, so the
        // comparisons need no zone conversion.
        val dayStart = date.toLocalDateTime(LocalTime.MIDNIGHT).toDateTime(DateTimeZone.UTC).millis
        val dayEnd = date.plusDays(1).toLocalDateTime(LocalTime.MIDNIGHT).toDateTime(DateTimeZone.UTC).millis
        // Sleeps lacking a start or end time are ignored; the ranges include both their ends.
        val sleepPeriods = sleeps
            .filter { it.sleepStartTimeMs > 0 && it.sleepEndTimeMs > 0 }
            .map { it.getSleepStartLocalTimeWithOffset()..it.getSleepEndLocalTimeWithOffset() }
        // The night's sleep is the one that ends on this date.
        val nightSleep = sleepPeriods.filter { it.last in dayStart until dayEnd }
        // The highest heart rate includes samples taken during sleep. Only the day's lowest
        // excludes them, and it checks every sleep period, not only the night's.
        val daySamples = (automaticSamples + trainingSamples).filter { it.timeMillis in dayStart until dayEnd }
        val awakeSamples = daySamples.filter { sample -> sleepPeriods.none { sample.timeMillis in it } }
        // Sleep samples are not limited to the date. For example, for a sleep from 23:00 to 07:00
        // ending on this date, a sample at 23:30 the evening before counts.
        val sleepSamples = automaticSamples.filter { sample -> nightSleep.any { sample.timeMillis in it } }

        return types.mapNotNull { type ->
            val sample = when (type) {
                MyDayDataType.HEART_RATE_HIGHEST_DAY -> daySamples.maxByOrNull { it.hrValue }
                MyDayDataType.HEART_RATE_LOWEST_DAY -> awakeSamples.minByOrNull { it.hrValue }
                MyDayDataType.HEART_RATE_LOWEST_SLEEP -> sleepSamples.minByOrNull { it.hrValue }
                else -> null
            } ?: return@mapNotNull null
            // Types other than the three were already dropped through their null sample, so the
            // else branch serves only the lowest sleep type.
            val trackingType = when (type) {
                MyDayDataType.HEART_RATE_HIGHEST_DAY -> HeartRateTrackingType.HIGHEST_DAY
                MyDayDataType.HEART_RATE_LOWEST_DAY -> HeartRateTrackingType.LOWEST_DAY
                else -> HeartRateTrackingType.LOWEST_SLEEP
            }
            MyDayData(
                date,
                DateTime(sample.timeMillis, DateTimeZone.UTC).toLocalTime(),
                type,
                HeartRateTrackingData(date, sample, trackingType)
            )
        }
    }

    /**
     * Samples of a 24/7 session start at their seconds from midnight, one value per second; zero
     * values (no contact) are dropped.
     */
    private fun toHrSamples(session: AutomaticSampleSessions): List<HrSample> {
        // A sample's time is midnight plus the run's seconds from midnight plus its index. For
        // example, a run starting at 3600 s puts its sixth value (index 5) at 01:00:05.
        val midnight = session.date.toLocalDateTime(LocalTime.MIDNIGHT).toDateTime(DateTimeZone.UTC).millis
        return session.heartRateSamples.flatMap { samples ->
            samples.heartRateList.mapIndexedNotNull { index, hr ->
                if (hr > 0) HrSample(midnight + (samples.secondsFromMidnight + index) * 1000L, hr) else null
            }
        }
    }

    private fun toHrSamples(data: TrainingSessionHeartRateData): List<HrSample> {
        return data.exerciseHeartRateData.filter { it.isValid() }.flatMap { exercise ->
            val start = exercise.startDateTime.toLocalDateTime().toDateTime(DateTimeZone.UTC).millis
            exercise.heartRateSamples.mapIndexedNotNull { index, hr ->
                if (hr > 0) HrSample(start + index * exercise.recordingIntervalMillis, hr) else null
            }
        }
    }
}
