/*
 * Turns automatic heart-rate sample sessions into one graph series clipped to a single night's
 * sleep. The init block walks the sessions in order and derives a millisecond timestamp for every
 * reading. It keeps only plausible rates that fall inside the sleep window inherited from
 * SleepGraphData, so the readings of all sessions end up in one list added to series.
 */
package app.sleep.graph

import app.units.HeartRateZones
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSampleSessions
import fi.velvotro.polarflow.data.sleep.getSleepStartDateTime
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import org.joda.time.DateTimeZone
import java.util.concurrent.TimeUnit

class AutoSampleHeartRateGraph(
    autosamplesList: List<AutomaticSampleSessions>,
    sleepData: DetailedSleepData,
    valueUnit: String
) : SleepGraphData(sleepData, valueUnit, false) {

    init {
        val items: MutableList<Pair<Long, Double>> = ArrayList()
        for (sessions in autosamplesList) {
            // Skip sessions from days before the sleep started
            if (sessions.date.isBefore(sleepData.getSleepStartDateTime().toLocalDate())) continue

            // The day start is taken in UTC, and the resulting millis are compared with
            // localStartMillis and localEndMillis rather than startMillis and endMillis.
            val initialTimeStamp = sessions.date.
            toDateTimeAtStartOfDay(DateTimeZone.UTC).
            millis
            addHeartRateSamples(items, sessions, initialTimeStamp)
        }
        series.add(items)
    }

    private fun addHeartRateSamples(bucket: MutableList<Pair<Long, Double>>, sessions: AutomaticSampleSessions, initialTimestamp: Long) {
        for (accumulatedSamples in sessions.heartRateSamples) {
            // Example: secondsFromMidnight 3600 puts the first reading one hour after the
            // session's day start, and each following reading comes 1000 ms later.
            var timeStamp = initialTimestamp + TimeUnit.SECONDS.toMillis(accumulatedSamples.secondsFromMidnight.toLong())
            // Each sample's own timestamp is checked, so only samples within the sleep are kept.
            val hrSamples = accumulatedSamples.heartRateList
            if (hrSamples.isEmpty()) continue
            for (hrSample in hrSamples) {
                val hr = hrSample.toInt()
                if (isWithinSleep(timeStamp) && HeartRateZones.isPlausibleHeartRate(hr)) {
                    bucket.add(Pair(timeStamp, hr.toDouble()))
                }
                // Consecutive samples are one second apart
                timeStamp += 1000
            }
        }
    }

    private fun isWithinSleep(timestamp: Long): Boolean {
        // Both ends are inclusive, so a sample exactly at the local start or end is kept.
        return timestamp - localStartMillis >= 0 && timestamp - localEndMillis <= 0
    }
}
