/*
 * Converts a generic period protobuf into cycling, running or walking performance-test models, and
 * can remove one test from the serialized form. Each reader takes the first top-level subperiod
 * and looks in it for a nested subperiod whose type string names the test. It reads that
 * subperiod's key/value data entries into typed fields, then turns its WARMUP, COOLDOWN and
 * PERFORMANCE_TEST children into PerformanceTestPeriod values through the shared buildSubperiod.
 * Deletion parses bytes, finds the first matching nested subperiod and reserializes the message
 * without it through removePeriodData. The object keeps no state between calls, so they can be
 * made in any order.
 */
package fi.velvotro.polarflow.data.trainingsession_data.perioddata

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.trainingsession.CyclingPerformanceTest
import fi.velvotro.polarflow.models.trainingsession.CyclingTestFitnessClass
import fi.velvotro.polarflow.models.trainingsession.PerformanceTestPeriod
import fi.velvotro.polarflow.models.trainingsession.RunningPerformanceTest
import fi.velvotro.polarflow.models.trainingsession.RunningTestResultType
import fi.velvotro.polarflow.models.trainingsession.VO2MaxFitnessClass
import fi.velvotro.polarflow.models.trainingsession.WalkingPerformanceTest
import fi.velvotro.polarflow.models.trainingsession.WalkingTestResultType
import fi.velvotro.remote.representation.protobuf.GenericPeriod.PbGenericPeriod
import fi.velvotro.remote.representation.protobuf.GenericPeriod.PbGenericSubPeriod
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime
import timeutil.DateTimeUtils.toMillisWithOffset

/**
 * Stateless singleton: every function works only on its arguments and returns new values or null.
 */
object PerformanceTestFactory {
    /**
     * Collects the phase statistics of one warmup, cooldown or test phase by matching data entry
     * keys. Keys that are absent leave their field at zero. An entry that repeats a key overwrites
     * the earlier value, so the last entry wins.
     */
    private fun buildSubperiod(period: PbGenericSubPeriod): PerformanceTestPeriod {
        val periodDataList = period.dataList
        var averagePower: Double = 0.0
        var maxPower: Double = 0.0
        var averageCadence: Double = 0.0
        var maxCadence: Double = 0.0
        var averageSpeed: Double = 0.0
        var maxSpeed: Double = 0.0
        // Heart rates are stored as Int, while power, cadence and speed keep the Double from
        // numValue.
        var averageHR: Int = 0
        var maxHR: Int = 0
        // Entries with keys not listed below are skipped silently, so unknown keys cannot break
        // parsing.
        for (p in periodDataList) {
            when (p.key) {
                "AVG_POWER" -> {
                    averagePower = p.numValue
                }
                "MAX_POWER" -> {
                    maxPower = p.numValue
                }
                "AVG_CADENCE" -> {
                    averageCadence = p.numValue
                }
                "MAX_CADENCE" -> {
                    maxCadence = p.numValue
                }
                "AVG_SPEED" -> {
                    averageSpeed = p.numValue
                }
                "MAX_SPEED" -> {
                    maxSpeed = p.numValue
                }
                "AVG_HEART_RATE" -> {
                    // Double.toInt truncates toward zero, so a value of 142.9 becomes 142.
                    averageHR = p.numValue.toInt()
                }
                "MAX_HEART_RATE" -> {
                    maxHR = p.numValue.toInt()
                }
            }
        }
        // Both timestamps come from the subperiod itself, not from its data entries.
        val startMs = period.startTime.toMillisWithOffset()
        val endMs = period.endTime.toMillisWithOffset()

        // Arguments are positional: heart rates come first, then speed, cadence and power, each as
        // a max/average pair in the order this constructor expects.
        return PerformanceTestPeriod(startMs, endMs, averageHR, maxHR, maxSpeed, averageSpeed, averageCadence, maxCadence, averagePower, maxPower)
    }

    /**
     * Protobuf messages are immutable, so the removal is done on builders and the caller's parsed
     * period is left unchanged. index selects the top-level subperiod and subIndex selects the
     * nested subperiod to drop inside it.
     */
    private fun removePeriodData(period: PbGenericPeriod, index: Int, subIndex: Int): ByteArray {
        val builder = period.toBuilder()
        // A nested message cannot be edited in place, so the top-level subperiod gets its own
        // builder, is changed, and is written back at the same index.
        val sportSpecifBuilder = builder.getSubperiods(index).toBuilder()
        sportSpecifBuilder.removeSubperiods(subIndex)
        builder.setSubperiods(index, sportSpecifBuilder)
        // Returns the whole period serialized again, ready to replace the bytes that were passed
        // to deletePerformanceTest.
        return builder.build().toByteArray()
    }

