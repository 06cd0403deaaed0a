package fi.velvotro.polarflow.activity.main.nightlyrecharge

import fi.velvotro.polarflow.data.sleep.getSleepEndDateTime
import fi.velvotro.polarflow.data.sleep.getSleepEndLocalTimeWithOffset
import fi.velvotro.polarflow.data.sleep.getSleepStartDateTime
import fi.velvotro.polarflow.data.sleep.getSleepStartLocalTimeWithOffset
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import org.joda.time.DateTime
import kotlin.math.abs

sealed class NRSamplesHolder(
        private val sleepData: DetailedSleepData,
        val sourceId: String,
        val fullSleep: Boolean
) {
    val sampleSeries: MutableList<List<Pair<Long, Double>>> = mutableListOf()

    val sleepStartLocal = sleepData.getSleepStartLocalTimeWithOffset()
    val sleepEndLocal = sleepData.getSleepEndLocalTimeWithOffset()
    val sleepStartMillis = sleepData.getSleepStartDateTime().millis
    val sleepEndMillis = sleepData.getSleepEndDateTime().millis

    /**
     * Minute in milliseconds
     */
    private val toleranceMillis = 60_000

    fun dateTimeAt(sleepRatio: Float): DateTime {
        val sleepDurationMillis = (sleepEndMillis - sleepStartMillis)
        val wantedTimeMillis = sleepDurationMillis * sleepRatio
        return DateTime(wantedTimeMillis.toLong() + sleepStartMillis)
    }

    /**
     * Timestamp of the first sample in binary or linear data series.
     */
    fun firstTimestamp(): Long {
        // Returns 0 when there are no samples, and the same holds for the other first, last, min
        // and max helpers.
        return sampleSeries.flatten().firstOrNull()?.first ?: 0L
    }

    /**
     * Value of the first sample in binary or linear data series.
     */
    fun firstValue(): Double {
        return sampleSeries.flatten().firstOrNull()?.second ?: 0.0
    }

    /**
     * Timestamp of the last sample in binary or linear data series.
     */
    fun lastTimestamp(): Long {
        return sampleSeries.flatten().lastOrNull()?.first ?: 0L
    }

    fun maxValue(): Double {
        return sampleSeries.flatten().maxBy { it.second }?.second ?: 0.0
    }

    fun minValue(): Double {
        return sampleSeries.flatten().minBy { it.second }?.second ?: 0.0
    }

    /**
     * Pads the flattened samples into one series spanning the whole night. The first value is held
     * from the local sleep start and the last value to the local sleep end. Computed once, so
     * series added later are not reflected.
     */
    val fullRangeData: List<List<Pair<Long, Double>>> by lazy {
        val fullListForOne = mutableListOf<Pair<Long, Double>>()
        fullListForOne.add(Pair(sleepStartLocal, this.firstValue()))
        fullListForOne.addAll(sampleSeries.flatten())
        // If sampleSeries is empty, this repeats the padded start point moved to the sleep end.
        fullListForOne.add(fullListForOne.last().copy(first = this.sleepEndLocal))

        listOf(fullListForOne)
    }

    /**
     * Get a value from a data series that's closest in time to the given [sleepRatio]. If the point falls into a gap
     * between two series, the closest value is used only when it is within the tolerance.
     *
     * @param sleepRatio The time point in the night as a ratio 0f-1f.
     * @return Value in a data series that's closest in time to the given [sleepRatio], or 0 if missing.
     */
    fun valueAt(sleepRatio: Double): Double {
        if (sampleSeries.isEmpty()) return 0.0
        // Works on the local start and end, unlike dateTimeAt, which uses the UTC millis. With a
        // 0.5 ratio over an eight-hour night, the wanted time is four hours after sleepStartLocal.
        val wantedTimeMillis = (sleepEndLocal - sleepStartLocal) * sleepRatio
        val wantedTimeStamp = wantedTimeMillis.toLong() + sleepStartLocal
        val firstTimeStamp = this.firstTimestamp()
        val lastTimeStamp = this.lastTimestamp()

        if (wantedTimeStamp < firstTimeStamp) return 0.0
        // Samples up to one tolerance minute past the last timestamp still count. Before the first
        // sample nothing is returned.
        if (wantedTimeStamp - toleranceMillis > lastTimeStamp) return 0.0

        // A gap runs from the last sample of one series to the first sample of the next. The
        // wanted time is missed if it falls inside any gap, ends included.
        val binaryGaps = sampleSeries.zipWithNext { prevPauseList, pauseList ->
            Pair(prevPauseList.last().first, pauseList.first().first)
        }.filter { pausePair ->
            pausePair.first <= wantedTimeStamp && wantedTimeStamp <= pausePair.second
        }
        val isMissed = binaryGaps.isNotEmpty()

        val closestSample = sampleSeries.flatten().minBy { sample ->
            val tsDiff = sample.first - wantedTimeStamp
            abs(tsDiff)
        }
        val closestSampleDiff = (closestSample?.first ?: 0L) - wantedTimeStamp

        // Inside a gap the nearest sample is used only if it is less than a minute away. Otherwise
        // the nearest sample is used at any distance.
        return if (isMissed) {
            if (closestSample != null && abs(closestSampleDiff) < toleranceMillis) {
                closestSample.second
            } else {
                0.0
            }
        } else {
            closestSample?.second ?: 0.0
        }
    }
}
