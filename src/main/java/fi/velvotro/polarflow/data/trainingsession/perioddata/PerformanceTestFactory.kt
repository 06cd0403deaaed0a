/*
 * Converts generic-period protobuf data into running, cycling and walking performance-test models,
 * and removes a stored test from serialized period bytes. Each getter takes the first top-level
 * subperiod and finds its first child whose type string matches the test kind. It reads that
 * child's key/value entries into locals that start at defaults, then turns the child's warmup,
 * performance-test and cooldown phases into PerformanceTestPeriod values through buildSubperiod.
 * Deletion parses the bytes, finds the first matching child under any top-level subperiod, and has
 * removePeriodData rebuild and re-serialize the message without it. The object keeps no state
 * between calls, so the methods can be called in any order.
 */
package fi.velvotro.polarflow.data.trainingsession.perioddata

import fi.velvotro.polarflow.data.trainingsession.CyclingPerformanceTest
import fi.velvotro.polarflow.models.trainingsession.CyclingTestFitnessClass
import fi.velvotro.polarflow.models.trainingsession.PerformanceTestPeriod
import fi.velvotro.polarflow.models.trainingsession.RunningPerformanceTest
import fi.velvotro.polarflow.models.trainingsession.RunningTestResultType
import fi.velvotro.polarflow.models.trainingsession.VO2MaxFitnessClass
import fi.velvotro.polarflow.models.trainingsession.WalkingPerformanceTest
import fi.velvotro.polarflow.models.trainingsession.WalkingTestResultType
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.GenericPeriod
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime
import fi.velvotro.polarflow.data.trainingsession_data.perioddata.PerformanceTestType
import fi.velvotro.polarflow.models.trainingsession.PeriodKeys
import fi.velvotro.polarflow.models.trainingsession.PeriodTypes
import fi.velvotro.polarflow.models.trainingsession.WalkingPerformanceTestPeriodKeys

/**
 * Stateless singleton: every method works only on its arguments and returns new values, so no
 * setup is needed before calling any of them.
 */
object PerformanceTestFactory {
 
  /**
   * Reads one phase of a test by comparing each entry's key with the PeriodKeys enum names. Keys
   * it does not recognise are ignored, a key that is missing leaves its field at 0, and a repeated
   * key keeps the last value seen. Heart rates are truncated by toInt, so an average of 142.9
   * becomes 142, while speeds, cadences and powers keep their double values. Start and end times
   * go through DateTimeUtils.toMillis, the same conversion the getters use for the whole test.
   */
  private fun buildSubperiod(period: GenericPeriod.PbGenericSubPeriod): PerformanceTestPeriod {
    var avgHeartRate = 0
    var maxHeartRate = 0
    var avgSpeed = 0.0
    var maxSpeed = 0.0
    var avgCadence = 0.0
    var maxCadence = 0.0
    var avgPower = 0.0
    var maxPower = 0.0
 
    for (data in period.dataList) {
      when (data.key) {
        PeriodKeys.AVG_HEART_RATE.name -> {
          avgHeartRate = data.numValue.toInt()
        }
        PeriodKeys.MAX_HEART_RATE.name -> {
          maxHeartRate = data.numValue.toInt()
        }
        PeriodKeys.AVG_SPEED.name -> {
          avgSpeed = data.numValue
        }
        PeriodKeys.MAX_SPEED.name -> {
          maxSpeed = data.numValue
        }
        PeriodKeys.AVG_CADENCE.name -> {
          avgCadence = data.numValue
        }
        PeriodKeys.MAX_CADENCE.name -> {
          maxCadence = data.numValue
        }
        PeriodKeys.AVG_POWER.name -> {
          avgPower = data.numValue
        }
        PeriodKeys.MAX_POWER.name -> {
          maxPower = data.numValue
        }
      }
    }
 
    return PerformanceTestPeriod(
        DateTimeUtils.toMillis(
            period.startTime),
        DateTimeUtils.toMillis(
            period.endTime),
        avgHeartRate,
        maxHeartRate,
        maxSpeed,
        avgSpeed,
        avgCadence,
        maxCadence,
        avgPower,
        maxPower)
 
  }
 
