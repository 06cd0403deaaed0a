package fi.velvotro.polarflow.data.trainingrecording_data.dataproviders

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.AccumulatedData
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSampleState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.WorkoutZone
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.WorkoutZoneType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.Zone
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.ZoneData
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.ZoneDataSample

/**
 * The [AbstractZoneDataProvider] class is an abstract class that provides a base implementation for
 * handling zone-based data in a data provider.
 *
 * NOTE: Be careful with zoneType and maximumValue. The meaning depends on which data will be handled, e.g. speed, HR..
 *
 * @property zones List of zones.
 * @property zoneType Type of the zone.
 * @property maximumValue Maximum value of the zone. Corresponds with user's maximum values.
 */
abstract class AbstractZoneDataProvider<T>(
    protected val zones: List<WorkoutZone>,
    protected val zoneType: WorkoutZoneType,
    private val maximumValue: Float,
) : AbstractDataProvider() {
    /**
     * Represents the accumulated time spent in each zone.
     */
    protected val accumulatedData: MutableMap<Zone, AccumulatedData> = mutableMapOf()

    private var totalDurationInZones: Long = 0L
    private var previousTimestamp: Long = 0L

    /**
     * Adds the sample's duration to the given zone, then recomputes every zone's share of the
     * total. Example: 3000 ms in ZONE_2 out of 4000 ms total gives 0.75.
     */
    private fun calculateInZonePercentages(zone: Zone, timestamp: Long) {
        // If there is no previous timestamp yet, the duration is the configured intervalMillis.
        val duration: Long = if (previousTimestamp == 0L) intervalMillis else (timestamp - previousTimestamp)

        // The total must be updated before the percentages so that the shares of all zones add up
        // to one.
        totalDurationInZones += duration
        accumulatedData[zone] = accumulatedData.getOrDefault(zone, AccumulatedData())
            .let {
                it.copy(accumulatedTime = it.accumulatedTime + duration)
            }

        // Zones with no time yet are stored explicitly with zero time, so the map always holds
        // every zone after a valid sample.
        Zone.values().forEach { zone ->
            val accumulatedTimeInZone = accumulatedData[zone]?.accumulatedTime ?: 0L
            val percentage = (accumulatedTimeInZone.toFloat() / totalDurationInZones.toFloat())
            accumulatedData[zone] = AccumulatedData(percentage, accumulatedTimeInZone)
        }
    }

    /**
     * This function calculates the progress within a specific zone.
     *
     * This method first identifies the lower and higher limits of the zone based on the provided [zone].
     * It then calculates the progress value, normally between `0` and `1`, representing the progress within the zone.
     *
     * @param value The current value.
     * @param zone The zone based on which the progress is calculated. The zone should be one of the predefined zones.
     * @return [Float] The progress value representing the progress within the zone.
     */

    fun calculateProgressInZone(value: Float, zone: Zone): Float {
        // Each branch relies on zones being ordered by increasing limits, with one entry for each
        // of ZONE_1 to ZONE_5; an empty list throws.
        val lowerLimit: Float
        val higherLimit: Float
        when (zone) {
            // Below the first zone, progress is the value as a fraction of the first lower limit,
            // e.g. 60 with a limit of 100 gives 0.6.
            Zone.ZONE_0 -> {
                lowerLimit = zones.first().lowerLimit
                return value / lowerLimit
            }
            // Above the last zone, progress is measured against the distance from the last higher
            // limit to maximumValue. Example: value 267, limit 255, maximum 285 gives 12 / 30 =
            // 0.4.
            Zone.ZONE_6 -> {
                // Part of the value above the highest zone limit.
                val valueWithinZone = value - zones.last().higherLimit
                // Example of valueWithinZone calculation: Value == 267, highest zone limit is 255 -> The result is 12
                val zoneSize = maximumValue - zones.last().higherLimit // Used as reference
                higherLimit = zoneSize
                return valueWithinZone / higherLimit
            }
            else -> { // Zone_1, Zone_2, Zone_3, Zone_4, Zone_5
                // Zone.value is used as a one-based index into zones.
                lowerLimit = zones[zone.value - 1].lowerLimit
                // Heart rate zones, except the highest one, have their higher limit reduced by one.
                val zoneOverlapReduction = 1f
                // Integer heart rate zones share a boundary value with the next zone, so
                // subtracting one keeps a value at the upper bound from reading as full progress.
                // Example: 120 to 140 becomes 120 to 139.
                higherLimit = if (zoneType == WorkoutZoneType.HEART_RATE && !zones[zone.value - 1].isHighestZone) {
                    zones[zone.value - 1].higherLimit - zoneOverlapReduction
                } else {
                    zones[zone.value - 1].higherLimit
                }
            }
        }
        // Example: value 130 in a zone of 120 to 139 gives 10 / 19, about 0.53.
        val normalizedInputValue = value - lowerLimit
        val calculatedProgress = normalizedInputValue / (higherLimit - lowerLimit)
        return calculatedProgress
    }

    /**
     * Calculates the current zone data for a given timestamp and measured value.
     *
     * @param value The measured value for the current timestamp.
     * @param timestamp The current timestamp in milliseconds.
     * @param state The state of the data sample.
     * @param selectValue A function to select the value to be used in the zone data.
     */

    protected suspend fun calculateZoneData(value: T, timestamp: Long, state: DataSampleState, selectValue: (Zone) -> Number) {
        // Select the current zone for the given value.
        val zone = getZoneForValue(value)

          // Only valid samples add time; other samples still move previousTimestamp, so their gap
          // is never counted later.
          if (state == DataSampleState.VALID) {
              // Update the in-zone percentages for all zones.
              calculateInZonePercentages(zone, timestamp)
            }

        // Update the previous timestamp.
        previousTimestamp = timestamp

        // The emitted ZoneData holds a copy of the accumulatedData map, so later samples do not
        // change it.
        val selectedValue = selectValue(zone).toFloat()

        // Create zone data object for the current timestamp.
        val zoneData = ZoneData(zone, selectedValue, accumulatedData.toMutableMap())

        // Emit the zone data object to the data flow.
        dataFlow.emit(ZoneDataSample(timestamp, zoneData, state, zoneType))
    }

    /**
     * Gets the [Zone] corresponding to the given value.
     *
     * @param value The value for which the zone needs to be determined.
     * @return The determined [Zone].
     */
    protected abstract fun getZoneForValue(value: T): Zone

    /**
     * Sets the initial data for the data sample.
     *
     * @param dataSample The data sample for which the initial data needs to be set.
     */
    override fun setInitialData(dataSample: DataSample) {
        super.setInitialData(dataSample)
        if (dataSample is ZoneDataSample) {
            // The recovered total is rebuilt from the restored zone times so percentages continue
            // from the recovered session.
            accumulatedData.putAll(dataSample.value.accumulatedInZoneData)
            totalDurationInZones = dataSample.value.accumulatedInZoneData.map { it.value.accumulatedTime }.sum()
        }
    }
}
