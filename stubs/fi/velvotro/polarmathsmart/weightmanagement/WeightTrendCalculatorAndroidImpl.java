// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// The trend is the least-squares line through the measurements (time in days); it runs from the
// first measurement to the current time. The vendor's smoothing is in the missing native library.
package fi.velvotro.polarmathsmart.weightmanagement;

import java.util.List;

public class WeightTrendCalculatorAndroidImpl implements WeightTrendCalculator {
    @Override
    public WeightTrend calculateWeightTrend(List<WeightPlotPoint> points, double currentTime, double currentWeight)
            throws NotEnoughKnownWeightMeasurementsToDetermineWeightTrendException {
        if (points.size() < 2) {
            throw new NotEnoughKnownWeightMeasurementsToDetermineWeightTrendException();
        }
        double meanTime = 0;
        double meanWeight = 0;
        for (WeightPlotPoint point : points) {
            meanTime += point.getTime();
            meanWeight += point.getWeight();
        }
        meanTime /= points.size();
        meanWeight /= points.size();
        double covariance = 0;
        double variance = 0;
        for (WeightPlotPoint point : points) {
            covariance += (point.getTime() - meanTime) * (point.getWeight() - meanWeight);
            variance += (point.getTime() - meanTime) * (point.getTime() - meanTime);
        }
        if (variance == 0) {
            throw new NotEnoughKnownWeightMeasurementsToDetermineWeightTrendException();
        }
        double slope = covariance / variance;
        double intercept = meanWeight - slope * meanTime;
        double startTime = points.get(0).getTime();
        return new WeightTrend(new WeightPlotPoint(startTime, intercept + slope * startTime),
                new WeightPlotPoint(currentTime, intercept + slope * currentTime),
                intercept + slope * (currentTime + 1));
    }
}