 /**
  * Returns null in two cases: when bytes is null and when no child of the requested type exists. A
  * caller therefore cannot tell those cases apart from the result. Malformed bytes make protobuf's
  * parseFrom throw InvalidProtocolBufferException, and this method does not catch it.
  */
 fun deletePerformanceTest(
    type: PerformanceTestType,
    bytes: ByteArray?
  ): ByteArray? {
    if (bytes == null) {
      return null
    }
 
    val genericPeriod =
        GenericPeriod.PbGenericPeriod.parseFrom(bytes)
 
    // The search walks top-level subperiods in order and, inside each, their children in order. It
    // returns on the first match, so one call removes at most one test even when several of the
    // same type are stored.
    for ((subperiodIndex, subperiod) in genericPeriod.subperiodsList.withIndex()) {
      for ((subsubperiodIndex, runningPeriod) in subperiod.subperiodsList.withIndex()) {
        // Each branch compares the child's type string with the PeriodTypes name for the requested
        // kind. A PerformanceTestType outside these three branches matches nothing, and the call
        // ends in the null return.
        if (type == PerformanceTestType.RUNNING_TEST) {
          if (runningPeriod.type == PeriodTypes.RUNNING_TEST.name) {
            return removePeriodData(genericPeriod, subperiodIndex,
                subsubperiodIndex)
          }
        } else if (type == PerformanceTestType.CYCLING_TEST) {
          if (runningPeriod.type == PeriodTypes.CYCLING_TEST.name) {
            return removePeriodData(genericPeriod, subperiodIndex,
                subsubperiodIndex)
          }
        } else if (type == PerformanceTestType.WALKING_TEST) {
          if (runningPeriod.type == PeriodTypes.WALKING_TEST.name) {
            return removePeriodData(genericPeriod, subperiodIndex,
                subsubperiodIndex)
          }
        }
      }
    }
 
    return null
  }
 
  // Removes the nested subperiod at the given indices and returns the re-serialized period
  private fun removePeriodData(
      genericPeriod: GenericPeriod.PbGenericPeriod,
      subperiodIndex: Int, subSubperiodIndex: Int): ByteArray {
    // Protobuf messages are immutable, so both levels are copied into builders. The edited inner
    // builder has to be written back with setSubperiods at the same index, or the outer message
    // would keep the old child. For indices (0, 2), the third child of the first subperiod is
    // dropped and any later children shift down one place. The indices come from withIndex in the
    // caller, so they are in range.
    val genericPeriodBuilder = genericPeriod.toBuilder()
    val genericSubPeriodBuilder = genericPeriod.getSubperiods(subperiodIndex).toBuilder()
    genericSubPeriodBuilder.removeSubperiods(subSubperiodIndex)
    genericPeriodBuilder.setSubperiods(subperiodIndex, genericSubPeriodBuilder)
    return genericPeriodBuilder.build().toByteArray()
  }
 
