package fi.velvotro.polarmathsmart.sleep.alertness;

import fi.velvotro.polarmathsmart.sleep.alertness.model.AlertnessResult;
import fi.velvotro.polarmathsmart.sleep.alertness.model.SleepNight;
import fi.velvotro.polarmathsmart.types.Pair;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;

/**
 * Calculates alertness results from sleep data.
 */
public interface AlertnessCalculator
{

    /**
     * @param sleepHistories The night-by-night sleep data.
     * @param shiftSleepNights Sleep nights of shifted sleep.
     * @param zoneId The zone id used for the calculation.
     * @param hourlyCadioEbbFlow Hourly values with their times.
     * @param hourlyBrushingTimesTotal Total value of the hourly data.
     * @param sleepIntervals Start and end times of the sleep intervals.
     * @param skinTemperatures The skin temperature values.
     * @param age The user age.
     * @return An AlertnessResult object that contains the result.
     * @exception IllegalArgumentException If the input is not valid.
     */
    AlertnessResult calculateAlertness(final List<SleepNight> sleepHistories,
                                       final List<SleepNight> shiftSleepNights,
                                       final ZoneId zoneId,
                                       final List<Pair<ZonedDateTime, Float>> hourlyCadioEbbFlow,
                                       final float hourlyBrushingTimesTotal,
                                       final List<Pair<ZonedDateTime, ZonedDateTime>> sleepIntervals,
                                       final List<Float> skinTemperatures,
                                       int age)
    throws IllegalArgumentException;
}
