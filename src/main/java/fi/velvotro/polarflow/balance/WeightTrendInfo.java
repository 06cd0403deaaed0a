/*
 * Immutable holder for a weight, a change value and a count, all set once in the constructor.
 */
package fi.velvotro.polarflow.balance;

public class WeightTrendInfo {
    public final double mWeight;
    public final double mChange;
    public final int mCount;

    public WeightTrendInfo(double weight, double change, int count) {
        this.mWeight = weight;
        this.mChange = change;
        this.mCount = count;
    }
}