    /**
     * Returns new bytes without the first nested subperiod whose type string matches the requested
     * test. It returns null when bytes is null, when no subperiod matches, or when type is none of
     * the three handled values. Only one occurrence is removed, so a second test of the same type
     * stays in the result.
     */
    fun deletePerformanceTest(type: PerformanceTestType, bytes: ByteArray?): ByteArray? {
        bytes ?: return null

        // parseFrom throws InvalidProtocolBufferException on malformed bytes. Nothing here catches
        // it, so the exception reaches the caller.
        val period = PbGenericPeriod.parseFrom(bytes)
        // Unlike the readers, this search covers every top-level subperiod, not just the first
        // one.
        period.subperiodsList.forEachIndexed { index, p ->
            p.subperiodsList.forEachIndexed { subIndex, s ->
                if (type == PerformanceTestType.RUNNING_TEST) {
                    // The labeled return leaves deletePerformanceTest itself from inside the
                    // inline lambdas, so scanning stops at the first match. For example, a period
                    // whose second top-level subperiod holds a RUNNING_TEST at position 0 produces
                    // removePeriodData(period, 1, 0).
                    if (s.type == "RUNNING_TEST") return@deletePerformanceTest removePeriodData(period, index, subIndex)
                } else if (type == PerformanceTestType.CYCLING_TEST) {
                    if (s.type == "CYCLING_TEST") return@deletePerformanceTest removePeriodData(period, index, subIndex)
                } else if (type == PerformanceTestType.WALKING_TEST) {
                    if (s.type == "WALKING_TEST") return@deletePerformanceTest removePeriodData(period, index, subIndex)
                }
            }
        }

        // A null result tells the caller that nothing was removed.
        return null
    }

    /**
     * Returns null when the list of top-level subperiods is empty or when the first one has no
     * CYCLING_TEST child. Otherwise the loop body returns a result during its first pass, so the
     * loop never reaches a second element.
     */
    fun getCyclingPerformanceTest(genericPeriodProto: PbGenericPeriod): CyclingPerformanceTest? {
        genericPeriodProto.subperiodsList.forEach { genericPeriod ->
            // Only the first generic sub period is examined
            val cyclingTestSubPeriod = try {
                // first throws NoSuchElementException when nothing matches. The catch turns that
                // into null, and the elvis then returns null from the whole function.
                genericPeriod.subperiodsList.first {
                    it.type == "CYCLING_TEST"
                }
            } catch (e: NoSuchElementException) {
                null
            } ?: return null

            val startMs = cyclingTestSubPeriod.startTime.toMillisWithOffset()
            val endMs = cyclingTestSubPeriod.endTime.toMillisWithOffset()

            // Fields keep these defaults when their key is missing from the data list.
            var fitnessClass = CyclingTestFitnessClass.UNTRAINED
            var functionalThresholdPower = 0
            var previousFunctionalThresholdPower = 0
            var vo2Max = 0

            val cyclingTestDataList = cyclingTestSubPeriod.dataList
            cyclingTestDataList.forEach { p ->
                when (p.key) {
                    "FUNCTIONAL_THRESHOLD_POWER" -> {
                        functionalThresholdPower = p.numValue.toInt()
                    }
                    "PREVIOUS_FUNCTIONAL_THRESHOLD_POWER" -> {
                        previousFunctionalThresholdPower = p.numValue.toInt()
                    }
                    "VO2MAX" -> {
                        vo2Max = p.numValue.toInt()
                    }
                    "FITNESS_CLASS" -> {
                        // The numeric code is truncated to Int and then compared with each enum
                        // constant's fitnessClass value.
                        val fitness = p.numValue.toInt()
                        // Any code that matches none of the listed classes maps silently to
                        // UNTRAINED, with no log entry. Walking tests, by contrast, log such
                        // codes.
                        fitnessClass = when (fitness) {
                            CyclingTestFitnessClass.WORLD_CLASS.fitnessClass -> { CyclingTestFitnessClass.WORLD_CLASS }
                            CyclingTestFitnessClass.EXCEPTIONAL.fitnessClass -> { CyclingTestFitnessClass.EXCEPTIONAL }
                            CyclingTestFitnessClass.EXCELLENT.fitnessClass -> { CyclingTestFitnessClass.EXCELLENT }
                            CyclingTestFitnessClass.VERY_GOOD.fitnessClass -> { CyclingTestFitnessClass.VERY_GOOD }
                            CyclingTestFitnessClass.GOOD.fitnessClass -> { CyclingTestFitnessClass.GOOD }
                            CyclingTestFitnessClass.MODERATE.fitnessClass -> { CyclingTestFitnessClass.MODERATE }
                            CyclingTestFitnessClass.FAIR.fitnessClass -> { CyclingTestFitnessClass.FAIR }
                            else -> { CyclingTestFitnessClass.UNTRAINED }
                        }
                    }
                }
            }

            // These child subperiods are the phases of the test. Their type decides which result
            // slot each one fills.
            val cyclingTestSubPeriods = cyclingTestSubPeriod.subperiodsList

            // A phase that is absent stays null in the result. If a phase type repeats, the later
            // child replaces the earlier one.
            var warmupPeriod: PerformanceTestPeriod? = null
            var cooldownPeriod: PerformanceTestPeriod? = null
            var totalPeriod: PerformanceTestPeriod? = null

            cyclingTestSubPeriods.forEach { p ->
                when (p.type) {
                    "WARMUP" -> {
                        warmupPeriod = buildSubperiod(p)
                    }
                    "COOLDOWN" -> {
                        cooldownPeriod = buildSubperiod(p)
                    }
                    "PERFORMANCE_TEST" -> {
                        totalPeriod = buildSubperiod(p)
                    }
                }
            }

            // The PERFORMANCE_TEST phase is passed between warmup and cooldown, matching the
            // positional order of the constructor.
            return CyclingPerformanceTest(
                startMs,
                endMs,
                functionalThresholdPower,
                previousFunctionalThresholdPower,
                vo2Max,
                fitnessClass,
                warmupPeriod,
                totalPeriod,
                cooldownPeriod
            )
        }

        // Reached only when there are no top-level subperiods at all.
        return null
    }