  /**
   * Returns null when the message has no subperiods, or when the first one has no CYCLING_TEST
   * child. Other top-level subperiods are never examined, unlike in deletePerformanceTest.
   */
  fun getCyclingPerformanceTest(genericPeriodProto: GenericPeriod.PbGenericPeriod): CyclingPerformanceTest? {
 
    var ftpStart: Int
    var previousFtpStart: Int
    var vo2max: Int
    var ctfc: CyclingTestFitnessClass
    var warmupPeriod: PerformanceTestPeriod? = null
    var performanceTestPeriod: PerformanceTestPeriod? = null
    var cooldownPeriod: PerformanceTestPeriod? = null
 
    if (genericPeriodProto.subperiodsList.isEmpty()) {
      return null
    }
 
    val mainPeriod = genericPeriodProto.subperiodsList.first() ?: return null
    // Only the first child of this type is read; any later CYCLING_TEST children are ignored.
    val cyclingTestSubperiod = mainPeriod.subperiodsList.firstOrNull { it.type == PeriodTypes.CYCLING_TEST.name }
      ?: return null
    val startTime = DateTimeUtils.toMillis(cyclingTestSubperiod.startTime)
    val endTime = DateTimeUtils.toMillis(cyclingTestSubperiod.endTime)
 
    // Defaults used when an entry is absent: a test with no FITNESS_CLASS entry reports UNTRAINED,
    // and the power and VO2max values report 0.
    ctfc = CyclingTestFitnessClass.UNTRAINED
    ftpStart = 0
    previousFtpStart = 0
    vo2max = 0
 
    for (data in cyclingTestSubperiod.dataList) {
      when (data.key) {
        // These values are stored as doubles and truncated to Int, so an FTP of 251.8 is kept as
        // 251.
        PeriodKeys.FUNCTIONAL_THRESHOLD_POWER.name -> {
          ftpStart = data.numValue.toInt()
        }
        PeriodKeys.PREVIOUS_FUNCTIONAL_THRESHOLD_POWER.name -> {
          previousFtpStart = data.numValue.toInt()
        }
        PeriodKeys.VO2MAX.name -> {
          vo2max = data.numValue.toInt()
        }
        // The stored number is truncated with toInt, so 3.7 becomes 3, and is then compared with
        // each enum's fitnessClass code. A code that matches none of the listed classes falls back
        // to UNTRAINED without any log entry.
        PeriodKeys.FITNESS_CLASS.name -> {
          val fitnessClass = data.numValue.toInt()
          when (fitnessClass) {
            CyclingTestFitnessClass.WORLD_CLASS.fitnessClass -> {
              ctfc = CyclingTestFitnessClass.WORLD_CLASS
            }
            CyclingTestFitnessClass.EXCEPTIONAL.fitnessClass -> {
              ctfc = CyclingTestFitnessClass.EXCEPTIONAL
            }
            CyclingTestFitnessClass.EXCELLENT.fitnessClass -> {
              ctfc = CyclingTestFitnessClass.EXCELLENT
            }
            CyclingTestFitnessClass.VERY_GOOD.fitnessClass -> {
              ctfc = CyclingTestFitnessClass.VERY_GOOD
            }
            CyclingTestFitnessClass.GOOD.fitnessClass -> {
              ctfc = CyclingTestFitnessClass.GOOD
            }
            CyclingTestFitnessClass.MODERATE.fitnessClass -> {
              ctfc = CyclingTestFitnessClass.MODERATE
            }
            CyclingTestFitnessClass.FAIR.fitnessClass -> {
              ctfc = CyclingTestFitnessClass.FAIR
            }
            else -> {
              ctfc = CyclingTestFitnessClass.UNTRAINED
            }
          }
        }
      }
    }
 
    // Only WARMUP, PERFORMANCE_TEST and COOLDOWN children are read. A phase that is missing stays
    // null in the result, and a repeated phase type keeps the last one seen.
    for (period in cyclingTestSubperiod.subperiodsList) {
      when (period.type) {
        PeriodTypes.WARMUP.name -> {
          warmupPeriod = buildSubperiod(period)
        }
        PeriodTypes.PERFORMANCE_TEST.name -> {
          performanceTestPeriod = buildSubperiod(period)
        }
        PeriodTypes.COOLDOWN.name -> {
          cooldownPeriod = buildSubperiod(period)
        }
      }
    }
 
    return CyclingPerformanceTest(startTime, endTime, ftpStart,
        previousFtpStart, vo2max, ctfc, warmupPeriod,
        performanceTestPeriod, cooldownPeriod)
  }
 
