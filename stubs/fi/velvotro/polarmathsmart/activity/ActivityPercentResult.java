// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
package fi.velvotro.polarmathsmart.activity;

public class ActivityPercentResult {
    private final double achievedActivitySum;

    public ActivityPercentResult(double achievedActivitySum) {
        this.achievedActivitySum = achievedActivitySum;
    }

    public double getAchievedActivitySum() {
        return achievedActivitySum;
    }
}
