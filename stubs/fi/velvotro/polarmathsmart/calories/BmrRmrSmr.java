// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// The resting metabolic rate in kcal per minute (the only rate the app reads).
package fi.velvotro.polarmathsmart.calories;

public class BmrRmrSmr {
    private final double rmr;

    public BmrRmrSmr(double rmr) {
        this.rmr = rmr;
    }

    public double getRmr() {
        return rmr;
    }
}
