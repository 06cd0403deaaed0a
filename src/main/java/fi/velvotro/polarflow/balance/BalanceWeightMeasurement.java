/*
 * Immutable pair of a weight value and its DateTime, both fixed in the constructor.
 */
package fi.velvotro.polarflow.balance;

import org.joda.time.DateTime;

public class BalanceWeightMeasurement {
    public final float mWeight;
    public final DateTime mDate;

    public BalanceWeightMeasurement(float weight, DateTime date) {
        this.mWeight = weight;
        this.mDate = date;
    }
}
