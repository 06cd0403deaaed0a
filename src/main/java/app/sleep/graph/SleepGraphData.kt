/*
 * Holds time-stamped value series for a sleep graph and answers lookups by fraction of the sleep.
 * Subclasses fill series in their own init blocks, which run after this class is constructed, so
 * everything derived from series is a getter or lazy. segments is cached on first access, while
 * the other getters rescan the flattened series on every call.
 */
package app.sleep.graph

import fi.velvotro.polarflow.data.sleep.getSleepEndDateTime
import fi.velvotro.polarflow.data.sleep.getSleepEndLocalTimeWithOffset
import fi.velvotro.polarflow.data.sleep.getSleepStartDateTime
import fi.velvotro.polarflow.data.sleep.getSleepStartLocalTimeWithOffset
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import org.joda.time.DateTime
import kotlin.math.abs

sealed class SleepGraphData(private val sleepData: DetailedSleepData, val valueUnit: String, val interpolated: Boolean) {
    val series: MutableList<List<Pair<Long, Double>>> = ArrayList()
    val segments: List<Pair<Long, Double>> by lazy {
        // Stretch the samples over the whole sleep, from its local start to its local end
        val segments = mutableListOf(Pair(localStartMillis, firstValue))
        segments.addAll(series.flatten())
        segments.add(Pair(localEndMillis, segments.last().second))
        segments.toList()
    }

    private val toleranceMillis: Int = 60_000
    val localStartMillis: Long = sleepData.getSleepStartLocalTimeWithOffset()
    val localEndMillis: Long = sleepData.getSleepEndLocalTimeWithOffset()

    val startMillis: Long = sleepData.getSleepStartDateTime().millis

    val endMillis: Long = sleepData.getSleepEndDateTime().millis

    /**
     * Interpolates linearly between the absolute start and end, so a fraction of 0.5 gives the
     * midpoint of the sleep.
     */
    fun dateTimeAt(fraction: Float): DateTime =
            DateTime((endMillis - startMillis).times(fraction).toLong() + startMillis)

    fun valueAtFraction(fraction: Double): Double {
        if (series.isEmpty()) {
            return 0.0
        }

        val sessionOffsetMillis = (localEndMillis - localStartMillis).times(fraction).toLong()
        val target = localStartMillis + sessionOffsetMillis

        if (target < firstTimestamp) {
            return 0.0
        }

        if (target - toleranceMillis > lastTimestamp) {
            return 0.0
        }

        // Gaps between consecutive series: end of one series to start of the next
        val segmentTimes = series.zipWithNext { a, b ->
            Pair(a.last().first, b.first().first)
        }

        val pointNearest = series.flatten().minByOrNull {
            abs(it.first - target)
        }

        // Inside a gap the nearest value counts only when it is less than a minute away: a gap
        // from 1000 to 200000 ms with target 100000 returns 0.0. Outside every gap the nearest
        // point is returned however far away it is.
        val isWithinSegment = segmentTimes.any { target in it.first..it.second }

        return when {
            !isWithinSegment -> pointNearest?.second ?: 0.0
            pointNearest != null && (abs(pointNearest.first - target) < toleranceMillis) -> pointNearest.second
            else -> 0.0
        }
    }

    val firstValue: Double
        get() = series.flatten().firstOrNull()?.second ?: 0.0

    val firstTimestamp: Long
        get() = series.flatten().firstOrNull()?.first ?: 0

    val lastTimestamp: Long
        get() = series.flatten().lastOrNull()?.first ?: 0

    val maxValue: Double
        get() = series.flatten().maxByOrNull{ it.second }?.second ?: 0.0

    val minValue: Double
        get() = series.flatten().minByOrNull{ it.second }?.second ?: 0.0
}