    /**
     * Uses the same lookup and phase handling as the cycling reader, here for the RUNNING_TEST
     * subperiod and its running-specific data keys.
     */
    fun getRunningPerformanceTest(genericPeriodProto: PbGenericPeriod): RunningPerformanceTest? {
        genericPeriodProto.subperiodsList.forEach { genericPeriod ->
            // Only the first generic sub period is examined
            val runningTestSubPeriod = try {
                genericPeriod.subperiodsList.first {
                    it.type == "RUNNING_TEST"
                }
            } catch (e: NoSuchElementException) {
                null
            } ?: return null

            val startMs = runningTestSubPeriod.startTime.toMillisWithOffset()
            val endMs = runningTestSubPeriod.endTime.toMillisWithOffset()

            // UNKNOWN remains when the category key is missing or carries a code that is not
            // listed.
            var testCategory = RunningTestResultType.UNKNOWN
            var maxHR = 0
            var maxAerobicSpeed = 0.0
            var maxAerobicPower = 0
            var vo2Max = 0
            var initialSpeed = 0.0
            var speedIncreaseRate = 0.0
            var qualityRate = 0.0

            val runningTestDataList = runningTestSubPeriod.dataList
            runningTestDataList.forEach { p ->
                when (p.key) {
                    "MAX_AEROBIC_POWER" -> {
                        maxAerobicPower = p.numValue.toInt()
                    }
                    "MAX_AEROBIC_SPEED" -> {
                        // Max aerobic speed, initial speed, increase rate and quality rate keep
                        // their Double precision. Power, heart rate and VO2max are truncated to
                        // Int.
                        maxAerobicSpeed = p.numValue
                    }
                    "MAX_HEART_RATE" -> {
                        maxHR = p.numValue.toInt()
                    }
                    "VO2MAX" -> {
                        vo2Max = p.numValue.toInt()
                    }
                    "INITIAL_SPEED" -> {
                        initialSpeed = p.numValue
                    }
                    "SPEED_INCREASE_RATE" -> {
                        speedIncreaseRate = p.numValue
                    }
                    "QUALITY_RATE" -> {
                        qualityRate = p.numValue
                    }
                    "RUNNING_TEST_CATEGORY" -> {
                        val category = p.numValue.toInt()
                        // Unrecognized category codes fall back to UNKNOWN without logging.
                        testCategory = when (category) {
                            RunningTestResultType.MAXIMAL.category -> { RunningTestResultType.MAXIMAL }
                            RunningTestResultType.SUBMAXIMAL.category -> { RunningTestResultType.SUBMAXIMAL }
                            RunningTestResultType.FAILED.category -> { RunningTestResultType.FAILED }
                            else -> { RunningTestResultType.UNKNOWN }
                        }
                    }
                }
            }

            val runningTestSubPeriods = runningTestSubPeriod.subperiodsList

            var warmupPeriod: PerformanceTestPeriod? = null
            var cooldownPeriod: PerformanceTestPeriod? = null
            var totalPeriod: PerformanceTestPeriod? = null

            runningTestSubPeriods.forEach { p ->
                when (p.type) {
                    "WARMUP" -> {
                        warmupPeriod = buildSubperiod(p)
                    }
                    "COOLDOWN" -> {
                        cooldownPeriod = buildSubperiod(p)
                    }
                    "PERFORMANCE_TEST" -> {
                        totalPeriod = buildSubperiod(p)
                    }
                }
            }

            // Fields follow the positional order of the RunningPerformanceTest constructor, with
            // the three phases last.
            return RunningPerformanceTest(
                startMs,
                endMs,
                maxAerobicSpeed,
                maxAerobicPower,
                maxHR,
                vo2Max,
                initialSpeed,
                speedIncreaseRate,
                qualityRate,
                testCategory,
                warmupPeriod,
                totalPeriod,
                cooldownPeriod
            )
        }

        return null
    }

