// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// A weight trend line through two points, and the weight it gives for the day after the last.
package fi.velvotro.polarmathsmart.weightmanagement;

public class WeightTrend {
    private final WeightPlotPoint firstPoint;
    private final WeightPlotPoint secondPoint;
    private final double estimatedWeightForNextDay;

    public WeightTrend(WeightPlotPoint firstPoint, WeightPlotPoint secondPoint, double estimatedWeightForNextDay) {
        this.firstPoint = firstPoint;
        this.secondPoint = secondPoint;
        this.estimatedWeightForNextDay = estimatedWeightForNextDay;
    }

    public WeightPlotPoint getFirstPoint() {
        return firstPoint;
    }

    public WeightPlotPoint getSecondPoint() {
        return secondPoint;
    }

    public double getEstimatedWeightForNextDay() {
        return estimatedWeightForNextDay;
    }
}