 /**
  * Uses the same lookup as the cycling getter, but for a RUNNING_TEST child of the first top-level
  * subperiod. It returns null if the message has no subperiods or that child is absent.
  */
 fun getRunningPerformanceTest(genericPeriodProto: GenericPeriod.PbGenericPeriod): RunningPerformanceTest? {
    var maxAerobicPower: Int
    var maxHeartRate: Int
    var vo2max: Int
    var maxAerobicSpeed: Double
    var initialSpeed: Double
    var speedIncreaseRate: Double
    var qualityRate: Double
    var resultType: RunningTestResultType
    var warmupPeriod: PerformanceTestPeriod? = null
    var performanceTestPeriod: PerformanceTestPeriod? = null
    var cooldownPeriod: PerformanceTestPeriod? = null
 
    if (genericPeriodProto.subperiodsList.isEmpty()) {
      return null
    }
 
    val mainPeriod = genericPeriodProto.subperiodsList.first() ?: return null
    val runningTestSubperiod = mainPeriod.subperiodsList.firstOrNull { it.type == PeriodTypes.RUNNING_TEST.name }
      ?: return null
    val startTime = DateTimeUtils.toMillis(runningTestSubperiod.startTime)
    val endTime = DateTimeUtils.toMillis(runningTestSubperiod.endTime)
 
    // Defaults for absent entries: resultType is UNKNOWN, and every numeric field is 0.
    resultType = RunningTestResultType.UNKNOWN
    maxHeartRate = 0
    vo2max = 0
    maxAerobicSpeed = 0.0
    initialSpeed = 0.0
    speedIncreaseRate = 0.0
    qualityRate = 0.0
    maxAerobicPower = 0
 
    // Keys are matched against the PeriodKeys names. Speeds and rates keep their doubles, while
    // aerobic power, heart rate and VO2max are truncated to Int.
    for (data in runningTestSubperiod.dataList) {
      when (data.key) {
        PeriodKeys.MAX_AEROBIC_SPEED.name -> {
          maxAerobicSpeed = data.numValue
        }
        PeriodKeys.MAX_AEROBIC_POWER.name -> {
          maxAerobicPower = data.numValue.toInt()
        }
        PeriodKeys.MAX_HEART_RATE.name -> {
          maxHeartRate = data.numValue.toInt()
        }
        PeriodKeys.VO2MAX.name -> {
          vo2max = data.numValue.toInt()
        }
        PeriodKeys.INITIAL_SPEED.name -> {
          initialSpeed = data.numValue
        }
        PeriodKeys.SPEED_INCREASE_RATE.name -> {
          speedIncreaseRate = data.numValue
        }
        PeriodKeys.QUALITY_RATE.name -> {
          qualityRate = data.numValue
        }
        // The category number, after toInt truncation, is compared with each RunningTestResultType
        // category. Any unlisted value becomes UNKNOWN, the same as when no category entry exists.
        PeriodKeys.RUNNING_TEST_CATEGORY.name -> {
          val testCategory = data.numValue.toInt()
          when (testCategory) {
            RunningTestResultType.MAXIMAL.category -> {
              resultType = RunningTestResultType.MAXIMAL
            }
            RunningTestResultType.SUBMAXIMAL.category -> {
              resultType = RunningTestResultType.SUBMAXIMAL
            }
            RunningTestResultType.FAILED.category -> {
              resultType = RunningTestResultType.FAILED
            }
            else -> {
              resultType = RunningTestResultType.UNKNOWN
            }
          }
        }
      }
    }
 
    // Phases are built in the same way as in the cycling getter. Missing phases stay null, and for
    // duplicates the last one wins.
    for (period in runningTestSubperiod.subperiodsList) {
      when (period.type) {
        PeriodTypes.WARMUP.name -> {
          warmupPeriod = buildSubperiod(period)
        }
        PeriodTypes.PERFORMANCE_TEST.name -> {
          performanceTestPeriod = buildSubperiod(period)
        }
        PeriodTypes.COOLDOWN.name -> {
          cooldownPeriod = buildSubperiod(period)
        }
      }
    }
 
    return RunningPerformanceTest(startTime, endTime, maxAerobicSpeed,
        maxAerobicPower, maxHeartRate, vo2max, initialSpeed,
        speedIncreaseRate, qualityRate, resultType, warmupPeriod,
        performanceTestPeriod, cooldownPeriod)
  }
 
