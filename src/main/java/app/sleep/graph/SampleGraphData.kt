/*
 * Builds one graph series per SampleData, stamping each value from that block's local start time
 * and fixed interval; values are not clipped to the sleep window.
 */
package app.sleep.graph

import fi.velvotro.polarflow.data.nightlyrecharge.SampleData
import fi.velvotro.polarflow.models.sleep.DetailedSleepData

class SampleGraphData(sampleList: List<SampleData>,
                      sleepData: DetailedSleepData,
                      valueUnit: String,
                      interpolated: Boolean): SleepGraphData(sleepData, valueUnit, interpolated) {
    init {
        for (sampleData in sampleList) {
            val items: MutableList<Pair<Long, Double>> = ArrayList()
            val interval = sampleData.sampleIntervalMillis
            // Example: start 1000, interval 300000 and samples [60, 62] give (1000, 60) and
            // (301000, 62).
            var timeStamp = sampleData.startTimeLocalMillis
            for (sample in sampleData.samples) {
                items.add(Pair(timeStamp, sample.toDouble()))
                timeStamp += interval
            }
            series.add(items)
        }
    }
}
