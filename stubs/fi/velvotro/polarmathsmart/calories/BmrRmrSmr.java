// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// Basal, resting and sleeping metabolic rates in kcal per minute.
package fi.velvotro.polarmathsmart.calories;

public class BmrRmrSmr {
    private final double bmr;
    private final double rmr;
    private final double smr;

    public BmrRmrSmr(double bmr, double rmr, double smr) {
        this.bmr = bmr;
        this.rmr = rmr;
        this.smr = smr;
    }

    public double getBmr() {
        return bmr;
    }

    public double getRmr() {
        return rmr;
    }

    public double getSmr() {
        return smr;
    }
}