  /**
   * Finds the first WALKING_TEST child of the first top-level subperiod and returns null if there
   * is none. Its data entries are matched against WalkingPerformanceTestPeriodKeys rather than
   * PeriodKeys, but its phases are still read by buildSubperiod using PeriodKeys.
   */
  fun getWalkingPerformanceTest(genericPeriodProto: GenericPeriod.PbGenericPeriod): WalkingPerformanceTest? {
    var testDistance: Long
    var steps: Long
 
    var vo2max: Int
    var hrMax: Int
    var maxSpeed: Double
    var avgSpeed: Double
    var walkingPercentage: Int
    var speedVariation: Int
    var cadenceVariation: Int
    var hrAbove65Hrmax: Int
    var allCriterionQuality: Int
    var steadyWalkingGuidance: Int
    var walkingSpeedGuidance: Int
    var resultType: WalkingTestResultType
    var vo2MaxFitnessClass: VO2MaxFitnessClass
    var warmupPeriod: PerformanceTestPeriod? = null
    var performanceTestPeriod: PerformanceTestPeriod? = null
    var cooldownPeriod: PerformanceTestPeriod? = null
 
    if (genericPeriodProto.subperiodsList.isEmpty()) {
      return null
    }
 
    val mainPeriod = genericPeriodProto.subperiodsList.first() ?: return null
    val walkingTestSubperiod = mainPeriod.subperiodsList.firstOrNull { it.type == PeriodTypes.WALKING_TEST.name }
      ?: return null
    // startTime is computed before the data loop because both fallback log messages below print
    // it.
    val startTime = DateTimeUtils.toMillis(walkingTestSubperiod.startTime)
    val endTime = DateTimeUtils.toMillis(walkingTestSubperiod.endTime)
 
    // Defaults for absent entries: resultType is UNKNOWN, the fitness class is VERY_LOW, and all
    // numeric fields are 0.
    resultType = WalkingTestResultType.UNKNOWN
    vo2MaxFitnessClass = VO2MaxFitnessClass.VERY_LOW
    testDistance = 0
    maxSpeed = 0.0
    avgSpeed = 0.0
    vo2max = 0
    hrMax = 0
    walkingPercentage = 0
    speedVariation = 0
    cadenceVariation = 0
    hrAbove65Hrmax = 0
    allCriterionQuality = 0
    steadyWalkingGuidance = 0
    walkingSpeedGuidance = 0
    steps = 0
 
    for (data in walkingTestSubperiod.dataList) {
      when (data.key) {
        // Distance and step counts are truncated to Long rather than Int, so 1520.6 metres is kept
        // as 1520.
        WalkingPerformanceTestPeriodKeys.TEST_DISTANCE.name -> {
          testDistance = data.numValue.toLong()
        }
       
        // The TEST_HR entry is what fills hrMax; no other key writes it.
        WalkingPerformanceTestPeriodKeys.TEST_HR.name -> {
          hrMax = data.numValue.toInt()
        }
       
        WalkingPerformanceTestPeriodKeys.STEPS.name -> {
          steps = data.numValue.toLong()
        }
       
        WalkingPerformanceTestPeriodKeys.VO2MAX.name -> {
          vo2max = data.numValue.toInt()
        }
       
        WalkingPerformanceTestPeriodKeys.MAX_SPEED.name -> {
          maxSpeed = data.numValue
        }
       
        WalkingPerformanceTestPeriodKeys.AVG_SPEED.name -> {
          avgSpeed = data.numValue
        }
       
        WalkingPerformanceTestPeriodKeys.WALKING_PERCENTAGE.name -> {
          walkingPercentage = data.numValue.toInt()
        }
       
        WalkingPerformanceTestPeriodKeys.SPEED_VARIATION.name -> {
          speedVariation = data.numValue.toInt()
        }
       
        WalkingPerformanceTestPeriodKeys.CADENCE_VARIATION.name -> {
          cadenceVariation = data.numValue.toInt()
        }
       
        WalkingPerformanceTestPeriodKeys.HR_ABOVE_65_PROS_HRMAX.name -> {
          hrAbove65Hrmax = data.numValue.toInt()
        }
       
        WalkingPerformanceTestPeriodKeys.ALL_CRITERION_QUALITY.name -> {
          allCriterionQuality = data.numValue.toInt()
        }
       
        WalkingPerformanceTestPeriodKeys.STEADY_WALKING_GUIDANCE.name -> {
          steadyWalkingGuidance = data.numValue.toInt()
        }
       
        WalkingPerformanceTestPeriodKeys.WALKING_SPEED_GUIDANCE.name -> {
          walkingSpeedGuidance = data.numValue.toInt()
        }
       
        // Each recognised category maps to its enum value. For any other number, resultType is set
        // to UNKNOWN and an info line records the raw value and the test start as a UTC
        // LocalDateTime.
        WalkingPerformanceTestPeriodKeys.WALKING_TEST_CATEGORY.name -> {
          val testCategory = data.numValue.toInt()
          when (testCategory) {
            WalkingTestResultType.UNKNOWN.category -> {
              resultType = WalkingTestResultType.UNKNOWN
            }
           
            WalkingTestResultType.FAILED.category -> {
              resultType = WalkingTestResultType.FAILED
            }
           
            WalkingTestResultType.TIMED_15_MIN.category -> {
              resultType = WalkingTestResultType.TIMED_15_MIN
            }
           
            else -> {
              resultType = WalkingTestResultType.UNKNOWN
              AppLogger.i("PerformanceTestFactory", "Undefined walking test category found: ${data.numValue.toInt()} startTime: ${LocalDateTime(startTime, DateTimeZone.UTC)}")
            }
          }
        }
       
        // Unknown fitness-class codes fall back to VERY_LOW and are logged, just like unknown
        // categories above. A message with no fitness-class entry gives the same VERY_LOW but
        // writes no log line.
        WalkingPerformanceTestPeriodKeys.VO2MAX_FITNESS_CLASS.name -> {
          val fitnessClass = data.numValue.toInt()
          when (fitnessClass) {
            VO2MaxFitnessClass.VERY_LOW.fitnessClass -> {
              vo2MaxFitnessClass = VO2MaxFitnessClass.VERY_LOW
            }
           
            VO2MaxFitnessClass.LOW.fitnessClass -> {
              vo2MaxFitnessClass = VO2MaxFitnessClass.LOW
            }
           
            VO2MaxFitnessClass.FAIR.fitnessClass -> {
              vo2MaxFitnessClass = VO2MaxFitnessClass.FAIR
            }
           
            VO2MaxFitnessClass.MODERATE.fitnessClass -> {
              vo2MaxFitnessClass = VO2MaxFitnessClass.MODERATE
            }
           
            VO2MaxFitnessClass.GOOD.fitnessClass -> {
              vo2MaxFitnessClass = VO2MaxFitnessClass.GOOD
            }
           
            VO2MaxFitnessClass.VERY_GOOD.fitnessClass -> {
              vo2MaxFitnessClass = VO2MaxFitnessClass.VERY_GOOD
            }
           
            VO2MaxFitnessClass.ELITE.fitnessClass -> {
              vo2MaxFitnessClass = VO2MaxFitnessClass.ELITE
            }
           
            else -> {
              vo2MaxFitnessClass = VO2MaxFitnessClass.VERY_LOW
              AppLogger.i("PerformanceTestFactory", "Undefined walking test VO2 max fitness class found: ${data.numValue.toInt()} startTime: ${LocalDateTime(startTime, DateTimeZone.UTC)}")
            }
          }
        }
      }
    }
 
    // Phases are handled as in the other getters. Only the three known phase types are read, and
    // any absent phase is passed on as null.
    for (period in walkingTestSubperiod.subperiodsList) {
      when (period.type) {
        PeriodTypes.WARMUP.name -> {
          warmupPeriod = buildSubperiod(period)
        }
       
        PeriodTypes.PERFORMANCE_TEST.name -> {
          performanceTestPeriod = buildSubperiod(period)
        }
       
        PeriodTypes.COOLDOWN.name -> {
          cooldownPeriod = buildSubperiod(period)
        }
      }
    }
 
    // Arguments are positional, so their order must follow the WalkingPerformanceTest constructor.
    // Note that steps comes between hrMax and vo2max, not next to testDistance.
    return WalkingPerformanceTest(startTime, endTime, testDistance, hrMax, steps, vo2max, maxSpeed, avgSpeed, walkingPercentage,
        speedVariation, cadenceVariation, hrAbove65Hrmax,
        allCriterionQuality, steadyWalkingGuidance, walkingSpeedGuidance,
        resultType, vo2MaxFitnessClass, warmupPeriod,
        performanceTestPeriod, cooldownPeriod)
  }
}
