/*
 * Collects PP-interval samples during a fitness test, keeps a running own index from the fitness
 * test calculator and stores the final result. getTestData runs first to stamp the start time.
 * processPpData filters each sample and hands it to saveSamples, which updates the index and
 * records valid heart rates. getTestState then builds a PbFitnessTestResult, saves it keyed by the
 * UTC start time and returns that time as an ISO string. The counters are instance state and
 * nothing here resets them between tests.
 */
package fi.velvotro.polarflow.service.tests

import app.units.HeartRateZones
import data.FitnessTestResult
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestRepository
import fi.velvotro.polarflow.models.sensor_model.PPData
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation
import fi.velvotro.polarmathsmart.fitnesstest.FitnessTestCalculatorAndroidImpl
import fi.velvotro.polarmathsmart.ohr.ppintervaldetection.PPIntervalPreFilterAndroidImpl
import fi.velvotro.remote.representation.protobuf.Types
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat
import timeutil.DateTimeUtils

class FitnessTestGeneratorImplementation(
    private val physicalInformation: PhysicalInformation,
    private val fitnessTestRepository: FitnessTestRepository,
    private val fitnessTestCalculator: FitnessTestCalculatorAndroidImpl,
    private val ppIntervalPreFilter: PPIntervalPreFilterAndroidImpl
) : TestDataSource {

    /**
     * Latest own index returned by the calculator; it stays 0 until an interval is processed.
     */
    private var ownIndex = 0
    /**
     * Running sum of every accepted interval value, passed to the calculator together with each
     * new interval.
     */
    private var hrSum = 0
    private var startTime: Types.PbLocalDateTime? = null
    /**
     * bpm values that passed the heart-rate zone check, averaged into hrAvg.
     */
    private val validHeartRates = ArrayList<Int>()

    override suspend fun getTestData() {
        val startTimeJoda = DateTime.now()
        val date = Types.PbDate.newBuilder().apply {
            year = startTimeJoda.year
            month = startTimeJoda.monthOfYear
            day = startTimeJoda.dayOfMonth
        }
        // Millis are forced to 0, so the stored start time has whole-second precision.
        val time = Types.PbTime.newBuilder().apply {
            hour = startTimeJoda.hourOfDay
            minute = startTimeJoda.minuteOfHour
            seconds = startTimeJoda.secondOfMinute
            millis = 0
        }

        startTime = Types.PbLocalDateTime.newBuilder().apply {
            this.date = date.build()
            this.time = time.build()
            // Offset in minutes from the zone offset at the start instant, so daylight saving is included; e.g.
            // 7200000 ms gives 120.
            timeZoneOffset = startTimeJoda.zone.getOffset(startTimeJoda) / 1000 / 60
            setOBSOLETETrusted(true)
        }.build()

    }

    override suspend fun getTestState(): String {
        // Converts the final own index to a fitness class for the user's age and gender.
        val fitnessClass = fitnessTestCalculator.convertIntResultToResult(physicalInformation.age, physicalInformation.genderForPms, ownIndex).fitnessClass
        val pbFitnessTestResult = FitnessTestResult.PbFitnessTestResult.newBuilder().apply {
            startTime = this@FitnessTestGeneratorImplementation.startTime
            ownindex = this@FitnessTestGeneratorImplementation.ownIndex
            // Integer average that drops the remainder; for example, 120, 122 and 125 bpm give 367
            // / 3 = 122.
            hrAvg = this@FitnessTestGeneratorImplementation.validHeartRates.sum() / this@FitnessTestGeneratorImplementation.validHeartRates.size
            this.fitnessClass = fitnessClass
        }.build()

        // The start time goes through a UTC ISO string and back to a DateTime, so the repository
        // key has the same form the presentation later parses from testNaturalKey.
        val startTimeString = DateTimeUtils.toUtcIsoString(startTime)
        val startTimeDate = ISODateTimeFormat.dateTime().parseDateTime(startTimeString).withZone(DateTimeZone.UTC)

        fitnessTestRepository.saveFitnessTest(startTimeDate, pbFitnessTestResult.toByteArray(), true)
        // The same UTC ISO string is returned to the caller; the !! throws if the conversion gave
        // null.
        return startTimeString!!
    }

    override suspend fun processPpData(ppData: PPData): Int {
        // The pre-filter judges a single interval from its value, movement flag, error estimate
        // and contact flag, and its passedInterval becomes a one-element list.
        val passedIntervals = listOf(ppIntervalPreFilter.filterPpiForFitnessTest(ppData.ppInMs,
            ppData.presenceOfMovement, ppData.ppErrorEstimate,
            ppData.contactIsValid).passedInterval.toInt())
        return saveSamples(ppData.bpm, passedIntervals)
    }

    override suspend fun saveSamples(bpm: Int, intervals: List<Int>): Int {
        // An empty list leaves all state untouched, including the bpm sample.
        if (intervals.isEmpty()) {
            return ownIndex
        }
        for (interval in intervals) {
            hrSum += interval
            // Each call gets the new interval and the running sum that includes it; only the
            // result for the last interval in the list remains in ownIndex.
            ownIndex = fitnessTestCalculator.calculateFitnessTest(
                physicalInformation.age,
                physicalInformation.genderForPms,
                physicalInformation.height,
                physicalInformation.weight,
                physicalInformation.activityLevelForPms,
                interval,
                hrSum)
        }
        // bpm is recorded once per call, however many intervals were given, and only when the zone
        // calculator accepts it.
        if (HeartRateZones.calculator.isValidHeartRate(bpm)) {
            validHeartRates.add(bpm)
        }
        return ownIndex
    }
}
