/*
 * Turns an oldest-first list of calendar weights into plot points placed in weeks from a start
 * day. It then hands them to one shared WeightTrendCalculator, together with the display day's
 * week number. The start day is the given begin day or, if that is null, the earliest measurement,
 * capped at 14 days before the latest. daysSince and weeksSince count whole calendar days between
 * local dates, and weeksSince divides by 7.
 */
package fi.velvotro.polarflow.balance;

import fi.velvotro.polarflow.data.balance.CalendarWeight;
import fi.velvotro.polarmathsmart.weightmanagement.NotEnoughKnownWeightMeasurementsToDetermineWeightTrendException;
import fi.velvotro.polarmathsmart.weightmanagement.WeightPlotPoint;
import fi.velvotro.polarmathsmart.weightmanagement.WeightTrend;
import fi.velvotro.polarmathsmart.weightmanagement.WeightTrendCalculator;
import fi.velvotro.polarmathsmart.weightmanagement.WeightTrendCalculatorAndroidImpl;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 *  Weight trend utilities for UI client to run weight trend calculation and provide parameter for plotting trend.
 */
public class WeightTrendUtilities {
    /**
     * One static calculator instance is shared by every call in the process.
     */
    private static final WeightTrendCalculator mWeightTrendCalculator = new WeightTrendCalculatorAndroidImpl();

    /**
     * Calculates the weight trend.
     * @param calendarWeights
     *           list of weight measurements, sorted so that oldest weight is first.
     * @return Constructed WeightTrend.
     * @throws NotEnoughKnownWeightMeasurementsToDetermineWeightTrendException if calendarWeights empty.
     */
    public static WeightTrend calculateWeightTrend(List<CalendarWeight> calendarWeights, DateTime displayDay, DateTime beginDay, DateTime endDay)
            throws NotEnoughKnownWeightMeasurementsToDetermineWeightTrendException {
        // Convert calendarWeights to <PlotPoint> collection, which is required by weight
        // trend calculator.
        if (calendarWeights.isEmpty()) {
            throw new NotEnoughKnownWeightMeasurementsToDetermineWeightTrendException();
        }

        // Relies on the oldest-first order: the last element is taken as the latest day, so an
        // unsorted list shifts the window.
        final DateTime latestMeasurementDay = new DateTime(calendarWeights.get(calendarWeights.size() - 1).getDate()).withTimeAtStartOfDay();
        final DateTime startDay;
        if (beginDay != null) {
            startDay = beginDay.withTimeAtStartOfDay();
        } else {
            final DateTime earliestMeasurementDay = new DateTime(calendarWeights.get(0).getDate()).withTimeAtStartOfDay();
            // The span counts both end days. Measurements on the same day give 1, and days 0 and
            // 14 give 15.
            final int daysSpan = Days.daysBetween(earliestMeasurementDay.toLocalDate(), latestMeasurementDay.toLocalDate()).getDays() + 1;
            // Example: measurements 20 days apart give a span of 21, so the start is 14 days
            // before the latest. Older points are still included but get negative week numbers.
            if (daysSpan > 14) {
                startDay = latestMeasurementDay.minusDays(14);
            } else {
                startDay = earliestMeasurementDay;
            }
        }

        // Despite its name, this value is in weeks. A display day 10 days after the start gives 10
        // / 7, about 1.43.
        final double trendDayNumber = weeksSince(startDay, displayDay);
        List<WeightPlotPoint> collection = new ArrayList<>();
        for (CalendarWeight calendarWeight : calendarWeights) {
            final double weight = calendarWeight.getWeight();
            // Every measurement is kept, including ones after the display day, which get week
            // numbers above trendDayNumber.
            final double measurementDayNumber = weeksSince(startDay, new DateTime(calendarWeight.getDate()).withTimeAtStartOfDay());
            final WeightPlotPoint plotPoint = new WeightPlotPoint(measurementDayNumber, weight);
            collection.add(plotPoint);
        }

        // only when both begin and end day are given, otherwise zero
        final double expectedWeightLossChangePerWeek;
        if (beginDay != null && endDay != null) {
            // This measures from beginDay rather than startDay. The two give the same day count
            // here because startDay is beginDay at start of day and daysSince compares dates only.
            final double endDayAsTrendDayNumber = weeksSince(beginDay, endDay);
            // Example: begin to end is 28 days, or 4.0 weeks, and the display day is 14 days in,
            // or 2.0 weeks, so 2.0 is passed on.
            expectedWeightLossChangePerWeek = endDayAsTrendDayNumber - trendDayNumber;
        } else {
            expectedWeightLossChangePerWeek = 0.0;
        }

        final WeightTrend calculatedWeightTrend = mWeightTrendCalculator.calculateWeightTrend(collection, trendDayNumber, expectedWeightLossChangePerWeek);
        return calculatedWeightTrend;
    }

    /**
     * Counts whole calendar days between local dates, ignoring time of day. It is negative when
     * week precedes startWeek, and the int result is widened to double.
     */
    public static double daysSince(final DateTime startWeek, final DateTime week) {
        return Days.daysBetween(startWeek.toLocalDate(), week.toLocalDate()).getDays();
    }

    public static double weeksSince(final DateTime startWeek, final DateTime week) {
        // The 7D literal forces floating-point division, so 10 days gives about 1.4286 rather than
        // 1.
        return daysSince(startWeek, week) / 7D;
    }
}
