package fi.velvotro.polarmathsmart.weightmanagement;

import java.util.List;

/**
 * Defines interface for calculating weight trend.
 */
public interface WeightTrendCalculator {

    /**
     * Calculate weight trend.
     *
     * @param weightPlotPoints a list of known weight plot points with a timestamp.
     * @param currentTime current time in same time reference as weight timestamps
     * @param currentWeight current weight in kilograms
     * @return object containing weight trend field and is weight reliable field
     * @throws NotEnoughKnownWeightMeasurementsToDetermineWeightTrendException Not enough known weight measurements to calculate weight trend.
     */
    WeightTrend calculateWeightTrend(List<WeightPlotPoint> weightPlotPoints, double currentTime, double currentWeight)
            throws NotEnoughKnownWeightMeasurementsToDetermineWeightTrendException;
}