    /**
     * Uses the same lookup as the other readers, here for the WALKING_TEST subperiod. Unlike them,
     * it logs a warning for any unrecognized fitness-class or category code before falling back to
     * a default.
     */
    fun getWalkingPerformanceTest(genericPeriodProto: PbGenericPeriod): WalkingPerformanceTest? {
        genericPeriodProto.subperiodsList.forEach { genericPeriod ->
            // Only the first generic sub period is examined
            val walkingTestSubPeriod = try {
                genericPeriod.subperiodsList.first {
                    it.type == "WALKING_TEST"
                }
            } catch (e: NoSuchElementException) {
                null
            } ?: return null

            val startMs = walkingTestSubPeriod.startTime.toMillisWithOffset()
            val endMs = walkingTestSubPeriod.endTime.toMillisWithOffset()

            // Distance and steps are held as Long. All other count-like metrics are truncated to
            // Int.
            var testDistanceMeters = 0L
            var testHR = 0
            var vo2Max = 0
            var steps = 0L

            var maxSpeed = 0.0
            var averageSpeed = 0.0
            var walkingPercentage = 0
            var speedVariation = 0
            var cadenceVariation = 0
            var heartRateAbove65ProsHrmaxPercentage = 0
            var allCriteriaQuality = 0
            var steadyWalkingGuidance = 0
            var walkingSpeedGuidance = 0

            var testCategory = WalkingTestResultType.UNKNOWN
            // VERY_LOW serves both as the value when the key is missing and as the fallback for
            // unknown codes, so the two cases give the same result.
            var vo2MaxFitnessClass = VO2MaxFitnessClass.VERY_LOW

            val walkingTestDataList = walkingTestSubPeriod.dataList
            walkingTestDataList.forEach { p ->
                when (p.key) {
                    "VO2MAX" -> {
                        vo2Max = p.numValue.toInt()
                    }
                    "VO2MAX_FITNESS_CLASS" -> {
                        val vo2FitnessClass = p.numValue.toInt()
                        // For example, a numValue of 4.0 becomes the constant whose fitnessClass
                        // equals 4, if such a constant exists. Otherwise the else branch runs.
                        vo2MaxFitnessClass = when (vo2FitnessClass) {
                            VO2MaxFitnessClass.VERY_LOW.fitnessClass -> { VO2MaxFitnessClass.VERY_LOW }
                            VO2MaxFitnessClass.LOW.fitnessClass -> { VO2MaxFitnessClass.LOW }
                            VO2MaxFitnessClass.FAIR.fitnessClass -> { VO2MaxFitnessClass.FAIR }
                            VO2MaxFitnessClass.MODERATE.fitnessClass -> { VO2MaxFitnessClass.MODERATE }
                            VO2MaxFitnessClass.GOOD.fitnessClass -> { VO2MaxFitnessClass.GOOD }
                            VO2MaxFitnessClass.VERY_GOOD.fitnessClass -> { VO2MaxFitnessClass.VERY_GOOD }
                            VO2MaxFitnessClass.ELITE.fitnessClass -> { VO2MaxFitnessClass.ELITE }
                            else -> {
                                // startMs is already set at this point, so the warning can name
                                // the test's start time, formatted as a UTC LocalDateTime.
                                Logger.warn("PerformanceTestFactory", "Undefined walking test VO2 max fitness class found: ${p.numValue.toInt()} " +
                                    "startTime: ${LocalDateTime(startMs, DateTimeZone.UTC)}")
                                VO2MaxFitnessClass.VERY_LOW
                            }
                        }
                    }
                    "WALKING_TEST_CATEGORY" -> {
                        val category = p.numValue.toInt()
                        // The code for UNKNOWN is matched explicitly, so only codes outside the
                        // three listed ones reach the logging branch.
                        testCategory = when (category) {
                            WalkingTestResultType.UNKNOWN.category -> { WalkingTestResultType.UNKNOWN }
                            WalkingTestResultType.FAILED.category -> { WalkingTestResultType.FAILED }
                            WalkingTestResultType.TIMED_15_MIN.category -> { WalkingTestResultType.TIMED_15_MIN }
                            else -> {
                                Logger.warn("PerformanceTestFactory", "Undefined walking test category found: ${p.numValue.toInt()} " +
                                    "startTime: ${LocalDateTime(startMs, DateTimeZone.UTC)}")
                                WalkingTestResultType.UNKNOWN
                            }
                        }
                    }
                    "TEST_HR" -> {
                        testHR = p.numValue.toInt()
                    }
                    "TEST_DISTANCE" -> {
                        // Double.toLong truncates the fractional part, so a distance of 1523.7 is
                        // stored as 1523.
                        testDistanceMeters = p.numValue.toLong()
                    }
                    "STEPS" -> {
                        steps = p.numValue.toLong()
                    }
                    "MAX_SPEED" -> {
                        maxSpeed = p.numValue
                    }
                    "AVG_SPEED" -> {
                        averageSpeed = p.numValue
                    }
                    "WALKING_PERCENTAGE" -> {
                        walkingPercentage = p.numValue.toInt()
                    }
                    "SPEED_VARIATION" -> {
                        speedVariation = p.numValue.toInt()
                    }
                    "CADENCE_VARIATION" -> {
                        cadenceVariation = p.numValue.toInt()
                    }
                    "HR_ABOVE_65_PROS_HRMAX" -> {
                        heartRateAbove65ProsHrmaxPercentage = p.numValue.toInt()
                    }
                    "ALL_CRITERION_QUALITY" -> {
                        allCriteriaQuality = p.numValue.toInt()
                    }
                    "STEADY_WALKING_GUIDANCE" -> {
                        steadyWalkingGuidance = p.numValue.toInt()
                    }
                    "WALKING_SPEED_GUIDANCE" -> {
                        walkingSpeedGuidance = p.numValue.toInt()
                    }
                }
            }

            // Phases are assigned exactly as in the other two readers.
            val walkingTestSubPeriods = walkingTestSubPeriod.subperiodsList

            var warmupPeriod: PerformanceTestPeriod? = null
            var cooldownPeriod: PerformanceTestPeriod? = null
            var totalPeriod: PerformanceTestPeriod? = null

            walkingTestSubPeriods.forEach { p ->
                when (p.type) {
                    "WARMUP" -> {
                        warmupPeriod = buildSubperiod(p)
                    }
                    "COOLDOWN" -> {
                        cooldownPeriod = buildSubperiod(p)
                    }
                    "PERFORMANCE_TEST" -> {
                        totalPeriod = buildSubperiod(p)
                    }
                }
            }

            // All twenty values are passed positionally. Reordering the locals is harmless, but
            // this argument order must match the WalkingPerformanceTest constructor.
            return WalkingPerformanceTest(
                startMs,
                endMs,
                testDistanceMeters,
                testHR,
                steps,
                vo2Max,
                maxSpeed,
                averageSpeed,
                walkingPercentage,
                speedVariation,
                cadenceVariation,
                heartRateAbove65ProsHrmaxPercentage,
                allCriteriaQuality,
                steadyWalkingGuidance,
                walkingSpeedGuidance,
                testCategory,
                vo2MaxFitnessClass,
                warmupPeriod,
                totalPeriod,
                cooldownPeriod
            )
        }

        // As in the other readers, only an empty top-level subperiod list ends up here.
        return null
    }
}
