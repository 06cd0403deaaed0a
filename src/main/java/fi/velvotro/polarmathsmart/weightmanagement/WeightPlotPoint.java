package fi.velvotro.polarmathsmart.weightmanagement;

import fi.velvotro.polarmathsmart.common.AcceptableDeltaAwareDoubleComparator;

/**
 * Weight plot point for weight trend calculation
 */
public class WeightPlotPoint {

    private double time;
    private double weight;

    public WeightPlotPoint(double time, double weight) {
        this.time = time;
        this.weight = weight;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // The exact class is compared, so a subclass instance is never equal to a WeightPlotPoint.
        if (o == null || getClass() != o.getClass()) return false;
        WeightPlotPoint that = (WeightPlotPoint) o;

        // Take difference of rounding errors into account in equals method
        if (AcceptableDeltaAwareDoubleComparator.INSTANCE.compareDoubles(that.time, this.time, 0.001) != 0) return false;
        return AcceptableDeltaAwareDoubleComparator.INSTANCE.compareDoubles(that.weight, this.weight, 0.001) == 0;
    }

    public double getTime() {
        return time;
    }

    public double getWeight() {
        return weight;
    }

    @Override
    public int hashCode() {
        // equals tolerates rounding differences, so no value-derived hash stays consistent with it
        return 31;
    }

    public void setTime(double time) {
        this.time = time;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        return "WeightPlotPoint{" +
                "time=" + time +
                ", weight=" + weight +
                '}';
    }
}
