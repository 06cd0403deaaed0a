// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
package fi.velvotro.polarmathsmart.calories;

public class HrCaloriesModelParameters {
    private final double kk;
    private final double b;

    public HrCaloriesModelParameters(double kk, double b) {
        this.kk = kk;
        this.b = b;
    }

    public double getKk() {
        return kk;
    }

    public double getB() {
        return b;
    }
}
