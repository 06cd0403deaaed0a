/*
 * Turns a protobuf generic period tree into a RunningPerformanceTest, or removes the running-test
 * subperiod from that tree and re-serializes it. Reading goes from parent period to child periods
 * to a subperiod typed RUNNING_TEST. That subperiod's data entries give the summary values, and
 * its warmup, test and cooldown subperiods are each turned into a RunningPerformanceTestPeriod by
 * buildSubperiod. Keys and types are matched by comparing string fields with the names of
 * PeriodKeys and PeriodTypes enum constants. Both public methods return null when the input or its
 * proto is null or no running-test subperiod is found.
 */
package fi.velvotro.polarflow.data.trainingsession.perioddata

import fi.velvotro.polarflow.models.trainingsession.RunningPerformanceTest
import fi.velvotro.polarflow.data.trainingsession.RunningPerformanceTestPeriod
import fi.velvotro.polarflow.models.trainingsession.RunningTestResultType
import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.GenericPeriod
import fi.velvotro.polarflow.models.trainingsession.PeriodKeys
import fi.velvotro.polarflow.models.trainingsession.PeriodTypes

object RunningPerformanceTestFactory {
    /**
     * Collects one phase's values by scanning its data entries by key name: keys not listed are
     * ignored, a key that repeats keeps its last value, and an absent key leaves its field at
     * zero.
     */
    private fun buildSubperiod(gperiod: GenericPeriod.PbGenericSubPeriod): RunningPerformanceTestPeriod {
        var avgHeartRate = 0
        var maxHeartRate = 0
        var maxSpeed = 0.0
        var avgSpeed = 0.0
        var avgCadencePerMin = 0.0
        var maxCadencePerMin = 0.0

        for (dataEntry in gperiod.dataList) {
            when (dataEntry.key) {
                // Heart rates are truncated toward zero by toInt, so a stored 152.7 becomes 152.
                PeriodKeys.AVG_HEART_RATE.name -> avgHeartRate = dataEntry.numValue.toInt()
                PeriodKeys.MAX_HEART_RATE.name -> maxHeartRate = dataEntry.numValue.toInt()
                PeriodKeys.AVG_SPEED.name -> avgSpeed = dataEntry.numValue
                PeriodKeys.MAX_SPEED.name -> maxSpeed = dataEntry.numValue
                PeriodKeys.AVG_CADENCE.name -> avgCadencePerMin = dataEntry.numValue
                PeriodKeys.MAX_CADENCE.name -> maxCadencePerMin = dataEntry.numValue
            }
        }

        // Start and end times go through DateTimeUtils.toMillis, the same conversion used for the
        // whole test's bounds.
        return RunningPerformanceTestPeriod(
            DateTimeUtils.toMillis(gperiod.startTime),
            DateTimeUtils.toMillis(gperiod.endTime),
            avgHeartRate,
            maxHeartRate,
            maxSpeed,
            avgSpeed,
            avgCadencePerMin,
            maxCadencePerMin
        )
    }

    fun getRunningPerformanceTest(periodBytes: GenericPeriodProto?): RunningPerformanceTest? {
        var testObj: RunningPerformanceTest? = null

        periodBytes?.proto?.let { parentPeriod ->
            // Only the first exercise period is inspected for a running test
            for (childPeriod in parentPeriod.subperiodsList) {
                // find returns the first subperiod whose type string equals RUNNING_TEST, so any
                // later ones under the same child are not read.
                val perfTestPeriod = childPeriod.subperiodsList.find { it.type == PeriodTypes.RUNNING_TEST.name }
                perfTestPeriod?.let { perfTest ->
                    val startTime = DateTimeUtils.toMillis(perfTest.startTime)
                    val endTime = DateTimeUtils.toMillis(perfTest.endTime)

                    // Summary defaults: a missing key leaves its value at zero and the result type
                    // at UNKNOWN.
                    var resultType = RunningTestResultType.UNKNOWN
                    var maxAerobicSpeed = 0.0
                    var maxAerobicPower = 0.0
                    var maxHeartRate = 0.0
                    var vo2max = 0.0
                    var initSpeed = 0.0
                    var increaseRate = 0.0
                    var qualityRate = 0.0

                    for (dataEntry in perfTest.dataList) {
                        when (dataEntry.key) {
                            PeriodKeys.MAX_AEROBIC_SPEED.name -> maxAerobicSpeed = dataEntry.numValue
                            PeriodKeys.MAX_AEROBIC_POWER.name -> maxAerobicPower = dataEntry.numValue
                            PeriodKeys.MAX_HEART_RATE.name -> maxHeartRate = dataEntry.numValue
                            PeriodKeys.VO2MAX.name -> vo2max = dataEntry.numValue
                            PeriodKeys.INITIAL_SPEED.name -> initSpeed = dataEntry.numValue
                            PeriodKeys.SPEED_INCREASE_RATE.name -> increaseRate = dataEntry.numValue
                            PeriodKeys.QUALITY_RATE.name -> qualityRate = dataEntry.numValue
                            PeriodKeys.RUNNING_TEST_CATEGORY.name -> {
                                // The category number is truncated to Int before it is matched
                                // against each enum's category, so 2.9 is compared as 2; a value
                                // matching none of the three gives UNKNOWN.
                                resultType = when (dataEntry.numValue.toInt()) {
                                    RunningTestResultType.MAXIMAL.category -> RunningTestResultType.MAXIMAL
                                    RunningTestResultType.SUBMAXIMAL.category -> RunningTestResultType.SUBMAXIMAL
                                    RunningTestResultType.FAILED.category -> RunningTestResultType.FAILED
                                    else -> RunningTestResultType.UNKNOWN
                                }
                            }
                        }
                    }

                    var warmup: RunningPerformanceTestPeriod? = null
                    var performanceTest: RunningPerformanceTestPeriod? = null
                    var cooldown: RunningPerformanceTestPeriod? = null

                    // A phase type that occurs twice keeps the last one built, and an absent phase
                    // stays null in the result.
                    for (subPeriod in perfTest.subperiodsList) {
                        when (subPeriod.type) {
                            PeriodTypes.WARMUP.name -> warmup = buildSubperiod(subPeriod)
                            PeriodTypes.PERFORMANCE_TEST.name -> performanceTest = buildSubperiod(subPeriod)
                            PeriodTypes.COOLDOWN.name -> cooldown = buildSubperiod(subPeriod)
                        }
                    }

                    testObj = RunningPerformanceTest(
                        startTime,
                        endTime,
                        maxAerobicSpeed,
                        maxAerobicPower,
                        maxHeartRate,
                        vo2max,
                        initSpeed,
                        increaseRate,
                        qualityRate,
                        resultType,
                        warmup,
                        performanceTest,
                        cooldown
                    )

                    // Returning here means the for loop never advances after a match; when the
                    // first child has no running test, the elvis break ends the loop and null is
                    // returned.
                    return testObj
                } ?: break
            }
        }

        return testObj
    }

    /**
     * This scans every child period, not only the first, and removes the first RUNNING_TEST
     * subperiod it finds. It returns the serialized parent, or null when the input or proto is
     * null or nothing matches.
     */
    fun deleteRunningPerformanceTest(periodBytes: GenericPeriodProto?): ByteArray? {
        periodBytes?.proto?.let { parentPeriod ->
            parentPeriod.subperiodsList.forEachIndexed { idx, childPeriod ->
                childPeriod.subperiodsList.forEachIndexed { subIdx, subPeriod ->
                    if (subPeriod.type == PeriodTypes.RUNNING_TEST.name) {
                        // toBuilder works on a copy, so the parsed parent message stays unchanged;
                        // the return inside the inline forEachIndexed lambdas exits the whole
                        // method, so at most one subperiod is removed.
                        val builder = parentPeriod.toBuilder()
                        builder.getSubperiodsBuilder(idx).removeSubperiods(subIdx)
                        return builder.build().toByteArray()
                    }
                }
            }
        }
        return null
    }
}
